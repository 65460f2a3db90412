/*
 * Shows a six-digit code as six boxes fed by one transparent EditText laid over them. Each text
 * change runs showCode, which copies one character into each box and then tells the listener
 * whether the code is complete. Tapping the view focuses the hidden EditText and asks for the soft
 * keyboard; getEditContent reads the same EditText.
 */
package com.brivomex.imaster.exhibit.widget.verifycodeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框：6 个格子，输满时回调 inputComplete，删除时回调 invalidContent
 */
public class VerifyCodeView extends FrameLayout {

    /**
     * Sets both the box count and the EditText's length filter, so input never exceeds the boxes.
     */
    private static final int CODE_LENGTH = 6;

    private final EditText editText;
    private final TextView[] textViews = new TextView[CODE_LENGTH];
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(dp(1), 0xFFCCCCCC);
            border.setCornerRadius(dp(4));
            box.setBackground(border);
            // Zero width with weight 1 splits the row evenly; 4dp side margins separate the boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(48), 1f);
            lp.leftMargin = dp(4);
            lp.rightMargin = dp(4);
            boxes.addView(box, lp);
            textViews[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 透明的输入框盖在格子上接收输入
        editText = new EditText(context);
        editText.setBackground(null);
        // Transparent text and a hidden cursor leave only the boxes showing the digits.
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Added after the boxes, so it lies on top of them, with the same 48dp height.
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
            }
        });
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Example: "123" fills the first three boxes and clears the other three.
            textViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        if (inputCompleteListener == null) {
            return;
        }
        // invalidContent fires on every change that leaves fewer than six characters, typing as
        // well as deleting, and also for empty text.
        if (code.length() == CODE_LENGTH) {
            inputCompleteListener.inputComplete();
        } else {
            inputCompleteListener.invalidContent();
        }
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        // A listener set later is not called for text already entered until the next change.
        this.inputCompleteListener = listener;
    }

    /**
     * 已输入的验证码
     */
    public String getEditContent() {
        // May hold fewer than six characters; no completeness check is made here.
        return editText.getText().toString();
    }

    private int dp(int value) {
        // Rounds to nearest: at density 2.75, 1dp gives 3 pixels and 48dp gives 132.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
