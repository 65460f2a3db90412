/*
 * Holds one exhibitor record for list screens and passes it between Android components as a
 * Parcelable. Only id, logoImage and name go through the parcel; every other field comes back at
 * its default on the receiving side. The label methods read questionList. getFirstLabels and
 * getSecondLabels return the pair for one question by position. getAllLabels returns pairs for
 * every question that has non-empty tags. getImageUrls splits advertsImage on IMAGE_DELIMITER.
 * isCurrentSession compares this record's exhibitionId with the one held by UserHelper.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  展商角色对象
 */

public class ExhibitorListData implements Parcelable {

    private String address;

    private String advertsImage;

    private String advertsVideo;

    private String advertsVideoImage;

    /**
     * Counts and flags such as attendTimes, pageView and listed are held here as strings, so
     * callers parse them if they need numbers.
     */
    private String attendTimes;

    private String city;

    private String collectionId;

    private boolean collected;

    private String companyScale;

    private String confirmationCode;

    private String country;

    private String emberId;

    private String emberName;

    private String emberUrl;

    private String enName;

    private String exhibitionBoothNumber;

    private String exhibitionBoothPart;

    private String exhibitionFloor;

    private String identificationNumber;

    private String listed;

    private String name;

    private String pageView;

    private String province;

    private String id;

    private String exhibitionId;

    private String languageType;

    private String projectId;

    private String showType;

    private String subjectType;

    /**
     * Starts true; unlike the detail response, this class only exposes it through a plain getter
     * and setter.
     */
    private boolean currentExhibition = true;//默认当前展会展商

    /**
     * Read by every label method. getQuestionList/setQuestionList and getData/setData all access
     * this same field.
     */
    private List<ExhibitorListLabel> questionList;

    private String liveId;

    private boolean liveState;

    private String imUserName;

    //----------------以下角色展商服务词信息-----------------------
    private String actorId;
    private String atrEName;
    private String atrName;
    private String atrLogo;
    private String bthCode;
    private String tagId;
    private String atrIntro;

    /**
     * getImageUrls passes this to String.split, which treats it as a regular expression. A comma
     * has no special meaning there, so it splits literally.
     */
    public static final String IMAGE_DELIMITER = ",";

    private boolean invite;

    private String uniqueVisitor;

    private String previewImageUrl;//  视频预览图

    private String logoImage;

    private String atrVideoUrl;

    private String atrImageUrl;//场馆图片地址URL

    private boolean select;//是否已经看过

    private boolean recommend;//true表示推荐,默认为false

    private int sequence;//用于创建组

    private String pavilionCode;//场馆编号

    /**
     * Exposed as isTagOpen and setTagOpen, which both access this field.
     */
    private boolean isTagOpen;


    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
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

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    //邀请成员模式下，用于已邀请缓存标识
    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public String getPavilionCode() {
        return pavilionCode;
    }

