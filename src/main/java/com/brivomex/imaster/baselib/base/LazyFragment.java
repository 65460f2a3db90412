/*
 * Provides a base Fragment that defers its one-time data load until the view is ready and the
 * fragment is visible, and adds shared UI helpers. setUserVisibleHint and onActivityCreated both
 * update the flags and call lazyLoad, which runs initData only when prepared, visible and not yet
 * loaded, then notifies the show listener. onDestroyView clears the flags so a recreated view
 * loads again. It also registers a connectivity receiver on the host activity, publishes itself
 * through a static weak reference, and wraps toolbar, toast, snackbar and progress-dialog
 * handling, with toolbars mostly delegated to a BaseActivity host.
 */
package com.brivomex.imaster.baselib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.brivomex.imaster.baselib.AppResources;
import com.brivomex.imaster.baselib.receiver.FragmentNetReceiver;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.ToastUtils;
import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * @describe 懒加载Fragment
 */

public abstract class LazyFragment extends Fragment implements FragmentNetReceiver.NetChangeListener{

    /**
     * Set in onAttach; showToast and startProgressDialog read it, so they must not run before the
     * fragment is attached.
     */
    protected Context mContext;
    /**
     * True until initData has run for the current view; onDestroyView sets it back to true.
     */
    private boolean mIsFirst = true;
    /**
     * 进度条
     */
    private ProgressDialog mProgressDialog = null;
    /**
     * Becomes true only in onActivityCreated, so visibility callbacks that arrive earlier cannot
     * trigger a load.
     */
    private boolean mIsPrepared;
    protected boolean mIsVisible;

    private OnFragmentShowListener mListener;
    private FragmentNetReceiver mNetReceiver;

