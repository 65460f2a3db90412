package com.bigkoo.pickerview.listener;

// Stand-in for Android-PickerView 4.1.x: called with the chosen date.

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
