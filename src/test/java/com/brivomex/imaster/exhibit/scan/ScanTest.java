package com.brivomex.imaster.exhibit.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.exhibitor.view.activity.AudienceDetailActivity;
import com.brivomex.imaster.exhibit.index.HomeTestCase;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.scan.view.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.HomeHandlers;

/** J23: an exhibitor scans a visitor's badge from the home tab and gets the visitor as a contact. */
public class ScanTest extends HomeTestCase {

    @Test
    public void scanningABadgeAddsTheVisitorAndOpensTheProfile() throws Exception {
        MainActivity main = openMain(false);
        tap(main.findViewById(R.id.rl_scan));
        Intent intent = nextStarted(main);
        assertEquals(ScanActivity.class.getName(), intent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, intent).setup().get();

        // the scanner hands each decoded text to its delegate, the screen
        scan.onScanQRCodeSuccess("NOT-A-BADGE");
        waitFor(() -> "Invalid QR code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scan.isFinishing());

        scan.onScanQRCodeSuccess("V2025000001");
        Intent profile = nextStarted(scan);
        assertEquals(AudienceDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("20001", profile.getStringExtra("actor_id"));
        assertTrue(HomeHandlers.isContact(server, "20002", "20001"));
        assertTrue(scan.isFinishing());
    }
}
