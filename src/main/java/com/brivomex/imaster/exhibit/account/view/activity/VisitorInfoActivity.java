/*
 * Builds a registration form at runtime from a configured field list, fills it from stored user
 * data and optional card data, and submits it through a presenter. onCreate merges the existing
 * values into one JsonObject, then adds one view per configured field, in order. Avatar and card
 * fields become upload views. Other fields become EFPublicEditText, and the keyword decides
 * whether a tap opens a location picker or an option dialog, or does nothing. Picked images are
 * compressed and uploaded, and a card upload also starts recognition, whose result fills empty
 * fields. Submit validates and serializes the fields, and the success path branches on pageId.
 */
package com.brivomex.imaster.exhibit.account.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.utils.ImagePickerUtils;
import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.account.EditUserInfoContracts;
import com.brivomex.imaster.exhibit.account.presenter.VisitorInfoPresenter;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.config.AppConfigManager;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.LocationData;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;
import com.brivomex.imaster.exhibit.utils.ActivityRegistry;
import com.brivomex.imaster.exhibit.utils.LoginNavigator;
import com.brivomex.imaster.exhibit.utils.UserInfoHelper;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastSender;
import com.brivomex.imaster.exhibit.widget.EFPublicEditText;
import com.brivomex.imaster.exhibit.widget.configview.UploadAvatarView;
import com.brivomex.imaster.exhibit.widget.configview.UploadCardView;
import com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liu.languagelib.LanguageUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 完善观众登记信息（表单字段由展会配置下发）
 * <p>
 * 传参：pageId 来源页面（mineFragment 为编辑资料，limitIdle 为登录后补登记，其余为登录后的登记流程）；
 * cardUserInfo 名片识别结果（JSON）；visitorPreRegister 观众预登记
 */
public class VisitorInfoActivity extends EFBaseActivity implements EditUserInfoContracts.EditUserInfoView {

    /**
     * 头像、名片的选图请求码（与 UploadAvatarView、UploadCardView 一致）
     */
    private static final int REQUEST_AVATAR = 160;
    /**
     * Also used as the position argument of uploadImage and checked again in showUploadSuccess to
     * route the result.
     */
    private static final int REQUEST_CARD = 161;

    /**
     * Container to which addFieldView appends each generated field view.
     */
    AutoLinearLayout mInfoLayout;
    Button mNextBtn;

    String mTipLoading;
    String mTipLoadCountryFailed;
    String mTipLoadProvinceFailed;
    String mTipLoadCityFailed;
    String mTipSelectCountry;
    String mTipSelectProvince;
    String mTipSelectCity;
    String mPleaseSelectHint;
    String mTipUploadFailed;
    String mTipUploadPhoto;
    String mCarteTip;
    String mTipEmailError;
    /**
     * These two labels are both the gender options and the text that displayValue and submitValue
     * map to and from 1 and 2, so they must match exactly.
     */
    String mMR;
    String mMS;
    String mCardAnlysisFailed;
    String mDialogRecognizing;
    String mFacebook;
    String mLinkedin;
    String mInstagram;
    String mPinterest;
    String mTwitter;
    String mWechat;
    String mQQ;
    String mYouTube;
    String mPermanent;
    String mWorkOne;
    String mCertificate;
    String mPermanentEN;
    String mWorkOneEN;
    String mCertificateEN;
    String mOverseas;
    String mHK;
    String mTaiwan;
    String mOverseasEN;
    String mHKEN;
    String mTaiwanEN;
    String mHongKongOne;
    String mHongKongTwo;
    String mMacaoOne;
    String mMacaoTwo;
    String mTaiwanOne;
    String mTaiwanTwo;
    String mPassport;
    String mCn;

    private Unbinder unbinder;

    private String pageId;

    /**
     * The presenter reports back through the EditUserInfoView methods implemented below.
     */
    private EditUserInfoContracts.EditUserInfoCallback presenter;

