/*
 * Shows the user's one-to-one IM conversations in a swipe-to-delete list and opens the chat screen
 * when a row is tapped. The view is inflated once and reused. onActivityCreated builds the adapter
 * over beanList. onResume, and the fragment becoming visible again, reload the conversations from
 * the Tencent IM SDK, refill beanList in place and notify the adapter.
 */
package com.brivomex.imaster.exhibit.message.im.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.BaseTitleFragment;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.message.im.adapter.IMListAdapter;
import com.brivomex.imaster.exhibit.message.im.entity.IMListBean;
import com.brivomex.imaster.exhibit.message.im.view.widget.TouchRecyclerView;
import com.brivomex.imaster.exhibit.utils.DateUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageIMFragment extends BaseTitleFragment {

    /**
     * Kept after onDestroyView so the next onCreateView reuses the inflated tree instead of
     * inflating it again.
     */
    private View rootView;

    private Unbinder unbinder;

    @BindView(R.id.message_rv_im_content)
    TouchRecyclerView mRecyclerView;

    IMListAdapter adapter;

    /**
     * The same instance is handed to the adapter and refilled in place, so adapter positions index
     * it directly.
     */
    List<IMListBean> beanList = new ArrayList<>();

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the already inflated view if there is one
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                // A view may have only one parent, and returning it while it is still attached to
                // the old container would fail when the fragment adds it again.
                parent.removeView(rootView);
            }
            // Binding again is needed because onDestroyView unbound the previous binding, which
            // cleared mRecyclerView.
            unbinder = ButterKnife.bind(this, rootView);
            LogUtils.debug("Message IM 重新加载");
            return rootView;
        }
        rootView = inflater.inflate(R.layout.message_fragment_im_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new IMListAdapter(mContext, beanList);
        mRecyclerView.setAdapter(adapter);
        bindAdapterListener();
    }

    private void bindAdapterListener() {
        adapter.setItemActionListener(new IMListAdapter.ItemActionListener() {
            @Override
            public void onItemDelete(View view, int position) {
                // Removes the row from the adapter only; the next loadConversations rebuilds the
                // list from the SDK result.
                MessageIMFragment.this.adapter.remove(position);
            }

            @Override
            public void onItemClick(View view, int position) {
                IMListBean bean = beanList.get(position);
                // Audience users get the "Audience" chat layout, and everyone else gets
                // "NoAudience".
                String chatLayout = UserHelper.getInstance().isAudience() ? "Audience" : "NoAudience";
                TUIC2CChatActivity.startChatActivity(bean.userId, bean.title, chatLayout);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 主页切回消息页时刷新
        if (!hidden) {
            loadConversations();
        }
    }

    /**
     * IM 的单聊会话：最近有消息的在前，带最后一条消息和未读数
     */
    private void loadConversations() {
        // A starting sequence of 0 and a count of Integer.MAX_VALUE ask for the whole conversation
        // list in one call.
        V2TIMManager.getInstance().getConversationManager().getConversationList(0, Integer.MAX_VALUE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        // Cleared first because both onResume and onHiddenChanged reload, and
                        // appending would duplicate rows.
                        beanList.clear();
                        for (V2TIMConversation conversation : result.getConversationList()) {
                            if (conversation.getType() != V2TIMConversation.V2TIM_C2C) {
                                continue;
                            }
                            IMListBean bean = new IMListBean();
                            bean.userId = conversation.getUserID();
                            bean.title = conversation.getShowName();
                            V2TIMMessage lastMessage = conversation.getLastMessage();
                            // Only text messages give a preview; a non-text or missing last
                            // message leaves it empty.
                            bean.content = lastMessage != null && lastMessage.getTextElem() != null
                                    ? lastMessage.getTextElem().getText() : "";
                            bean.time = lastMessage != null
                                    ? DateUtils.format(new Date(lastMessage.getTimestamp() * 1000), "HH:mm") : "";
                            bean.unread = conversation.getUnreadCount();
                            beanList.add(bean);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // 未登录 IM 时没有会话
                        beanList.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        LogUtils.debug("IM onDestroyView");
        // unbinder is set on both onCreateView paths, so it is non-null here, while rootView
        // survives for reuse.
        unbinder.unbind();
        super.onDestroyView();
    }


}
