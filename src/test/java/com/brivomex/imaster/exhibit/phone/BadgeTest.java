/*
 * Covers the badge function on the home screen for visitors with and without an ID card on record.
 * tapBadge reloads the exhibition's switches through AppConfigManager, taps the "Badge" function
 * and builds the TranslucentActivity it started. That activity either asks for name and ID card in
 * a dialog or goes straight to QrCodeActivity. The ID card is checked in the dialog before
 * anything is saved, and the stored value is read back through HomeHandlers.
 */
package com.brivomex.imaster.exhibit.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.account.contract.StateListener;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.index.HomeTestCase;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.mine.qr.view.QrCodeActivity;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.HomeHandlers;

/** The badge function asks a visitor without an ID card on record for the one the exhibition requires, then shows the QR badge. */
public class BadgeTest extends HomeTestCase {

    /** Loads the exhibition's switches as the app's start does, taps the badge function, opens the gate. */
    private static TranslucentActivity tapBadge(MainActivity main) throws Exception {
        // A one-element array lets the anonymous listener set a flag that the waitFor lambda can
        // read, since captured locals must be effectively final.
        boolean[] loaded = new boolean[1];
        // Cleared first, so the switches come from a new load for the signed-in user and not from
        // earlier state.
        AppConfigManager.clearAppConfig();
        AppConfigManager.loadAppConfig(new StateListener() {
            @Override
            public void onSuccess() {
                loaded[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        waitFor(() -> loaded[0]);
        // Waits until a view labelled "Badge" shows in the main window, then taps what clickable
        // returns for it.
        tap(clickable(waitShown(main.getWindow().getDecorView(), "Badge")));
        return Robolectric.buildActivity(TranslucentActivity.class, nextStarted(main)).setup().get();
    }

    @Test
    public void idCardIsCheckedAndKeptBeforeTheBadgeShows() throws Exception {
        SignedIn.as(server, "20003", "VISITOR", "30002", null);
        MainActivity main = openMain();
        TranslucentActivity gate = tapBadge(main);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EFPublicEditText) dialog.findViewById(R.id.ef_edt_username)).getContentEditText().setText("张明");
        EFPublicEditText idCard = dialog.findViewById(R.id.ef_edt);
        View error = dialog.findViewById(R.id.tv_id_card_err);

        // This number is refused: the error view shows and the server stores nothing for user
        // 30002.
        idCard.getContentEditText().setText("110105194912310021");
        tap(dialog.findViewById(R.id.btn_submit));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(HomeHandlers.identityCard(server, "30002"));

        // This number is accepted: the gate starts QrCodeActivity, and the server keeps the number
        // exactly as typed, X included.
        idCard.getContentEditText().setText("11010519491231002X");
        tap(dialog.findViewById(R.id.btn_submit));
        assertEquals(QrCodeActivity.class.getName(), nextStarted(gate).getComponent().getClassName());
        assertEquals("11010519491231002X", HomeHandlers.identityCard(server, "30002"));
    }

    @Test
    public void aVisitorWithAnIdCardOnRecordGoesStraightToTheBadge() throws Exception {
        // With openMain(true) the gate starts QrCodeActivity straight away, with no dialog first.
        TranslucentActivity gate = tapBadge(openMain(true));
        assertEquals(QrCodeActivity.class.getName(), nextStarted(gate).getComponent().getClassName());
    }
}