    /**
     * 表单控件，按配置顺序
     */
    private final List<View> infoViews = new ArrayList<>();

    /**
     * 当前资料（用户信息与名片识别结果），按字段关键字取值
     */
    private JsonObject infoValues = new JsonObject();

    /**
     * Set only when the configuration contains the matching keyword; otherwise they stay null, and
     * the upload and validation code checks for that.
     */
    private UploadAvatarView avatarView;
    private UploadCardView cardView;

    /**
     * countryText is set only for the countryName field, so the province picker reads its parent
     * id from that field alone.
     */
    private EFPublicEditText countryText;
    private EFPublicEditText provinceText;
    private EFPublicEditText cityText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_info);
        unbinder = ButterKnife.bind(this);
        pageId = getIntent().getStringExtra("pageId");
        initToolbar(R.drawable.back_navigate, getString(R.string.title_visitor_info), true)
                .setNavigationOnClickListener(this::onBackClicked);
        // Rounded theme background with a 5dp radius, converted to pixels.
        mNextBtn.setBackground(ThemeUtils.createRoundedDrawable(App.getInstance(), ClickUtils.dp2px(App.getInstance(), 5)));
        presenter = new VisitorInfoPresenter(this);
        ActivityRegistry.register(this);
        // Values must be read before the views are added, because addInfoView fills each field
        // from infoValues.
        readInfoValues();
        addInfoViews();
    }

    /**
     * 当前用户资料，名片识别结果优先
     */
    private void readInfoValues() {
        // 登记流程读临时用户（提交时也存入临时用户），编辑资料和补登记读当前用户
        UserInfoNew userInfo = TextUtils.equals(pageId, "mineFragment") || TextUtils.equals(pageId, "limitIdle")
                ? UserInfoHelper.getCurrentUserInfo() : LoginNavigator.getTemporaryUser();
        // The user object is turned into JSON so that fields can be looked up by keyword; a null
        // user leaves the empty object.
        if (userInfo != null) {
            infoValues = JsonParser.parseString(JsonUtils.toJson(userInfo)).getAsJsonObject();
        }
        String cardJson = getIntent().getStringExtra("cardUserInfo");
        if (!TextUtils.isEmpty(cardJson)) {
            // Card data is merged after the user data, so its non-empty entries override stored
            // values.
            CardUserInfo cardUserInfo = JsonUtils.fromJson(cardJson, CardUserInfo.class);
            mergeCardInfo(cardUserInfo);
        }
    }

    private void mergeCardInfo(CardUserInfo cardUserInfo) {
        if (cardUserInfo == null) {
            return;
        }
        // Serialized the same way as the user, so both share property names and merge by key.
        JsonElement card = JsonParser.parseString(JsonUtils.toJson(cardUserInfo));
        if (!card.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> entry : card.getAsJsonObject().entrySet()) {
            // Null and empty entries are skipped, so recognition never blanks a stored value; e.g.
            // card {"email":"","name":"X"} overwrites only name.
            if (!entry.getValue().isJsonNull() && !TextUtils.isEmpty(entry.getValue().getAsString())) {
                // add replaces any existing member with the same key.
                infoValues.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private String getInfoValue(String keyword) {
        // A missing or empty keyword, an absent key and a JSON null all give ""; non-primitive
        // values give "" too.
        if (TextUtils.isEmpty(keyword) || !infoValues.has(keyword) || infoValues.get(keyword).isJsonNull()) {
            return "";
        }
        JsonElement value = infoValues.get(keyword);
        return value.isJsonPrimitive() ? value.getAsString() : "";
    }

    /**
     * 按配置添加表单字段；预登记时为第二步的字段
     */
    private void addInfoViews() {
        // Only the presence of the extra matters, not its value.
        List<VisitorInfoListData> infoList = getIntent().hasExtra("visitorPreRegister")
                ? AppConfigManager.getSecondStepFormFields() : AppConfigManager.getVisitorFormFields();
        if (ListUtils.isEmpty(infoList)) {
            return;
        }
        for (VisitorInfoListData info : infoList) {
            addInfoView(info);
        }
    }

    private void addInfoView(VisitorInfoListData info) {
        String keyword = info.keyword;
        String value = getInfoValue(keyword);
        // The keyword picks the view type; the avatar and card fields return early with their
        // upload views.
        if (TextUtils.equals(keyword, "headImage")) {
            avatarView = new UploadAvatarView(this);
            avatarView.setData(info, value);
            addFieldView(avatarView);
            return;
        }
        if (TextUtils.equals(keyword, "businessCardUrl")) {
            cardView = new UploadCardView(this);
            cardView.setData(info, value);
            addFieldView(cardView);
            return;
        }
        EFPublicEditText editText = new EFPublicEditText(this);
        // The stored value is shown through displayValue, so gender 1/2 appears as text.
        editText.setData(info, displayValue(keyword, value));
        if (!info.editable) {
            // Read-only fields disable the inner edit text and draw its text in a fixed grey.
            editText.getContentEditText().setEnabled(false);
            editText.getContentEditText().setTextColor(Color.parseColor("#C9CED6"));
        }
        if (TextUtils.equals(keyword, "email")) {
            editText.setIsEmail(true);
        }
        if (isCountryKey(keyword)) {
            // Each country-like field reads its id from its own id key, e.g. corporateCountryName
            // reads corporateCountryId.
            editText.setContentId(getInfoValue(countryIdKey(keyword)));
            // The keyword is captured so the presenter's reply can be routed back to this field's
            // key.
            editText.setOnClickListener(v -> onCountryClick(editText, keyword));
            if (TextUtils.equals(keyword, "countryName")) {
                countryText = editText;
            }
        } else if (TextUtils.equals(keyword, "provinceName")) {
            provinceText = editText;
            editText.setContentId(getInfoValue("provinceId"));
            editText.setOnClickListener(v -> onProvinceClick(editText));
        } else if (TextUtils.equals(keyword, "cityName")) {
            cityText = editText;
            editText.setContentId(getInfoValue("cityId"));
            editText.setOnClickListener(v -> onCityClick(editText));
        } else {
            // Keywords without options get no click listener and are typed freely.
            final String[] options = getOptions(keyword);
            if (options != null) {
                editText.setOnClickListener(v -> showSelectDialog(editText, options));
            }
        }
        addFieldView(editText);
    }

    private void addFieldView(View view) {
        // Full width, with 15dp side margins and no vertical margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ClickUtils.dp2px(this, 15);
        layoutParams.setMargins(margin, 0, margin, 0);
        view.setLayoutParams(layoutParams);
        mInfoLayout.addView(view);
        // infoViews keeps the display order, and collectFormJson follows it, so the topmost
        // failing field decides the toast.
        infoViews.add(view);
    }

    private static boolean isCountryKey(String keyword) {
        return TextUtils.equals(keyword, "countryName") || TextUtils.equals(keyword, "corporateCountryName")
                || TextUtils.equals(keyword, "countryHeadQuater");
    }

    /**
     * 国家名称字段对应的 id 字段
     */
    private static String countryIdKey(String keyword) {
        if (TextUtils.equals(keyword, "corporateCountryName")) {
            return "corporateCountryId";
        } else if (TextUtils.equals(keyword, "countryHeadQuater")) {
            return "countryHeadQuaterId";
        }
        // countryName and any other keyword fall back to countryId.
        return "countryId";
    }

    private boolean isChinese() {
        return LanguageUtils.getLanguageType(App.getInstance()) == 1;
    }

    /**
     * 下拉选择字段的选项；非选择字段返回 null
     */
    private String[] getOptions(String keyword) {
        if (TextUtils.equals(keyword, "gender")) {
            return new String[]{mMR, mMS};
        } else if (TextUtils.equals(keyword, "socialMedia")) {
            return new String[]{mFacebook, mLinkedin, mInstagram, mPinterest, mTwitter, mWechat, mQQ, mYouTube};
        } else if (TextUtils.equals(keyword, "idType")) {
            return new String[]{mCn, mPassport, mHongKongOne, mHongKongTwo, mMacaoOne, mMacaoTwo, mTaiwanOne, mTaiwanTwo};
        } else if (TextUtils.equals(keyword, "registration")) {
            // Only registration and workPass switch their options by language; the other lists use
            // the same strings in both.
            return isChinese() ? new String[]{mOverseas, mHK, mTaiwan} : new String[]{mOverseasEN, mHKEN, mTaiwanEN};
        } else if (TextUtils.equals(keyword, "workPass")) {
            return isChinese() ? new String[]{mPermanent, mWorkOne, mCertificate} : new String[]{mPermanentEN, mWorkOneEN, mCertificateEN};
        }
        return null;
    }

    /**
     * 性别保存为 1（先生）/ 2（女士），显示为文字
     */
    private String displayValue(String keyword, String value) {
        if (TextUtils.equals(keyword, "gender")) {
            // Only "1" and "2" are translated; any other stored value is shown as it is.
            if (TextUtils.equals(value, "1")) {
                return mMR;
            } else if (TextUtils.equals(value, "2")) {
                return mMS;
            }
        }
        return value;
    }

    private String submitValue(String keyword, String content) {
        if (TextUtils.equals(keyword, "gender")) {
            // Text that matches neither label is submitted unchanged.
            if (TextUtils.equals(content, mMR)) {
                return "1";
            } else if (TextUtils.equals(content, mMS)) {
                return "2";
            }
        }
        return content;
    }

    private void showSelectDialog(EFPublicEditText editText, String[] options) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The chosen option's text is written into the field; no id is stored for these fields.
        new AlertDialog.Builder(this)
                .setTitle(mPleaseSelectHint)
                .setItems(options, (dialog, which) -> editText.getContentEditText().setText(options[which]))
                .show();
    }

    private void onCountryClick(EFPublicEditText editText, String keyword) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ClickUtils.hideKeyboard(editText);
        // An empty parent id asks for the top-level list; the keyword travels with it to the
        // reply.
        presenter.loadLocationOptions(editText, keyword, "");
    }

    private void onProvinceClick(EFPublicEditText editText) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ClickUtils.hideKeyboard(editText);
        // A province list needs the chosen country's id; if there is no countryName field or no
        // id, only a toast is shown.
        if (countryText == null || TextUtils.isEmpty(countryText.getContentId())) {
            showToast(mTipSelectCountry);
            return;
        }
        presenter.loadLocationOptions(editText, "provinceName", countryText.getContentId());
    }

    private void onCityClick(EFPublicEditText editText) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        ClickUtils.hideKeyboard(editText);
        // The same rule one level down: a city list needs the province id.
        if (provinceText == null || TextUtils.isEmpty(provinceText.getContentId())) {
            showToast(mTipSelectProvince);
            return;
        }
        presenter.loadLocationOptions(editText, "cityName", provinceText.getContentId());
    }

    public void onViewClicked(View view) {
        // Reacts only to btn_next and ignores rapid repeat taps.
        if (view.getId() != R.id.btn_next || ClickUtils.isFastClick()) {
            return;
        }
        String json = collectFormJson();
        // Null means validation already showed a toast, so nothing is submitted.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        startProgressDialog(mTipLoading);
        presenter.submitVisitorInfo(json);
    }

    /**
     * 采集表单数据；必填项为空或邮箱格式不对时提示并返回 null
     */
    private String collectFormJson() {
        Map<String, Object> params = new HashMap<>();
        for (View infoView : infoViews) {
            // Only views that implement IDynamicEditListener contribute; null content is treated
            // as empty and the rest is trimmed.
            if (!(infoView instanceof IDynamicEditListener)) {
                continue;
            }
            IDynamicEditListener field = (IDynamicEditListener) infoView;
            String keyword = field.getkeyWord();
            String content = field.getContent() == null ? "" : field.getContent().trim();
            if (field.isRequire() && TextUtils.isEmpty(content)) {
                // Upload views get the generic upload prompt; other fields show their own error
                // tip.
                showToast(infoView == avatarView || infoView == cardView ? mTipUploadPhoto : field.getErrorTips());
                return null;
            }
            // The email format is checked only when the field is filled, so an optional empty
            // email passes.
            if (TextUtils.equals(keyword, "email") && !TextUtils.isEmpty(content)
                    && !Patterns.EMAIL_ADDRESS.matcher(content).matches()) {
                showToast(mTipEmailError);
                return null;
            }
            // The id is sent next to the name; e.g. countryHeadQuater adds countryHeadQuaterId as
            // well as countryHeadQuater.
            if (isCountryKey(keyword)) {
                params.put(countryIdKey(keyword), field.getContentId());
            } else if (TextUtils.equals(keyword, "provinceName")) {
                params.put("provinceId", field.getContentId());
            } else if (TextUtils.equals(keyword, "cityName")) {
                params.put("cityId", field.getContentId());
            }
            // Gender labels are converted back to 1 or 2 here.
            params.put(keyword, submitValue(keyword, content));
        }
        String json = JsonUtils.toJson(params);
        LogUtils.info("观众信息生成json----" + json);
        return json;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two picker request codes are handled; resultCode is not checked, and a non-null
        // data is enough.
        if ((requestCode != REQUEST_AVATAR && requestCode != REQUEST_CARD) || data == null) {
            return;
        }
        // Only the first picked image is used.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (ListUtils.isEmpty(images)) {
            return;
        }
        // Compression runs with a callback; if the file is null, nothing is uploaded and no dialog
        // is shown.
        ImagePickerUtils.compressImage(this, images.get(0), new ImagePickerUtils.CompressCallback() {
            @Override
            public void onCompressFinish(File file) {
                if (file != null) {
                    startProgressDialog(mTipLoading);
                    // requestCode is passed as the position, and the callback uses it to pick the
                    // avatar or card view.
                    presenter.uploadImage(file, requestCode, requestCode == REQUEST_AVATAR ? "headImage" : "businessCardUrl");
                }
            }
        });
    }

    @Override
    public void showUploadSuccess(ImageUploadEntity entity, int position) {
        stopProgressDialog();
        String url = entity.getData();
        // An empty URL, or a screen that is already finishing, counts as a failed upload.
        if (TextUtils.isEmpty(url) || isFinishing()) {
            showToast(mTipUploadFailed);
            return;
        }
        if (position == REQUEST_AVATAR) {
            if (avatarView != null) {
                avatarView.setData(url);
            }
        } else if (position == REQUEST_CARD) {
            if (cardView != null) {
                cardView.setData(url);
            }
            // 名片识别，识别结果回填表单
            startProgressDialog(mDialogRecognizing);
            // This second dialog stays open until showCardInfo or showError closes it.
            presenter.analyzeCard(url);
        }
    }

    @Override
    public void showUploadFailure() {
        stopProgressDialog();
        showToast(mTipUploadFailed);
    }

    @Override
    public void showCardInfo(CardUserInfo cardUserInfo) {
        stopProgressDialog();
        if (cardUserInfo == null) {
            showToast(mCardAnlysisFailed);
            return;
        }
        // Merges first, then fills only text fields that are still empty, so values the user typed
        // are kept.
        mergeCardInfo(cardUserInfo);
        for (View infoView : infoViews) {
            if (infoView instanceof EFPublicEditText) {
                EFPublicEditText editText = (EFPublicEditText) infoView;
                String keyword = editText.getkeyWord();
                String value = getInfoValue(keyword);
                if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(editText.getContent())) {
                    editText.setContent(displayValue(keyword, value));
                }
            }
        }
        showToast(mCarteTip);
    }

    @Override
    public void showError(String message) {
        stopProgressDialog();
        // An empty message falls back to the card-recognition failure text.
        showToast(TextUtils.isEmpty(message) ? mCardAnlysisFailed : message);
    }

    @Override
    public void showLocationOptions(EFPublicEditText view, String key, List<LocationData> locations) {
        // A null or empty list is reported like a load failure, with a toast chosen by key.
        if (ListUtils.isEmpty(locations)) {
            showLocationError(view, key);
            return;
        }
        // names runs parallel to locations, so the dialog's which index selects both.
        String[] names = new String[locations.size()];
        for (int i = 0; i < locations.size(); i++) {
            names[i] = locations.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle(getPickerTitle(key))
                .setItems(names, (dialog, which) -> onLocationSelected(view, key, locations.get(which)))
                .show();
    }

    /**
     * 国家变了清空省市，省变了清空城市
     */
    private void onLocationSelected(EFPublicEditText view, String key, LocationData location) {
        // Picking the current id again changes nothing, so dependent fields keep their values.
        if (TextUtils.equals(view.getContentId(), location.getId())) {
            return;
        }
        view.setContentAndId(location.getName(), location.getId());
        // Only countryName clears province and city; corporate and headquarters country picks
        // clear nothing.
        if (TextUtils.equals(key, "countryName")) {
            if (provinceText != null) {
                provinceText.clearState();
            }
            if (cityText != null) {
                cityText.clearState();
            }
        } else if (TextUtils.equals(key, "provinceName")) {
            if (cityText != null) {
                cityText.clearState();
            }
        }
    }

    private String getPickerTitle(String key) {
        if (TextUtils.equals(key, "provinceName")) {
            return mTipSelectProvince;
        } else if (TextUtils.equals(key, "cityName")) {
            return mTipSelectCity;
        }
        // Every key other than province and city, the three country keys included, gets the
        // country title.
        return mTipSelectCountry;
    }

    @Override
    public void showLocationError(EFPublicEditText view, String key) {
        if (TextUtils.equals(key, "provinceName")) {
            showToast(mTipLoadProvinceFailed);
        } else if (TextUtils.equals(key, "cityName")) {
            showToast(mTipLoadCityFailed);
        } else {
            showToast(mTipLoadCountryFailed);
        }
    }

    @Override
    public void showSubmitSuccess(CompleteUserInfoResponse response) {
        stopProgressDialog();
        if (TextUtils.equals(pageId, "mineFragment")) {
            // 编辑资料：保存后关闭
            UserInfoHelper.saveCompleteUserInfo(response);
            // After saving, the update action is broadcast before the screen closes.
            BroadcastSender.getInstance().send(this, "com.user.info.update");
            finish();
        } else if (TextUtils.equals(pageId, "limitIdle")) {
            // 已登录“稍后登记”的观众补登记：存入当前用户，继续问卷、购票等校验
            UserInfoHelper.saveCompleteUserInfo(response);
            LoginNavigator.canEnterExhibition(this, pageId);
        } else {
            // 登记流程：继续登录后的校验（人脸、问卷、购票等）
            UserInfoHelper.saveTempCompleteInfo(response);
            LoginNavigator.navigateAfterLogin(null, this, pageId);
        }
    }

    @Override
    public void showSubmitError(String message) {
        stopProgressDialog();
        if (TextUtils.equals(message, "1108")) {//邮箱占用
            message = getString(R.string.mailbox_is_occupied);
        }
        showToast(message);
    }

    @Override
    public void showSmsSent() {
    }

    @Override
    public void showSmsError(String message) {
        // Any non-empty message shows the duplicate phone number text, whatever the message says.
        showToast(TextUtils.isEmpty(message) ? getString(R.string.smserror) : getString(R.string.Duplicatephonenumber));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters and unbinds after super.onDestroy, balancing the register and bind calls in
        // onCreate.
        super.onDestroy();
        ActivityRegistry.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
