// Stand-in for AutoLayout's AutoLayoutActivity: an AppCompatActivity whose layouts get the Auto* variants of LinearLayout/RelativeLayout/FrameLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 布局里的LinearLayout、RelativeLayout、FrameLayout换成对应的Auto*布局
 */
public class AutoLayoutActivity extends AppCompatActivity {

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        switch (name) {
            case "LinearLayout":
                return new AutoLinearLayout(context, attrs);
            case "RelativeLayout":
                return new AutoRelativeLayout(context, attrs);
            case "FrameLayout":
                return new AutoFrameLayout(context, attrs);
            default:
                return super.onCreateView(name, context, attrs);
        }
    }
}