    public void setPavilionCode(String pavilionCode) {
        this.pavilionCode = pavilionCode;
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

    public void setUniqueVisitor(String uniqueVisitor) {
        this.uniqueVisitor = uniqueVisitor;
    }

    public String getUniqueVisitor() {
        return uniqueVisitor;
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

    public String getAttendTimes() {
        return attendTimes;
    }

    public void setAttendTimes(String attendTimes) {
        this.attendTimes = attendTimes;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getCompanyScale() {
        return companyScale;
    }

    public void setCompanyScale(String companyScale) {
        this.companyScale = companyScale;
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }

    public void setConfirmationCode(String confirmationCode) {
        this.confirmationCode = confirmationCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getListed() {
        return listed;
    }

    public void setListed(String listed) {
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

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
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

    public List<ExhibitorListLabel> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<ExhibitorListLabel> questionList) {
        this.questionList = questionList;
    }


    public String getActorId() {
        return actorId;
    }

    public void setActorId(String actorId) {
        this.actorId = actorId;
    }

    public String getAtrName() {
        return atrName;
    }

    public void setAtrName(String atrName) {
        this.atrName = atrName;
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

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getAtrIntro() {
        return atrIntro;
    }

    public void setAtrIntro(String atrIntro) {
        this.atrIntro = atrIntro;
    }


    /**
     * Same list as getQuestionList; both names return the stored reference.
     */
    public List<ExhibitorListLabel> getData() {
        return questionList;
    }

    public void setData(List<ExhibitorListLabel> questionList) {
        this.questionList = questionList;
    }

    /**
     * Returns the pair for the question at index 0, or null when there is none or it has no tags.
     */
    public Pair<String, List<String>> getFirstLabels() {
        return getLabels(0);

    }

    /**
     * Same as getFirstLabels but for the question at index 1. A single-question list returns null
     * here.
     */
    public Pair<String, List<String>> getSecondLabels() {
        return getLabels(1);

    }


    /**
     * Returns null for a missing or empty questionList. Otherwise it returns a new list with one
     * pair per usable question, keyed by the question name plus an ASCII colon.
     */
    public List<Pair<String, List<String>>> getAllLabels() {
        if (CollectionUtils.isEmpty(questionList))
            return null;

        List<Pair<String, List<String>>> list = new ArrayList<>();
        for (ExhibitorListLabel label : questionList) {
            if (!CollectionUtils.isEmpty(label.getQusActorTagRes())
                    && !TextUtils.isEmpty(label.getQusName())) {
                List<String> strings = new ArrayList<>();
                for (ActorLabelListBean bean : label.getQusActorTagRes()) {
                    // Empty or null tag names are skipped. Tags "A", "" and "B" give the list [A,
                    // B].
                    if (!TextUtils.isEmpty(bean.getTagName()))
                        strings.add(bean.getTagName());
                }

                // A question whose tags were all empty is left out entirely rather than added with
                // an empty list.
                if (!CollectionUtils.isEmpty(strings)) {
                    Pair<String, List<String>> pair = new Pair<String, List<String>>(label.getQusName() + ":",
                            strings);
                    list.add(pair);
                }

            }
        }

        return list;
    }

    /**
     * Works by position, not by id. The question name is used as the key without a colon, and tag
     * names are taken unfiltered.
     */
    private Pair<String, List<String>> getLabels(int index) {
        // Index 1 on a one-element list fails the size check and returns null instead of throwing.
        if (CollectionUtils.isEmpty(questionList) || questionList.size() <= index)
            return null;

        ExhibitorListLabel label = questionList.get(index);
        if (!CollectionUtils.isEmpty(label.getQusActorTagRes())) {
            List<String> strings = new ArrayList<>();
            for (ActorLabelListBean bean : label.getQusActorTagRes()) {
                strings.add(bean.getTagName());
            }

            Pair<String, List<String>> pair = new Pair<String, List<String>>(label.getQusName(), strings);
            return pair;
        }

        // Also returned when the question at that index has no tags, so callers cannot tell this
        // case from an out-of-range index.
        return null;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public String getImUserName() {
        return imUserName;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a record without an exhibitionId matches when
     * UserHelper also has none.
     */
    public boolean isCurrentSession() {
        if (TextUtils.equals(UserHelper.getInstance().getExhibitionId(),this.exhibitionId))
            return true;
        else
            return false;
    }

    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    public void setPreviewImageUrl(String previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public String getAtrVideoUrl() {
        return atrVideoUrl;
    }

    public void setAtrVideoUrl(String atrVideoUrl) {
        this.atrVideoUrl = atrVideoUrl;
    }

    public String getAtrImageUrl() {
        return atrImageUrl;
    }


    /**
     * Leaves every field at its default, with currentExhibition true and the rest null, false or
     * zero.
     */
    public ExhibitorListData()
    {

    }

    /**
     * Must read the fields in the same order writeToParcel writes them: id, then logoImage, then
     * name. Changing one order without the other mixes the values up.
     */
    public ExhibitorListData(Parcel in) {
        this.id = in.readString();
        this.logoImage = in.readString();
        this.name = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<ExhibitorListData> CREATOR = new Creator<ExhibitorListData>() {
        @Override
        public ExhibitorListData createFromParcel(Parcel source) {
            return new ExhibitorListData(source);
        }

        @Override
        public ExhibitorListData[] newArray(int size) {
            return new ExhibitorListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only id, logoImage and name. Any field added here must also be read at the same
     * position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.getLogoImage());
        dest.writeString(this.name);
    }

    public static String getImageDelimiter()
    {
        return IMAGE_DELIMITER;
    }

    /**
     * Never returns null. Empty advertsImage gives an empty list, "a.jpg" gives [a.jpg], and
     * "a.jpg,b.jpg" gives [a.jpg, b.jpg].
     */
    public List<String> getImageUrls() {
        List<String> imageUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(advertsImage))
        {
            if (!advertsImage.contains(IMAGE_DELIMITER))
            {
                imageUrls.add(advertsImage);
            }
            else
            {
                String[] imageUrlArray = advertsImage.split(IMAGE_DELIMITER);
                imageUrls.addAll(Arrays.asList(imageUrlArray));
            }
        }

        return imageUrls;
    }

    /**
     * True only when advertsVideo is non-empty; the preview image is not consulted.
     */
    public boolean isVideoExist() {
        return !TextUtils.isEmpty(advertsVideo);
    }


    public boolean isTagOpen() {
        return isTagOpen;
    }

    public void setTagOpen(boolean tagOpen) {
        isTagOpen = tagOpen;
    }
}
