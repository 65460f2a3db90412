/*
 * Splits successful location samples into numbered per-second slots and keeps a running average of
 * samples per second. updateCpsStatus takes its start time from the first sample and counts
 * successes into the open slot. When the elapsed whole-second count changes, it numbers the slot,
 * appends it and opens a new one, up to maxSecond slots. The list starts with an empty placeholder
 * that the average skips, and clearStatus restores that layout.
 */
package cn.welnetra.uppc.debugs.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CpsStatus implements Serializable {
    private int maxSecond ;//最大限制时长
    private int maxCount ;//最大限制CPS
    /**
     * Index 0 holds an empty placeholder; real slots start at index 1, which countCpsAverage
     * relies on.
     */
    private final List<CPS> cpsList;
    private CPS cps;
    private long startTimeStamp;
    /**
     * Whole seconds elapsed when the last slot closed; a slot closes only when this value changes.
     */
    private long cpsDuration;
    private float average;

    public CpsStatus(List<CPS> cpsList, CPS cps, long startTimeStamp, long cpsDuration, float average) {
        this.cpsList = cpsList;
        this.cps = cps;
        this.startTimeStamp = startTimeStamp;
        this.cpsDuration = cpsDuration;
        this.average = average;
        // Defaults that TADebugDataManager.initCpsStatus overrides from the chart's axes.
        maxSecond = 100;
        maxCount = 5;
    }

    public CpsStatus() {
        this(new ArrayList<>(), new CPS(), 0, 0, 0f);
        cpsList.add(new CPS());
    }

    public boolean updateCpsStatus(LocationWrapper data) {
        if (startTimeStamp <= 0L) {
            // The first sample only starts the clock and is not counted, even when successful;
            // returning true lets the listener draw the initial state.
            startTimeStamp = data.getTimeStamp();
            return true;
        }
        if (data.isSuccess()) {
            cps.updateCPS(data);
        }
        // 纳秒转换为秒
        long duration = (data.getTimeStamp() - startTimeStamp) / 1000000000L;
        // Samples within the same whole second only add to the open slot. Slots are numbered in
        // sequence rather than by elapsed time, so a jump from second 0 to second 3 closes just
        // one slot, numbered 1.
        if (cpsDuration == duration) {
            return false;
        }
        // Once the limit is reached, cpsDuration stays unchanged, so later successful samples keep
        // counting into the open slot.
        if (cps.getSecond() >= maxSecond) {
            return false;
        }
        cpsDuration = duration;
        cps.setSecond(cps.getSecond() + 1);
        cpsList.add(cps);
        // The new slot starts with the number of the slot just closed and gains 1 when it closes.
        cps = new CPS(cps.getSecond());
        countCpsAverage();
        return true;
    }
    private void countCpsAverage() {
        if(cpsList.size() == 0) {
            average = 0;
        } else {
            float total = 0;
            int duration = 0;
            // Starts at 1 to skip the placeholder.
            for(int i = 1;i < cpsList.size(); i++) {
                CPS tempCps = cpsList.get(i);
                total = total + tempCps.getCount();
                if (i == cpsList.size() - 1) {
                    duration = tempCps.getSecond();
                }
            }
            // Average is the total count over the last slot's second number; e.g. counts 3, 5 and
            // 4 over seconds 1 to 3 give 4.0. With only the first entry, duration is 0 and the
            // average stays 0.
            average = duration == 0 ? 0 : total / duration;
        }
    }

    /**
     * The open slot still collecting samples.
     */
    public CPS getCurrentCps() {
        return cps;
    }

    public int getMaxSecond() {
        return maxSecond;
    }

    public void setMaxSecond(int second) {
        maxSecond = second;
    }
    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int count) {
       maxCount = count;
    }

    public float getAverage() {
        return average;
    }
    /**
     * Returns the live list, not a copy.
     */
    public List<CPS> getCpsList() {
        return cpsList;
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    /**
     * Keeps maxSecond and maxCount, so chart limits survive a clear.
     */
    public void clearStatus() {
        cpsList.clear();
        cpsList.add(new CPS());
        cps = new CPS();
        average = 0f;
        startTimeStamp = 0L;
        cpsDuration = 0L;
    }

    /**
     * One slot, holding its number, its count of successful samples and those samples.
     */
    public static class CPS implements Serializable{
        private int second;
        private int count;
        private List<LocationWrapper> locationList;

        public CPS (int second, int count, ArrayList<LocationWrapper> locationList) {
            this.second = second;
            this.count = count;
            this.locationList = locationList;
        }

        public CPS() {
            this(0, 0, new ArrayList<>());
        }

        public CPS(int second) {
            this(second, 0, new ArrayList<>());
        }

        public void updateCPS(LocationWrapper data) {
            count ++;
            locationList.add(data);
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<LocationWrapper> getLocationList() {
            return locationList;
        }


    }
}
