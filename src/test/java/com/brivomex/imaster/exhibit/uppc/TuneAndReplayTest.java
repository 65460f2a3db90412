/*
 * Exercises the manager's tuning and replay entry points once coordinates for map 001 have loaded.
 * One test sets the epsilon and the variance size and feeds a simulated position straight to the
 * listener. The other writes a recording as a text asset into a zip, opens it through an
 * AssetManager and replays it with FileRecorder until a location comes back. started holds the
 * shared init-and-wait sequence, which must finish before the manager is used.
 */
package com.brivomex.imaster.exhibit.uppc;

import static org.junit.Assert.assertEquals;

import android.content.res.ApkAssets;
import android.content.res.AssetManager;

import com.brivomex.imaster.exhibit.AppTestCase;

import cn.welnetra.uppc.TACoordinates;
import cn.welnetra.uppc.TALocationManager;
import cn.welnetra.uppc.audio.FileRecorder;
import cn.welnetra.uppc.lib.UppcLib;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Tuning the algorithm, a simulated location and a recorded sample replayed (the README's example). */
public class TuneAndReplayTest extends AppTestCase {

    /**
     * Drops the singleton so each test's init starts fresh.
     */
    @After
    public void unInit() {
        TALocationManager.unInit();
    }

    private static TALocationManager started(LocateTest.Heard heard) throws Exception {
        TALocationManager.init(RuntimeEnvironment.getApplication(), "test-key", "001");
        TALocationManager manager = TALocationManager.getInstance();
        manager.setLocationListener(heard);
        // Waits only for loading to end; whether it failed is not checked here.
        waitFor(() -> heard.loaded != null);
        return manager;
    }

    @Test
    public void tunesVarianceAndSimulates() throws Exception {
        LocateTest.Heard heard = new LocateTest.Heard();
        TALocationManager manager = started(heard);
        manager.changeEpsilon(new double[]{20});
        assertEquals(20, manager.getEpsilons()[0], 0);
        manager.setVarianceSize(1);
        // A requested size of 1 reads back as 3, so the value set is not always the value kept.
        assertEquals(3, manager.getVarianceSize());
        manager.simulate(new double[]{2, 4, 1});
        // The simulated array's second value, 4, comes back as the location's y.
        assertEquals(4, heard.location.getCoords().getY(), 0);
    }

    @Test
    public void replaysRecordedSample() throws Exception {
        // a recording of the hall: noise, and the beacon as its last samples
        short[] beacon = {-3100, 2900, -2700, 2500};
        UppcLib.static_Set_Beacon(beacon, new double[]{0.6, 1.2, 0});
        StringBuilder lines = new StringBuilder();
        // The 600 noise samples step by 37 modulo 200 and shift into -100..99; for example i = 3
        // gives 111 % 200 - 100 = 11. The beacon is appended after them.
        for (int i = 0; i < 600; i++) {
            lines.append((i * 37) % 200 - 100).append('\n');
        }
        for (short s : beacon) {
            lines.append(s).append('\n');
        }
        // The zip uses an APK's assets layout, so ApkAssets can load it and the AssetManager finds
        // samples/hall.txt.
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "recorded.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
            out.putNextEntry(new ZipEntry("assets/samples/hall.txt"));
            out.write(lines.toString().getBytes(StandardCharsets.UTF_8));
        }
        AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();

        LocateTest.Heard heard = new LocateTest.Heard();
        TALocationManager manager = started(heard);
        // FileRecorder reads the samples folder in place of the microphone.
        manager.start(new FileRecorder(assets, "samples"));
        waitFor(() -> heard.location != null);
        TACoordinates at = heard.location.getCoords();
        assertEquals(121.470006, at.getX(), 1e-9);
        assertEquals(31.230012, at.getY(), 1e-9);
        manager.stop();
    }
}
