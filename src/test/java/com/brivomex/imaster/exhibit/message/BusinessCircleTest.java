/*
 * Each test signs in as a visitor, opens MainActivity for exhibition "1", switches to the mine tab
 * and follows its business-circle entry into ExhibitorsActivity, waiting for the first post to
 * show. The tests then act on that post's row: like, comment and reply, translate through its
 * long-press menu, invite the author and open its photos. post() fetches the row again on every
 * call because a rebound row gets a new holder, and tapInPost lets the list settle before
 * clicking. Server-side effects are read back through MessageHandlers.circlePost.
 */
package com.brivomex.imaster.exhibit.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.invite.BusinessInviteActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.main.utils.Mapper;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.ExhibitorsActivity;
import com.brivomex.imaster.exhibit.message.exhibitors.view.activity.PicScanActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.MessageHandlers;

/** The business circle from "my" tab: like, comment and reply, translate, invite the author, photos. */
public class BusinessCircleTest extends AppTestCase {

    private ExhibitorsActivity circle;
    private RecyclerView list;

    @Before
    public void openTheCircle() throws Exception {
        SignedIn.visitor(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("exhid", "1")).setup().get();
        // The mine tab is chosen by its Mapper tag rather than by tapping the bottom bar.
        main.switchToTab(Mapper.TAG_MINE);
        // the tab acts once it has read the user (visitor or exhibitor)
        waitFor(() -> main.findViewById(R.id.tv_mine_user_type) != null
                && ((TextView) main.findViewById(R.id.tv_mine_user_type)).length() > 0);
        // Tapping the entry before the user type is shown would act before the tab knows the user.
        tap(main.findViewById(R.id.mine_commercialManage));
        Intent next = nextStarted(main);
        assertEquals(ExhibitorsActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the start, so the circle is built by hand from the recorded
        // intent.
        circle = Robolectric.buildActivity(ExhibitorsActivity.class, next).setup().get();
        list = circle.findViewById(R.id.rv_message_exhibitors_content);
        // The list must be visible and its first holder bound before post() can return a row.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("我们的新品面料已到展位，欢迎参观", text(post(), R.id.tv_messagecontent));
    }

    /** The post's row as it is bound now (a changed row gets a new holder) */
    private View post() {
        // Holder 0 is read at call time, so a row rebound after a change is seen, not a stale
        // view.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * A user's tap on a view of the post's row, as the row is bound when the tap comes: the list has
     * settled first (no next page loading, no change waiting for its layout), as it has on screen.
     */
    private void tapInPost(int id) throws InterruptedException {
        // A click during a page load or a pending update could land on a row about to be replaced.
        waitFor(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading() && !list.hasPendingAdapterUpdates());
        // One second of main-looper time lets posted work, such as the rebind after an update, run
        // before the click.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        post().findViewById(id).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void send(String comment) {
        // In the comment box child 0 is the text field and child 1 the send button.
        ViewGroup box = circle.findViewById(R.id.comment_box);
        ((EditText) box.getChildAt(0)).setText(comment);
        box.getChildAt(1).performClick();
    }

    @Test
    public void likeCommentAndReply() throws Exception {
        // Liking raises the count to "2" and adds 20001 to the post's likedBy array on the server.
        tapInPost(R.id.al_item_exhibitors_follow);
        waitFor(() -> text(post(), R.id.tv_support_count_text).equals("2"));
        assertTrue(MessageHandlers.circlePost(server, "71001").getAsJsonArray("likedBy").toString().contains("20001"));

        tapInPost(R.id.al_message_pl_icon);
        // An empty comment only shows the input toast; the server's comment count still rises by
        // one only for the next send.
        send("");
        assertEquals(circle.getString(R.string.base_toast_input_content), ShadowToast.getTextOfLatestToast());
        tapInPost(R.id.al_message_pl_icon);
        send("样品可以寄吗");
        // The post's data array grows from one comment to two.
        waitFor(() -> MessageHandlers.circlePost(server, "71001").getAsJsonArray("data").size() == 2);

        waitFor(() -> ((ViewGroup) post().findViewById(R.id.comment_list)).getChildCount() == 2);
        // Tapping the second comment turns the box into a reply to its author, shown in the hint.
        tap(((ViewGroup) post().findViewById(R.id.comment_list)).getChildAt(1));
        assertEquals("回复 李华", ((EditText) ((ViewGroup) circle.findViewById(R.id.comment_box)).getChildAt(0)).getHint().toString());
        send("谢谢");
        waitFor(() -> MessageHandlers.circlePost(server, "71001").getAsJsonArray("data").size() == 3);
        // The reply is at index 0 of data, so the newest comment comes first.
        JsonObject reply = MessageHandlers.circlePost(server, "71001").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("谢谢", reply.get("commentContent").getAsString());
        assertEquals("李华", reply.get("receiveCommentName").getAsString());
    }

    @Test
    public void aPostIsTranslated() throws Exception {
        post().findViewById(R.id.tv_messagecontent).performLongClick();
        // The adapter keeps its popup in a private field, read here by reflection.
        Field popup = list.getAdapter().getClass().getDeclaredField("popupWindow");
        popup.setAccessible(true);
        ((ListPopupWindow) popup.get(list.getAdapter())).performItemClick(0);
        waitFor(() -> text(post(), R.id.tv_messagecontent_translate)
                .equals("our new fabrics have arrived at the booth, welcome to visit"));
    }

    @Test
    public void theAuthorIsInvited() throws Exception {
        // The invite button on the post starts BusinessInviteActivity.
        tapInPost(R.id.iv_item_exhibitors_invite);
        assertEquals(BusinessInviteActivity.class.getName(), nextStarted(circle).getComponent().getClassName());
    }

    @Test
    public void photosOpenFullScreen() throws Exception {
        ViewGroup grid = post().findViewById(R.id.rv_item_message_im_img);
        // Tapping the second photo opens the viewer on that photo.
        tap(grid.getChildAt(1));
        Intent next = nextStarted(circle);
        assertEquals(PicScanActivity.class.getName(), next.getComponent().getClassName());
        PicScanActivity photos = Robolectric.buildActivity(PicScanActivity.class, next).setup().get();
        ViewPager pager = photos.findViewById(R.id.viewpager_image_scan);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer holds both photos of the post and starts at index 1, the one tapped.
        assertEquals(1, pager.getCurrentItem());
    }
}
