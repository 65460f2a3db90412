/*
 * Carries an integer source code, an integer target code and an optional payload object. The three
 * constructors fill progressively more of these, leaving unset ints at 0 and the payload null.
 */
package com.brivomex.imaster.exhibit.config.model;

public class MessageEvent {

    /**
     * No constructor or setter assigns the title, so toString always prints it as null.
     */
    private String mTitle;
    private int mFrom;
    private int mTo;
    private Object mExtra;

    public MessageEvent(int from) {
        this.mFrom = from;
    }

    public MessageEvent(int from, int to) {
        this.mFrom = from;
        this.mTo = to;

    }

    /**
     * The payload is stored as passed, so a receiver has to cast it back to whatever type the
     * sender used.
     */
    public MessageEvent(int from, int to, Object msg) {
        this.mFrom = from;
        this.mTo = to;
        this.mExtra = msg;

    }


    public void setmFrom(int mFrom) {
        this.mFrom = mFrom;
    }

    public int getmFrom() {
        return this.mFrom;
    }

    public int getmTo() {
        return mTo;
    }

    public void setmTo(int mTo) {
        this.mTo = mTo;
    }

    public Object getmExtra() {
        return mExtra;
    }

    public void setmExtra(Object mExtra) {
        this.mExtra = mExtra;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "mExtra=" + mExtra +
                ", mTitle='" + mTitle + '\'' +
                ", mFrom=" + mFrom +
                ", mTo=" + mTo +
                '}';
    }
}
