/*
 * Calls a visitor from an exhibitor account through FuncNavigator's translucent gate, which either
 * opens PhoneActivity with the free-call count or shows a dialog. The first test makes the one
 * allowed call and then finds the limit dialog. The second signs in an account without calls and
 * follows the purchase offer. Server-side call counts are read through HomeHandlers per exhibitor
 * id.
 */
package com.brivomex.imaster.exhibit.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.index.HomeTestCase;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity;
import com.brivomex.imaster.exhibit.utils.FuncNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.HomeHandlers;

/** An exhibitor member calls a visitor through a virtual number; past its quota the limit shows. */
public class PhoneCallTest extends HomeTestCase {

    @Test
    public void aMemberCallsThroughAVirtualNumberUntilTheQuotaIsUsed() throws Exception {
        MainActivity main = openMain(false);
        // Both permissions are granted before the gate is built, so the calling path does not stop
        // on a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.CALL_PHONE);
        FuncNavigator.showTranslucentNotice(main, "20001");
        TranslucentActivity gate = Robolectric.buildActivity(TranslucentActivity.class, nextStarted(main)).setup().get();
        Intent phone = nextStarted(gate);
        assertEquals(PhoneActivity.class.getName(), phone.getComponent().getClassName());
        // The gate passes the remaining free calls as the string "1" in FREE_NUM.
        assertEquals("1", phone.getStringExtra("FREE_NUM"));
        PhoneActivity page = Robolectric.buildActivity(PhoneActivity.class, phone).setup().get();
        tap(page.findViewById(R.id.tv_call));
        Intent dial = nextStarted(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries a number starting with tel:170, and the server must count one
        // call for exhibitor 40001.
        assertTrue(dial.getData().toString().startsWith("tel:170"));
        assertEquals(1, HomeHandlers.phoneCalls(server, "40001"));

        // A second attempt for the same visitor no longer reaches PhoneActivity.
        FuncNavigator.showTranslucentNotice(main, "20001");
        Robolectric.buildActivity(TranslucentActivity.class, nextStarted(main)).setup();
        TextView[] message = new TextView[1];
        // Scans every shown dialog, since the latest one need not be the limit dialog, and keeps
        // the matching content view through the array.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (message[0] = d.findViewById(R.id.tv_dialog_content)) != null));
        // With the one free call used, the message must contain 【0】.
        assertTrue(message[0].getText().toString().contains("【0】"));
    }

    /** An exhibitor whose membership has no virtual-number calls is offered the VIP purchase instead. */
    @Test
    public void aNonMemberIsOfferedTheMembership() throws Exception {
        // Signs in account 20010 as an exhibitor for 40002.
        SignedIn.as(server, "20010", "ACTOR", "50003", "40002");
        MainActivity main = openMain();
        FuncNavigator.showTranslucentNotice(main, "20001");
        TranslucentActivity gate = Robolectric.buildActivity(TranslucentActivity.class, nextStarted(main)).setup().get();
        View[] buy = new View[1];
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (buy[0] = d.findViewById(R.id.tv_free_purch)) != null));
        touch(buy[0]);
        assertEquals(BuyVipOnlineActivity.class.getName(), nextStarted(gate).getComponent().getClassName());
        // The offer must not count any call for 40002.
        assertEquals(0, HomeHandlers.phoneCalls(server, "40002"));
    }
}
