// TUIKit TUIChat（com.tencent.qcloud.tuikit.tuichat）的本地替身：单聊界面（代码构建的视图），显示并发送内存中的消息。
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TUIC2CChatFragment extends Fragment {

    private String chatId;
    private String chatName;
    private ArrayAdapter<V2TIMMessage> adapter;
    private EditText input;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            chatId = args.getString(TUIC2CChatActivity.CHAT_ID);
            chatName = args.getString(TUIC2CChatActivity.CHAT_NAME);
        }
        final Context context = inflater.getContext();
        boolean zh = isChinese(context);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 标题栏：返回 + 标题
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = ScreenUtil.dip2px(12);
        titleBar.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(context);
        back.setText("<");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        back.setPadding(0, 0, pad, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        TextView title = new TextView(context);
        title.setText(TextUtils.isEmpty(chatName) ? chatId : chatName);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(Color.BLACK);
        titleBar.addView(back);
        titleBar.addView(title);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 消息列表
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new ArrayAdapter<V2TIMMessage>(context, 0, new ArrayList<V2TIMMessage>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                FrameLayout row = convertView instanceof FrameLayout ? (FrameLayout) convertView : new FrameLayout(getContext());
                TextView text;
                if (row.getChildCount() == 0) {
                    text = new TextView(getContext());
                    int p = ScreenUtil.dip2px(8);
                    text.setPadding(p, p, p, p);
                    row.setPadding(p, p / 2, p, p / 2);
                    row.addView(text);
                } else {
                    text = (TextView) row.getChildAt(0);
                }
                V2TIMMessage message = getItem(position);
                // Every row is drawn as plain text from the text element, unlike TUIKit's chat
                // view, which also renders images, voice and other message kinds.
                text.setText(message.getTextElem().getText());
                text.setBackgroundColor(message.isSelf() ? 0xFFB8E0FF : 0xFFEEEEEE);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = message.isSelf() ? Gravity.END : Gravity.START;
                text.setLayoutParams(lp);
                return row;
            }
        };
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // 输入栏
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setPadding(pad, pad / 2, pad, pad / 2);
        input = new EditText(context);
        input.setHint(zh ? "输入消息" : "Message");
        Button send = new Button(context);
        send.setText(zh ? "发送" : "Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMessages();
    }

    private void sendText() {
        final String text = input.getText().toString().trim();
        if (text.length() == 0) {
            return;
        }
        V2TIMManager.getInstance().sendC2CTextMessage(text, chatId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                input.setText("");
                loadMessages();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("errCode = " + code + ", errInfo = " + desc);
            }
        });
    }

    private void loadMessages() {
        V2TIMManager.getInstance().getMessageManager().getC2CHistoryMessageList(chatId, Integer.MAX_VALUE, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        // 拉取结果从新到旧，界面从旧到新
                        List<V2TIMMessage> list = new ArrayList<>(messages);
                        Collections.reverse(list);
                        adapter.clear();
                        adapter.addAll(list);
                        listView.setSelection(adapter.getCount() - 1);
                        // 打开单聊即已读
                        V2TIMManager.getInstance().getMessageManager().markC2CMessageAsRead(chatId, null);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        adapter.clear();
                    }
                });
    }

    private static boolean isChinese(Context context) {
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
