/*
 * Keeps one process-wide set of debug statistics for incoming location results and turns it into
 * display text for the debug views. Each LocationWrapper passed to updateDebugData updates success
 * and failure counts, elapsed seconds and the sample history in a single DebugData. The sample is
 * then forwarded to the CPS or the replay status, and the registered listener is notified when the
 * CPS status closes a second or on every replay sample. The getters read the same DebugData, and
 * two flags choose which figure they show. The init methods size those statuses from a view's axes
 * and hand the shared status objects to the views.
 */
package cn.welnetra.uppc.debugs;

import android.util.Log;

import cn.welnetra.uppc.debugs.data.CpsStatus;
import cn.welnetra.uppc.debugs.data.DebugData;
import cn.welnetra.uppc.debugs.data.LocationWrapper;
import cn.welnetra.uppc.debugs.data.ReplayStatus;
import cn.welnetra.uppc.debugs.views.CpsView;
import cn.welnetra.uppc.debugs.views.ReplayView;

import java.util.Locale;

public class TADebugDataManager {
    private static final String TAG = "TADebugDataManager";
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static TADebugDataManager dataInstance;

    /**
     * Patterns are formatted with the default locale, so decimal separators follow the device
     * setting; for example, RANGE_ACCURACY_FORMAT with 1.5 gives ±1.50m in an English locale.
     */
    public static final String RANGE_ACCURACY_FORMAT = "±%.2fm";
    public static final String TAG_POSITION_FORMAT = "x=%.2fm, y=%.2fm";
    public static final String NUMBER_FORMAT = "%d n/s";
    public static final String FLOAT_FORMAT = "%.2f n/s";
    public static final String FOUR_NUMBER_FORMAT = "%04d";



    /**
     * When true, getCurrentCpsInfo shows the running average; when false, it shows the count in
     * the slot still being filled.
     */
    private boolean isAverage = true;

    /**
     * A value of -1 means not yet captured, so initReplayStatus records each scale only once and
     * reSetScaleXY can restore it later.
     */
    private float axisUnitScaleX = -1F;
    private float axisUnitScaleY = -1F;

    /**
     * When true, getReplay shows the tag position; when false, it shows range accuracy.
     */
    private boolean isTagPosition = true;

    private DebugData debugData;
    private onDebugUpdateListener listener;


    /**
     * Nanoseconds per second, matching the System.nanoTime timestamps in LocationWrapper.
     */
    public static final long ONE_SECOND_N = 1000000000L;

    public static final int UNIT_SCALE = 100;
    private TADebugDataManager() {
        // Created once and reset in place by clearDebugData, so status objects already handed to
        // views stay the ones being updated.
        debugData = new DebugData();
    }
    /**
     * Holds one listener; a later call replaces it, and null turns notifications off.
     */
    public void setDebugDataUpdateListener(onDebugUpdateListener listener) {
        this.listener = listener;
    }
    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from creating two managers.
     */
    public static TADebugDataManager getInstance() {
        if (null == dataInstance) {
            synchronized (TADebugDataManager.class) {
                if (null == dataInstance) {
                    dataInstance = new TADebugDataManager();
                }
            }
        }
        return dataInstance;
    }
    /**
     * type 0 routes the sample to CPS and 1 to replay; any other value only updates counters and
     * history and never notifies.
     */
    public void updateDebugData(LocationWrapper data,int type) {
        boolean isCompleted = false;
        if(data.isSuccess()) {
            debugData.setSuccessCount(debugData.getSuccessCount() + 1);
            debugData.setLastSuccessLocation(data);
        } else {
            debugData.setFailedCount(debugData.getFailedCount() + 1);
        }

        // A start time of 0 means not started, which is also what clearData restores, so the next
        // sample restarts the clock.
        if (debugData.getStartTime() <= 0L) {
            debugData.setStartTime(data.getTimeStamp());
        }
        // Integer division truncates; a sample 2.5e9 ns after the start gives 2 seconds.
        long duration = (data.getTimeStamp() - debugData.getStartTime()) / ONE_SECOND_N;
        debugData.setDuration(duration);
        debugData.getLocationList().add(data);
        //0:Cps更新；1：Replay更新
        if (type == 0) {
            // Returns true on the status's first sample and whenever a new whole second is closed,
            // so the listener fires about once per second rather than once per sample.
            isCompleted = debugData.getCpsStatus().updateCpsStatus(data);
        } else if (type == 1) {
            debugData.getReplayStatus().updateReplayStatus(data);
            // Replay updates always notify, including on failed samples.
            isCompleted = true;
        }
        if (isCompleted && listener != null) {
            listener.onComplete();
        }
    }

    public void clearDebugData() {
        if (debugData != null) {
            debugData.clearData();
        }
        // Notifies even when nothing was recorded, so views redraw their empty state.
        if (listener != null) {
            listener.onComplete();
        }
    }

    public void exportDebugData(String filePath) {
    }

    public void importDebugData(String filePath) {
    }

