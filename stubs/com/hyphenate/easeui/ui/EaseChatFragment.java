// 环信 EaseUI 定制版（com.hyphenate.easeui.ui）的本地替身：单聊界面（代码构建的视图），消息只发到本机内存里。
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EaseChatFragment extends EaseBaseFragment {

    // 对方账号 -> 发出的消息，进程内共享
    private static final Map<String, List<EMMessage>> MESSAGES = new HashMap<>();

    protected String toChatUsername;
    private EditText input;
    private ArrayAdapter<EMMessage> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            toChatUsername = getArguments().getString("userId");
        }
        Context context = inflater.getContext();
        boolean zh = "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(context);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new ArrayAdapter<EMMessage>(context, 0, new ArrayList<EMMessage>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                text.setPadding(24, 16, 24, 16);
                text.setText(describe(getItem(position)));
                return text;
            }
        };
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        Button send = new Button(context);
        send.setText(zh ? "发送" : "Send");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.length() > 0) {
                    sendMessage(EMMessage.createTxtSendMessage(text, toChatUsername));
                    input.setText("");
                }
            }
        });
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        refresh();
        return root;
    }

    /**
     * 返回键：关闭聊天页面
     */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void insertTextToInput(String text) {
        if (input != null && text != null) {
            input.getText().insert(input.getSelectionStart() < 0 ? input.length() : input.getSelectionStart(), text);
        }
    }

    public void sendImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
        }
    }

    public void sendFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            sendMessage(EMMessage.createFileSendMessage(filePath, toChatUsername));
        }
    }

    /**
     * 分享名片：名片数据作为文本消息发出
     */
    public void sendInvite(String data) {
        if (!TextUtils.isEmpty(data)) {
            sendMessage(EMMessage.createTxtSendMessage(data, toChatUsername));
        }
    }

    /**
     * Only appends to the in-process map and redraws the list, so the list shows just what this
     * process sent to the peer, whereas the EaseUI chat fragment also shows replies from the peer.
     */
    private void sendMessage(EMMessage message) {
        synchronized (MESSAGES) {
            List<EMMessage> list = MESSAGES.get(toChatUsername);
            if (list == null) {
                list = new ArrayList<>();
                MESSAGES.put(toChatUsername, list);
            }
            list.add(message);
        }
        refresh();
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        adapter.clear();
        synchronized (MESSAGES) {
            List<EMMessage> list = MESSAGES.get(toChatUsername);
            if (list != null) {
                adapter.addAll(list);
            }
        }
    }

    private static String describe(EMMessage message) {
        if (message.getType() == EMMessage.Type.TXT) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        String name = ((EMFileMessageBody) message.getBody()).getFileName();
        return (message.getType() == EMMessage.Type.IMAGE ? "[image] " : "[file] ") + name;
    }
}
