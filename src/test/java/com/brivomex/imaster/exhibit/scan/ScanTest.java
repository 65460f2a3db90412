/*
 * Starts the scanner from the home tab's rl_scan view and feeds decoded text straight to
 * ScanActivity.onScanQRCodeSuccess. Depending on the code, this shows an error toast, or adds a
 * contact on the server and opens an audience or exhibitor detail page. A tourist session gets a
 * login prompt instead of the scanner. Contacts are checked on the server through
 * HomeHandlers.isContact.
 */
package com.brivomex.imaster.exhibit.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.view.activity.LoginActivity;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.task.UserInfoSaveTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.AudienceDetailActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.ExhibitorDetailActivity;
import com.brivomex.imaster.exhibit.index.HomeTestCase;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.scan.view.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.HomeHandlers;

/** Scanning a code from the home tab adds its owner as a contact and opens the owner's page; tourists log in first. */
public class ScanTest extends HomeTestCase {

    @Test
    public void scanningABadgeAddsTheVisitorAndOpensTheProfile() throws Exception {
        MainActivity main = openMain(false);
        // The scan entry on the home tab must start ScanActivity, which is then built from that
        // intent.
        tap(main.findViewById(R.id.rl_scan));
        Intent intent = nextStarted(main);
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();

        // the scanner hands each decoded text to its delegate, the screen
        scan.onScanQRCodeSuccess("NOT-A-BADGE");
        // Text that is not a known code shows "Invalid QR code", and the scanner stays open for
        // another scan.
        waitFor(() -> "Invalid QR code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());

        // A badge code opens AudienceDetailActivity. The server must then report 20002 and 20001
        // as contacts, and the scanner closes.
        scan.onScanQRCodeSuccess("V2025000001");
        Intent profile = nextStarted(scan);
        assertEquals(AudienceDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(HomeHandlers.isContact(server, "20002", "20001"));
        assertTrue(scan.isFinishing());
        TextView name = Robolectric.buildActivity(AudienceDetailActivity.class, profile).setup().get().findViewById(R.id.tv_visitor_name);
        // The profile name loads after setup, so it is awaited.
        waitFor(() -> "张明".equals(name.getText().toString()));
    }

    /** A visitor scanning an exhibitor's code gets the exhibitor as a contact and its detail page. */
    @Test
    public void aVisitorScanningAnExhibitorOpensItsDetail() throws Exception {
        MainActivity main = openMain(true);
        tap(main.findViewById(R.id.rl_scan));
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, nextStarted(main)).setup().get();
        // Scanning "40001" as a visitor opens ExhibitorDetailActivity, and the server must report
        // 20001 and 40001 as contacts.
        scan.onScanQRCodeSuccess("40001");
        Intent detail = nextStarted(scan);
        assertEquals(ExhibitorDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(HomeHandlers.isContact(server, "20001", "40001"));
    }

    /** A tourist is asked to log in instead of scanning. */
    @Test
    public void aTouristIsAskedToLogInInsteadOfScanning() throws Exception {
        // The session is built by hand: both SharePreferHelper flags are set, and a UserInfoNew
        // marked as a tourist for exhibition "1" with role VISITOR is saved, so openMain runs with
        // that user.
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
        UserInfoNew tourist = new UserInfoNew();
        tourist.setTouristUser(true);
        tourist.setExhibitionId("1");
        tourist.setSubjectType("VISITOR");
        new UserInfoSaveTask(tourist).saveData();
        MainActivity main = openMain();
        tap(main.findViewById(R.id.rl_scan));
        View[] login = new View[1];
        // The prompt is found by its tv_base_goto view among the shown dialogs; tapping it must
        // start LoginActivity from the main screen.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && (login[0] = d.findViewById(R.id.tv_base_goto)) != null));
        tap(login[0]);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
