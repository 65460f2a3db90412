/*
 * Base for the debug screen's fragments: it logs each lifecycle callback under one tag, keeps the
 * attaching context, and forwards start, stop and reset requests to the hosting DebugActivity.
 * Subclasses provide updateView, which the activity calls from onComplete. onReset stops location
 * on the activity, clears its debug data and redraws its panels.
 */
package cn.welnetra.uppc.debugs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 调试界面中Fragment的基类，用于抽取公共属性和方法
 */
public abstract class TADebugBaseFragment extends Fragment {
    private static final String TAG = "TADebugBaseFragment";

    /**
     * Set in onAttach; the forwarding methods cast it to DebugActivity, so they only work while
     * the fragment is attached to that activity.
     */
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(TAG, "== onAttach ==");
        this.mContext = context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "== onCreate ==");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "== onCreateView ==");
        // Returns no view; a subclass that needs a layout overrides this.
        return null;
    }

    @Override
    public void onStart() {
        Log.d(TAG, "== onStart ==");
        super.onStart();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "== onResume ==");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "== onPause ==");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.d(TAG, "== onStop ==");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "== onDestroyView ==");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "== onDestroy ==");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.d(TAG, "== onDetach ==");
        super.onDetach();
    }

    /**
     * Starting through the activity also sets its isStart flag, so later results get recorded.
     */
    protected void onStartLocation() {
        ((DebugActivity) mContext).onStartLocation();
    }

    protected void onStopLocation() {
        ((DebugActivity) mContext).onStopLocation();
    }

    /**
     * 更新界面
     */
    public abstract void updateView();

    /**
     * 重置
     */
    public void onReset() {
        ((DebugActivity)mContext).onReSet();
    }
}
