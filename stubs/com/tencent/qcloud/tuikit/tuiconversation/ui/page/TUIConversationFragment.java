// TUIKit TUIConversation（com.tencent.qcloud.tuikit.tuiconversation）的本地替身：会话列表（代码构建的视图），列出内存中的单聊会话。
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import java.util.ArrayList;

public class TUIConversationFragment extends Fragment {

    private static final String KEY_CHAT_LAYOUT = "chatLayout";

    private ArrayAdapter<V2TIMConversation> adapter;

    public TUIConversationFragment() {
    }

    /**
     * @param chatLayout 打开聊天时带上的布局标记（"Audience"/"NoAudience"）
     */
    public TUIConversationFragment(String chatLayout) {
        Bundle args = new Bundle();
        args.putString(KEY_CHAT_LAYOUT, chatLayout);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);

        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<V2TIMConversation>(context, 0, new ArrayList<V2TIMConversation>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
                if (row == null) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.VERTICAL);
                    int p = ScreenUtil.dip2px(12);
                    row.setPadding(p, p, p, p);
                    TextView name = new TextView(getContext());
                    name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    name.setTextColor(Color.BLACK);
                    name.setTypeface(Typeface.DEFAULT_BOLD);
                    TextView last = new TextView(getContext());
                    last.setSingleLine(true);
                    row.addView(name);
                    row.addView(last);
                }
                // A row shows only the conversation name and the last message text, unlike
                // TUIKit's list, which also shows avatars, times and unread counts.
                V2TIMConversation conversation = getItem(position);
                ((TextView) row.getChildAt(0)).setText(conversation.getShowName());
                ((TextView) row.getChildAt(1)).setText(conversation.getLastMessage() == null ? ""
                        : conversation.getLastMessage().getTextElem().getText());
                return row;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                V2TIMConversation conversation = adapter.getItem(position);
                String chatLayout = getArguments() == null ? null : getArguments().getString(KEY_CHAT_LAYOUT);
                TUIC2CChatActivity.startChatActivity(conversation.getUserID(), conversation.getShowName(), chatLayout);
            }
        });

        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        empty.setText("zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage())
                ? "暂无会话" : "No conversations");
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadConversations();
    }

    private void loadConversations() {
        V2TIMManager.getInstance().getConversationManager().getConversationList(0, Integer.MAX_VALUE,
                new V2TIMValueCallback<V2TIMConversationResult>() {
                    @Override
                    public void onSuccess(V2TIMConversationResult result) {
                        adapter.clear();
                        adapter.addAll(result.getConversationList());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // 未登录时没有会话，显示空状态
                        adapter.clear();
                    }
                });
    }
}
