/*
 * Single-slot handoff of sample arrays between threads: put replaces the held array and wakes all
 * waiters, and take waits for a put unless told not to.
 */
package cn.welnetra.uppc.audio;

/**
 * 用于保存采集得到的数据
 *
 */

public class AudioBuffer {

    private final Object lock = new Object();
    private short[] mBuffer;
    public int targetBufferSize = 16384;
    private boolean empty = true;

    public short[] take(boolean nonBlocking) {
        synchronized(lock) {
            while(empty && !nonBlocking) {
                try {
                    lock.wait();
                } catch(InterruptedException e) {
                }
            }

            // The reference is kept after take, so a non-blocking take returns the last array
            // again, or null before any put.
            short[] ret = mBuffer;

            empty = true;

            return ret;
        }
    }

    public void put(short[] buffer) {
        synchronized(lock) {
            mBuffer = buffer;
            empty = false;
            lock.notifyAll(); // We have a new buffer, we notify all waiting locks to proceed from here
        }
    }
}
