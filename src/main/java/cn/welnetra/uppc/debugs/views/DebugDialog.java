/*
 * Builds a debug dialog from one inflated layout that shows a message, a set of numeric input
 * fields, or groups of radio choices, picked by its type when show() runs. Callers configure it
 * through chained setters or the static Builder factories and then call show(), which reveals only
 * the title, content and buttons that type needs, since the constructor hides every section. While
 * it is open, text watchers and radio listeners write into one shared OnClickResult and turn the
 * Enter button on or off as values are accepted or rejected. Either button hands that result to
 * the registered OnCallBackListener, with isCancel telling them apart, and then dismisses, which
 * for the input, message and choose types releases the stored content, callback, result and
 * context.
 */
package cn.welnetra.uppc.debugs.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.welnetra.uppc.R;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DebugDialog extends Dialog {

    private static final String TAG = "DebugDialog";
    private Button btnCancel, btnEnter;

    private LinearLayout mTitleLayout, mInputLayout, mMessageLayout, mBtnLayout;
    private ScrollView mChooseLayout;
    private TextView mTitleView;
    private View mTitleLine;
    private TextView mMessageView;
    private ListView mListView;
    private View mContentLine;
    private View mBottomLine;
    private Context mContext;
    private OnCallBackListener mCallBack;
    private String titleString;
    /**
     * Read by both show() and dismiss(), so a type changed through setCustomType before show()
     * decides both the layout built and the state cleared on close.
     */
    private TYPE type;
    /**
     * Keyed by group title; each value lists the option labels for that group, in display order.
     */
    private Map<String, ArrayList<String>> chooseList;
    /**
     * Gives the order of the radio groups; a title is shown only when it is non-empty and has an
     * entry in chooseList.
     */
    private String[] chooseTitle;
    private String messageString;
    /**
     * Starting character limit for each input field; the text watcher later replaces the filter
     * with 3, 4 or 5 depending on a leading sign and a trailing decimal point.
     */
    private static final int INPUT_NUMBER_LENGTH = 3;
    /**
     * Number of input fields built by showInput(); defaults to 2 and is reset to 2 when an input
     * dialog is dismissed.
     */
    private int inputLayoutChildCount = 2;
    /**
     * One result object shared by every listener and handed to the callback; the dismiss clean-up
     * sets it to null.
     */
    private OnClickResult result;
    /**
     * Per-field hints, applied only when the array length equals inputLayoutChildCount.
     */
    private String[] inputEditHints;

    /**
     * Inflates the layout with every section hidden; nothing type-specific is shown until show().
     */
    public DebugDialog(Context context, TYPE type) {
        super(context);
        mContext = context;
        this.type = type;
        // Must run before setContentView in initContentView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initContentView();
        result = new OnClickResult();
    }

    public DebugDialog setOnCallBackListener(OnCallBackListener listener) {
        mCallBack = listener;
        return this;
    }

    public DebugDialog(@NonNull Context context) {
        this(context, TYPE.MESSAGE);
    }

    private void initContentView() {
        ViewGroup viewGroup = (ViewGroup) View.inflate(mContext, R.layout.dialog_content, null);

        mTitleLayout = viewGroup.findViewById(R.id.dialog_title_layout);
        mTitleView = viewGroup.findViewById(R.id.dialog_tv_title);
        mTitleLine = viewGroup.findViewById(R.id.line_title);

        mInputLayout = viewGroup.findViewById(R.id.dialog_edit_layout);

        mMessageLayout = viewGroup.findViewById(R.id.dialog_message_layout);
        mMessageView = viewGroup.findViewById(R.id.dialog_tv_message);

        mChooseLayout = viewGroup.findViewById(R.id.dialog_choose_layout);

        mListView = viewGroup.findViewById(R.id.dialog_list_view);

        mContentLine = viewGroup.findViewById(R.id.dialog_content_line);

        mBtnLayout = viewGroup.findViewById(R.id.dialog_btn_layout);
        btnCancel = viewGroup.findViewById(R.id.dialog_btn_cancel);
        btnEnter = viewGroup.findViewById(R.id.dialog_btn_enter);

        mBottomLine = viewGroup.findViewById(R.id.dialog_btn_line);
        setContentView(viewGroup);
        // Non-cancelable by default; the message, choose and list setups turn cancel back on,
        // while the input setup leaves it off.
        setCancelable(false);

        // 手动去除5.0以前的默认Dialog得标题中间的线条
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            int divierId = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divier = findViewById(divierId);
            if (divier != null) {
                divier.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        initGoneView();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Converts 300 dp to pixels for the current screen, for example 600 px at density 2.0, so
        // the dialog has the same physical width on every device.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, mContext.getResources().getDisplayMetrics());
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = width;
        // A transparent window background lets the inflated layout's own background and shape show
        // instead of the default dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Hides every section and button so each show path only has to make visible the parts its type
     * uses.
     */
    private void initGoneView() {
        mTitleLayout.setVisibility(View.GONE);
        mTitleLine.setVisibility(View.GONE);

        mInputLayout.setVisibility(View.GONE);

        mMessageLayout.setVisibility(View.GONE);

        mChooseLayout.setVisibility(View.GONE);

        mListView.setVisibility(View.GONE);

        mContentLine.setVisibility(View.GONE);

        btnCancel.setVisibility(View.GONE);
        btnEnter.setVisibility(View.GONE);
        mBottomLine.setVisibility(View.GONE);

    }

    private void initListView() {
        showTitle();
        showListView();
        setCancelable(true);
    }

    private void showListView() {

    }

    private void initChooseView() {

        showTitle();
        showChoose();
        showButton();
        setCancelable(true);
    }

    private void initMessageView() {
        showTitle();
        showMessage();
        showButton();
        setCancelable(true);
    }

    /**
     * Unlike the other setups this one does not call setCancelable(true), so an input dialog can
     * only be closed through its buttons.
     */
    private void initInputView() {
        showTitle();
        showInput();
        showButton();
    }

    /**
     * An empty or null title hides both the title row and its divider line.
     */
    private void showTitle() {
        if (!TextUtils.isEmpty(titleString)) {
            mTitleLayout.setVisibility(View.VISIBLE);
            mTitleView.setText(titleString);
            mTitleLine.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setVisibility(View.GONE);
            mTitleLine.setVisibility(View.GONE);
        }
    }

    @SuppressLint("RestrictedApi")
    private void showInput() {
        mInputLayout.setVisibility(View.VISIBLE);
        mContentLine.setVisibility(View.VISIBLE);
        // Enter stays disabled until a field's text watcher accepts a value. It is enabled only
        // while every field holds an accepted value.
        btnEnter.setEnabled(false);

        //清除ViewTree
        if (inputLayoutChildCount > 0) {
            if (mInputLayout.getChildCount() > 0) {
                mInputLayout.removeAllViews();
            }
        }

        // A fresh array on each show(), so every entry starts as null, which otherInputsFilled
        // treats as empty.
        result.edtString = new String[inputLayoutChildCount];
        for (int i = 0; i < inputLayoutChildCount; i++) {
            // Each field gets its own inflated TextInputLayout wrapper so its error text can be
            // set independently.
            TextInputLayout input = (TextInputLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_layout, null);

            EditText edt = new EditText(mContext);
            edt.setSingleLine(true);
            edt.setPadding((int) getPixelForDip(10),(int) getPixelForDip(10),(int) getPixelForDip(10),(int) getPixelForDip(10));
            edt.setTextColor(ContextCompat.getColor(mContext,R.color.colorBlackCC));
            edt.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            edt.setHintTextColor(ContextCompat.getColor(mContext,R.color.colorGray));

            // Allows digits, a decimal point and a sign; the length filter starts at 3, so "-12.5"
            // can only be typed after the watcher widens the limit.
            edt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(INPUT_NUMBER_LENGTH)});
            // With 3 fields and 2 hints no hint is set at all, because the lengths must match
            // exactly.
            if (inputEditHints != null && inputEditHints.length == inputLayoutChildCount) {
                if (!TextUtils.isEmpty(inputEditHints[i])) {
                    edt.setHint(inputEditHints[i]);
                }
            }

            edt.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            // The watcher is given the field index so it writes into the matching slot of
            // result.edtString.
            edt.addTextChangedListener(new mTextChangedListener(i, input));
            input.addView(edt, i, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mInputLayout.addView(input);

        }
    }


    private void showMessage() {
        if (!TextUtils.isEmpty(messageString)) {
            mMessageLayout.setVisibility(View.VISIBLE);
            mMessageView.setText(messageString);
            mContentLine.setVisibility(View.VISIBLE);
            // Copies the message into the result so the callback receives the text that was shown.
            result.messageString = messageString;
        } else {
            mMessageLayout.setVisibility(View.GONE);
            mContentLine.setVisibility(View.GONE);
            result.messageString = null;
        }
    }

    private void showChoose() {
        // An empty or null title array hides the whole choose section and leaves result.chooseList
        // unset.
        if (chooseTitle != null && chooseTitle.length > 0) {

            result.chooseList = new HashMap<>();
            mChooseLayout.setVisibility(View.VISIBLE);
            mContentLine.setVisibility(View.VISIBLE);
            // Enter is disabled here until every group has a picked option.
            btnEnter.setEnabled(false);
            LinearLayout container = new LinearLayout(mContext);
            container.setOrientation(LinearLayout.VERTICAL);
            mChooseLayout.addView(container);

            for (String titleTemp : chooseTitle) {
                // chooseList must be set whenever chooseTitle has entries, since it is read here
                // without a null check.
                ArrayList<String> items = chooseList.get(titleTemp);
                if (!TextUtils.isEmpty(titleTemp) && items != null) {
                    // -1 marks a group with nothing picked; Enter stays disabled while any group
                    // still holds -1.
                    result.chooseList.put(titleTemp, -1);
                    RadioGroup group = (RadioGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_layout, null);
                    TextView titleView = group.findViewById(R.id.dialog_choose_message);
                    titleView.setText(titleTemp);
                    for (String itemTemp : items) {
                        RadioButton radioButton = new RadioButton(mContext);
                        radioButton.setTextColor(ContextCompat.getColor(mContext,R.color.colorGray));
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                        radioButton.setText(itemTemp);
                        group.addView(radioButton);
                    }
                    // Each group's listener records under its own title, so groups update
                    // independently.
                    group.setOnCheckedChangeListener(new ChooseChecked(titleTemp));
                    container.addView(group);
                }
            }
        } else {
            mChooseLayout.setVisibility(View.GONE);
            mContentLine.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the checked button's view id for one group title, not the option's position in the
     * list.
     */
    private class ChooseChecked implements RadioGroup.OnCheckedChangeListener {
        private String title;

        public ChooseChecked(String title) {
            this.title = title;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            result.chooseList.put(title, checkedId);
            // RadioGroup reports -1 when its selection is cleared, which disables Enter again.
            btnEnter.setEnabled(!result.chooseList.containsValue(-1));
        }
    }

    /**
     * Shared by the message, choose and input layouts; the list layout shows no buttons.
     */
    private void showButton() {
        btnEnter.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);
        mBottomLine.setVisibility(View.VISIBLE);

        btnCancel.setText(R.string.dialog_btn_cancel);
        btnEnter.setText(R.string.dialog_btn_enter);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking either button with no listener registered throws instead of closing the
                // dialog.
                if (mCallBack == null) {
                    throw new NullPointerException("mCallBack can not is null");
                }
                result.isCancel = true;
                // The callback runs before dismiss() because dismiss clears both result and
                // mCallBack.
                mCallBack.onResult(result);
                dismiss();
            }
        });

        btnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack == null) {
                    throw new NullPointerException("mCallBack can not is null");
                }
                result.isCancel = false;
                mCallBack.onResult(result);
                dismiss();
            }
        });

    }

    /**
     * Returns true when every field except the one at index holds non-empty text; the caller's own
     * field is judged by the watcher itself, for example fields "5", null and "7" with index 1
     * give true.
     */
    private boolean otherInputsFilled(int index) {
        for (int k = 0; k < result.edtString.length; k++) {
            if (k != index && TextUtils.isEmpty(result.edtString[k])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Multiplies by screen density, for example 10 dp becomes 30 px at density 3.0.
     */
    public float getPixelForDip(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public void show() {
        // Builds the visible sections just before the window is shown, using the type and content
        // set so far.
        switch (type) {
            case INPUT:
                initInputView();
                break;
            case CHOOSE:
                initChooseView();
                break;
            case MESSAGE:
                initMessageView();
                break;
            case LIST:
                initListView();
            default:
                break;
        }
        super.show();
    }

    public int getInputLayoutChildCount() {
        return inputLayoutChildCount;
    }

    /**
     * Rejects zero or negative counts so showInput always builds at least one field.
     */
    public DebugDialog setInputLayoutChildCount(int inputLayoutChildCount) {
        if (inputLayoutChildCount <= 0) {
            throw new IllegalArgumentException("inputLayoutChildCount can not is 0, or less than 0");
        }
        this.inputLayoutChildCount = inputLayoutChildCount;
        return this;
    }

    public String[] getInputEditHints() {
        return inputEditHints;
    }

    /**
     * Rejects null or empty hint arrays; a non-empty array whose length differs from the field
     * count is accepted but ignored.
     */
    public DebugDialog setInputEditHints(String[] inputEditHints) {
        if (inputEditHints == null || inputEditHints.length == 0) {
            throw new IllegalArgumentException("inputEditHints can not is null, or length is 0");
        }
        this.inputEditHints = inputEditHints;
        return this;
    }

    public static DebugDialog Builder(Context context) {
        return new DebugDialog(context);
    }


    public static DebugDialog BuilderMessage(Context context, OnCallBackListener listener, String title, String message) {
        return Builder(context).setTitleString(title).setMessageString(message).setCustomType(DebugDialog.TYPE.MESSAGE).setOnCallBackListener(listener);
    }

    /**
     * The message is stored but the input layout never shows it; setInputEditHints throws before
     * the count is set when hints are null or empty.
     */
    public static DebugDialog BuilderEdit(Context context, OnCallBackListener listener, String title, String message, String[] hints, int inputLayoutChildCount) {
        return Builder(context).setTitleString(title).setMessageString(message).setCustomType(DebugDialog.TYPE.INPUT).setOnCallBackListener(listener).setInputEditHints(hints).setInputLayoutChildCount(inputLayoutChildCount);
    }

    /**
     * The message is stored but only title, choices and buttons are shown for this type.
     */
    public static DebugDialog BuilderChoose(Context context, OnCallBackListener listener, String title, String message, String[] chooseTitles, Map<String, ArrayList<String>> choose) {
        return Builder(context).setTitleString(title).setMessageString(message).setCustomType(DebugDialog.TYPE.CHOOSE).setOnCallBackListener(listener).setChooseTitle(chooseTitles).setChooseList(choose);
    }

    public TYPE getCustomType() {
        return type;
    }

    public DebugDialog setCustomType(TYPE type) {
        this.type = type;
        return this;
    }

    public String getTitleString() {
        return titleString;
    }

    public DebugDialog setTitleString(String titleString) {
        this.titleString = titleString;
        return this;
    }

    public Map<String, ArrayList<String>> getChooseList() {
        return chooseList;
    }

    public DebugDialog setChooseList(Map<String, ArrayList<String>> chooseList) {
        this.chooseList = chooseList;
        return this;
    }

    public String[] getChooseTitle() {
        return chooseTitle;
    }

    public DebugDialog setChooseTitle(String[] chooseTitle) {
        this.chooseTitle = chooseTitle;
        return this;
    }

    public String getMessageString() {
        return messageString;
    }

    public DebugDialog setMessageString(String messageString) {
        this.messageString = messageString;
        return this;
    }

    public enum TYPE {
        INPUT, MESSAGE, CHOOSE, LIST
    }

    public interface OnCallBackListener {

        void onResult(OnClickResult result);

    }

    /**
     * Only some fields are filled per type: edtString for input, chooseList for choose,
     * messageString for message; isCancel is set by whichever button was pressed.
     */
    public class OnClickResult {

        public boolean isCancel = true;
        public String[] edtString;
        public Map<String, Integer> chooseList;
        public String messageString;
        public View itemView;
        public int itemId;

    }


    @Override
    public void dismiss() {
        // Clean-up follows the window closing; the list type keeps all its state.
        super.dismiss();
        switch (type) {
            case INPUT:
                clearInputContent();
                break;
            case MESSAGE:
                clearMessage();
                break;
            case CHOOSE:
                clearChoose();
                break;
            default:
                break;
        }
    }


    private void clearChoose() {
        chooseTitle = null;
        chooseList = null;
        mCallBack = null;
        result = null;
        mContext = null;
    }

    private void clearMessage() {
        messageString = null;
        mCallBack = null;
        result = null;
        mContext = null;
    }

    private void clearInputContent() {
        // Empties every field's text so the watchers run on the emptied text before the references
        // are dropped.
        for (int i = 0; i < mInputLayout.getChildCount(); i++) {
            TextInputLayout layout = (TextInputLayout) mInputLayout.getChildAt(i);
            EditText edt = layout.getEditText();
            if (edt != null) {
                edt.getText().clear();
            }
        }
        inputLayoutChildCount = 2;
        inputEditHints = null;
        mCallBack = null;
        result = null;
        mContext = null;
    }

    /**
     * Validates one field on every edit and stores the accepted value, or an empty string, into
     * result.edtString at its index.
     */
    private class mTextChangedListener implements TextWatcher {

        private int index;
        private TextInputLayout newInputLayout;

        public mTextChangedListener(int index, TextInputLayout newInputLayout) {
            this.index = index;
            this.newInputLayout = newInputLayout;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The field's whole text is checked each time, not just the changed span.
            String inputEdt = charSequence.toString();
            Log.d(TAG, "inputEdt String: " + inputEdt);
            if (inputEdt.length() > 0) {
                // Signed and unsigned input follow the same rules, each with a one-character
                // larger limit when signed.
                if (inputEdt.subSequence(0, 1).equals("-")||inputEdt.subSequence(0, 1).equals("+")){
                    // a leading sign allows one more character
                    int maxLength = 4;
                    // A lone sign skips validation and is stored as typed, with the limit set to
                    // 4.
                    if (inputEdt.length() > 1) {
                        String temp = inputEdt.substring(1);
                        // A leading decimal point or a zero value such as "+0" or "-0.0" is
                        // rejected and the slot is emptied.
                        if (temp.subSequence(0, 1).equals(".") || (Float.valueOf(temp) == 0)) {
                            newInputLayout.setError("请输入有效坐标");
                            newInputLayout.setErrorEnabled(true);
                            btnEnter.setEnabled(false);
                            result.edtString[index] = "";
                            return;
                        } else {
                            newInputLayout.setErrorEnabled(false);
                            // Enter depends on the other fields too, so one valid field alone
                            // cannot enable it when a sibling is still empty.
                            btnEnter.setEnabled(otherInputsFilled(index));
                            // A trailing point allows one extra character for the fraction digit,
                            // so "-12." gets limit 5 and "-12.5" can be completed.
                            if (temp.lastIndexOf(".") == temp.length() - 1) {
                                maxLength = 5;
                            } else if (Float.valueOf(temp) > 50) {
                                newInputLayout.setError("输入坐标绝对值大于50，已截取超出部分");
                                newInputLayout.setErrorEnabled(true);
                                // The sign is kept, so "-75" is stored as "-50" while the field
                                // still shows "-75".
                                result.edtString[index] = inputEdt.subSequence(0, 1) + "50";
                                return;
                            }
                        }
                    }

                    EditText editText = newInputLayout.getEditText();
                    if (editText != null) {
                        // Replacing the filter drops the starting limit of 3 and applies the
                        // sign-aware one.
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                    }

                }else{
                    // Unsigned input uses the same rejection rule, so "0" and ".5" both empty the
                    // slot and disable Enter.
                    if (inputEdt.subSequence(0, 1).equals(".") || (Float.valueOf(inputEdt) == 0)) {
                        newInputLayout.setError("请输入有效坐标");
                        newInputLayout.setErrorEnabled(true);
                        btnEnter.setEnabled(false);
                        result.edtString[index] = "";

                        return;
                    } else {
                        newInputLayout.setErrorEnabled(false);
                        btnEnter.setEnabled(otherInputsFilled(index));
                        int maxLength = 3;
                        // For example "12." gets limit 4 so one decimal digit can follow, and
                        // "12.5" then resets it to 3.
                        if (inputEdt.lastIndexOf(".") == inputEdt.length() - 1) {
                            maxLength = 4;
                        } else if (Float.valueOf(inputEdt) > 50) {
                            newInputLayout.setError("输入坐标绝对值大于50，已截取超出部分");
                            newInputLayout.setErrorEnabled(true);
                            // For example "60" is stored as "50", with the error left visible on
                            // the field.
                            result.edtString[index] = "50";
                            return;
                        }

                        EditText editText = newInputLayout.getEditText();
                        if (editText != null) {
                            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                        }
                    }
                }
                // Reached only for accepted values within 50 and for a lone sign; the text is
                // stored exactly as typed.
                result.edtString[index] = inputEdt;
            } else {
                // Emptied text, including the clear done on dismiss, shows the error, disables
                // Enter and empties the slot.
                newInputLayout.setError("请输入有效坐标");
                newInputLayout.setErrorEnabled(true);
                btnEnter.setEnabled(false);
                result.edtString[index] = "";
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }


}
