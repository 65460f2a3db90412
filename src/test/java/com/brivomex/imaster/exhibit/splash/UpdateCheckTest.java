/*
 * Tests the splash screen's version check against a version published on the server through
 * AppHandlers. When the published version is newer, a non-cancelable dialog shows the release note
 * and holds the splash. Confirming it downloads update.apk into the app's downloads folder and
 * asks for the permission to install packages, and once that is granted it starts the package
 * installer view. When the published version is 1.0.0, which the test names treat as the running
 * one, the splash moves on with no dialog showing.
 */
package com.brivomex.imaster.exhibit.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.splash.view.SplashActivity;

import java.io.File;
import java.time.Duration;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.AppHandlers;

/** A newer version on the stand-in holds the splash on a dialog that downloads and installs it. */
public class UpdateCheckTest extends AppTestCase {

    @Before
    public void consentGiven() {
        SharePreferHelper.setTipsShown();
        SharePreferHelper.putAppCacheVersion();
    }

    @Test
    public void newerVersionBlocksTheStartUntilItIsDownloadedAndInstalled() throws Exception {
        AppHandlers.publishVersion(server, "1.1.0", "新增展商直播", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The check runs asynchronously, so the test polls until an AlertDialog is the latest
        // dialog and is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("新增展商直播", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // The same start also stores the service phone number in preferences.
        assertEquals("400-000-0001", SharePreferHelper.getServiceMobile());
        // the splash stays while the dialog is up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten idle seconds would run any delayed routing, so a null here shows the dialog really
        // blocks the start.
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the package is downloaded, then installing asks for the permission to install packages
        Intent ask = nextStarted(splash);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, ask.getAction());
        // The download is opened as a zip and its manifest read, showing that the file holds
        // version 1.1.0 and is neither empty nor stale.
        File apk = new File(splash.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            String manifest = new String(zip.getInputStream(zip.getEntry("META-INF/MANIFEST.MF")).readAllBytes());
            assertTrue(manifest.contains("Version-Name: 1.1.0"));
        }

        // The install permission is granted before the settings result is delivered, so the splash
        // finds it granted when it handles the result and goes on to install.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, null);
        Intent install = nextStarted(splash);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed to the installer as a content URI, not as a file path.
        assertEquals("content", install.getData().getScheme());
    }

    @Test
    public void sameVersionGoesStraightOn() throws Exception {
        AppHandlers.publishVersion(server, "1.0.0", "修复已知问题", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Which screen comes next is not checked here, only that the splash started one and left
        // no dialog showing.
        nextStarted(splash);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
