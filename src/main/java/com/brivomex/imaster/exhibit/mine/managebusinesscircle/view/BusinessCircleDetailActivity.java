/*
 * Shows one business-circle post by id, with its likes and comments, and lets the user like it,
 * comment on it or delete it through CircleDetailPresenterImpl. Results come back through the
 * CircleDetailView callbacks. Comment and like successes edit the adapter's data in place, and
 * they, like a delete, broadcast the update action that BusinessCircleActivity reloads on. A
 * CommentPositionHelper holds the anchor and item position set in showCommentBox, which the
 * keyboard listener and onCommentSendClick later use.
 */
package com.brivomex.imaster.exhibit.mine.managebusinesscircle.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.presenter.CircleDetailPresenterImpl;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.adapter.BusinessCircleDetailAdapter;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.CircleDetailContract.CircleDetailPresenter;
import com.brivomex.imaster.exhibit.mine.managebusinesscircle.CircleDetailContract.CircleDetailView;
import com.brivomex.imaster.exhibit.message.exhibitors.helper.CommentPositionHelper;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.PreTouchRecyclerView;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentBox;
import com.brivomex.imaster.exhibit.message.exhibitors.view.widget.comment.EFCommentWidget;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleDetailData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleComment;
import com.brivomex.imaster.exhibit.utils.KeyboardUtils2;
import com.brivomex.imaster.exhibit.utils.LoginGuard;
import com.brivomex.imaster.exhibit.utils.analytics.AnalyticsTracker;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;

import java.util.List;

/**
 * 圈子详情
 */
