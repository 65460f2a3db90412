/*
 * Robolectric tests of the app's chat features against the test backend `server` and the IM
 * manager. They cover customer service reached from home, the service hotline that dials only
 * after CALL_PHONE is granted, and the older ChatActivity with the helper screens it starts for a
 * result. They also cover the conversation list's unread badge and the sliding delete button on a
 * row. Started intents are polled with started() and helper(), and results of helper screens are
 * handed back with receiveResult. After each test, imLogout logs the IM manager out.
 */
package com.brivomex.imaster.exhibit.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.baselib.utils.RouteNavigator;
import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.data.task.UserInfoSaveTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.im.view.CarteHolderlActivity;
import com.brivomex.imaster.exhibit.im.view.ExhibitorMaterialActivity;
import com.brivomex.imaster.exhibit.im.view.SayHelloChooseActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.main.utils.Mapper;
import com.brivomex.imaster.exhibit.message.im.view.widget.SlidingButtonView;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;
import com.brivomex.imaster.moblib.ui.ChatActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.MessageHandlers;

/** Customer service, the older chat screen and its helper screens, the conversation list. */
public class ChatTest extends AppTestCase {

    /**
     * Kept so conversation tests can pause and resume MainActivity, making it run onPause and
     * onResume again after the IM state changes.
     */
    private ActivityController<MainActivity> mainController;

