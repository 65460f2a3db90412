/*
 * Reformats an EditText's text after each change: spaces are stripped, one is reinserted before
 * the 4th and 8th remaining characters, and the cursor is moved to follow the same count of
 * non-space characters. Attach it to the same EditText given to the constructor, since the cursor
 * is read from and set on that view.
 */
package com.brivomex.imaster.exhibit.widget.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 手机号输入格式化：按 3-4-4 插入空格，例如 "13800000000" 显示为 "138 0000 0000"
 */
public class EditPatternPhone implements TextWatcher {

    private final EditText editText;
    /**
     * True while s.replace rewrites the text, so the nested afterTextChanged call it triggers
     * returns at once.
     */
    private boolean formatting;

    public EditPatternPhone(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        String result = formatted.toString();
        if (result.equals(s.toString())) {
            return;
        }
        // 光标前的数字个数不变，换算到格式化后的位置
        int selection = editText.getSelectionEnd();
        int digitsBefore = 0;
        for (int i = 0; i < Math.min(selection, s.length()); i++) {
            if (s.charAt(i) != ' ') {
                digitsBefore++;
            }
        }
        int newSelection = 0;
        int counted = 0;
        // Example: "1384" with the cursor at 4 gives 4 digits; walking "138 4" reaches the 4th
        // digit at position 5.
        while (newSelection < result.length() && counted < digitsBefore) {
            if (result.charAt(newSelection) != ' ') {
                counted++;
            }
            newSelection++;
        }
        formatting = true;
        s.replace(0, s.length(), result);
        formatting = false;
        editText.setSelection(Math.min(newSelection, editText.getText().length()));
    }
}
