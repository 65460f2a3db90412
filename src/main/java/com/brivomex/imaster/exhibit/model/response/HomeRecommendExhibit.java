/*
 * Holds one recommended exhibitor or product entry as a mutable bean, mostly plain getters and
 * setters, plus a few derived readers. Those readers turn raw text into usable values:
 * comma-separated image strings become lists, text flags become booleans, the verify-state text
 * becomes three exact-match checks, and the entry's exhibition id is compared with the logged-in
 * user's. Setters check nothing, so every derived reader copes with null or empty fields itself.
 * Because it implements Serializable, Java serialization of an instance also needs every
 * non-transient field's value to be serializable.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.UserHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeRecommendExhibit implements Serializable {
    /**
     * These three values are matched exactly and case-sensitively by isOffline, isPending and
     * isOnline, so a lower-case "online" matches none of them.
     */
    public static final String VERIFY_STATE_OFFLINE = "OFFLINE";
    public static final String VERIFY_STATE_PENDING = "PENDING";
    public static final String VERIFY_STATE_ONLINE = "ONLINE";
    /**
     * 展商或产品id
     */
    private String productId;

    /**
     * 展商或产品pdtKey
     */
    private String pdtKey;

    /**
     * 展商或产品icon
     */
    private String iconUrl;

    /**
     * getTargetID returns this id whenever productId is null or empty.
     */
    private String actorId;
    /**
     * 展商名
     */
    private String actorName;
    /**
     * 产品名
     */
    private String productName;

    /**
     * 产品排名
     */
    private int productRanking;

    /**
     * 展商or产品类型
     */
    private String subjectType;

    private String atrLogo;
    private String imUserName;
    private String pdtIntro;
    /**
     * deleted and enabled are public text flags; getDeleted and getEnabled turn them into
     * booleans, with opposite defaults for empty text.
     */
    public String deleted;

    public String enabled;

    /**
     * isCurrentSession compares this against the logged-in user's exhibition id.
     */
    private String exhibitionId;
    /*精细化标签*/
    private String parentTagId;
    private String tagId;
    private String productBrand;
    /**
     * Both int prices stay 0 when never set, so 0 here cannot be told apart from an absent price;
     * price further down is a separate text field.
     */
    private int productBuyPrice;
    private String productEIntro;
    private String productEName;
    private String productIntro;
    private int productSalePrice;
    private String videoUrl;
    private String previewImageUrl;
    private String questionId;
    private String minOrderQuantity;
    /**
     * customizationServices and spotTrading are boxed and may be null; unboxing a null into a
     * boolean throws NullPointerException, so callers must check them before using them in a
     * condition.
     */
    private Boolean customizationServices;
    private String productIdentification;
    private Boolean spotTrading;
    private String atrEName;//展商英文名称
    /**
     * Also makes isInvite return true, whatever invite holds.
     */
    private boolean currentExhibition;
    private String languageType;//语言类型
    private String pdtEName;//产品英文名
    private String projectId;//项目id
    private String showType;//产品展示类型

    /**
     * collectionId and id start as empty strings, so their getters return "" rather than null
     * unless a setter stores null.
     */
    private String collectionId = "";
    private boolean collected;
    private String exhibitionBoothNumber; // 展位号
    private String exhibitionBoothPart ; // 展位部分
    private String exhibitionFloor;// 展位楼层
    private String exhibitorEnName ; // 展商英文名
    private String exhibitorId; // 展商id
    private String exhibitorName ; // 展商名称
    private String id = "";
    private int pageView;
    private String productEnName; // 产品英文名
    private List<ExbitionRecommendQuestionList> questionList;
    private List<String> tagName; // 标签
    private int uniqueVisitor;
    private String pdtBrand;
    private boolean recommend;
    private boolean invite;
    private boolean liveState; // 是否在直播
    private String liveId;
    /**
     * Read as a list only through getProductLongImage, which splits it on commas.
     */
    private String piiic; // 产品长图，逗号分隔
    /**
     * Boxed, so null when absent; comparing it with an int unboxes it and throws
     * NullPointerException on null.
     */
    private Integer scope; // 查询展商加入展会的审批状态
    /**
     * Starts as Boolean.FALSE, so getInPool returns false rather than null until setInPool(null)
     * is called.
     */
    private Boolean inPool = false; // 匹配池状态
    private String productEnIntro;
    private String webUrl;
    private String productNo;
    private String productSize;
    private String price;
    /**
     * 审核状态
     */
    private String verifyState;
    /**
     * 审核原因
     */
    private String verifyContent;

    /**
     * Kept beside questionList with a different element type; each list has its own accessors and
     * they are not synced with each other.
     */
    private List<FilterExhibitorData> questionListVO;

    public List<FilterExhibitorData> getQuestionListVO() {
        return questionListVO;
    }

    public void setQuestionListVO(List<FilterExhibitorData> questionListVO) {
        this.questionListVO = questionListVO;
    }

    public boolean isLiveState() {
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

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    /**
     * True when either flag is set, so setInvite(false) does not make this false for an entry
     * whose currentExhibition is true: invite false with currentExhibition true gives true.
     */
    public boolean isInvite() {
        return invite || currentExhibition;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public String getPdtBrand() {
        return pdtBrand;
    }

    public void setPdtBrand(String pdtBrand) {
        this.pdtBrand = pdtBrand;
    }

    public boolean getCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public List<ExbitionRecommendQuestionList> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<ExbitionRecommendQuestionList> questionList) {
        this.questionList = questionList;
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

    public String getAtrEName() {
        return atrEName;
    }

    public void setAtrEName(String atrEName) {
        this.atrEName = atrEName;
    }

    public boolean isCurrentExhibition() {
        return currentExhibition;
    }

    public void setCurrentExhibition(boolean currentExhibition) {
        this.currentExhibition = currentExhibition;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getPdtEName() {
        return pdtEName;
    }

    public void setPdtEName(String pdtEName) {
        this.pdtEName = pdtEName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getProductId() {
        return productId;
    }

    public String getActorName() {
        return actorName;
    }

    public String getProductName() {
        return productName;
    }

    public String getActorId() {
        return actorId;
    }

    public List<String> getTagName() {
        return tagName;
    }

    public String getTargetID() {
        // An entry with a product id is keyed by it, otherwise by actorId: productId "" and
        // actorId "42" give "42". If both are empty, actorId is returned as stored, possibly null.
        return TextUtils.isEmpty(productId) ? actorId : productId;
    }

    public void setProductName(String name) {
        this.productName = name;
    }

    public void setActorName(String name) {
        this.actorName = name;
    }

    public String getProductEnIntro() {
        return productEnIntro;
    }

    public void setProductEnIntro(String productEnIntro) {
        this.productEnIntro = productEnIntro;
    }

    /**
     * Returns the first piece of the comma-separated iconUrl, or iconUrl itself when it has no
     * comma. For "a.png,b.png" the result is "a.png"; for ",b.png" split keeps the leading empty
     * piece, so the result is "".
     */
    public String getFormatUrl() {
        // Null or empty is handed back unchanged, so callers can still get null.
        if (TextUtils.isEmpty(iconUrl)) return iconUrl;
        String url = iconUrl;
        if (!TextUtils.isEmpty(url) && url.contains(",")) {
            String[] ss = url.split(",");
            url = ss[0];
        }
        return url;
    }

    /**
     * Builds a new list on each call, so changing the result leaves iconUrl alone; null or empty
     * iconUrl gives an empty list, never null.
     */
    public List<String> getIconUrlList() {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(iconUrl)) return urls;
        String url = iconUrl;
        if (!TextUtils.isEmpty(url)) {
            if (url.contains(",")) {
                // String.split drops trailing empty pieces but keeps inner ones, so "a,,b,"
                // becomes [a, "", b].
                String[] ss = url.split(",");
                for (int i = 0; i < ss.length; i++) {
                    urls.add(ss[i]);
                }
            } else {
                // Text without a comma becomes the single entry.
                urls.add(url);
            }
        }

        return urls;
    }

    public void setActorId(String id) {
        this.actorId = id;
    }

    /**
     * geticonUrl and seticonUrl read and write the same iconUrl field as getIconUrl and
     * setIconUrl, so either pair gives the same value.
     */
    public String geticonUrl() {
        return iconUrl;
    }

    public void seticonUrl(String url) {
        this.iconUrl = url;
    }


    public String getAtrLogo() {
        return atrLogo;
    }

    public void setAtrLogo(String atrLogo) {
        this.atrLogo = atrLogo;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPdtKey() {
        return pdtKey;
    }

    public void setPdtKey(String pdtKey) {
        this.pdtKey = pdtKey;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getProductRanking() {
        return productRanking;
    }

    public void setProductRanking(int productRanking) {
        this.productRanking = productRanking;
    }

    public String getPdtIntro() {
        return pdtIntro;
    }

    public void setPdtIntro(String pdtIntro) {
        this.pdtIntro = pdtIntro;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getParentTagId() {
        return parentTagId;
    }

    public void setParentTagId(String parentTagId) {
        this.parentTagId = parentTagId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getProductBrand() {
        return productBrand;
    }

    public void setProductBrand(String productBrand) {
        this.productBrand = productBrand;
    }

    public int getProductBuyPrice() {
        return productBuyPrice;
    }

    public void setProductBuyPrice(int productBuyPrice) {
        this.productBuyPrice = productBuyPrice;
    }

    public String getProductEIntro() {
        return productEIntro;
    }

    public void setProductEIntro(String productEIntro) {
        this.productEIntro = productEIntro;
    }

    public String getProductEName() {
        return productEName;
    }

    public void setProductEName(String productEName) {
        this.productEName = productEName;
    }

    public String getProductIntro() {
        return productIntro;
    }

    public void setProductIntro(String productIntro) {
        this.productIntro = productIntro;
    }

    public int getProductSalePrice() {
        return productSalePrice;
    }

    public void setProductSalePrice(int productSalePrice) {
        this.productSalePrice = productSalePrice;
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

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(String minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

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

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Null or empty counts as not deleted; otherwise only "true" in any letter case gives true, so
     * "TRUE" is true while "1" or "yes" is false.
     */
    public boolean getDeleted() {
        if (TextUtils.isEmpty(deleted)) return false;
        return deleted.equalsIgnoreCase("true");
    }

    /**
     * Defaults the other way from getDeleted: null or empty counts as enabled, while any other
     * text except "true" in some letter case, such as "false" or "0", gives false.
     */
    public boolean getEnabled() {
        if (TextUtils.isEmpty(enabled)) return true;
        return enabled.equalsIgnoreCase("true");
    }

    /**
     * Stores raw text, not a boolean; getEnabled interprets it when read.
     */
    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    /**
     * Stores raw text; getDeleted treats only "true" in any case as deleted.
     */
    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductSize() {
        return productSize;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    // 判断是否和登录用户同一个场次
    public boolean isCurrentSession() {
        // TextUtils.equals treats two nulls as equal, so an entry with no exhibitionId counts as
        // current when the user's exhibition id is also null. The user's id is fetched again on
        // every call, not cached here.
        if (TextUtils.equals(UserHelper.getInstance().getExhibitionId(), exhibitionId)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike getIconUrlList, this returns null rather than an empty list when piiic is null or
     * empty, so callers must null-check. Otherwise it returns a new list: "x.jpg,y.jpg" gives
     * [x.jpg, y.jpg], and text with no comma gives a one-element list.
     */
    public List<String> getProductLongImage() {
        List<String> ways = null;
        if (!TextUtils.isEmpty(piiic)) {
            ways = new ArrayList<>();
            if (piiic.contains(",")) {
                // Arrays.asList is fixed-size, so its pieces are copied into the ArrayList to keep
                // the result growable.
                ways.addAll(Arrays.asList(piiic.split(",")));
            } else {
                ways.add(piiic);
            }
        }


        return ways;
    }

    public String getVerifyContent() {
        return verifyContent;
    }

    public void setVerifyContent(String verifyContent) {
        this.verifyContent = verifyContent;
    }

    /**
     * verifyState has no getter or setter in this class; these three checks and toString are its
     * only readers. When it is null or any unlisted value all three return false, and at most one
     * can be true because the three constants differ.
     */
    public boolean isOffline() {
        if (TextUtils.equals(verifyState, VERIFY_STATE_OFFLINE)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isPending() {
        if (TextUtils.equals(verifyState, VERIFY_STATE_PENDING)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * An entry with no verify state is therefore not counted as online.
     */
    public boolean isOnline() {
        if (TextUtils.equals(verifyState, VERIFY_STATE_ONLINE)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * List fields print through their elements' own toString, and null fields print as "null".
     */
    @Override
    public String toString() {
        return "HomeRecommendExhibit{" +
                "productId='" + productId + '\'' +
                ", pdtKey='" + pdtKey + '\'' +
                ", actorId='" + actorId + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", actorName='" + actorName + '\'' +
                ", productName='" + productName + '\'' +
                ", productRanking=" + productRanking +
                ", atrLogo='" + atrLogo + '\'' +
                ", imUserName='" + imUserName + '\'' +
                ", pdtIntro='" + pdtIntro + '\'' +
                ", deleted='" + deleted + '\'' +
                ", enabled='" + enabled + '\'' +
                ", exhibitionId='" + exhibitionId + '\'' +
                ", parentTagId='" + parentTagId + '\'' +
                ", tagId='" + tagId + '\'' +
                ", productBrand='" + productBrand + '\'' +
                ", productBuyPrice=" + productBuyPrice +
                ", productEIntro='" + productEIntro + '\'' +
                ", productEName='" + productEName + '\'' +
                ", productIntro='" + productIntro + '\'' +
                ", productSalePrice=" + productSalePrice +
                ", videoUrl='" + videoUrl + '\'' +
                ", previewImageUrl='" + previewImageUrl + '\'' +
                ", questionId='" + questionId + '\'' +
                ", minOrderQuantity='" + minOrderQuantity + '\'' +
                ", customizationServices=" + customizationServices +
                ", productIdentification='" + productIdentification + '\'' +
                ", spotTrading=" + spotTrading +
                ", atrEName='" + atrEName + '\'' +
                ", currentExhibition=" + currentExhibition +
                ", languageType='" + languageType + '\'' +
                ", pdtEName='" + pdtEName + '\'' +
                ", projectId='" + projectId + '\'' +
                ", showType='" + showType + '\'' +
                ", subjectType='" + subjectType + '\'' +
                ", collected=" + collected +
                ", collectionId='" + collectionId + '\'' +
                ", exhibitionBoothNumber='" + exhibitionBoothNumber + '\'' +
                ", exhibitionBoothPart='" + exhibitionBoothPart + '\'' +
                ", exhibitionFloor='" + exhibitionFloor + '\'' +
                ", exhibitorEnName='" + exhibitorEnName + '\'' +
                ", exhibitorId='" + exhibitorId + '\'' +
                ", exhibitorName='" + exhibitorName + '\'' +
                ", id='" + id + '\'' +
                ", pageView=" + pageView +
                ", productEnName='" + productEnName + '\'' +
                ", questionList=" + questionList +
                ", tagName=" + tagName +
                ", uniqueVisitor=" + uniqueVisitor +
                ", pdtBrand='" + pdtBrand + '\'' +
                ", recommend=" + recommend +
                ", invite=" + invite +
                ", liveState=" + liveState +
                ", liveId='" + liveId + '\'' +
                ", piiic='" + piiic + '\'' +
                ", scope=" + scope +
                ", inPool=" + inPool +
                ", productEnIntro='" + productEnIntro + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", productNo='" + productNo + '\'' +
                ", productSize='" + productSize + '\'' +
                ", price='" + price + '\'' +
                ", verifyState='" + verifyState + '\'' +
                ", verifyContent='" + verifyContent + '\'' +
                '}';
    }
}
