/*
 * Tracks whether up to six EditText fields are all non-empty, keeping one bit per field in
 * filledMask. The listener is told only when the set of filled fields changes. setValidityListener
 * must be called before watchFields. watchFields records each field's current state and attaches a
 * TextWatcher that updates the shared mask.
 */
package com.brivomex.imaster.baselib.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class InputCheckHelper {
    private int filledMask;

    private InputCheckListener listener;
    /**
     * Has one bit for every watched field; all fields are filled exactly when filledMask equals
     * it.
     */
    private int allMask;

    private static final int[] BIT_MASKS = new int[]{0x01, 0x02, 0x04, 0x08, 0x10, 0x20};

    public interface InputCheckListener {
        public void onValidityChanged(boolean allFilled);
    }

    public void watchFields(EditText... fields) {
        if (fields == null || fields.length == 0) {
            return;
        }

        // With no listener, no watchers are attached at all, so setting a listener later has no
        // effect on fields already passed here.
        if (listener == null)
            return;
        int index = 0;
        for (EditText field : fields) {
            allMask |= BIT_MASKS[index];
            filledMask |= TextUtils.isEmpty(field.getText()) ? 0
                    : BIT_MASKS[index];
            final int i = index;
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int oldMask = filledMask;
                    if (TextUtils.isEmpty(s)) {
                        if ((BIT_MASKS[i] & oldMask) != 0) {
                            // XOR clears this field's bit; the guard stops an already clear bit
                            // from being set again by the XOR.
                            filledMask = BIT_MASKS[i] ^ oldMask;
                        }
                    } else {
                        filledMask = oldMask | BIT_MASKS[i];
                    }
                    if (filledMask != oldMask){
                        // With three fields, allMask is 0x07. Emptying the second field gives 0x05
                        // and reports false; refilling it gives 0x07 and reports true.
                        listener.onValidityChanged((filledMask ^ allMask) == 0);
                    }

                }
            });
            index++;
        }

    }

    public void setValidityListener(InputCheckListener listener) {
        this.listener = listener;
    }
}
