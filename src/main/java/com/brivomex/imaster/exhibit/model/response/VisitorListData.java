/*
 * Holds one visitor row in a list: personal and company fields, contact details, ids, a matching
 * degree, question labels and a select state. It is Parcelable, writing a fixed sequence of
 * strings and one byte that the Parcel constructor reads back in the same order. Label helpers
 * turn questionList into pairs of a caption and tag names, either one question by index or all
 * questions with language-dependent text. Fields left out of the parcel come back at their
 * initializer or default values.
 */
package com.brivomex.imaster.exhibit.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;

import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.utils.CollectionUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitorListData implements Parcelable {
    /**
     * Starts true, and since field initializers also run in the Parcel constructor, an unparceled
     * object has it true as well; it is not written to the parcel.
     */
    private boolean currentExhibition = true;

    private boolean isIm;
    private boolean invite;
    private boolean collected;
    /**
     * Not parceled, so it is false after a round trip through a Parcel.
     */
    private boolean select;
    private String collectionId;
    /**
     * Read by getData, getQuestionList and the label helpers; it is not written to the parcel, and
     * the Parcel constructor replaces it with a new empty list.
     */
    private List<ExhibitorListLabel> questionList;
    private String visitorName;
    private String exhibitionId;
    private String exhibitionName;
    private String headImage;
    private String identificationNumber;
    private String userAccountId;
    private String psjName;
    private String country;
    private String firstName;
    private String address;
    private String city;
    private String lastName;
    private String province;
    private String corporateName;
    private String post;
    private String id;
    private String corporateEnName;
    private String email;
    private String qq;
    private String mobile;
    private String gender;
    private String exhibitionUserId;
    private String projectId;
    private String matchingDegree;
    private String psjComName;
    private String tagId;
    private String psjRank;
    private String easemobAccount;
    private String headPortrait;
    private String imUserName;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCurrentExhibition() {
        return currentExhibition;
    }

    public void setCurrentExhibition(boolean currentExhibition) {
        this.currentExhibition = currentExhibition;
    }

    public boolean disableIm() {
        return currentExhibition;
    }

    public void setIm(boolean im) {
        isIm = im;
    }

    public String getExhibitionName() {
        return exhibitionName;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    /**
     * True when invite is set or currentExhibition is true; with currentExhibition starting true,
     * this stays true unless setCurrentExhibition(false) was called.
     */
    public boolean isInvite() {
        return invite || currentExhibition;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public boolean isCollected() {
        return collected;
    }

    public String getMatchingDegree() {
        return matchingDegree;
    }

    public void setMatchingDegree(String matchingDegree) {
        this.matchingDegree = matchingDegree;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    /**
     * Reads the same field as isCollected.
     */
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCorporateEnName() {
        return corporateEnName;
    }

    public void setCorporateEnName(String corporateEnName) {
        this.corporateEnName = corporateEnName;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getExhibitionUserId() {
        return exhibitionUserId;
    }

    public void setExhibitionUserId(String exhibitionUserId) {
        this.exhibitionUserId = exhibitionUserId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public List<ExhibitorListLabel> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<ExhibitorListLabel> questionList) {
        this.questionList = questionList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPsjName() {
        return psjName;
    }

    public void setPsjName(String psjName) {
        this.psjName = psjName;
    }

    public String getPsjComName() {
        return psjComName;
    }

    public void setPsjComName(String psjComName) {
        this.psjComName = psjComName;
    }

    public String getPsjRank() {
        return psjRank;
    }

    public void setPsjRank(String psjRank) {
        this.psjRank = psjRank;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * Same field as getQuestionList; setData and setQuestionList both write it.
     */
    public List<ExhibitorListLabel> getData() {
        return questionList;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setImUserName(String imUserName) {
        this.imUserName = imUserName;
    }

    public void setData(List<ExhibitorListLabel> questionList) {
        this.questionList = questionList;
    }

    /**
     * Returns null when questionList is empty, when index is not below its size, or when the entry
     * at index has no tag entries. Otherwise pairs that entry's qusName with every tagName in
     * order, with no language choice, no ':' suffix and no filtering of empty names. Example: with
     * two questions, getThirdLabels asks for index 2, and 2 is not below size 2, so it returns
     * null.
     */
    private Pair<String, List<String>> getLabels(int index) {
        if (CollectionUtils.isEmpty(questionList)) return null;
        Pair<String, List<String>> pair = null;
        // A negative index passes this check and then fails in get; the three public callers pass
        // only 0, 1 and 2.
        if (questionList.size() > index) {
            ExhibitorListLabel exhibitorListLabel = questionList.get(index);
            if (!CollectionUtils.isEmpty(exhibitorListLabel.getQusActorTagRes())) {
                List<String> stringList = new ArrayList<>();
                List<ActorLabelListBean> labelListBeans = exhibitorListLabel.getQusActorTagRes();
                for (ActorLabelListBean bean : labelListBeans) {
                    stringList.add(bean.getTagName());
                }
                pair = new Pair<>(exhibitorListLabel.getQusName(), stringList);
            }
        }
        return pair;
    }

    /**
     * Index 0; like the index 1 and 2 wrappers below, it can return null.
     */
    public Pair<String, List<String>> getFirstLabels() {
        return getLabels(0);
    }

    public Pair<String, List<String>> getSecondLabels() {
        return getLabels(1);
    }

    public Pair<String, List<String>> getThirdLabels() {
        return getLabels(2);
    }

    /**
     * Follows the same steps as VisitorDetailBaseInfo.getAllLabels: null for an empty
     * questionList, otherwise pairs of a caption ending in ':' and tag names, skipping questions
     * with no tags or an empty qusName and tags with an empty tagName. In English mode the caption
     * is qusEnName and each kept tag contributes its aliasEnName, which is not checked. Example:
     * qusName "Q", qusEnName "E", tags {tagName "t1", alias "a1"} and {tagName null, alias "a2"}
     * give ("Q:", ["t1"]) in Chinese mode and ("E:", ["a1"]) in English mode.
     */
    public List<Pair<String, List<String>>> getAllLabels() {
        if (CollectionUtils.isEmpty(questionList)) return null;
        boolean isChinese = LanguageUtils.isChinese(App.getInstance());
        List<Pair<String, List<String>>> pairList = new ArrayList<>();
        for (ExhibitorListLabel label : questionList) {
            if (CollectionUtils.isEmpty(label.getQusActorTagRes()) ||
                    TextUtils.isEmpty(label.getQusName())) {
                continue;
            }
            List<String> tagList = new ArrayList<>();
            for (ActorLabelListBean labelListBean : label.getQusActorTagRes()) {
                if (!TextUtils.isEmpty(labelListBean.getTagName())) {
                    if (isChinese) {
                        tagList.add(labelListBean.getTagName());
                    } else {
                        tagList.add(labelListBean.getAliasEnName());
                    }
                }
            }
            if (CollectionUtils.isEmpty(tagList)) {
                continue;
            }
            if (isChinese) {
                pairList.add(new Pair<>(label.getQusName() + ":", tagList));
            } else {
                pairList.add(new Pair<>(label.getQusEnName() + ":", tagList));
            }
        }
        return pairList;
    }

    public String getImUserName() {
        return imUserName;
    }

    /**
     * All fields take their initializer or default values, so currentExhibition is true, the other
     * booleans false and the references null.
     */
    public VisitorListData() {

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 30 strings and one byte; the Parcel constructor must read them in exactly this order
     * and type, or every later field lands in the wrong place. currentExhibition, isIm, invite,
     * select, exhibitionName and questionList are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.psjName);
        dest.writeString(this.psjComName);
        dest.writeString(this.psjRank);
        dest.writeString(this.tagId);
        dest.writeString(this.headPortrait);
        dest.writeString(this.imUserName);
        // collected travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.collected ? (byte) 1 : (byte) 0);
        dest.writeString(this.collectionId);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.corporateEnName);
        dest.writeString(this.corporateName);
        dest.writeString(this.country);
        dest.writeString(this.easemobAccount);
        dest.writeString(this.email);
        dest.writeString(this.exhibitionId);
        dest.writeString(this.exhibitionUserId);
        dest.writeString(this.firstName);
        dest.writeString(this.gender);
        dest.writeString(this.headImage);
        dest.writeString(this.identificationNumber);
        dest.writeString(this.lastName);
        dest.writeString(this.mobile);
        dest.writeString(this.visitorName);
        dest.writeString(this.post);
        dest.writeString(this.projectId);
        dest.writeString(this.province);
        dest.writeString(this.qq);
        dest.writeString(this.matchingDegree);
        dest.writeString(this.userAccountId);
    }

    /**
     * Reads back in the order writeToParcel wrote, so adding a field means adding it at the same
     * position in both methods. Field initializers run before this body, so currentExhibition is
     * true here.
     */
    protected VisitorListData(Parcel in) {
        this.id = in.readString();
        this.psjName = in.readString();
        this.psjComName = in.readString();
        this.psjRank = in.readString();
        this.tagId = in.readString();
        this.headPortrait = in.readString();
        this.imUserName = in.readString();
        // Any non-zero byte counts as true, matching the 1 written for collected.
        this.collected = in.readByte() != 0;
        this.collectionId = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.corporateEnName = in.readString();
        this.corporateName = in.readString();
        this.country = in.readString();
        this.easemobAccount = in.readString();
        this.email = in.readString();
        this.exhibitionId = in.readString();
        this.exhibitionUserId = in.readString();
        this.firstName = in.readString();
        this.gender = in.readString();
        this.headImage = in.readString();
        this.identificationNumber = in.readString();
        this.lastName = in.readString();
        this.mobile = in.readString();
        this.visitorName = in.readString();
        this.post = in.readString();
        this.projectId = in.readString();
        this.province = in.readString();
        this.qq = in.readString();
        // This assignment reads nothing from the parcel, so it does not shift the read order; the
        // label list always starts empty after unparceling.
        this.questionList = new ArrayList<ExhibitorListLabel>();
        this.matchingDegree = in.readString();
        this.userAccountId = in.readString();
    }

    /**
     * Android's Parcelable machinery uses CREATOR to rebuild objects from a Parcel and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<VisitorListData> CREATOR = new Parcelable.Creator<VisitorListData>() {
        @Override
        public VisitorListData createFromParcel(Parcel source) {
            return new VisitorListData(source);
        }

        @Override
        public VisitorListData[] newArray(int size) {
            // Returns an array of the requested size with every element null.
            return new VisitorListData[size];
        }
    };
}
