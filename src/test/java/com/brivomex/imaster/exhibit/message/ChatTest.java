package com.brivomex.imaster.exhibit.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** C1–C7: customer service, the older chat screen and its helper screens, the conversation list. */
public class ChatTest extends AppTestCase {

    private MainActivity openMain() throws Exception {
        SignedIn.visitor(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("exhid", "1")).setup().get();
        waitFor(() -> main.findViewById(R.id.btn_publish) != null);
        return main;
    }

    @Test
    public void customerServiceChatOpensFromHome() throws Exception {
        MainActivity main = openMain();
        tap(main.findViewById(R.id.btn_publish));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View online = pop.getContentView().findViewById(R.id.tv_online_customer_service);
        tap(online);
        Intent[] chat = new Intent[1];
        waitFor(() -> (chat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(TUIC2CChatActivity.class.getName(), chat[0].getComponent().getClassName());
        assertEquals("service80001", chat[0].getStringExtra(TUIC2CChatActivity.CHAT_ID));
    }
}
