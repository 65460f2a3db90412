/*
 * Fragment with a product-name field and a quantity field that rebuilds a purchase sentence in
 * tv_info on every keystroke in either field. Each field's watcher stores its text in productName
 * or productNum and rebuilds the whole sentence from both stored values, choosing a placeholder
 * template when the changed field is empty. getInputTip turns the current field state into either
 * a prompt string or, once both fields are filled, the preview sentence itself. Simple mode
 * changes labels, hints, input type and wording, but its labels only take effect if
 * enableSimpleMode is called before onCreateView.
 */
package com.brivomex.imaster.exhibit.demand.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.base.LazyFragment;
import com.brivomex.imaster.exhibit.R;
import com.liu.languagelib.LanguageUtils;

public class TemplateFragment extends LazyFragment {

    private Unbinder unbinder;

    @BindView(R.id.et_fragment_template_name)
    EditText et_name;

    @BindView(R.id.et_fragment_template_num)
    EditText et_num;

    @BindView(R.id.tv_fragment_template_info)
    TextView tv_info;

    @BindView(R.id.tv_product_name)
    TextView mTvProductName;

    @BindView(R.id.tv_product_num)
    TextView mTvProductNum;

    @BindString(R.string.str_product_desc)
    String mStrProductName;

    @BindString(R.string.str_product_desc_value)
    String mStrProductNameValue;

    @BindString(R.string.str_product_num)
    String mStringProductNum;

    @BindString(R.string.str_product_num_value)
    String mStringProductNumValue;

    @BindString(R.string.str_product_num_value2)
    String mStringProductNumValue2;

    /**
     * Placeholder product text shown in the preview while the edited field is empty; in
     * non-Chinese simple mode setupViews replaces it with "%@".
     */
    @BindString(R.string.str_xxx)
    String tipsDefaultName;

    /**
     * Shown in place of the quantity only in the empty-field templates; stays "10" unless
     * non-Chinese simple mode sets it to "%@".
     */
    private String priceRange = "10";

    /**
     * Last text typed into the name field; the quantity watcher reads it to rebuild the sentence.
     */
    private String productName = "";

    /**
     * Last text typed into the quantity field, "0" until it is edited, so a filled name with an
     * untouched quantity shows 0.
     */
    private String productNum = "0";

    @BindView(R.id.tv_simple)
    TextView mTvSimple;

