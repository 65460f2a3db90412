/*
 * Holds an exhibitor's detail record as plain fields and derives display data from it on request.
 * getDetails returns only the detail entries that have both a title and content. getAllLables and
 * getAllLabels turn questionList into label text. getAllLabels picks Chinese or English names from
 * the app's current language. getTotalUrl builds one media list: an optional video entry first,
 * then each advert image. Nothing is cached, so each derived getter rebuilds its result from the
 * current field values on every call.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.text.TextUtils;
import android.util.Pair;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  展商详情
 */

public class ExhibitorDetailResponse {

    private String address;

    private String advertsImage;

    private String advertsVideo;

    private String advertsVideoImage;

    private int attendTimes;

    private boolean inPool;

    private String itemIntroduction; //项目简介

    private boolean invite; //邀请观众

    private int city;

    private String cityName;

    private String companyScale;

    private int country;

    private String countryName;

    private String emberId;

    private String emberName;

    private String emberUrl;

    private String enName;

    private String exhibitionBoothNumber;

    private String exhibitionBoothPart;

    private String exhibitionFloor;

    private String exhibitionId;

    private String id;

    private String identificationNumber;

    private boolean listed;

    private String logoImage;

    private String name;

    private int pageView;

    private String projectId;

    private int province;

    private String provinceName;

    private String registeredCapital;

    private int uniqueVisitor;

    private String zipCode;

    /**
     * Because this starts true, isInvite, disableCircleGroup and disableIm all return true unless
     * the response data or setCurrentExhibition sets it to false.
     */
    private boolean currentExhibition = true;//默认当前展会展商

    /**
     * Raw detail entries as stored by setDetails; getDetails returns a filtered copy rather than
     * this list when it has any elements.
     */
    private List<ExhibitorDetailInfo> details;

    private String collectionId;

    private boolean collected;

    private String imUserName;

    private boolean liveState;

    private String liveId;

    /**
     * Boxed Boolean, so it stays null when never set; callers of getVr must check for null before
     * unboxing it to a boolean.
     */
    private Boolean vr;

    private String vrUrl;

    /**
     * Question entries, each with a name and a list of tags; they are the only source for
     * getAllLables and getAllLabels.
     */
    private List<ExhibitorListLabel> questionList;

    /**
     * Exposed through getProducts and setProducts, whose names differ from the field name.
     */
    private List<HomeRecommendExhibit> productList;

    public boolean isInPool() {
        return inPool;
    }

    public void setInPool(boolean inPool) {
        this.inPool = inPool;
    }

    public boolean disableCircleGroup() {
        return currentExhibition;
    }

    public boolean disableIm() {
        return currentExhibition;
    }

    public Boolean getVr() {
        return vr;
    }

