/*
 * Runs the location library against Robolectric's shadow microphone and the backend server. A test
 * registers a beacon with the decoder, makes the microphone play it, and initialises the manager
 * with a key and a map id. It then waits for the map's coordinates to load, starts recording and
 * waits for a location. That location is checked in geographic coordinates and again as the raw
 * room position uploaded for the device. Heard collects the listener callbacks in volatile fields
 * that the test thread polls, and the other tests cover a recorder that refuses to start and an
 * unknown map.
 */
package com.brivomex.imaster.exhibit.uppc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.brivomex.imaster.exhibit.AppTestCase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cn.welnetra.uppc.TACoordinates;
import cn.welnetra.uppc.TAErrorCode;
import cn.welnetra.uppc.TALocation;
import cn.welnetra.uppc.TALocationListener;
import cn.welnetra.uppc.TALocationManager;
import cn.welnetra.uppc.audio.IRecorder;
import cn.welnetra.uppc.lib.UppcLib;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import server.BackendServer;

/** The phone located from the microphone, with the room taken from the server's /consts/{mapId}. */
public class LocateTest extends AppTestCase {

    /** What the library told its listener. */
    static class Heard extends TALocationListener {
        /**
         * Null until coordinate loading ends, then 0 on success or the error code on failure.
         */
        volatile Integer loaded;
        volatile boolean started, stopped;
        volatile TALocation location;
        /**
         * Stays 0 until a failure is reported.
         */
        volatile int failed;

        @Override public void onLoadConstellationCoordinatesSuccess() { loaded = 0; }
        @Override public void onLoadConstellationCoordinatesFailed(int errorCode) { loaded = errorCode; }
        @Override public void onStartAudioRecord() { started = true; }
        @Override public void onStopAudioRecord() { stopped = true; }
        @Override public void onLocationUpdated(TALocation l) { location = l; }
        @Override public void onLocationFailed(int errorCode) { failed = errorCode; }
    }

    @After
    public void unInit() {
        TALocationManager.unInit();
        ShadowAudioRecord.clearSource();
    }

    /** The microphone hears the beacon, at 48 kHz. */
    static void hear(short[] beacon) {
        // The source fills every requested buffer with the beacon repeated, so the decoder hears
        // it in any read window.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // The index wraps with i % beacon.length, so 10 samples of a 4-sample beacon
                    // hold it 2.5 times.
                    audio[offset + i] = beacon[i % beacon.length];
                }
                try {
                    // Sleeps for as long as the samples would take at 48000 per second; 4800
                    // samples take 100 ms, so reads are paced like a real microphone.
                    Thread.sleep(size * 1000L / 48000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the recording thread can still see it after
                    // waking early.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    @Test
    public void locatesFromMicrophoneAndUploadsThePosition() throws Exception {
        // The upload is expected to carry this device id as deviceId.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-17");
        short[] beacon = {1200, -800, 2400, -1600, 3000, -2000, 900, 700};
        UppcLib.static_Set_Beacon(beacon, new double[]{1.5, 3.0, 0});
        hear(beacon);
        Heard heard = new Heard();
        TALocationManager.init(RuntimeEnvironment.getApplication(), "test-key", "001");
        TALocationManager manager = TALocationManager.getInstance();
        manager.setLocationListener(heard);
        waitFor(() -> heard.loaded != null);
        // 0 is Heard's encoding of a successful load.
        assertEquals(0, (int) heard.loaded);
        manager.start();
        waitFor(() -> heard.location != null);
        assertTrue(heard.started);
        // room 5 of map 001: x 1.5 of 3 m eastwards, y 3 of 6 m northwards
        TACoordinates at = heard.location.getCoords();
        assertEquals(121.470015, at.getX(), 1e-9);
        assertEquals(31.23003, at.getY(), 1e-9);
        // The stop callback arrives asynchronously, so the test waits for it before looking at the
        // server.
        manager.stop();
        waitFor(() -> heard.stopped);
        // The position in the room reached the location server
        waitFor(() -> positions().size() > 0);
        JsonObject uploaded = positions().get(0).getAsJsonObject();
        assertEquals("phone-17", uploaded.get("deviceId").getAsString());
        // The server receives the decoder's room position, 1.5 and 3.0, and not the converted
        // coordinates.
        assertEquals(1.5, uploaded.get("x").getAsDouble(), 1e-9);
        assertEquals(3.0, uploaded.get("y").getAsDouble(), 1e-9);
    }

    /** The stand-in's devicePositions. */
    private JsonArray positions() {
        try {
            // The server's private state field and its list method are reached by reflection, read
            // while holding the state object's monitor, and deep-copied so the caller keeps a
            // snapshot.
            Field field = BackendServer.class.getDeclaredField("state");
            field.setAccessible(true);
            Object state = field.get(server);
            Method list = state.getClass().getDeclaredMethod("list", String.class);
            list.setAccessible(true);
            synchronized (state) {
                return ((JsonArray) list.invoke(state, "devicePositions")).deepCopy();
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion errors, so the test fails and callers need not
            // declare checked exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void refusedRecordingReachesTheListener() throws Exception {
        Heard heard = new Heard();
        TALocationManager.init(RuntimeEnvironment.getApplication(), "test-key", "001");
        TALocationManager.getInstance().setLocationListener(heard);
        // the device refuses to record, as without the RECORD_AUDIO permission
        TALocationManager.getInstance().start(new IRecorder() {
            @Override public void start() { throw new IllegalStateException("startRecording() called on an uninitialized AudioRecord."); }
            @Override public short[] read(int bufferSize) { return new short[bufferSize]; }
            @Override public void stop() { }
        });
        waitFor(() -> heard.stopped);
        // The refused start is reported as the demodulation failure code, and the stop callback
        // follows it.
        assertEquals(TAErrorCode.UPPC_DEMODULIZE_LOCATION_FAILED.code(), heard.failed);
    }

    @Test
    public void unknownMapFailsToLoadCoordinates() throws Exception {
        Heard heard = new Heard();
        // Map 999 is a map id for which loading is expected to fail.
        TALocationManager.init(RuntimeEnvironment.getApplication(), "test-key", "999");
        TALocationManager.getInstance().setLocationListener(heard);
        waitFor(() -> heard.loaded != null);
        // Loading fails with error code 2.
        assertEquals(2, (int) heard.loaded);
    }
}