public class BusinessCircleDetailActivity extends EFBaseActivity implements PreTouchRecyclerView.BackPressInterceptor,
        EFCommentBox.OnCommentSendClickListener, CircleDetailView {

    @BindView(R.id.rv_business_detail)
    PreTouchRecyclerView mRecyclerView;
    @BindView(R.id.box_comment)
    EFCommentBox mCommentBox;

    @BindString(R.string.toast_handle_success)
    String mTipHandleSuccess;

    @BindString(R.string.base_toast_input_content)
    String mTipCommentEmpty;

    @BindString(R.string.submit_data_error_try_again)
    String mTipSubmitDataError;

    /**
     * Read from the DISTRICT_ID extra and reused by the retry in onDetailFailed.
     */
    private String districtId;

    private String pageTag;

    private CircleDetailPresenter presenter;
    private BusinessCircleDetailAdapter adapter;
    private BusinessCircleDetailData detailData;

    private int commentIndex;
    /**
     * Created once in initCommentBox; showCommentBox stores the anchor and position here, and
     * onCommentSendClick reads the position back.
     */
    private CommentPositionHelper commentPositionHelper;
    /**
     * User snapshot taken in initCommentBox, from which buildComment takes the new comment's name
     * and account id.
     */
    private UserInfoNew userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_circle_detail);

        ButterKnife.bind(this);
        setupToolbar();
        // The presenter must exist before initIntentData, which calls loadDetail on it; it is also
        // given the comment box.
        initPresenter();
        // pageTag has to be read here, before initAdapter passes it to the adapter.
        initIntentData();
        initCommentBox();
        initRecyclerView();
        initAdapter();
        AnalyticsTracker.getInstance().onEvent("momentManagePage_detail");

    }

    private void initPresenter() {
        presenter = new CircleDetailPresenterImpl(this, mCommentBox);
    }

    private void initCommentBox() {
        mCommentBox.setOnCommentSendClickListener(this);

        if (commentPositionHelper == null) {
            commentPositionHelper = new CommentPositionHelper(this);
        }
        initKeyboardListener();

        userInfo = UserHelper.getInstance().getUserInfo();
    }

    private void initKeyboardListener() {
        KeyboardUtils2.addKeyboardListener(this, new KeyboardUtils2.KeyboardListener() {

            // The view scrolled to when the keyboard opened, kept so that the close branch can
            // restore the list position around it.
            View anchorView;

            @Override
            public void onKeyboardChanged(int keyboardHeight, boolean open) {
                int commentType = mCommentBox.getCommentType();
                // When the keyboard opens, the list scrolls to the stored anchor for the current
                // comment type. When it closes, the box is dismissed and the earlier position is
                // restored.
                if (open) {
                    anchorView = commentPositionHelper.scrollToAnchor(mRecyclerView, mCommentBox,
                            commentType);
                } else {
                    // 保存comment index
                    int lastIndex = commentIndex;
                    // 隐藏评论框
                    mCommentBox.dismiss(false);
                    // 定位回之前的位置
                    commentPositionHelper.restoreAnchor(mRecyclerView, mCommentBox, commentType, anchorView);
                }
            }
        });
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setHasFixedSize(true);
    }

    private void initAdapter() {
        adapter = new BusinessCircleDetailAdapter(this, detailData, presenter, pageTag);
        mRecyclerView.setAdapter(adapter);
    }

    private void initIntentData() {
        // Reads the id as a Serializable extra, which the list screen puts as a String, and starts
        // loading it at once.
        districtId = (String) getIntent().getSerializableExtra("DISTRICT_ID");
        pageTag = getIntent().getStringExtra("page_tag");

        presenter.loadDetail(districtId);
    }

    private void setupToolbar() {
        // The title is a fixed resource string, so it does not depend on the extras read later.
        initToolbar(R.drawable.back_navigate, getString(R.string.mine_business_circle_detail),
                true).setNavigationOnClickListener(this::onBackClicked);
    }
    private void onBackClicked(View v){
        finish();
    }

    @Override
    public void onDetailLoaded(BusinessCircleDetailData data) {
        detailData = data;

        // With an adapter already built, the new data is pushed in at position 0; otherwise the
        // adapter is built here with it.
        if (adapter != null) {
            adapter.updateData(0, data);
        } else {
            initAdapter();
        }
    }

    @Override
    public void onDetailFailed(String errorMsg) {
        showNetErrorView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadDetail(districtId);
            }
        });
    }

    @Override
    public void showCommentBox(View view, int pos, String pulishId, EFCommentWidget commentWidget) {
        // 记下anchorView
        if (view != null) {
            commentPositionHelper.setAnchorView(view);
        } else if (commentWidget != null) {
            commentPositionHelper.setCommentWidget(commentWidget);
        }

        // 记下position
        commentPositionHelper.setPosition(pos);

        // 显示评论框
        mCommentBox.show(pulishId, commentWidget == null ? null : commentWidget.getData(), false);
    }

    @Override
    public void onDeleteSuccess() {
        showToast(mTipHandleSuccess);
        // Tells listeners such as BusinessCircleActivity to reload, then finishes this screen
        // after 800 ms.
        BroadcastSender.getInstance().send(this, "com.exhibitor.circle.update");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 800L);
    }

    @Override
    public void onDeleteFailed(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showLoading(String tip) {
        startProgressDialog(tip);
    }

    @Override
    public void hideLoading() {
        stopProgressDialog();
    }

    @Override
    public void onCommentSuccess(ExhibitorCircleComment receiveBean, String content, int pos) {
        BusinessCircleDetailData data = adapter.getData();
        List<ExhibitorCircleComment> circleComments = data.getData();
        // The new comment is built locally and put at index 0 of the adapter's comment list
        // instead of reloading the detail.
        ExhibitorCircleComment circleComment = buildComment(receiveBean,(content));
        circleComments.add(0, circleComment);
        data.setData(circleComments);
        adapter.updateData(pos, data);
        BroadcastSender.getInstance().send(this, "com.exhibitor.circle.update");
    }

    @Override
    public void onCommentError() {
        showToast(mTipSubmitDataError);
    }

    @Override
    public void onPraiseError() {

    }

    @Override
    public void onPraiseSuccess(int pos) {
        BroadcastSender.getInstance().send(this, "com.exhibitor.circle.update");
        BusinessCircleDetailData data = adapter.getData();
        // The like is toggled locally from the current liked flag rather than by reloading the
        // data.
        boolean like = data.isLiked();
        List<BusinessCircleDetailData.LikeData> likeBeans = data.getLikes();
        UserInfoNew info = UserHelper.getInstance().getUserInfo();
        String imagePath = info.getHeadImage();
        String id = info.getUserAccountId();
        if (like) { //取消点赞
            int likeTotal = data.getLikeTotal() - 1;
            //当前登录用户点赞过该feedback，则点赞数据里面有该用户
            data.setLiked(0);
            // Clamps the total at zero, so a stale total of 0 becomes -1 and is stored as 0.
            data.setLikeTotal(likeTotal < 0 ? 0 : likeTotal);
            for (int i = 0; i < likeBeans.size(); i++) {
                // The user's entry is found by matching the id to the user account id and only
                // the first match is removed.
                if (TextUtils.equals(likeBeans.get(i).getId(), id)) {
                    likeBeans.remove(i);
                    break;
                }
            }
        } else {
            // Liking raises the total by one and appends an entry with the user's head image and
            // account id.
            data.setLiked(1);
            data.setLikeTotal(data.getLikeTotal() + 1);
            BusinessCircleDetailData.LikeData like1 = new BusinessCircleDetailData.LikeData();
            like1.setAtrLogo(imagePath);
            like1.setId(id);
            likeBeans.add(like1);
        }
        adapter.updateData(pos, data);
    }

    @Override
    public void onStateError(String errorMsg) {

    }

    @Override
    public boolean interceptBackPress() {
        // With the comment box open, a back press only closes the box and returns false; otherwise
        // it returns true.
        if (mCommentBox != null && mCommentBox.isShowing()) {
            mCommentBox.dismiss(false);
            return false;
        }
        return true;
    }

    @Override
    public void onCommentSendClick(View view, ExhibitorCircleComment receiveBean, String content) {
        // Stops when the login/registration check returns true, and empty text only shows a toast.
        if (LoginGuard.checkLoginAndRegistration(this)) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast(mTipCommentEmpty);
            return;
        }

        mCommentBox.dismiss(true);

        // The position saved by showCommentBox decides which adapter item the comment belongs to.
        int pos = commentPositionHelper.getPosition();
        // Stops on a position outside the adapter's items.
        if (pos < 0 || pos >= adapter.getItemCount())
            return;
        BusinessCircleDetailData data = adapter.getData();
        // The comment is sent for the post's id, together with the reply target and pos, and the
        // input is cleared right after.
        presenter.sendComment(data.getCommercialDistrictId(), receiveBean, (content), pos);
        mCommentBox.clearInput();
        mCommentBox.dismiss(true);
    }

    private ExhibitorCircleComment buildComment(ExhibitorCircleComment receiveBean, String content) {
        ExhibitorCircleComment comment = new ExhibitorCircleComment();
        comment.setCommentContent(content);
        // Audience users are named by getName, others by getExhibitorName, and the subject type is
        // always VISITOR.
        comment.setCommentName(UserHelper.getInstance().isAudience() ? userInfo.getName() :
                userInfo.getExhibitorName());
        comment.setCommentSubjectId(userInfo.getUserAccountId());
        comment.setCommentSubjectType("VISITOR");
        // Receiver fields are copied only when the target has a non-empty subject id, so a null
        // receiveBean gives a comment with no receiver.
        if (receiveBean != null && !TextUtils.isEmpty(receiveBean.getCommentSubjectId())) {
            comment.setReceiveCommentSubjectId(receiveBean.getCommentSubjectId());
            comment.setReceiveCommentName(receiveBean.getCommentName());
            comment.setReceiveCommentSubjectType(receiveBean.getCommentSubjectType());
        }
        return comment;
    }

}
