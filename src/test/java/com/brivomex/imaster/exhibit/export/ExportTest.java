/*
 * Follows the export path from the home tab. The Exhibitors entry opens the exhibitor list, and
 * its export tool starts the export screen with pageType 10. An address without an @ gets one
 * toast and nothing reaches the test server. A valid address gets a second toast, the server
 * records the exhibitor names sent to that address, and the screen finishes.
 */
package com.brivomex.imaster.exhibit.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.export.view.ExportDataActivity;
import com.brivomex.imaster.exhibit.index.HomeTestCase;
import com.brivomex.imaster.exhibit.index.view.FindActorActivity;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.HomeHandlers;

/** The exhibitor list, from the exhibitors screen the home tab opens, goes to the e-mail typed. */
public class ExportTest extends HomeTestCase {

    @Test
    public void exhibitorListIsSentToTheEmailTyped() throws Exception {
        MainActivity main = openMain(true);
        tap(clickable(waitShown(main.getWindow().getDecorView(), "Exhibitors")));
        FindActorActivity find = Robolectric.buildActivity(FindActorActivity.class, nextStarted(main)).setup().get();
        tap(find.findViewById(R.id.iv_main_tool_export));
        Intent intent = nextStarted(find);
        // 10 is the pageType the list passes; with getIntExtra's default of 0, a missing extra
        // fails this check.
        assertEquals(10, intent.getIntExtra("pageType", 0));
        ExportDataActivity export = Robolectric.buildActivity(ExportDataActivity.class, intent).setup().get();
        EditText email = export.findViewById(R.id.et_export_email);

        email.setText("buyer.mail.example");
        tap(export.findViewById(R.id.btn_export_confirm));
        waitFor(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // The server holds no record for the rejected address, so the export request never went
        // out.
        assertNull(HomeHandlers.exportedTo(server, "buyer.mail.example"));

        email.setText("buyer@mail.example");
        tap(export.findViewById(R.id.btn_export_confirm));
        waitFor(() -> "已发送到邮箱".equals(ShadowToast.getTextOfLatestToast()));
        // The server receives the names in this order: the textile company first, then the silk
        // company.
        assertEquals(Arrays.asList("Example Textile Tech Co., Ltd.", "Example Silk Import & Export"),
                HomeHandlers.exportedTo(server, "buyer@mail.example"));
        waitFor(export::isFinishing);
    }
}