    private boolean simpleMode;//简单模式

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_template, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    /**
     * Must run before onCreateView for labels, hints and input type to change; the watchers read
     * the flag on each keystroke, so calling it later changes only the sentence wording.
     */
    public void enableSimpleMode() {
        simpleMode = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound views before the base class tears down; the field getters in
        // getInputTip are only valid before this.
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Later checks overwrite earlier ones, so priority runs from the quantity prompt, to the name
     * prompt, to the preview sentence, to the length prompt. Example: name empty and quantity "5"
     * gives the name prompt; name "tea" with a 20-character quantity gives the length prompt.
     */
    public String getInputTip() {
        String tip = "";
        // Simple mode builds prompts from localized resources; the other branch uses fixed Chinese
        // text.
        if (simpleMode) {
            if (TextUtils.isEmpty(et_num.getText().toString())) {
                tip = "tips:" + getString(R.string.input_name)+ getString(R.string.str_product_num);
            }
            // Checked after the quantity so that with both fields empty the name prompt is
            // returned.
            if (TextUtils.isEmpty(et_name.getText().toString())) {
                tip = "tips:" + getString(R.string.input_name)+ getString(R.string.str_product_desc);
            }
        } else {
            if (TextUtils.isEmpty(et_num.getText().toString())) {
                tip = "tips:请输入商品数量";
            }
            if (TextUtils.isEmpty(et_name.getText().toString())) {
                tip = "tips:请输入采购商品";
            }
        }
        // With both fields filled the tip is the preview sentence last written by a watcher.
        if (!TextUtils.isEmpty(et_name.getText().toString()) && !TextUtils.isEmpty(et_num.getText().toString())) {
            tip = tv_info.getText().toString();
        }

        // Only the quantity field's length is checked; 19 characters passes, 20 or more replaces
        // every other result.
        String num = et_num.getText().toString();
        if (num.length() >= 20) {
            tip = "tips:请输入20字以内";
        }
        return tip;
    }

    /**
     * Nothing is loaded lazily; all setup happens in onCreateView.
     */
    @Override
    public void initData() {

    }

    /**
     * Runs once from onCreateView after binding, so the simpleMode branch sees the flag only if it
     * was already set.
     */
    private void setupViews() {
        if (simpleMode) {
            mTvSimple.setText(getString(R.string.str_product_num_value3));
            mTvProductName.setText(mStrProductName);
            et_name.setHint(mStrProductNameValue);
            mTvProductNum.setText(mStringProductNum);
            et_num.setHint(mStringProductNumValue);

            tv_info.setText(mStringProductNumValue2);
            // Lets the quantity field take free text instead of the input type set in the layout.
            et_num.setInputType(InputType.TYPE_CLASS_TEXT);

            // In a non-Chinese locale every placeholder becomes "%@", so clearing the name gives
            // "Purchase [ %@ price range %@]. If you are interested, please contact."
            if (!LanguageUtils.isChinese(getContext())) {
                tipsDefaultName = "%@";
                priceRange = "%@";
                productName = "%@";
                productNum = "%@";
            }

        }
        // The name watcher stores the new text before building, so the sentence always reflects
        // the field as just changed.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                productName = s.toString();
                StringBuilder sb = new StringBuilder();
                // Only the changed field is tested; if the name is filled but the quantity is
                // empty, the stored empty productNum appears in the sentence.
                if (TextUtils.isEmpty(s)) {
                    if (simpleMode) {
                        if (!LanguageUtils.isChinese(getContext())) {
                            sb.append("Purchase [ ")
                                    .append(tipsDefaultName)
                                    .append(" price range ")
                                    .append(priceRange)
                                    .append("]. If you are interested, please contact.");
                        } else {
                            sb.append("采购 [ ")
                                    .append(tipsDefaultName)
                                    .append(" 价格区间 ")
                                    .append(priceRange)
                                    .append("], 如有意向，请联系。");
                        }
                    } else {
                        sb.append("采购 [ ")
                                .append(tipsDefaultName)
                                .append(" 商品，数量为  ")
                                .append(priceRange)
                                .append("], 如有意向，请联系。");
                    }

                } else {
                    if (simpleMode) {
                        if (!LanguageUtils.isChinese(getContext())) {
                            sb.append("Purchase [ ")
                                    .append(productName)
                                    .append(" price range ")
                                    .append(productNum)
                                    .append("].If you are interested, please contact.");
                        } else {
                            sb.append("采购 [ ")
                                    .append(productName)
                                    .append(" 价格区间 ")
                                    .append(productNum)
                                    .append("], 如有意向，请联系。");
                        }
                    } else {
                        sb.append("采购 [ ")
                                .append(productName)
                                .append(" 商品，数量为 ")
                                .append(productNum)
                                .append("], 如有意向，请联系。");
                    }
                }
                String desc = sb.toString();
                // This text is what getInputTip returns once both fields are filled.
                tv_info.setText(desc);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirror of the name watcher keyed on the quantity; clearing the quantity switches to the
        // placeholder template even when a name is present, so the typed name disappears from the
        // sentence.
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                productNum = s.toString();
                StringBuilder sb = new StringBuilder();
                if (TextUtils.isEmpty(s)) {
                    if (simpleMode) {
                        if (!LanguageUtils.isChinese(getContext())) {
                            sb.append("Purchase [ ")
                                    .append(tipsDefaultName)
                                    .append(" price range ")
                                    .append(priceRange)
                                    .append("]. If you are interested, please contact.");
                        } else {
                            sb.append("采购 [ ")
                                    .append(tipsDefaultName)
                                    .append(" 价格区间 ")
                                    .append(priceRange)
                                    .append("], 如有意向，请联系。");
                        }
                    } else {
                        sb.append("采购 [ ")
                                .append(tipsDefaultName)
                                .append(" 商品，数量为 ")
                                .append(priceRange)
                                .append("], 如有意向，请联系。");
                    }
                } else {
                    if (simpleMode) {
                        if (!LanguageUtils.isChinese(getContext())) {
                            sb.append("Purchase [ ")
                                    .append(productName)
                                    .append(" price range ")
                                    .append(productNum)
                                    .append("]. If you are interested, please contact.");
                        } else {
                            sb.append("采购 [ ")
                                    .append(productName)
                                    .append(" 价格区间 ")
                                    .append(productNum)
                                    .append("], 如有意向，请联系。");
                        }
                    } else {
                        sb.append("采购 [ ")
                                .append(productName)
                                .append(" 商品，数量为 ")
                                .append(productNum)
                                .append("], 如有意向，请联系。");
                    }


                }
                String desc = sb.toString();
                // Overwrites whatever the name watcher last produced, since both write the same
                // view.
                tv_info.setText(desc);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
