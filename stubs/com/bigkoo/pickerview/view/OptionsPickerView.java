/*
 * Shows only one column, labelled by String.valueOf rather than the library's IPickerViewData
 * text; options two and three always report 0.
 */
package com.bigkoo.pickerview.view;

// Stand-in for Android-PickerView 4.1.x: a one-column options picker; submit hands the chosen
// index to the OnOptionsSelectListener.

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel();
        setWheel(wheel, new String[0], 0, 0);
    }

    public void setPicker(List<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        setWheel(wheel, labels, 0, mPickerOptions.option1);
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.optionsSelectListener != null && !items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }
}
