/*
 * Tests the exhibitor detail screen for exhibitor 40001: collecting it, sharing it, opening its
 * staff list, its three product tabs with a label filter, and the invitation code that unlocks the
 * invited products. open() signs in a visitor, waits for the exhibitor's name, and removes the
 * first-visit guide, so each test starts on a loaded, uncovered screen. The no-data check, the
 * label picking and the row lookups come from ExhibitorTestCase. The server's state, read and set
 * through ExhibitorHandlers, outlives a screen, which the last test relies on when it reopens the
 * screen.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.exhibit.view.activity.ExhibitDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.kotlin.employee.view.EmployeeListActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ExhibitorHandlers;

/**
 * An exhibitor's detail (its introduction on the first tab), collected and taken back, its
 * link copied from the share menu and shared to WeChat, its chat button opening the staff list.
 * Its products by booth (filtered by a label), invited (refused before an invitation) and new. A wrong
 * invitation code is refused, the right one unlocks the invited products.
 */
public class ExhibitorDetailTest extends ExhibitorTestCase {

    private ExhibitorDetailActivity open() throws InterruptedException {
        SignedIn.visitor(server);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExhibitorDetailActivity.class).putExtra("actor_id", "40001");
        ExhibitorDetailActivity activity = open(ExhibitorDetailActivity.class, intent);
        TextView name = activity.findViewById(R.id.tv_exhibitor_name);
        // Waits for the name, which marks that the exhibitor's data has arrived.
        waitFor(() -> "Example Textile Tech Co., Ltd.".contentEquals(name.getText()));
        // the first visit shows the invite guide over the screen, which a tap takes away
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The guide, when present, is the topmost child of the decor view and is recognised by its
        // class's simple name. On a later visit that child is something else and nothing is
        // touched.
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        if ("GuideLayout".equals(guide.getClass().getSimpleName())) {
            touch(guide);
        }
        return activity;
    }

    @Test
    public void collectsAndOpensTheStaffList() throws Exception {
        ExhibitorDetailActivity activity = open();
        // The introduction text appears under the first tab once it has loaded.
        waitFor(() -> find(activity.findViewById(R.id.info_root_view), "专注功能性面料研发与生产。") != null);
        TextView heart = activity.findViewById(R.id.iv_exhibitor_item_collection);
        // The heart is a text icon: it shows this string exactly when the exhibitor is collected.
        String collected = activity.getString(R.string.icon_mine_collection);
        touch(activity.findViewById(R.id.ll_exhibitor_item_collection));
        // Waits for both the server's record and the icon, so the second touch acts on a finished
        // first one.
        waitFor(() -> ExhibitorHandlers.isCollected(server, "20001", "40001") && collected.contentEquals(heart.getText()));
        touch(activity.findViewById(R.id.ll_exhibitor_item_collection));
        waitFor(() -> !collected.contentEquals(heart.getText()));
        assertFalse(ExhibitorHandlers.isCollected(server, "20001", "40001"));

        share(activity, com.brivomex.imaster.baselib.R.id.tv_share_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy action leaves the share link as the first item of the primary clip.
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith("http://share.example/sharepage/index.html?") && link.contains("id=40001"));
        // shared to a WeChat chat: the request WeChat gets carries the same link
        List<BaseReq> sent = new ArrayList<>();
        // A dynamic proxy replaces the WeChat API. sendReq records its request and returns the
        // result of add, true; every other method returns null.
        App.getInstance().setWxApi((IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> "sendReq".equals(method.getName()) ? sent.add((BaseReq) args[0]) : null));
        share(activity, com.brivomex.imaster.baselib.R.id.tv_share_wechat);
        waitFor(() -> sent.size() == 1);
        // Unwraps the sent request down to its web page object, whose URL must equal the copied
        // link.
        assertEquals(link, ((WXWebpageObject) ((SendMessageToWX.Req) sent.get(0)).message.mediaObject).webpageUrl);

        touch(activity.findViewById(R.id.ll_exhibitor_item_im));
        Intent staff = nextStarted(activity);
        assertEquals(EmployeeListActivity.class.getName(), staff.getComponent().getClassName());
        // The staff list receives the exhibitor's id under "actorData".
        assertEquals("40001", staff.getStringExtra("actorData"));
    }

    @Test
    public void productsByBoothInvitedAndNew() throws Exception {
        ExhibitorDetailActivity activity = open();
        tap(activity.findViewById(R.id.rb_exhibitor_detail_exhibit));
        RecyclerView list = activity.findViewById(R.id.exhibitor_detail_product_recycler);
        // Opens the products tab, where the booth products show two rows by default.
        waitFor(() -> rowTexts(list, R.id.tv_main_exhibit_item_name).equals(Arrays.asList("抗菌速干面料", "再生涤纶弹力布")));

        // Before an invitation the invited tab is refused with a dialog, which is waited for and
        // then dismissed.
        touch(activity.findViewById(R.id.product_jp));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        touch(activity.findViewById(R.id.product_new));
        waitFor(() -> rowTexts(list, R.id.tv_main_exhibit_item_name).equals(Collections.singletonList("凉感冰丝面料")));

        // Goes back to the booth products and filters them by the "Synthetic" label, which leaves
        // one row.
        touch(activity.findViewById(R.id.product_dbx));
        touch(activity.findViewById(R.id.ll_actor_detail_filter));
        Intent open = nextStarted(activity);
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, pickLabel(open, "Synthetic"));
        waitFor(() -> rowTexts(list, R.id.tv_main_exhibit_item_name).equals(Collections.singletonList("再生涤纶弹力布")));
        touch(row(list, R.id.tv_main_exhibit_item_name, "再生涤纶弹力布"));
        // Tapping a product row opens the product detail screen.
        assertEquals(ExhibitDetailActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // no new product has that label: the no-data view hides the earlier row
        touch(activity.findViewById(R.id.product_new));
        // The no-data view is taken as the second child of the list's parent. The label stays
        // chosen, and no new product has it.
        View none = ((ViewGroup) list.getParent()).getChildAt(1);
        assertNoDataCovers(none, list);
    }

    @Test
    public void invitationCodeUnlocksTheInvitedProducts() throws Exception {
        ExhibitorDetailActivity activity = open();
        tap(activity.findViewById(R.id.rb_exhibitor_detail_exhibit));
        RecyclerView list = activity.findViewById(R.id.exhibitor_detail_product_recycler);
        waitFor(() -> rowTexts(list, R.id.tv_main_exhibit_item_name).size() == 2);
        EditText code = activity.findViewById(R.id.edt_invite_code);

        code.setText("WRONG1");
        tap(activity.findViewById(R.id.tv_confirm));
        // A wrong code shows the wrong-code toast and leaves the two booth rows in place.
        waitFor(() -> activity.getString(R.string.wrong_invitation_code).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rowTexts(list, R.id.tv_main_exhibit_item_name).size());

        // The right code is read from the server's record for exhibitor 40001.
        code.setText(ExhibitorHandlers.inviteCode(server, "40001"));
        tap(activity.findViewById(R.id.tv_confirm));
        // The unlock shows the invited product and hides the invitation panel.
        waitFor(() -> rowTexts(list, R.id.tv_main_exhibit_item_name).equals(Collections.singletonList("石墨烯发热面料")));
        assertTrue(activity.findViewById(R.id.ll_invitation).getVisibility() != android.view.View.VISIBLE);

        // leaving and coming back, the invited tab opens
        activity.finish();
        // After reopening, the invited tab opens without the refusal dialog, because the server
        // still has the exhibitor unlocked for this visitor.
        ExhibitorDetailActivity again = open();
        tap(again.findViewById(R.id.rb_exhibitor_detail_exhibit));
        RecyclerView products = again.findViewById(R.id.exhibitor_detail_product_recycler);
        waitFor(() -> rowTexts(products, R.id.tv_main_exhibit_item_name).size() == 2);
        touch(again.findViewById(R.id.product_jp));
        waitFor(() -> rowTexts(products, R.id.tv_main_exhibit_item_name).equals(Collections.singletonList("石墨烯发热面料")));
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
