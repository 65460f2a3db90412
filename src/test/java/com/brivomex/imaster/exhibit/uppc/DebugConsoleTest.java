package com.brivomex.imaster.exhibit.uppc;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.AppTestCase;

import cn.welnetra.uppc.R;
import cn.welnetra.uppc.TALocationManager;
import cn.welnetra.uppc.debugs.DebugActivity;
import cn.welnetra.uppc.lib.UppcLib;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

/** G4: the debug console counts the raw fixes, and its trace tab follows the decoder. */
public class DebugConsoleTest extends AppTestCase {

    @After
    public void unInit() {
        TALocationManager.unInit();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void countsFixesAndTracesTheDecoder() throws Exception {
        short[] beacon = {700, -1400, 2100, -2800};
        UppcLib.static_Set_Beacon(beacon, new double[]{2.25, 0.5, 0});
        LocateTest.hear(beacon);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebugActivity.class)
                .putExtra(DebugActivity.EXTRA_UPPC_API_KEY, "test-key");
        DebugActivity console = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        TextView successes = console.findViewById(R.id.debug_success_data);
        TextView recent = console.findViewById(R.id.debug_tv_recent_last_data);

        touch(console.findViewById(R.id.debug_btn_start));
        waitFor(() -> successes.getText().toString().matches("0*[1-9]\\d*"));
        // debug mode: the decoder's own room coordinates, not filtered or turned into lon/lat
        assertTrue(recent.getText().toString(), recent.getText().toString().contains("2.25"));

        // the trace tab, after confirming the switch while running
        RadioGroup tabs = console.findViewById(R.id.debug_rb_group);
        tap(tabs.getChildAt(3));
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(R.id.dialog_btn_enter));
        waitFor(() -> console.findViewById(R.id.trace_text) != null);
        TextView trace = console.findViewById(R.id.trace_text);
        int before = blocks(trace);
        tap(console.findViewById(R.id.trace_btn_start));
        waitFor(() -> blocks(trace) > before + 2);
        assertTrue(trace.getText().toString().contains("peak:"));
        tap(console.findViewById(R.id.debug_btn_close));
        assertTrue(console.isFinishing());
    }

    private static int blocks(TextView trace) {
        return Integer.parseInt(trace.getText().toString().replaceAll("(?s)^blocks: (\\d+).*", "$1"));
    }
}
