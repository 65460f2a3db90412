/*
 * Holds one product's detail data: product, exhibitor and booth fields, counters, and nested
 * lists, mostly through plain accessors plus a few derived views. getProductIcon and
 * getProductLongImage turn the comma-joined strings iconUrl and piiic into lists, and getAllLables
 * flattens questionList into one string per question. The single currentExhibition flag drives
 * disableCircleGroup, disableIm and isInvite together, so setting it changes all three answers at
 * once. The derived methods compute from the current field values on each call and cache nothing.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductDetailResponse {

    /*******************产品*******************/

    // 产品id
    private String pdtId;
    // 产品名称
    private String pdtName;
    // 产品关键字
    private String pdtKey;
    // 产品品牌
    private String pdtBrand;
    // 产品简介
    private String pdtIntro;
    // 产品详细信息
    private String productIntro;
    // 产品英文名称
    private String productEnName;

    /*******************展商*******************/
    // 展商id
    private String atrId;
    // 展商name
    private String atrName;

    /*******************展位*******************/
    // 展位id
    private String id;
    // 展位编号
    private String bthCode;
    // 聊天用户名
    private String imUserName;

    /**
     * Returns currentExhibition itself, so it is true exactly when isCurrentExhibition() is. With
     * the field's default of true, an instance whose flag was never changed reports this as true.
     */
    public boolean disableCircleGroup() {
        return this.currentExhibition;
    }

    /**
     * Reads the same flag as disableCircleGroup, so the two always agree and one cannot be true
     * without the other.
     */
    public boolean disableIm() {
        return this.currentExhibition;
    }

    public boolean isCurrentExhibition() {
        return currentExhibition;
    }

    public void setCurrentExhibition(boolean currentExhibition) {
        this.currentExhibition = currentExhibition;
    }

    /**
     * Starts as true. Until setCurrentExhibition(false) is called, both disable methods return
     * true and isInvite returns true whatever invite holds.
     */
    private boolean currentExhibition = true;

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    /**
     * Defaults to false, and it decides isInvite only when currentExhibition is false.
     */
    private boolean invite;

    /**
     * ORs the stored invite with currentExhibition. For example, invite=false with
     * currentExhibition=true gives true, and only both false gives false, so setInvite(false)
     * alone cannot make this return false.
     */
    public boolean isInvite() {
        return invite || currentExhibition;
    }

    private String videoUrl;
    private String previewImageUrl;
    private String minOrderQuantity;

    /**
     * Boxed, so it may be null, and getCustomizationServices hands it back unchanged. Unboxing a
     * null into boolean throws NullPointerException.
     */
    private Boolean customizationServices;

    private String productIdentification;
    private String webUrl;//分享链接

    // 定制服务
    public Boolean getCustomizationServices() {
        return customizationServices;
    }

    public void setCustomizationServices(Boolean customizationServices) {
        this.customizationServices = customizationServices;
    }

    public String getProductIdentification() {
        return productIdentification;
    }

    public void setProductIdentification(String productIdentification) {
        this.productIdentification = productIdentification;
    }

    public Boolean getSpotTrading() {
        return spotTrading;
    }

    public void setSpotTrading(Boolean spotTrading) {
        this.spotTrading = spotTrading;
    }

    /**
     * Like customizationServices, spotTrading, scope and inPool are boxed and stay null until set.
     * Unboxing them in that state throws NullPointerException.
     */
    private Boolean spotTrading;
    private Integer scope;
    private Boolean inPool;

    /*******************列表*******************/
    // 层级结构
    private List<ExhibitorDetailInfo> details;
    // 产品列表
    private List<ProductDetailResponse> productList;
    // 产品问答
    private List<ExbitionRecommendQuestionList> questionList;
    // 标签
    private List<String> tagName;

    /*******************展位*******************/
    // 展位编号
    private String exhibitionBoothNumber;
    // 展位隶属
    private String exhibitionBoothPart;
    // 展位楼层
    private String exhibitionFloor;
    // 展商英文名称
    private String exhibitorEnName;
    // 展商id
    private String exhibitorId;
    // 展商名称
    private String exhibitorName;
    // 产品头像
    private String iconUrl;
    // 图标
    private String icon;

    /*******************附加*******************/
    // 浏览次数
    private int pageView = 0;
    // 访客
    private int uniqueVisitor;
    // 是否被收藏
    private boolean collected;
    // 直播状态
    private boolean liveState;
    // 代表直播间的Id
    private String liveId;

    private String collectionId;

    // 产地
    private String atrCity;
    private String atrCountry;
    private String atrProvince;
    // 产品logo
    private String atrLogo;

    /*******************新*******************/
    // 浏览量
    private Integer productPv;
    //浏览人数
    private Integer productUv;
    // 产品长图，逗号分隔
    private String piiic;


    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public Integer getScope() {
        return scope;
    }

    public void setScope(Integer scope) {
        this.scope = scope;
    }

    public Boolean getInPool() {
        return inPool;
    }

    public void setInPool(Boolean inPool) {
        this.inPool = inPool;
    }

    public List<ExhibitorDetailInfo> getDetails() {
        return details;
    }

    public void setDetails(List<ExhibitorDetailInfo> details) {
        this.details = details;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExhibitionBoothNumber() {
        return exhibitionBoothNumber;
    }

    public void setExhibitionBoothNumber(String exhibitionBoothNumber) {
        this.exhibitionBoothNumber = exhibitionBoothNumber;
    }

    public String getExhibitionBoothPart() {
        return exhibitionBoothPart;
    }

    public void setExhibitionBoothPart(String exhibitionBoothPart) {
        this.exhibitionBoothPart = exhibitionBoothPart;
    }

    public String getExhibitionFloor() {
        return exhibitionFloor;
    }

    public void setExhibitionFloor(String exhibitionFloor) {
        this.exhibitionFloor = exhibitionFloor;
    }

    public String getExhibitorEnName() {
        return exhibitorEnName;
    }

    public void setExhibitorEnName(String exhibitorEnName) {
        this.exhibitorEnName = exhibitorEnName;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the primitive pageView, which is 0 when never set. It is independent of productPv, a
     * boxed Integer that returns null when unset.
     */
    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public String getProductEnName() {
        return productEnName;
    }

    public void setProductEnName(String productEnName) {
        this.productEnName = productEnName;
    }

    public String getProductIntro() {
        return productIntro;
    }

    public void setProductIntro(String productIntro) {
        this.productIntro = productIntro;
    }

    /**
     * The nested entries are instances of this same class, so each carries its own flags, lists
     * and derived methods.
     */
    public List<ProductDetailResponse> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductDetailResponse> productList) {
        this.productList = productList;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * productName is a separate field from pdtName, and neither getter falls back to the other. A
     * value set on one is not seen through the other.
     */
    private String productName;

    public List<ExbitionRecommendQuestionList> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<ExbitionRecommendQuestionList> questionList) {
        this.questionList = questionList;
    }

    public List<String> getTagName() {
        return tagName;
    }

    public void setTagName(List<String> tagName) {
        this.tagName = tagName;
    }

    public int getUniqueVisitor() {
        return uniqueVisitor;
    }

    public void setUniqueVisitor(int uniqueVisitor) {
        this.uniqueVisitor = uniqueVisitor;
    }

    /**
     * This is the same flag that getIsCollect() returns, so the two readers always agree.
     */
    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getPdtId() {
        return pdtId;
    }

    public void setPdtId(String pdtId) {
        this.pdtId = pdtId;
    }

    public String getPdtName() {
        return pdtName;
    }

    public void setPdtName(String pdtName) {
        this.pdtName = pdtName;
    }

    public String getPdtBrand() {
        return pdtBrand;
    }

    public void setPdtBrand(String pdtBrand) {
        this.pdtBrand = pdtBrand;
    }

    public String getPdtIntro() {
        return pdtIntro;
    }

    public void setPdtIntro(String pdtIntro) {
        this.pdtIntro = pdtIntro;
    }

    public String getPdtKey() {
        return pdtKey;
    }

    public void setPdtKey(String pdtKey) {
        this.pdtKey = pdtKey;
    }

    public String getAtrId() {
        return atrId;
    }

    public void setAtrId(String atrId) {
        this.atrId = atrId;
    }

    public String getAtrName() {
        return atrName;
    }

    public void setAtrName(String atrName) {
        this.atrName = atrName;
    }

    public String getAtrCity() {
        return atrCity;
    }

    public void setAtrCity(String atrCity) {
        this.atrCity = atrCity;
    }

    public String getAtrLogo() {
        return atrLogo;
    }

    public void setAtrLogo(String atrLogo) {
        this.atrLogo = atrLogo;
    }

    public String getBthCode() {
        return bthCode;
    }

    public void setBthCode(String bthCode) {
        this.bthCode = bthCode;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getAtrCountry() {
        return atrCountry;
    }

    public void setAtrCountry(String atrCountry) {
        this.atrCountry = atrCountry;
    }

    public String getAtrProvince() {
        return atrProvince;
    }

    public void setAtrProvince(String atrProvince) {
        this.atrProvince = atrProvince;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public String getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(String minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

    public Integer getProductPv() {
        return productPv;
    }

    public void setProductPv(Integer productPv) {
        this.productPv = productPv;
    }

    public Integer getProductUv() {
        return productUv;
    }

    public void setProductUv(Integer productUv) {
        this.productUv = productUv;
    }

    /**
     * Builds a new ArrayList from iconUrl on every call, so callers may modify the result without
     * touching the stored string. For example, iconUrl "a.png,b.png" gives ["a.png", "b.png"].
     */
    public List<String> getProductIcon(){
        List<String> strings = null;
        // A null or empty iconUrl leaves strings null, so callers get null rather than an empty
        // list.
        if (!TextUtils.isEmpty(iconUrl)){
            strings = new ArrayList<>();
            // Without a comma, both branches give the same single element, since split on a
            // comma-free string would also return it whole.
            if (iconUrl.contains(",")){
                // String.split drops trailing empty strings and does not trim. So "a,b," gives
                // ["a","b"], ",a" gives ["", "a"], and "a, b" keeps the leading space in " b".
                strings.addAll(Arrays.asList(iconUrl.split(",")));
            } else {
                strings.add(iconUrl);
            }
        }

        return strings;
    }

    /**
     * Applies the same splitting rules as getProductIcon to piiic: it returns null when piiic is
     * empty, and otherwise a new list split on commas with trailing empty pieces dropped.
     */
    public List<String> getProductLongImage(){
        List<String> strings = null;
        if (!TextUtils.isEmpty(piiic)){
            strings = new ArrayList<>();
            if (piiic.contains(",")){
                strings.addAll(Arrays.asList(piiic.split(",")));
            } else {
                strings.add(piiic);
            }
        }

        return strings;
    }

    public boolean getIsCollect() {
        return collected;
    }

    /**
     * This getter for a primitive boolean is named getLiveState rather than isLiveState. It
     * returns false when never set.
     */
    public boolean getLiveState() {
        return liveState;
    }

    public void setLiveState(boolean liveState) {
        this.liveState = liveState;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    // 问答名称列表，格式为“问题：答案/答案”
    public List<String> getAllLables() {
        // Returns null, not an empty list, when CollectionUtils.isEmpty reports no questions.
        // Callers must handle both a null and an empty result.
        if (CollectionUtils.isEmpty(questionList)) {
            return null;
        }

        List<String> answerStringList = new ArrayList<>();
        for (ExbitionRecommendQuestionList item : questionList) {
            // Questions without answers are skipped, so none yields an entry with nothing after
            // the colon.
            if (CollectionUtils.isEmpty(item.getAnswerList())) {
                continue;
            }

            // Questions with an empty aliasName are also skipped, because the entry starts with
            // that name.
            if (TextUtils.isEmpty(item.getAliasName())) {
                continue;
            }

            List<ExbitionRecommendQuestionList.AnswerListBean> answerList = item.getAnswerList();
            StringBuilder stringBuilder = new StringBuilder();
            // Uses the full-width colon '：', not an ASCII ':'.
            stringBuilder.append(item.getAliasName()).append("：");
            for (ExbitionRecommendQuestionList.AnswerListBean answerBean : answerList) {
                // Each answer is followed by '/', which leaves one extra slash after the last
                // answer. For example, aliasName "Color" with answers "Red" and "Blue" builds
                // "Color：Red/Blue/".
                stringBuilder.append(answerBean.getAliasName()).append("/");
            }

            String answer = stringBuilder.toString();
            // Strips exactly the one trailing slash, so the example becomes "Color：Red/Blue".
            // Because the answer list is non-empty here, the string always ends with a slash at
            // this point.
            if (!TextUtils.isEmpty(answer) && answer.endsWith("/")) {
                answer = answer.substring(0, answer.length() - 1);
            }

            answerStringList.add(answer);
        }

        // If every question was skipped, this is an empty list rather than null, unlike the early
        // return above.
        return answerStringList;
    }
}