    /**
     * Null before any success and after a clear.
     */
    public LocationWrapper getRecent() {
        return debugData.getLastSuccessLocation();
    }

    public String getDuration() {
        // The flag is static on DebugUtils, so setting it here also applies to any other caller of
        // that formatter.
        DebugUtils.isFormatNormal = true;
        return DebugUtils.timeFormatFromSeconds(debugData.getDuration());
    }

    public String getSuccessful() {
        // For example, 7 gives "0007"; counts above 9999 print all their digits.
        return String.format(Locale.getDefault(),FOUR_NUMBER_FORMAT, debugData.getSuccessCount());
    }

    public String getFailed() {
        return String.format(Locale.getDefault(),FOUR_NUMBER_FORMAT, debugData.getFailedCount());
    }

    public String getCurrentCpsInfo() {
        String cpsInfo;
        CpsStatus cpsStatus = debugData.getCpsStatus();
        if (isAverage) {
            float average = cpsStatus.getAverage();
            cpsInfo = String.format(Locale.getDefault(), FLOAT_FORMAT,average);
        } else {
            // The open slot may still be partly filled.
            CpsStatus.CPS currentCps = cpsStatus.getCurrentCps();
            int count = currentCps.getCount();
            cpsInfo = String.format(Locale.getDefault(), NUMBER_FORMAT,count);
        }
        return cpsInfo;
    }


    public String getReplay() {
        String replayInfo;
        ReplayStatus replayStatus = debugData.getReplayStatus();
        if (isTagPosition) {
            // Set only through ReplayStatus.tagPosition, so this shows the last position set
            // there, or 0,0 if none was set.
            float[] xy = replayStatus.getCurrentTagPositionXY();
            replayInfo = String.format(Locale.getDefault(),TAG_POSITION_FORMAT,xy[0],xy[1]);
        } else {
            // The accuracy of the latest successful sample, or the 1 set by initReplayStatus
            // before any sample arrives.
            float accuracy = replayStatus.getRangeAccuracy();
            replayInfo = String.format(Locale.getDefault(), RANGE_ACCURACY_FORMAT, accuracy);
        }
        return replayInfo;
    }

    public void isAverage(boolean isAverage) {
        this.isAverage = isAverage;
    }

    public void isTagPosition(boolean isTagPosition) {
        this.isTagPosition = isTagPosition;
    }
    /**
     * CPS坐标系最大刻度开始
     *  @param cpsView cps图像View
     */
    public void initCpsStatus(CpsView cpsView) {
        // Axis units times seconds per unit, truncated; for example, 10 units at 10 gives 100,
        // after which CpsStatus closes no more slots.
        int maxSecond = (int) (cpsView.getMaxAxisUnitX() * cpsView.getAxisUnitScaleX());
        debugData.getCpsStatus().setMaxSecond(maxSecond);
        Log.d(TAG, "getMaxAxisUnitX:" + cpsView.getMaxAxisUnitX());
        int maxCount = (int) (cpsView.getMaxAxisUnitY() * cpsView.getAxisUnitScaleY());
        debugData.getCpsStatus().setMaxCount(maxCount);
        // The view gets the live status object, so later updates reach it without calling this
        // again.
        cpsView.setCpsStatus(debugData.getCpsStatus());
    }


    public void initReplayStatus(ReplayView replayView, ReplayView replayView2) {
        // Captured only on the first call, so later scale changes on the view don't overwrite the
        // saved values.
        if (axisUnitScaleX < 0) {
            axisUnitScaleX = replayView2.getAxisUnitScaleX();
        }
        if (axisUnitScaleY < 0) {
            axisUnitScaleY = replayView2.getAxisUnitScaleY();
        }
        float unitMaxX = replayView2.getMaxAxisUnitX() * replayView2.getAxisUnitScaleX();
        float unitMaxY = replayView2.getMaxAxisUnitY() * replayView2.getAxisUnitScaleY();
        // The sign of getSameAxisType picks which axis extent sets the radius; zero leaves radius
        // and accuracy unchanged.
        if (replayView2.getSameAxisType() > 0) {
            debugData.getReplayStatus().setMaxRangeRadius(unitMaxX);
            debugData.getReplayStatus().setRangeAccuracy(1f);
        } else if (replayView2.getSameAxisType() < 0) {
            debugData.getReplayStatus().setMaxRangeRadius(unitMaxY);
            debugData.getReplayStatus().setRangeAccuracy(1f);
        }
        replayView2.setReplayStatus(debugData.getReplayStatus());
    }


    public void reSetScaleXY(ReplayView replayView) {
        // Restores the scales captured by initReplayStatus; before that call, both are -1.
        replayView.setAxisUnitScaleX(axisUnitScaleX);
        replayView.setAxisUnitScaleY(axisUnitScaleY);
    }


    /**
     * Runs on whichever thread called updateDebugData or clearDebugData.
     */
    public interface onDebugUpdateListener {
        void onComplete();
    }


}
