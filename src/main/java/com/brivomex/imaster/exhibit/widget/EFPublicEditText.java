/*
 * Labelled form field: it inflates an edit box plus a floating title, required-star markers, three
 * underline views, a state icon, optional country and area code boxes and a "please select" hint.
 * It is configured from XML attributes or from a VisitorInfoListData through setData. Text and
 * focus listeners switch between normal, correct and error states: each state recolours all three
 * underlines and sets the icon. While the box holds text, the hint moves into the title and is
 * kept in the edit box's tag. Phone and email checks with EmailValidator run on focus loss when
 * isCheck is set, and on demand through requiredCheck and EditTextCheck. getContent joins the code
 * boxes and the text for IDynamicEditListener.
 */
package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brivomex.imaster.baselib.prefs.SpUtils;
import com.brivomex.imaster.baselib.utils.EmailValidator;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.DensityUtils;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 公共的可编辑控件
 *
 */

public class EFPublicEditText extends AutoFrameLayout implements IDynamicEditListener {
    private Context mContext;
    //    是否必填
    private boolean isRequired = false;
    //    是否输入手机号
    private boolean isPhone = false;
    //    是否输入邮箱
    private boolean isEmail = false;
    //    提示文字
    private String mHintText = "请输入";
    //    单行还是多行
    private boolean singleLine;
    //    输入类型
    private int mInputType;
    //    EdiText 最大输入长度
    private int mMaxLength;

    private float mHintTextSize;
    //    hint 显示px
    private int mHintTextSizePx;
    private IconFontTextView mStateImageView;
    private TextView mStar1TextView, mStarTextView, mTitleTextView;
    EditText mContentEditText;
    private EditText mCityCode,mCountryCode;
    private AutoLinearLayout mLayoutCityCode,mLayoutCountryCode;
    private View mBottomLineView1, mBottomLineView2, mBottomLineView3;

    //    下划线高度
    private int bottomLineStateHeight, bottomLineNormalHeight;
    //    状态颜色
    public int bottomLineCorrectColor, bottomLineErrorColor, bottomLineNormalColor;

    private boolean isCheck = false;//是否校验控件
    private boolean isShowCheckIcon;//是否显示校验图标

    /**
     * Set only by setData; isRequire dereferences it, so setData must run before isRequire is
     * called.
     */
    private VisitorInfoListData mInfo;
    private boolean isEdit;//是否可编辑

    private TextView mSelectHintText;
    private ChildClickableRelativeLayout mChildClickableRelativeLayout;//主布局点击事件

    /**
     * Id paired with the shown content, returned by getContentId; setContent resets it to an empty
     * string.
     */
    private String mSelectId;

    public EFPublicEditText(Context context) {
        this(context, null);
    }

    public EFPublicEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EFPublicEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Attributes are read by raw index, so each index must match the position of its attribute
        // in the EFPublicEditText styleable declaration.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EFPublicEditText);
        isRequired = array.getBoolean(10, false);
        isPhone = array.getBoolean(9, false);
        isEmail = array.getBoolean(8, false);
        // Null when the attribute is absent, which replaces the field default; initHint then
        // returns without setting a hint.
        mHintText = array.getString(4);
        mHintTextSize = array.getDimension(5, 0);
        singleLine = array.getBoolean(1, true);
        mInputType = array.getInt(3, -1);
        mMaxLength = array.getInt(2, -1);
        isCheck = array.getBoolean(6, false);
        isEdit = array.getBoolean(7, true);
        isShowCheckIcon = array.getBoolean(11, true);
        array.recycle();

