package com.brivomex.imaster.exhibit.message.notification.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.NetworkUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.message.notification.contract.NoticeTodoDetailPresenter;
import com.brivomex.imaster.exhibit.message.notification.contract.NoticeTodoDetailView;
import com.brivomex.imaster.exhibit.message.notification.presenter.TodoDetailPresenterImpl;
import com.brivomex.imaster.exhibit.message.notification.view.widget.NoticeTodoView;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoData;
import com.brivomex.imaster.exhibit.model.response.NoticeTodoDetailResponse;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办提醒详情
 */
public class NotifyTodoDetailActivity extends EFBaseActivity implements NoticeTodoDetailView {

    @BindView(R.id.tv_notice_todo_detail_time)
    TextView mTextNoticeTime;
    @BindView(R.id.nv_notice_todo_content)
    NoticeTodoView mNoticeView;

    @BindString(R.string.notify_todo_detail_title)
    String mSubTitle;
    @BindString(R.string.notify_todo_detail_guide_title)
    String mGuideTitle;

    private NoticeTodoDetailPresenter presenter;

    private Unbinder unbinder;
    /**
     * Required; when the extra is absent, readIntent calls finishOrExit.
     */
    private String todoTime;
    /**
     * Defaults to true when the extra is absent and is cleared after the first successful load, so
     * the update broadcast goes out at most once per activity instance.
     */
    private boolean unRead;

    /**
     * The extra keys here must match those read in readIntent.
     */
    public static void start(Context context, String todoTime, boolean unRead) {
        Intent intent = new Intent(context, NotifyTodoDetailActivity.class);
        intent.putExtra("todoTime", todoTime);
        intent.putExtra("isUnRead", unRead);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_todo_detail);
        unbinder = ButterKnife.bind(this);
        readIntent();
        initViews();
    }

    private void readIntent(){
        unRead = getIntent().getBooleanExtra("isUnRead", true);
        todoTime = getIntent().getStringExtra("todoTime");
        if (todoTime == null){
            finishOrExit();
        }
    }

    private void initViews() {
        initToolbar(R.drawable.back_navigate, "", true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishOrExit();
            }
        });
        initSubTitleName(mSubTitle);
        presenter = new TodoDetailPresenterImpl(this);
        // Uses the same request kind and time as the retry in onTodoError.
        presenter.loadTodoDetail("TODOLIST", todoTime);
    }

    @Override
    public void onTodoDetailLoaded(NoticeTodoDetailResponse detailResponse) {
        // A null response shows the no-data view instead of partial content.
        if (detailResponse == null){
            showNoneDataView();
            return;
        }
        hiddenEmptyView();
        mTextNoticeTime.setText(detailResponse.getInviteTime());
        mNoticeView.setTitle(String.format(mGuideTitle, getTitleName(detailResponse)));
        List<NoticeTodoData> list = detailResponse.getList();
        mNoticeView.setContent(buildContentList(list));
        // The broadcast is sent only after data has been shown, and it passes both update action
        // strings.
        if (unRead){
            unRead = false;
            BroadcastSender.getInstance().send(this, "com.message.list.update", "com.notify.list.update");
        }
    }

    @Override
    public void onTodoError(String errorMessage) {
        // The retry reloads only when NetworkUtils reports a network; otherwise it toasts the
        // no-network text and stays on the error view.
        showNetErrorView(errorMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(NotifyTodoDetailActivity.this)) {
                    showLoadingView();
                    presenter.loadTodoDetail("TODOLIST", todoTime);
                } else {
                    showToast(getResources().getString(R.string.toast_nouse));
                }
            }
        });
    }

    /**
     * Keeps, in order, only non-null entries with non-empty content, and a null or empty input
     * gives an empty list. For example, entries with contents A, null and B plus one null entry
     * give [A, B].
     */
    private List<String> buildContentList(List<NoticeTodoData> list) {
        List<String> contentList = new ArrayList<>();
        if (ListUtils.isEmpty(list)) {
            return contentList;
        }
        for (NoticeTodoData data : list){
            if (data != null && !TextUtils.isEmpty(data.getContent())){
                contentList.add(data.getContent());
            }
        }
        return contentList;
    }

    /**
     * The title name falls back from the response's subject name to the stored user's name, and
     * then to an empty string.
     */
    private String getTitleName(NoticeTodoDetailResponse detailResponse){
        if (detailResponse != null && !TextUtils.isEmpty(detailResponse.getSubjectName())){
            return detailResponse.getSubjectName();
        }
        UserInfoNew userInfo = UserHelper.getInstance().getUserInfo();
        if (userInfo != null){
            return userInfo.getName();
        }
        return "";
    }

    /**
     * When nothing sits beneath this activity in its task, SplashActivity is started first so that
     * finishing does not leave the task empty.
     */
    private void finishOrExit(){
        if (isTaskRoot()){
            startActivity(new Intent(this, SplashActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that it leaves through finishOrExit instead of the default
        // handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finishOrExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views and detaches the presenter, each only if onCreate got far enough to
        // set it.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
