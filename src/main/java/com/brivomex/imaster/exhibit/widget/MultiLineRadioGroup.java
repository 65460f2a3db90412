/*
 * Radio-style selection across a wrapping FlowLayout. Every CompoundButton added as a child gets a
 * check listener. On a check, that listener unchecks all other buttons and reports the checked
 * button's position, counted among buttons only. A re-entrancy flag stops the programmatic
 * unchecks from starting passes of their own.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import com.brivomex.imaster.exhibit.widget.tag.FlowLayout;

/**
 * 多行排列的单选组：子 View 为 CompoundButton，选中一个时取消其余
 */
public class MultiLineRadioGroup extends FlowLayout {

    private OnCheckedChangedListener mListener;
    /**
     * True while onChildChecked unchecks siblings; their own change callbacks see it and return at
     * once, so only the button the user changed is reported.
     */
    private boolean mUpdating;

    public interface OnCheckedChangedListener {
        void onItemChecked(MultiLineRadioGroup group, int position, boolean isChecked);
    }

    public MultiLineRadioGroup(Context context) {
        super(context);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnCheckChangedListener(OnCheckedChangedListener listener) {
        mListener = listener;
    }

    /**
     * Hooks every child as it is added and replaces any check listener that child already had;
     * views that are not CompoundButton are left alone.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof CompoundButton) {
            ((CompoundButton) child).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onChildChecked(buttonView, isChecked);
                }
            });
        }
    }

    private void onChildChecked(CompoundButton button, boolean isChecked) {
        if (mUpdating) {
            return;
        }
        mUpdating = true;
        // Position counts CompoundButton children only: with children [TextView, RadioButton,
        // RadioButton], checking the last one gives position 1.
        int position = -1;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof CompoundButton)) {
                continue;
            }
            // An uncheck leaves siblings untouched; only a check clears the others.
            if (child == button) {
                position = index;
            } else if (isChecked) {
                ((CompoundButton) child).setChecked(false);
            }
            index++;
        }
        mUpdating = false;
        // Reported after the flag is cleared, for both checks and unchecks; position stays -1 if
        // the button is no longer a child.
        if (mListener != null && position >= 0) {
            mListener.onItemChecked(this, position, isChecked);
        }
    }
}