        // The hint size is fixed at 12dp here, whatever size the XML attribute gives.
        mHintTextSizePx = DensityUtils.dpToPx(mContext, 12f);
        //  底边线高度
        bottomLineStateHeight = DensityUtils.dpToPx(mContext, 1f);
        bottomLineNormalHeight = DensityUtils.dpToPx(mContext, 1f);
        //  设置状态颜色
        bottomLineCorrectColor = ThemeUtils.getThemeColor();
        bottomLineErrorColor = mContext.getResources().getColor(R.color.colorE50038);
        bottomLineNormalColor = mContext.getResources().getColor(R.color.colorEBEDF0);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_public_edit_text, this, true);
        // Must run before initHint and initListener, because both use the views found here.
        init(view);
        //  设置默认提示内容
        initHint(mHintText);
        initListener();
    }

    /**
     * 初始化输入框事件
     */
    private void initListener() {
        // Whitespace-only text counts as empty and restores the normal state. Otherwise the title
        // is shown. Phone and email fields turn the icon into a clear button, with no validation
        // until focus leaves; any other field goes straight to the correct state.
        mContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    loadNormalState();
                } else {
                    showTitle();
                    if (isPhone || isEmail) {//显示清除按钮
                        mStateImageView.setText(R.string.icon_userinfo_not_number);
                        mStateImageView.setTextColor(Color.parseColor("#C9CED6"));
                        mStateImageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContentEditText.setText("");
                            }
                        });
                    } else {
                        loadCorrectState();
                    }
                }
            }
        });

        // Gaining focus only offers the clear button to phone and email fields. Losing focus with
        // empty text restores hint and normal state. Losing focus with text validates only when
        // isCheck is set; otherwise the state stays as the watcher left it.
        mContentEditText.setOnFocusChangeListener((v, hasFocus) -> {
            String text = ((EditText) v).getText().toString().trim();
            if (hasFocus) {
                if (isPhone || isEmail) {//显示清除按钮
                    mStateImageView.setText(R.string.icon_userinfo_not_number);
                    mStateImageView.setTextColor(Color.parseColor("#C9CED6"));
                    mStateImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContentEditText.setText("");
                        }
                    });
                }
            } else {
                if (TextUtils.isEmpty(text)) {
                    hiddenTitle();
                    loadNormalState();
                } else {
                    if (isCheck) {
                        // When both flags are set, either format is accepted. Spaces are stripped
                        // first, so "138 0000 0000" is tested as "13800000000".
                        if (isEmail && isPhone) {
                            String strPhone = text.replace(" ", "");
                            boolean isPhone1 = EmailValidator.getInstance().isPhoneNumber(strPhone);
                            boolean isEmail1 = EmailValidator.getInstance().isEmail(strPhone);
                            // Drops the clear-button action before the state below sets the icon.
                            mStateImageView.setOnClickListener(null);
                            if (isEmail1 || isPhone1) {
                                loadCorrectState();
                            } else {
                                loadErrorState();
                            }
                        } else if (isEmail) {
                            boolean isRight = EmailValidator.getInstance().isEmail(text);
                            mStateImageView.setOnClickListener(null);
                            if (isRight) {
                                loadCorrectState();
                            } else {
                                loadErrorState();
                            }
                        } else if (isPhone) {
                            String strPhone = text.replace(" ", "");
                            boolean isRight = EmailValidator.getInstance().isPhoneNumber(strPhone);
                            mStateImageView.setOnClickListener(null);
                            if (isRight) {
                                // A valid number is saved to preferences under "psnMobile" with
                                // spaces removed; only this focus-loss path stores it.
                                SpUtils.putValue(getContext(), "psnMobile", strPhone);
                                loadCorrectState();
                            } else {
                                loadErrorState();
                            }

                        } else {
                            loadCorrectState();
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void init(View view) {
        mStarTextView = (TextView) view.findViewById(R.id.tv_star);
        mStar1TextView = (TextView) view.findViewById(R.id.tv_star1);
        mTitleTextView = (TextView) view.findViewById(R.id.tv_title);
        mContentEditText = (EditText) view.findViewById(R.id.et_content);
        mStateImageView = (IconFontTextView) view.findViewById(R.id.iv_complete);
        mBottomLineView1 = view.findViewById(R.id.view_bottom_line1);
        mBottomLineView2 = view.findViewById(R.id.view_bottom_line2);
        mBottomLineView3 = view.findViewById(R.id.view_bottom_line3);
        mLayoutCityCode = (AutoLinearLayout) view.findViewById(R.id.et_city_code_layout);
        mLayoutCountryCode = (AutoLinearLayout) view.findViewById(R.id.et_country_code_layout);
        mCityCode = (EditText) view.findViewById(R.id.et_city_code);
        mCountryCode = (EditText) view.findViewById(R.id.et_country_code);

        mSelectHintText = (TextView) view.findViewById(R.id.tv_select_hint);
        mChildClickableRelativeLayout = (ChildClickableRelativeLayout) view.findViewById(R.id.ccrl_ef_main);

        // Applies the attribute flags now that the views exist.
        updateBasicState();
    }

    /**
     * 更新基本状态
     */
    private void updateBasicState() {
        // A non-editable field cannot take focus or show a cursor, its main layout's children stop
        // taking clicks, and the select hint is shown, so the field acts as a selector.
        if (!isEdit) {
            mContentEditText.setFocusable(false);
            mContentEditText.setFocusableInTouchMode(false);
            mContentEditText.setCursorVisible(false);
            mChildClickableRelativeLayout.setChildClickable(false);
            mSelectHintText.setVisibility(View.VISIBLE);

        } else {
            mContentEditText.setFocusable(true);
            mContentEditText.setFocusableInTouchMode(true);
            mContentEditText.setCursorVisible(true);
            mChildClickableRelativeLayout.setChildClickable(true);
            mSelectHintText.setVisibility(View.GONE);
        }

        // -1, the default when the attribute is absent, keeps the input type declared in the
        // layout.
        if (mInputType != -1) {
            mContentEditText.setInputType(mInputType);
        }

        mContentEditText.setSingleLine(singleLine);
        if (mMaxLength != -1) {
            // setFilters replaces any existing filters, leaving only this length limit.
            mContentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        }

        if (isRequired) {
            mStar1TextView.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the star's space, so the title and text do not
            // shift.
            mStar1TextView.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * 设置hint 文字
     */
    private void initHint(String hintText) {
        if (TextUtils.isEmpty(hintText)) {
            return;
        }
        SpannableString ss = new SpannableString(hintText);

        // The size span applies only to the hint, drawn at 12dp in pixels; typed text keeps its
        // own size.
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(mHintTextSizePx);
        ss.setSpan(textSize, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContentEditText.setHint(new SpannedString(ss));
    }


    /**
     * 隐藏标题
     */
    private void hiddenTitle() {
        if (isRequired) {
            mStar1TextView.setVisibility(View.VISIBLE);
            mStarTextView.setVisibility(View.INVISIBLE);
        }
        mTitleTextView.setVisibility(View.INVISIBLE);
        // Restores the hint saved by showTitle in the tag, falling back to mHintText, and
        // reapplies the 12dp span.
        String tag = mContentEditText.getTag() != null ? mContentEditText.getTag().toString()
                : mHintText;
        initHint(tag);
    }

    /**
     * 显示标题
     */
    private void showTitle() {
        if (isRequired) {
            mStarTextView.setVisibility(View.VISIBLE);
            mStar1TextView.setVisibility(View.INVISIBLE);
        }
        mTitleTextView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(mHintText);
        CharSequence charSequence = mContentEditText.getHint();
        // Once the hint is empty (each later keystroke calls this again), return early so the
        // saved tag is not overwritten with an empty string.
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        String tag = charSequence.toString();
        if (TextUtils.isEmpty(tag)) {
            tag = mHintText;
        }
        // The hint text is kept in the tag so hiddenTitle can restore it and getErrorTips can name
        // the field; clearing the hint keeps it from showing under the title.
        mContentEditText.setTag(tag);
        mContentEditText.setHint("");
    }

    /**
     * 填写正确状态
     */
    private void loadCorrectState() {
        // All three underlines get the same height and colour; the three states differ only in
        // colour and icon.
        ViewGroup.LayoutParams lp = mBottomLineView1.getLayoutParams();
        lp.height = bottomLineStateHeight;
        mBottomLineView1.setLayoutParams(lp);
        mBottomLineView1.setBackgroundColor(bottomLineCorrectColor);

        ViewGroup.LayoutParams lp2 = mBottomLineView2.getLayoutParams();
        lp2.height = bottomLineStateHeight;
        mBottomLineView2.setLayoutParams(lp2);
        mBottomLineView2.setBackgroundColor(bottomLineCorrectColor);

        ViewGroup.LayoutParams lp3 = mBottomLineView3.getLayoutParams();
        lp3.height = bottomLineStateHeight;
        mBottomLineView3.setLayoutParams(lp3);
        mBottomLineView3.setBackgroundColor(bottomLineCorrectColor);

        // The check icon appears only on editable fields with isShowCheckIcon; other fields clear
        // the select hint text instead.
        if (isEdit && isShowCheckIcon) {//可编辑且显示校验图标
            mStateImageView.setText(R.string.icon_userinfo_correct_number);
            mStateImageView.setTextColor(ThemeUtils.getThemeColor());
            mStateImageView.setOnClickListener(null);
        } else {
            mSelectHintText.setText("");
        }
    }

    /**
     * 填写错误状态
     */
    private void loadErrorState() {
        ViewGroup.LayoutParams lp = mBottomLineView1.getLayoutParams();
        lp.height = bottomLineStateHeight;
        mBottomLineView1.setLayoutParams(lp);
        mBottomLineView1.setBackgroundColor(bottomLineErrorColor);

        ViewGroup.LayoutParams lp2 = mBottomLineView2.getLayoutParams();
        lp2.height = bottomLineStateHeight;
        mBottomLineView2.setLayoutParams(lp2);
        mBottomLineView2.setBackgroundColor(bottomLineErrorColor);

        ViewGroup.LayoutParams lp3 = mBottomLineView3.getLayoutParams();
        lp3.height = bottomLineStateHeight;
        mBottomLineView3.setLayoutParams(lp3);
        mBottomLineView3.setBackgroundColor(bottomLineErrorColor);

        if (isEdit && isShowCheckIcon) {//可编辑且显示校验图标
            mStateImageView.setText(R.string.icon_userinfo_not_number);
            mStateImageView.setTextColor(getResources().getColor(R.color.colorfb2b3b));
            // In the error state the icon doubles as a clear button that empties the box, which
            // fires the watcher and returns the field to normal.
            mStateImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContentEditText.setText("");
                }
            });
        } else {
            mSelectHintText.setText(App.getInstance().getString(R.string.toast_text_please_select));
        }
    }

    /**
     * 正常状态
     */
    private void loadNormalState() {
        ViewGroup.LayoutParams lp = mBottomLineView1.getLayoutParams();
        lp.height = bottomLineStateHeight;
        mBottomLineView1.setLayoutParams(lp);
        mBottomLineView1.setBackgroundColor(bottomLineNormalColor);

        ViewGroup.LayoutParams lp2 = mBottomLineView2.getLayoutParams();
        lp2.height = bottomLineStateHeight;
        mBottomLineView2.setLayoutParams(lp2);
        mBottomLineView2.setBackgroundColor(bottomLineNormalColor);

        ViewGroup.LayoutParams lp3 = mBottomLineView3.getLayoutParams();
        lp3.height = bottomLineStateHeight;
        mBottomLineView3.setLayoutParams(lp3);
        mBottomLineView3.setBackgroundColor(bottomLineNormalColor);

        if (isEdit) {//可编辑才有消除提示状态
            // isShown also checks the ancestors' visibility. The icon is blanked with empty text
            // and a transparent colour rather than being hidden.
            if (mStateImageView.isShown()) {
                mStateImageView.setText("");
                mStateImageView.setTextColor(getResources().getColor(R.color.transparent));
            }
        } else {//不可编辑才显示请选择
            // Shows "please select" again on a non-editable field only if the hint is hidden; if
            // it is already visible, its current text is kept.
            if (!mSelectHintText.isShown()) {
                mSelectHintText.setVisibility(View.VISIBLE);
                mSelectHintText.setText(App.getInstance().getString(R.string.toast_text_please_select));
            }
        }
    }

    /**
     * 获取输入框控件
     */
    public EditText getContentEditText() {
        return mContentEditText;
    }

    public void setIsPhone(boolean isPhone) {
        this.isPhone = isPhone;
    }

    public void setIsEmail(boolean isEmail) {
        this.isEmail = isEmail;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setInputType(int inputType) {
        this.mInputType = inputType;
        // Reapplies every basic setting (focus, filters, required star), not only the input type.
        updateBasicState();
    }

    /**
     * 获取输入框内容
     */
    @Override
    public String getContent() {
        // Example: country "86", area "10", text "12345678" gives "86-10-12345678". An empty
        // country gives "10-12345678", and both codes empty give "12345678". Only the main text is
        // trimmed, and empty main text returns "" whatever the codes hold.
        Editable editable = mCountryCode.getText();
        String countryStr = editable != null ? editable.toString() : null;
        editable = mCityCode.getText();
        String cityStr = editable != null ? editable.toString() : null;
        editable = mContentEditText.getText();
        String contentStr = editable != null ? editable.toString().trim() : null;

        // 处理输入框为空
        if (TextUtils.isEmpty(contentStr)) {
            return "";
        }
        // 处理为国家代码和地区代码
        if (TextUtils.isEmpty(countryStr)) {
            countryStr = null;
        }
        if (!TextUtils.isEmpty(cityStr)) {
            countryStr = countryStr == null ? cityStr : String.format("%s-%s", countryStr, cityStr);
        }
        if (!TextUtils.isEmpty(countryStr)) {
            contentStr = String.format("%s-%s", countryStr, contentStr);
        }
        return contentStr;
    }

    /**
     * 设置输入框内容
     */
    public void setContent(String content) {
        setContentAndId(content, "");
    }

    /**
     * Null content becomes empty. setText fires the watcher, so title and state follow the new
     * text. The id is stored even when the edit box is null.
     */
    public void setContentAndId(String content, String id) {
        if (mContentEditText != null) {
            if (null == content) {
                content = "";
            }
            mContentEditText.setText(content);
        }
        mSelectId = id;
    }

    /**
     * 设置输入框id
     */
    public void setContentId(String id) {
        mSelectId = id;
    }

    @Override
    public String getContentId() {
        return mSelectId;
    }

    @Override
    public boolean isRequire() {
        // Reads the flag from mInfo, not from the isRequired field used for display.
        return mInfo.isRequired();
    }

    @Override
    public String getErrorTips() {
        // The message is the "please enter your" string followed by the field's hint: the saved
        // tag, otherwise mHintText.
        String tag = mContentEditText.getTag() != null ? mContentEditText.getTag().toString()
                : mHintText;
        return App.getInstance().getString(R.string.hint_please_enter_your) + tag;
    }

    @Override
    public String getkeyWord() {
        // Returns an empty string until setData has supplied mInfo.
        if (mInfo == null) {
            return "";
        }
        return mInfo.getKeyWord();
    }

    /**
     * 必填校验
     */
    public boolean requiredCheck() {
        // Empty text always returns false, showing the error state only when isCheck is set.
        // Non-empty text returns true without touching the state unless isCheck is set; then the
        // phone and email rules decide.
        String text = mContentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            if (isCheck) {
                loadErrorState();
            }
            return false;
        }
        if (isCheck) {
            if (isEmail && isPhone) {
                String strPhone = text.replace(" ", "");
                boolean isPhone1 = EmailValidator.getInstance().isPhoneNumber(strPhone);
                boolean isEmail1 = EmailValidator.getInstance().isEmail(strPhone);
                mStateImageView.setOnClickListener(null);
                if (isEmail1 || isPhone1) {
                    loadCorrectState();
                    return true;
                } else {
                    loadErrorState();
                    return false;
                }
            } else if (isEmail) {
                boolean isRight = EmailValidator.getInstance().isEmail(text);
                mStateImageView.setOnClickListener(null);
                if (isRight) {
                    loadCorrectState();
                    return true;
                } else {
                    loadErrorState();
                    return false;
                }
            } else if (isPhone) {
                // A valid phone number here changes only the state; it is not saved to preferences
                // as in the focus-loss path.
                String strPhone = text.replace(" ", "");
                boolean isRight = EmailValidator.getInstance().isPhoneNumber(strPhone);
                if (isRight) {
                    loadCorrectState();
                    return true;
                } else {
                    loadErrorState();
                    return false;
                }

            } else {
                loadCorrectState();
            }
        }
        return true;
    }

    /**
     * EditText校验输入框信息
     */
    public boolean EditTextCheck() {
        // Same rules as requiredCheck, but it runs whatever isCheck is, and empty text always
        // shows the error state.
        String text = mContentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            loadErrorState();
            return false;
        }
        if (isEmail && isPhone) {
            String strPhone = text.replace(" ", "");
            boolean isPhone1 = EmailValidator.getInstance().isPhoneNumber(strPhone);
            boolean isEmail1 = EmailValidator.getInstance().isEmail(strPhone);
            mStateImageView.setOnClickListener(null);
            if (isEmail1 || isPhone1) {
                loadCorrectState();
                return true;
            } else {
                loadErrorState();
                return false;
            }
        } else if (isEmail) {
            boolean isRight = EmailValidator.getInstance().isEmail(text);
            mStateImageView.setOnClickListener(null);
            if (isRight) {
                loadCorrectState();
                return true;
            } else {
                loadErrorState();
                return false;
            }
        } else if (isPhone) {
            String strPhone = text.replace(" ", "");
            boolean isRight = EmailValidator.getInstance().isPhoneNumber(strPhone);
            if (isRight) {
                loadCorrectState();
                return true;
            } else {
                loadErrorState();
                return false;
            }
        } else {
            loadCorrectState();
        }
        return true;
    }

    public void clearState() {
        // hiddenTitle runs before the text is cleared so the hint comes back from the tag.
        // setText("") then fires the watcher, which loads the normal state.
        hiddenTitle();
        mSelectHintText.setVisibility(View.VISIBLE);
        mSelectHintText.setText(R.string.toast_text_please_select);
        mContentEditText.setText("");
    }


    public void setData(VisitorInfoListData item, String content) {
        mInfo = item;
        // The item's required flag drives both the star and validation, and canSelect makes the
        // field a non-editable selector.
        isRequired = mInfo.required;
        mHintText = mInfo.name;
        initHint(mHintText);
        isEdit = !mInfo.canSelect;
        isCheck = mInfo.required;
        updateBasicState();
        // Text is set last, so the watcher sees the new flags and hint.
        mContentEditText.setText(content);
    }

    /**
     * 设置国家代码
     */
    public void setCountryCode(String content) {
        if (null == mCountryCode) {
            return;
        }
        mCountryCode.setText(content);
    }

    /**
     * 设置地区代码
     */
    public void setCityCode(String content) {
        if (null == mCityCode) {
            return;
        }
        mCityCode.setText(content);
    }

    /**
     * The code boxes start in whatever visibility the layout gives them; these methods only toggle
     * that.
     */
    public void showCountryCodeView() {
        if (null == mLayoutCountryCode) {
            return;
        }
        mLayoutCountryCode.setVisibility(View.VISIBLE);
    }

    public void goneCountryCodeView() {
        mLayoutCountryCode.setVisibility(View.GONE);
    }

    public void showCityCodeView() {
        if (null == mLayoutCityCode) {
            return;
        }
        mLayoutCityCode.setVisibility(View.VISIBLE);
    }

    public void goneCityCodeView() {
        if (null == mLayoutCityCode) {
            return;
        }
        mLayoutCityCode.setVisibility(View.GONE);
    }

    /**
     * Greys out and disables the area box; its text is still included by getContent.
     */
    public void setCityCodeNotEditable() {
        mCityCode.setTextColor(Color.parseColor("#C9CED6"));
        mCityCode.setFocusable(false);
        mCityCode.setClickable(false);
        mCityCode.setEnabled(false);
    }

    /**
     * Returns the raw, untrimmed country code, or null when the view is absent.
     */
    public String getCountryCode() {
        if (null == mCountryCode) {
            return null;
        }
        Editable editable = mCountryCode.getText();
        return editable != null ? editable.toString() : null;
    }
}
