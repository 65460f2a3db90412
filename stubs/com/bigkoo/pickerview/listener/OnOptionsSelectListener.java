package com.bigkoo.pickerview.listener;

// Stand-in for Android-PickerView 4.1.x: called with the chosen option indices.

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