    private MainActivity openMain() throws Exception {
        SignedIn.visitor(server);
        // Every test starts MainActivity with exhid set to "1".
        mainController = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("exhid", "1")).setup();
        MainActivity main = mainController.get();
        // The publish button appearing means the home screen has been laid out and can be tapped.
        waitFor(() -> main.findViewById(R.id.btn_publish) != null);
        return main;
    }

    @After
    public void imLogout() {
        // The IM login is shared by all tests, so it is dropped after each one and the next test
        // starts logged out.
        V2TIMManager.getInstance().logout(null);
    }

    private static Intent started() throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so successive calls yield started
        // activities in the order they were started.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first view of that type under root, depth first */
    private static <T extends View> T find(View root, Class<T> type) {
        // The root itself counts, so the search is preorder: a view before its children, earlier
        // children first. It returns null when nothing under root matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(Activity chat, String text) {
        View root = chat.getWindow().getDecorView();
        // This relies on the first EditText and the first Button in the chat window being the
        // message input and the send button.
        find(root, EditText.class).setText(text);
        find(root, Button.class).performClick();
    }

    /** Home's customer service, then its online chat */
    private Activity serviceChat(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.btn_publish));
        // The publish button shows a popup, and its content holds both customer service entries.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(R.id.tv_online_customer_service));
        Intent chat = started();
        assertEquals(TUIC2CChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat must be opened with the service account as its chat id.
        assertEquals("service80001", chat.getStringExtra(TUIC2CChatActivity.CHAT_ID));
        return Robolectric.buildActivity(TUIC2CChatActivity.class, chat).setup().get();
    }

    /** The unread count on the first conversation, as it is bound now */
    private static TextView firstUnread(RecyclerView list) {
        // Null when position 0 has no bound holder yet, for example before layout, so callers
        // check for null before reading the badge.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView.findViewById(R.id.tv_im_item_unread);
    }

    @Test
    public void customerServiceChatOpensFromHome() throws Exception {
        serviceChat(openMain());
    }

    @Test
    public void customerServiceHotlineDialsOnceCallsAreAllowed() throws Exception {
        SignedIn.visitor(server);
        // The splash screen is what stores the service phone number in preferences, so the test
        // waits for it before opening home.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> "400-000-0001".equals(SharePreferHelper.getServiceMobile()));
        MainActivity main = openMain();
        tap(main.findViewById(R.id.btn_publish));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(R.id.tv_call_customer_service));
        // Tapping the hotline first asks for CALL_PHONE instead of dialing.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not answer permission requests by itself, so the grant is set on the
        // shadow and the result is delivered to the activity by hand.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent[] dial = new Intent[1];
        // Each poll takes one started intent, and any intent that is not ACTION_DIAL is dropped
        // until the dial intent arrives.
        waitFor(() -> (dial[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_DIAL.equals(dial[0].getAction()));
        assertEquals("tel:400-000-0001", dial[0].getDataString());
    }

    private ChatActivity olderChat() throws Exception {
        // toChat only starts the chat; the activity is built here from the intent it fired.
        ChatActivity.toChat(openMain(), "20002", "李华");
        return Robolectric.buildActivity(ChatActivity.class, started()).setup().get();
    }

    /** The helper screen the chat started through RouteNavigator (ARouter), for that request code */
    private static Intent helper(ChatActivity chat, int code) throws Exception {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(chat).getNextStartedActivityForResult()) != null);
        // The request code must match the code passed to RouteNavigator, or the result would go to
        // the wrong handler in the chat.
        assertEquals(code, next[0].requestCode);
        return next[0].intent;
    }

    private static String lastMessage(Activity chat) {
        ListView messages = find(chat.getWindow().getDecorView(), ListView.class);
        int last = messages.getAdapter().getCount() - 1;
        // An empty list gives "". getView with no recycled view builds a fresh row, which is
        // expected to be a TextView holding the message text.
        return last < 0 ? "" : ((TextView) messages.getAdapter().getView(last, null, messages)).getText().toString();
    }

    private static String input(Activity chat) {
        return find(chat.getWindow().getDecorView(), EditText.class).getText().toString();
    }

    @Test
    public void theOlderChatSendsAMessage() throws Exception {
        ChatActivity chat = olderChat();
        type(chat, "展位在哪里");
        waitFor(() -> lastMessage(chat).equals("展位在哪里"));
    }

    /** The conversation list, after the visitor wrote to customer service */
    private RecyclerView conversations(MainActivity main) throws Exception {
        // The IM login is asynchronous; the wait ensures messages are sent as 20001.
        AppConfigManager.loginLiveUser(main);
        waitFor(() -> "20001".equals(V2TIMManager.getInstance().getLoginUser()));
        // Writing to customer service is what creates the conversation the list should show.
        type(serviceChat(main), "想咨询参展");

        main.switchToTab(Mapper.TAG_MESSAGE);
        waitFor(() -> main.findViewById(R.id.message_rv_im_content) != null);
        RecyclerView list = main.findViewById(R.id.message_rv_im_content);
        // The list only has a holder at position 0 once the conversation has loaded and been laid
        // out.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    @Test
    public void aSentMessageStartsAConversationAndTheReplyIsUnread() throws Exception {
        MainActivity main = openMain();
        RecyclerView list = conversations(main);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("展会客服", ((TextView) row.findViewById(R.id.tv_im_item_title)).getText().toString());
        assertEquals("想咨询参展", ((TextView) row.findViewById(R.id.tv_im_item_content)).getText().toString());
        // The visitor's own message leaves the unread badge hidden.
        assertFalse(row.findViewById(R.id.tv_im_item_unread).isShown());

        // the service answers from its own device
        V2TIMManager im = V2TIMManager.getInstance();
        // The single IM manager logs in as the service account to send the reply, then back in as
        // the visitor.
        im.login("service80001", "sig", null);
        im.sendC2CTextMessage("您好，请讲", "20001", null);
        im.login("20001", "sig", null);
        // Pausing and resuming makes the conversation list reload, so the reply counts as 1
        // unread.
        mainController.pause().resume();
        waitFor(() -> firstUnread(list) != null && firstUnread(list).isShown()
                && "1".equals(firstUnread(list).getText().toString()));

        touch(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_im_item_message));
        // Touching the conversation starts the chat; building that activity is what marks the
        // reply read, and the badge hides after the next resume.
        Robolectric.buildActivity(TUIC2CChatActivity.class, started()).setup();
        mainController.pause().resume();
        waitFor(() -> firstUnread(list) != null && !firstUnread(list).isShown());
    }

    /** A row swiped open, then dragged back less than half its delete button and let go, springs fully open again. */
    @Test
    public void anOpenRowDraggedBackLessThanHalfStaysOpen() throws Exception {
        SlidingButtonView row = conversations(openMain()).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.sbv_im_item_root);
        // The delete button's width is the distance the row scrolls to be fully open.
        int menu = row.findViewById(R.id.tv_message_delete).getWidth();
        // the finger drags the row (scrolling it), then lets go
        row.scrollTo(menu, 0);
        // ACTION_UP after a scroll plays the finger letting go, which makes the row settle open or
        // closed.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(row::isOpen);
        // Three quarters of the width means the row is moved back a quarter. With a width of 200
        // it sits at 150, 50 back, which is less than half of 200, so it must spring back to 200.
        row.scrollTo(menu * 3 / 4, 0);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> row.getScrollX() == menu);
    }

    @Test
    public void aQuickGreetingIsKeptAndInserted() throws Exception {
        ChatActivity chat = olderChat();
        // The greeting screen is requested with code 100, and helper() checks that code on the
        // started intent.
        RouteNavigator.toSayHello(chat, 100);
        Intent intent = helper(chat, 100);
        SayHelloChooseActivity hello = Robolectric.buildActivity(SayHelloChooseActivity.class, intent).setup().get();
        tap(hello.findViewById(R.id.btn_submit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty input is refused with a toast whose text is the dialog title
        // string, and the dialog stays open for the next try.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(hello.getString(R.string.say_hello_dialog_title), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_input)).setText("您好，欢迎来展位");
        dialog.findViewById(R.id.btn_confirm).performClick();
        RecyclerView list = hello.findViewById(R.id.rv);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The greeting is stored on the backend for user 20001, and it is the only one there.
        assertEquals(List.of("您好，欢迎来展位"), MessageHandlers.greetingsOf(server, "20001"));

        tap(list.findViewHolderForAdapterPosition(0).itemView);
        // Picking a greeting finishes the screen with a result at once.
        assertTrue(hello.isFinishing());
        // Robolectric does not pass a result between separately built activities, so the greeting
        // screen's result is given to the chat by hand.
        shadowOf(chat).receiveResult(intent, shadowOf(hello).getResultCode(), shadowOf(hello).getResultIntent());
        // The greeting is put into the input box and not sent.
        assertEquals("您好，欢迎来展位", input(chat));
    }

    @Test
    public void myCardIsSentOnceUploaded() throws Exception {
        ChatActivity chat = olderChat();
        RouteNavigator.toCarteHolder(chat, 103);
        Intent ask = helper(chat, 103);
        CarteHolderlActivity card = Robolectric.buildActivity(CarteHolderlActivity.class, ask).setup().get();
        // no card yet: the tip offers to take a picture of one
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(card::isFinishing);
        assertTrue(shadowOf(card).getResultIntent().getBooleanExtra("PUSH_IMAGE", false));

        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        user.setBusinessCardUrl("http://api.example/files/card-20001.png");
        // The card URL is saved into the locally held user info, which the card screen reads on
        // its next opening.
        new UserInfoSaveTask(user).saveData();
        RouteNavigator.toCarteHolder(chat, 103);
        Intent send = helper(chat, 103);
        CarteHolderlActivity card2 = Robolectric.buildActivity(CarteHolderlActivity.class, send).setup().get();
        // With a card present, the screen finishes by itself without a dialog.
        waitFor(card2::isFinishing);
        shadowOf(chat).receiveResult(send, shadowOf(card2).getResultCode(), shadowOf(card2).getResultIntent());
        // The card goes out as an image message whose text starts with "[image] " and ends with
        // "_carte.png".
        assertTrue(lastMessage(chat).startsWith("[image] ") && lastMessage(chat).endsWith("_carte.png"));
    }

    @Test
    public void anExhibitorSendsAMaterialFile() throws Exception {
        // Material files are sent by an exhibitor, so this test signs in as one instead of the
        // visitor.
        SignedIn.exhibitor(server);
        ChatActivity.toChat(Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("exhid", "1")).setup().get(), "20001", "张明");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started()).setup().get();
        RouteNavigator.toExhibitorMaterial(chat, 102);
        Intent intent = helper(chat, 102);
        ExhibitorMaterialActivity materials = Robolectric.buildActivity(ExhibitorMaterialActivity.class, intent).setup().get();
        // The materials screen shows its files in a dialog, and its list loads asynchronously.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.rv);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content));
        waitFor(materials::isFinishing);
        shadowOf(chat).receiveResult(intent, shadowOf(materials).getResultCode(), shadowOf(materials).getResultIntent());
        // The chosen file goes out as a file message naming it.
        assertEquals("[file] brochure-40001.pdf", lastMessage(chat));
    }
}
