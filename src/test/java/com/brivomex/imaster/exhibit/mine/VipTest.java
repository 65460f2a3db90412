/*
 * Exercises the membership screens for a logged-in exhibitor. @Before logs in before every test,
 * and open builds an activity, by default from an explicit intent for its class. text returns an
 * empty string for a missing view, so polls keep waiting instead of throwing. The purchase flow
 * passes each started intent to the next page. MineHandlers reads and sets order state, showing
 * that an order stays SIGNED until orderPaid marks it paid and the level changes.
 */
package com.brivomex.imaster.exhibit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.AccountTestCase;
import com.brivomex.imaster.exhibit.mine.VIP.view.MyVipInfoActivity;
import com.brivomex.imaster.exhibit.mine.VIP.view.PackageListVIPActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.FillOrderVipActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.OrderVipListActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.VipOrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.MineHandlers;

/**
 * An exhibitor's membership, add-on packages, buying one, and the orders, against the
 * stand-in's payment: an order stays unpaid until the payment service reports it paid.
 */
@Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
public class VipTest extends AccountTestCase {

    /**
     * Every test runs as the exhibitor. The intent the login starts is consumed here, so it never
     * turns up in a later nextStarted.
     */
    @Before
    public void logInAsExhibitor() throws Exception {
        nextStarted(logIn("1", "ACTOR", "13800000002"));
    }

    /**
     * setup takes the activity through creation to resumed and visible before returning it.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A missing view gives an empty string, so a poll that runs before the layout fills
        // returns false instead of throwing.
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void myVipShowsTheMembershipAndRenewOpensThePackages() throws Exception {
        MyVipInfoActivity vip = open(MyVipInfoActivity.class);
        waitFor(() -> "高级会员".equals(text(vip, R.id.tv_vip_top_level)));
        assertEquals("示例纺织科技有限公司", text(vip, R.id.tv_vip_top_name));
        // The period text is the label string followed by the start and end dates joined by a
        // hyphen.
        assertEquals(vip.getString(R.string.mine_vip_text_effective_period) + "2025-01-01-2025-12-31",
                text(vip, R.id.tv_vip_top_period));
        waitFor(() -> text(vip, R.id.tv_item_pk_time).endsWith("2025-12-31"));
        // The buy button exists only once the package items bind, so both its presence and its
        // visibility are awaited.
        waitFor(() -> vip.findViewById(R.id.item_tv_vip_level_buy) != null
                && vip.findViewById(R.id.item_tv_vip_level_buy).getVisibility() == View.VISIBLE);

        tap(vip.findViewById(R.id.item_tv_vip_level_buy));
        assertEquals(BuyVipOnlineActivity.class.getName(), nextStarted(vip).getComponent().getClassName());
    }

    @Test
    public void boughtLevelStaysUnpaidUntilThePaymentServicePaysIt() throws Exception {
        BuyVipOnlineActivity buy = open(BuyVipOnlineActivity.class);
        // Selects the third of the three listed levels, then asks to buy it.
        touch(rows(buy, R.id.rv_buy_vip_online_list, 3).getChildAt(2).findViewById(R.id.all_item_buy_vip));
        touch(buy.findViewById(R.id.tv_buy_vip_online_buy_now));
        FillOrderVipActivity fill = open(FillOrderVipActivity.class, nextStarted(buy));
        // The payment method resolving marks the order form as loaded.
        waitFor(() -> "微信支付".equals(text(fill, R.id.tv_fill_order_payment_method_type)));

        // the service agreement is not yet agreed to
        touch(fill.findViewById(R.id.tv_fill_order_go_buy_vip_now));
        assertEquals(fill.getString(R.string.buy_vip_online_toast_agree_service), ShadowToast.getTextOfLatestToast());
        // Ticking the agreement lets the second submit create the order and open its details; the
        // order id is read from that intent.
        tap(fill.findViewById(R.id.rb_fill_order_user_services_agreement));
        touch(fill.findViewById(R.id.tv_fill_order_go_buy_vip_now));
        Intent next = nextStarted(fill);
        String orderId = next.getStringExtra("orderId");
        // The new order exists on the server as SIGNED, not yet paid.
        assertEquals("SIGNED", MineHandlers.orderState(server, orderId));

        // paying hands the order to the payment service; it stays unpaid on the server
        VipOrderDetailsActivity details = open(VipOrderDetailsActivity.class, next);
        waitFor(() -> details.getString(R.string.vipTopay).equals(text(details, R.id.tv_order_details_top_click)));
        tap(details.findViewById(R.id.tv_order_details_top_click));
        // The page must still be open and the server must still report SIGNED after the pay tap.
        waitFor(() -> !details.isFinishing() && MineHandlers.orderState(server, orderId).equals("SIGNED"));

        // Marks the order paid on the server; a freshly opened VIP page then shows the level that
        // was bought.
        MineHandlers.orderPaid(server, orderId);
        MyVipInfoActivity vip = open(MyVipInfoActivity.class);
        waitFor(() -> "至尊会员".equals(text(vip, R.id.tv_vip_top_level)));
    }

    @Test
    public void pendingOrderFromTheListIsCancelled() throws Exception {
        OrderVipListActivity orders = open(OrderVipListActivity.class);
        // The order list holds one row, and its button opens that order's details.
        View row = rows(orders, R.id.collection_recycler, 1).getChildAt(0);
        tap(row.findViewById(R.id.tv_order_vip_click));
        VipOrderDetailsActivity details = open(VipOrderDetailsActivity.class, nextStarted(orders));
        // The cancel button becomes visible once the pending order's details load.
        waitFor(() -> details.findViewById(R.id.tv_vip_order_details_cancel).getVisibility() == View.VISIBLE);

        tap(details.findViewById(R.id.tv_vip_order_details_cancel));
        waitFor(() -> details.findViewById(R.id.tv_vip_order_details_cancel).getVisibility() == View.GONE);
        // The order listed and cancelled is 92001, and the server now holds it as CANCELLED.
        assertEquals("CANCELLED", MineHandlers.orderState(server, "92001"));
    }

    @Test
    public void addOnPackagesLeadToTheirPurchase() throws Exception {
        PackageListVIPActivity packages = open(PackageListVIPActivity.class);
        View row = rows(packages, R.id.rv_buy_vip_list, 2).getChildAt(0);
        assertTrue(((TextView) row.findViewById(R.id.tv_buy_vip_function_package_name)).getText().toString().contains("加量包"));
        // The first add-on package's buy button opens the purchase page with buyVipOnlineTag
        // "valueAdded".
        tap(row.findViewById(R.id.tv_buy_vip));
        Intent next = nextStarted(packages);
        assertEquals(BuyVipOnlineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("valueAdded", next.getStringExtra("buyVipOnlineTag"));
    }
}