    /**
     * Static and shared by every LazyFragment: it points at whichever fragment most recently
     * created its view, and being weak it does not keep that fragment alive.
     */
    public static WeakReference<FragmentNetReceiver.NetChangeListener> sFragmentEvent = null;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before the view exists; lazyLoad then does nothing, and
        // onActivityCreated repeats the check later.
        if(getUserVisibleHint()){
            mIsVisible = true;
            lazyLoad();
        }else{
            mIsVisible = false;
            // onInvisible is an empty hook here; subclasses override it to react when hidden.
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sFragmentEvent = new WeakReference<FragmentNetReceiver.NetChangeListener>(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //视图已准备好，之后才允许懒加载

        mIsPrepared = true;
        // Reads the hint now because an earlier setUserVisibleHint(true) could not load yet; a
        // page made visible before its view was built therefore loads here.
        mIsVisible = getUserVisibleHint();
        lazyLoad();
        // The receiver is registered on the first onActivityCreated only and unregistered in
        // onDestroy; later calls keep the existing instance.
        registReceiver();
    }
    private void registReceiver(){
        // Guards against a second registration when onActivityCreated runs again.
        if (mNetReceiver != null) return;
        mNetReceiver = new FragmentNetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the host activity's context, where it stays until onDestroy unregisters
        // it.
        getActivity().registerReceiver(mNetReceiver,intentFilter);
    }
    /**
     * 实现懒加载
     */
    protected void lazyLoad() {
        // All three must hold: a visible but unprepared fragment skips, and once loaded mIsFirst
        // stays false until onDestroyView.
        if (  mIsPrepared && mIsVisible&&mIsFirst) {
            initData();
            // Cleared after initData so a repeated visibility change for the same view does not
            // load twice.
            mIsFirst = false;
            if (mListener != null) {
                // The listener hears only the first show per view, not every later visibility
                // change.
                mListener.onShow(this);
            }
        }
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    public void setOnFragmentShowLisenter(OnFragmentShowListener listener) {
        mListener = listener;
    }

    public interface OnFragmentShowListener {
        void onShow(Fragment fragment);
    }

    protected void onInvisible() {

    }


    public Toolbar initToolbar(int toolBarId, String title, Boolean isShowBackView){
        // Delegates to the host BaseActivity; any other host, or no host, gets null, so callers
        // must handle a missing toolbar.
        if (getActivity()!=null&&(getActivity() instanceof BaseActivity)){
            return ((BaseActivity)getActivity()).initToolbar(toolBarId,title,isShowBackView);
        }
        return null;
    }
    public Toolbar initToolbar(int toolBarId, View contentView, Boolean isShowBackView){
        if (getActivity()!=null&&(getActivity() instanceof BaseActivity)){
            return ((BaseActivity)getActivity()).initToolbar(toolBarId,contentView,isShowBackView.booleanValue());
        }
        return null;
    }

    public Toolbar initToolbar(AppCompatActivity appCompatActivity,int toolBarId){
        // The id must match a Toolbar in the activity's layout; it becomes the support action bar
        // before the flags are set.
        Toolbar toolbar =  appCompatActivity.findViewById(toolBarId);
        appCompatActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (null!= actionBar){
            // Both flags are off here, while the titled overload below turns them on and applies
            // its title argument.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    public Toolbar initToolbar(AppCompatActivity appCompatActivity,int toolBarId,String title){
        Toolbar toolbar =  appCompatActivity.findViewById(toolBarId);
        appCompatActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (null!= actionBar){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
        return toolbar;
    }

    public void hiddenToolBar(){
        // Does nothing unless the host is a BaseActivity.
        if (getActivity()!=null&&(getActivity() instanceof BaseActivity)){
            ((BaseActivity)getActivity()).hiddenToolBar();
        }
    }
    public void showToast(String text){
        // Empty text and a detached fragment show nothing; the toast itself is shown with the
        // application context.
        if (TextUtils.isEmpty(text)) return;
        if (isDetached()) return;
        ToastUtils.showShortToast(mContext.getApplicationContext(),text);
    }

    public void showSnakbar(View view, String text){
        // Long duration, with an action button that has no click listener.
        Snackbar.make(view,text,Snackbar.LENGTH_LONG).setAction("Action",null).show();
    }

    public void showCustomSnakbar(View view, String text){
        Snackbar snackbar = Snackbar.make(view,text,Snackbar.LENGTH_SHORT);

        //获取到snakbar的view
        View snackBarView = snackbar.getView();

        // 拿到snackbar view的布局参数
        ViewGroup.LayoutParams params = snackBarView.getLayoutParams();
        // Only width and height are copied into fresh CoordinatorLayout params, so the TOP gravity
        // set below moves the bar to the top of its parent.
        CoordinatorLayout.LayoutParams params2 = new CoordinatorLayout.LayoutParams(params.width,params.height);
        TextView textView = (TextView) snackBarView.findViewById(AppResources.IdRes.snackbar_text);
        textView.setTextColor(Color.RED);//设置字体颜色
        // 修改布局参数后重新设置
        params2.gravity = Gravity.TOP;
        snackBarView.setLayoutParams(params2);
        snackBarView.setBackgroundColor(Color.GREEN);
        // The action button's listener is empty, so tapping it runs no code of this class.
        snackbar.setActionTextColor(Color.BLUE).setAction("点我", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();

    }

    public void startProgressDialog(String message){
        // The dialog is created once and its message is set only then; later calls reuse it with
        // the old message until stopProgressDialog clears it.
        if (mProgressDialog == null){
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(message);
        }

        // Shows only when attached to an activity that is not finishing; otherwise the dialog is
        // created but not shown.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            /** 设置进度条颜色 */
            mProgressDialog.show();
            try {
                // The private mProgress field is read after show() because ProgressDialog builds
                // its ProgressBar when first shown; a missing field just prints a stack trace and
                // keeps the default colour.
                Field field = mProgressDialog.getClass().getDeclaredField("mProgress");
                field.setAccessible(true);
                ProgressBar progressBar = (ProgressBar) field.get(mProgressDialog);
                progressBar.getIndeterminateDrawable().setColorFilter(ThemeUtils.getThemeColor(), PorterDuff.Mode.SRC_IN);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopProgressDialog(){
        if (mProgressDialog!=null){
            mProgressDialog.dismiss();
            // Nulling the field lets the next startProgressDialog build a fresh dialog with its
            // new message.
            mProgressDialog = null;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mNetReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting all three flags makes a recreated view wait for onActivityCreated and
        // visibility again, then reload through initData.
        mIsFirst = true;
        mIsPrepared = false;
        mIsVisible = false;
    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionUtils sees the result before the superclass handling runs.
        PermissionUtils.onRequestPermissionsResult(requestCode,permissions, grantResults );
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNetChange(int netType) {

    }
}