    public void setVr(Boolean vr) {
        this.vr = vr;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    public boolean isCurrentExhibition() {
        return currentExhibition;
    }

    public void setCurrentExhibition(boolean currentExhibition) {
        this.currentExhibition = currentExhibition;
    }

    public String getItemIntroduction() {
        return itemIntroduction;
    }

    public void setItemIntroduction(String itemIntroduction) {
        this.itemIntroduction = itemIntroduction;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    /**
     * True when the invite flag is set or the exhibitor belongs to the current exhibition. Since
     * currentExhibition defaults to true, this returns true unless that flag was cleared.
     */
    public boolean isInvite() {
        return invite || currentExhibition;
    }

    public List<HomeRecommendExhibit> getProducts() {
        return productList;
    }

    public void setProducts(List<HomeRecommendExhibit> products) {
        this.productList = products;
    }

    /**
     * Builds a new list, so changes to the result do not touch the stored details. A list of 3
     * entries where one has an empty title gives a 2-element result.
     */
    public List<ExhibitorDetailInfo> getDetails() {
        if (!CollectionUtils.isEmpty(details))
        {
            List<ExhibitorDetailInfo> result = new ArrayList<>();
            for (ExhibitorDetailInfo info : details) {
                if (info != null) {
                    ExhibitorShowValueData data = info.getShowValue();
                    // Null entries and entries whose showValue is null are skipped too; both title
                    // and content must be non-empty.
                    if (data != null && !TextUtils.isEmpty(data.getContent())
                            && !TextUtils.isEmpty(data.getTitle()))//只有有值的才添加
                    {
                        result.add(info);
                    }
                }
            }

            return result;
        }

        // Reached only when details is null or empty, so the caller gets that same null or empty
        // list back unchanged.
        return details;
    }

    public void setDetails(List<ExhibitorDetailInfo> details) {
        this.details = details;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdvertsImage() {
        return advertsImage;
    }

    public void setAdvertsImage(String advertsImage) {
        this.advertsImage = advertsImage;
    }

    public String getAdvertsVideo() {
        return advertsVideo;
    }

    public void setAdvertsVideo(String advertsVideo) {
        this.advertsVideo = advertsVideo;
    }

    public String getAdvertsVideoImage() {
        return advertsVideoImage;
    }

    public void setAdvertsVideoImage(String advertsVideoImage) {
        this.advertsVideoImage = advertsVideoImage;
    }

    public int getAttendTimes() {
        return attendTimes;
    }

    public void setAttendTimes(int attendTimes) {
        this.attendTimes = attendTimes;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCompanyScale() {
        return companyScale;
    }

    public void setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getEmberId() {
        return emberId;
    }

    public void setEmberId(String emberId) {
        this.emberId = emberId;
    }

    public String getEmberName() {
        return emberName;
    }

    public void setEmberName(String emberName) {
        this.emberName = emberName;
    }

    public String getEmberUrl() {
        return emberUrl;
    }

    public void setEmberUrl(String emberUrl) {
        this.emberUrl = emberUrl;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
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

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public boolean isListed() {
        return listed;
    }

    public void setListed(boolean listed) {
        this.listed = listed;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageView() {
        return pageView;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(String registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public int getUniqueVisitor() {
        return uniqueVisitor;
    }

    public void setUniqueVisitor(int uniqueVisitor) {
        this.uniqueVisitor = uniqueVisitor;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getImUserName() {
        return imUserName;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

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

    /**
     * Turns each question into one line: its name, a full-width colon, then its tag names joined
     * by slashes. A question "Scale" with tags "Large" and "Medium" becomes "Scale：Large/Medium".
     */
    public List<String> getAllLables() {
        // Returns null when there are no questions at all. It returns an empty list when questions
        // exist but none has both a name and tags.
        if (CollectionUtils.isEmpty(questionList))
            return null;

        List<String> list = new ArrayList<>();
        for (ExhibitorListLabel label : questionList) {
            if (!CollectionUtils.isEmpty(label.getQusActorTagRes())
                    && !TextUtils.isEmpty(label.getQusName())) {
                List<ActorLabelListBean> beans = label.getQusActorTagRes();
                StringBuilder builder = new StringBuilder();
                builder.append(label.getQusName()).append("：");
                for (ActorLabelListBean bean : beans) {
                    builder.append(bean.getTagName()).append("/");
                }

                String result = builder.toString();
                // Every tag appends a trailing slash, so the last one is cut off. "Scale：Large/"
                // becomes "Scale：Large".
                if (!TextUtils.isEmpty(result) && result.endsWith("/")) {
                    result = result.substring(0, result.length() - 1);
                }
                list.add(result);
            }
        }

        return list;
    }

    /**
     * @return: key--标签名称value--标签
     */
    public List<Pair<String, List<String>>> getAllLabels() {
        // Returns null for a missing or empty questionList. Otherwise it returns one pair per
        // question that has a name and tags, keyed by the question name plus an ASCII colon and
        // holding that question's tag names.
        if (CollectionUtils.isEmpty(questionList))
            return null;

        // The language is read once per call, so every pair in one result uses the same language.
        boolean isChinese = LanguageUtils.isChinese(App.getInstance());
        List<Pair<String, List<String>>> result = new ArrayList<Pair<String, List<String>>>();
        List<String> tagList;
        for (ExhibitorListLabel label : questionList) {
            // The qusName check applies in both languages, so an English-mode entry is skipped
            // when its Chinese name is empty, even if qusEnName is set.
            if (!CollectionUtils.isEmpty(label.getQusActorTagRes())
                    && !TextUtils.isEmpty(label.getQusName())) {
                tagList = new ArrayList<String>();
                List<ActorLabelListBean> beans = label.getQusActorTagRes();
                for (ActorLabelListBean bean : beans) {
                    // In Chinese each tag contributes its tagName, otherwise its aliasEnName; no
                    // empty-value filtering is done on either.
                    if (isChinese)
                        tagList.add(bean.getTagName());
                    else
                        tagList.add(bean.getAliasEnName());
                }

                // The key follows the same language choice as the tags. For English, a qusEnName
                // of "Scale" gives the key "Scale:".
                if (isChinese) {
                    Pair<String, List<String>> pair = new Pair<String, List<String>>(label.getQusName() + ":", tagList);
                    result.add(pair);
                } else {
                    Pair<String, List<String>> pair = new Pair<String, List<String>>(label.getQusEnName() + ":", tagList);
                    result.add(pair);
                }

            }
        }

        return result;
    }



    /**
     * Never returns null; with no video preview and no advert images, the result is an empty list.
     */
    public List<ImageOrVideoModel> getTotalUrl() {
        List<ImageOrVideoModel> imageOrVideoModelList = new ArrayList<>();

        // Whether the video entry is added depends on the preview image, not on advertsVideo. A
        // preview with an empty advertsVideo still yields a video entry with an empty URL.
        if (!TextUtils.isEmpty(advertsVideoImage)) {
            ImageOrVideoModel imageOrVideoModel = new ImageOrVideoModel();
            imageOrVideoModel.setVideo(true);
            imageOrVideoModel.setAtrVideoUrl(advertsVideo);
            imageOrVideoModel.setPreviewImageUrl(advertsVideoImage);
            imageOrVideoModelList.add(imageOrVideoModel);
        }

        if (!TextUtils.isEmpty(advertsImage)) {
            // String.split drops trailing empty strings, so "a.jpg,b.jpg," yields two image
            // entries placed after any video entry. An empty middle piece such as the one in
            // "a,,b" is kept as an entry with an empty URL.
            if (advertsImage.contains(",")) {
                final String[] strings = advertsImage.split(",");
                for (String image : strings) {
                    ImageOrVideoModel imageOrVideoModel = new ImageOrVideoModel();
                    imageOrVideoModel.setVideo(false);
                    imageOrVideoModel.setAtrImageUrl(image);
                    imageOrVideoModelList.add(imageOrVideoModel);
                }
            } else {
                ImageOrVideoModel imageOrVideoModel = new ImageOrVideoModel();
                imageOrVideoModel.setVideo(false);
                imageOrVideoModel.setAtrImageUrl(advertsImage);
                imageOrVideoModelList.add(imageOrVideoModel);
            }
        }

        return imageOrVideoModelList;
    }
}
