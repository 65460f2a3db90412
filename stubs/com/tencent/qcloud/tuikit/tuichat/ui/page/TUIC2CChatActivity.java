// TUIKit TUIChat（com.tencent.qcloud.tuikit.tuichat）的本地替身：单聊页面，承载 TUIC2CChatFragment。
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUIConfig;

public class TUIC2CChatActivity extends FragmentActivity {

    public static final String CHAT_ID = "chatId";
    public static final String CHAT_NAME = "chatName";
    public static final String CHAT_LAYOUT = "chatLayout";

    /**
     * 打开与 chatId 的单聊；chatName 为标题，chatLayout 为会话布局标记（"Audience"/"NoAudience"/"Tourts"）
     */
    public static void startChatActivity(String chatId, String chatName, String chatLayout) {
        Context context = TUIConfig.getAppContext();
        if (context == null) {
            return;
        }
        V2TIMManager.getInstance().getConversationManager().setConversationShowName(chatId, chatName);
        Intent intent = new Intent(context, TUIC2CChatActivity.class);
        intent.putExtra(CHAT_ID, chatId);
        intent.putExtra(CHAT_NAME, chatName);
        intent.putExtra(CHAT_LAYOUT, chatLayout);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            TUIC2CChatFragment fragment = new TUIC2CChatFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
