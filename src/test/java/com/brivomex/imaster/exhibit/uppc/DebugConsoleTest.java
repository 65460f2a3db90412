/*
 * Drives the library's debug activity with a synthetic beacon played through the shadow
 * microphone. The console is started with an API key extra, and counting begins on the start
 * button. The test polls until the success counter is positive, and the recent-data label must
 * then show the raw x of 2.25 given for the beacon. Each tab switch while counting asks for
 * confirmation in a dialog, which the test accepts before using the replay tab, the trace tab and
 * the first tab again. Native graphics mode is needed so that drawing the replay chart into a
 * bitmap produces real pixels.
 */
package com.brivomex.imaster.exhibit.uppc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.AppTestCase;

import cn.welnetra.uppc.R;
import cn.welnetra.uppc.TALocationManager;
import cn.welnetra.uppc.debugs.DebugActivity;
import cn.welnetra.uppc.lib.UppcLib;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

/** The debug console counts the raw fixes, its replay tab shows where the fix lies, and its trace tab follows the decoder. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DebugConsoleTest extends AppTestCase {

    /**
     * Releases the manager singleton and the audio source after each test, so the next test starts
     * with nothing being heard.
     */
    @After
    public void unInit() {
        TALocationManager.unInit();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void countsFixesAndTracesTheDecoder() throws Exception {
        short[] beacon = {700, -1400, 2100, -2800};
        // Registers the beacon samples together with the coordinates the decoder should report for
        // them.
        UppcLib.static_Set_Beacon(beacon, new double[]{2.25, 0.5, 0});
        LocateTest.hear(beacon);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class)
                .putExtra(DebugActivity.EXTRA_UPPC_API_KEY, "test-key");
        DebugActivity console = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        TextView successes = console.findViewById(R.id.debug_success_data);
        TextView recent = console.findViewById(R.id.debug_tv_recent_last_data);

        touch(console.findViewById(R.id.debug_btn_start));
        // The pattern accepts any count above zero, with or without leading zeros.
        waitFor(() -> successes.getText().toString().matches("0*[1-9]\\d*"));
        // debug mode: the decoder's own room coordinates, not filtered or turned into lon/lat
        assertTrue(recent.getText().toString(), recent.getText().toString().contains("2.25"));

        // the replay tab, after confirming the switch while running: started there, it rings the fix
        RadioGroup tabs = console.findViewById(R.id.debug_rb_group);
        // Selecting the second tab while counting runs opens a confirmation dialog, which is
        // accepted on the next line.
        touch(tabs.getChildAt(1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter));
        // The replay page's views exist only after the switch, so the test waits for its start
        // button.
        waitFor(() -> console.findViewById(R.id.debug_btn_replay_start) != null);
        touch(console.findViewById(R.id.debug_btn_replay_start));
        waitFor(() -> successes.getText().toString().matches("0*[1-9]\\d*"));
        // Counts must rise again on this tab before the chart is drawn, so that there is a fix to
        // ring.
        assertTrue(ringsTheFix(console.findViewById(R.id.replay_precision_view)));

        // the trace tab
        tap(tabs.getChildAt(3));
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(R.id.dialog_btn_enter));
        waitFor(() -> console.findViewById(R.id.trace_text) != null);
        TextView trace = console.findViewById(R.id.trace_text);
        // The block count is taken before starting, so a growth of more than two blocks shows the
        // decoder running and not a stale value.
        int before = blocks(trace);
        tap(console.findViewById(R.id.trace_btn_start));
        waitFor(() -> blocks(trace) > before + 2);
        assertTrue(trace.getText().toString().contains("peak:"));
        // CPS again: it alone is checked, and its page comes back
        touch(tabs.getChildAt(0));
        // Checked right after the touch and before confirming, so the first tab is already the
        // only checked one while the dialog is up.
        assertEquals(tabs.getChildAt(0).getId(), tabs.getCheckedRadioButtonId());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_enter));
        waitFor(() -> console.findViewById(R.id.debug_btn_start) != null && console.findViewById(R.id.debug_btn_start).isShown());
        // Closing the console finishes the activity.
        tap(console.findViewById(R.id.debug_btn_close));
        assertTrue(console.isFinishing());
    }

    /** Whether the chart, as drawn on the screen, holds the first ring a fix is drawn with. */
    private static boolean ringsTheFix(View chart) {
        // Draws the chart at its laid-out size into an ARGB bitmap and scans every pixel for the
        // exact colour 0xFFFF3030; a view with zero width or height would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(screen));
        int[] pixels = new int[screen.getWidth() * screen.getHeight()];
        screen.getPixels(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
        return Arrays.stream(pixels).anyMatch(p -> p == 0xFFFF3030);
    }

    private static int blocks(TextView trace) {
        // Takes the digits after a leading "blocks: " in the trace text, with (?s) letting the
        // trailing .* span newlines; if the text does not start that way, the whole text is
        // returned and parseInt throws.
        return Integer.parseInt(trace.getText().toString().replaceAll("(?s)^blocks: (\\d+).*", "$1"));
    }
}
