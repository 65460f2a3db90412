/*
 * greenDAO entity for the logged-in user's profile, exhibitor binding and onboarding flags. dbId
 * is the local key, while id is the server's user id. UserInfoSaveTask replaces the table's
 * content with one instance and UserInfoTask reads it back, so at most one row is expected.
 * Setters change only the object in memory, and nothing reaches the table until the instance is
 * saved again. The Boolean fields use the wrapper type, so each may be null as well as true or
 * false, and the int ids default to 0.
 */
package com.brivomex.imaster.exhibit.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 当前登录用户（表中只保存一个用户）
 */
@Entity
public class UserInfoNew {

    /**
     * 本地主键
     */
    @Id
    private Long dbId;

    /**
     * 用户id
     */
    private String id;

    /**
     * 账号id
     */
    private String userAccountId;

    /**
     * 展会id
     */
    private String exhibitionId;

    /**
     * 展会名称
     */
    private String exhibitionName;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 身份id
     */
    private String subjectId;

    /**
     * 身份类型 ACTOR / VISITOR
     */
    private String subjectType;

    /**
     * 登录语言
     */
    private String languageType;

    /**
     * 是否游客
     */
    private Boolean touristUser;

    /**
     * IM账号
     */
    private String easemobAccount;

    /**
     * IM密码
     */
    private String easemobPassword;

    /**
     * 姓名
     */
    private String name;

    /**
     * 性别
     */
    private String gender;

    /**
     * 头像
     */
    private String headImage;

    /**
     * 手机号
     */
    private String mobile;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 电话
     */
    private String telephone;

    /**
     * QQ
     */
    private String qq;

    /**
     * 微信
     */
    private String wechat;

    /**
     * 公司名称
     */
    private String corporateName;

    /**
     * 职位
     */
    private String post;

    /**
     * 部门
     */
    private String department;

    /**
     * 地址
     */
    private String address;

    /**
     * 国家id
     */
    private int countryId;

    /**
     * 国家
     */
    private String countryName;

    /**
     * 国家代码
     */
    private String countryCode;

    /**
     * 省份id
     */
    private int provinceId;

    /**
     * 省份
     */
    private String provinceName;

    /**
     * 城市id
     */
    private int cityId;

    /**
     * 城市
     */
    private String cityName;

    /**
     * 邮编
     */
    private String zipCode;

    /**
     * 证件号码
     */
    private String identificationNumber;

    /**
     * 证件类型
     */
    private String idType;

    /**
     * 名片
     */
    private String businessCardUrl;

    /**
     * 人脸照片
     */
    private String facePhotoUrl;

    /**
     * 观众证号
     */
    private String cardNumber;

    /**
     * 审核状态
     */
    private String auditState;

    /**
     * 观众id
     */
    private String visitorId;

    /**
     * 品牌
     */
    private String brand;

    /**
     * 英文品牌
     */
    private String enBrand;

    /**
     * 公司邮编
     */
    private String comZipCode;

    /**
     * 公司所在国家id
     */
    private int corporateCountryId;

    /**
     * 公司所在国家
     */
    private String corporateCountryName;

    /**
     * 传真
     */
    private String fax;

    /**
     * 网站
     */
    private String website;

    /**
     * 社交媒体
     */
    private String socialMedia;

    /**
     * 注册号
     */
    private String registration;

    /**
     * 工作证
     */
    private String workPass;

    /**
     * 总部名称
     */
    private String nameHeadQuater;

    /**
     * 总部地址
     */
    private String addressHeadQuater;

    /**
     * 总部所在国家id
     */
    private int countryHeadQuaterId;

    /**
     * 总部所在国家
     */
    private String countryHeadQuater;

    /**
     * 总部邮箱
     */
    private String emailHeadQuater;

    /**
     * 总部电话
     */
    private String telephoneHeadQuater;

    /**
     * 总部传真
     */
    private String faxHeadQuater;

    /**
     * 总部网站
     */
    private String websiteHeadQuater;

    /**
     * 展商id
     */
    private String exhibitorId;

    /**
     * 展商名称
     */
    private String exhibitorName;

    /**
     * 展位号
     */
    private String exhibitionBoothNumber;

    /**
     * 展馆
     */
    private String exhibitionBoothPart;

    /**
     * 展商员工id
     */
    private String employeeId;

    /**
     * 是否展商管理员
     */
    private Boolean admin;

    /**
     * 是否已离职
     */
    private Boolean resigned;

    /**
     * 需要绑定展商
     */
    private Boolean requiredBindExhibitor;

    /**
     * 需要完善个人信息
     */
    private Boolean requiredCompleteUserInfo;

    /**
     * 需要选择展会
     */
    private Boolean requiredSelectExhibition;

    /**
     * 需要选择身份
     */
    private Boolean requiredSelectSubject;

    /**
     * 需要验证邮箱
     */
    private Boolean requiredValidateEmail;

    /**
     * 需要设置密码
     */
    private Boolean requiredSetPassword;

    /**
     * 已完成展会登记
     */
    private Boolean completeExhibitionRegistration;

    /**
     * 已完成问卷
     */
    private Boolean completeQuestionnaire;

    /**
     * 已支付门票
     */
    private Boolean completePaid;

    /**
     * 已完成观众信息
     */
    private Boolean completeVisitor;

    /**
     * 已完成观众登记
     */
    private Boolean completeVisitorRegister;

    /**
     * 已完成展商登记
     */
    private Boolean completeExhibitorRegister;

    /**
     * 稍后登记
     */
    private Boolean preRegistrationLater;

    /**
     * Takes every column in field declaration order, from dbId to preRegistrationLater; greenDAO's
     * generated DAO builds loaded rows through a constructor of this shape. Most parameters are
     * Strings, so swapping two neighbouring ones still compiles but silently stores values in the
     * wrong columns. When a field is added, keep this order in step with the field order. The
     * primitive int parameters force callers to pass 0 for an unknown id.
     */
    public UserInfoNew(Long dbId, String id, String userAccountId, String exhibitionId, String exhibitionName, String projectId, String subjectId, String subjectType, String languageType, Boolean touristUser, String easemobAccount, String easemobPassword, String name, String gender, String headImage, String mobile, String email, String telephone, String qq, String wechat, String corporateName, String post, String department, String address, int countryId, String countryName, String countryCode, int provinceId, String provinceName, int cityId, String cityName, String zipCode, String identificationNumber, String idType, String businessCardUrl, String facePhotoUrl, String cardNumber, String auditState, String visitorId, String brand, String enBrand, String comZipCode, int corporateCountryId, String corporateCountryName, String fax, String website, String socialMedia, String registration, String workPass, String nameHeadQuater, String addressHeadQuater, int countryHeadQuaterId, String countryHeadQuater, String emailHeadQuater, String telephoneHeadQuater, String faxHeadQuater, String websiteHeadQuater, String exhibitorId, String exhibitorName, String exhibitionBoothNumber, String exhibitionBoothPart, String employeeId, Boolean admin, Boolean resigned, Boolean requiredBindExhibitor, Boolean requiredCompleteUserInfo, Boolean requiredSelectExhibition, Boolean requiredSelectSubject, Boolean requiredValidateEmail, Boolean requiredSetPassword, Boolean completeExhibitionRegistration, Boolean completeQuestionnaire, Boolean completePaid, Boolean completeVisitor, Boolean completeVisitorRegister, Boolean completeExhibitorRegister, Boolean preRegistrationLater) {
        // dbId comes first and may be null for a user that has not yet been inserted.
        this.dbId = dbId;
        this.id = id;
        this.userAccountId = userAccountId;
        this.exhibitionId = exhibitionId;
        this.exhibitionName = exhibitionName;
        this.projectId = projectId;
        this.subjectId = subjectId;
        this.subjectType = subjectType;
        this.languageType = languageType;
        // touristUser and the other Boolean arguments accept null, which greenDAO passes when a
        // column holds NULL.
        this.touristUser = touristUser;
        this.easemobAccount = easemobAccount;
        this.easemobPassword = easemobPassword;
        this.name = name;
        this.gender = gender;
        this.headImage = headImage;
        this.mobile = mobile;
        this.email = email;
        this.telephone = telephone;
        this.qq = qq;
        this.wechat = wechat;
        this.corporateName = corporateName;
        this.post = post;
        this.department = department;
        this.address = address;
        // The int ids (country, province, city, corporate country and headquarter country) cannot
        // be null, so an unknown one arrives as 0.
        this.countryId = countryId;
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.zipCode = zipCode;
        this.identificationNumber = identificationNumber;
        this.idType = idType;
        this.businessCardUrl = businessCardUrl;
        this.facePhotoUrl = facePhotoUrl;
        this.cardNumber = cardNumber;
        this.auditState = auditState;
        this.visitorId = visitorId;
        this.brand = brand;
        this.enBrand = enBrand;
        this.comZipCode = comZipCode;
        this.corporateCountryId = corporateCountryId;
        this.corporateCountryName = corporateCountryName;
        this.fax = fax;
        this.website = website;
        this.socialMedia = socialMedia;
        this.registration = registration;
        this.workPass = workPass;
        this.nameHeadQuater = nameHeadQuater;
        this.addressHeadQuater = addressHeadQuater;
        this.countryHeadQuaterId = countryHeadQuaterId;
        this.countryHeadQuater = countryHeadQuater;
        this.emailHeadQuater = emailHeadQuater;
        this.telephoneHeadQuater = telephoneHeadQuater;
        this.faxHeadQuater = faxHeadQuater;
        this.websiteHeadQuater = websiteHeadQuater;
        this.exhibitorId = exhibitorId;
        this.exhibitorName = exhibitorName;
        this.exhibitionBoothNumber = exhibitionBoothNumber;
        this.exhibitionBoothPart = exhibitionBoothPart;
        this.employeeId = employeeId;
        // From admin onward every argument is a Boolean flag; passing them in the wrong order
        // compiles but mixes up role and onboarding state.
        this.admin = admin;
        this.resigned = resigned;
        this.requiredBindExhibitor = requiredBindExhibitor;
        this.requiredCompleteUserInfo = requiredCompleteUserInfo;
        this.requiredSelectExhibition = requiredSelectExhibition;
        this.requiredSelectSubject = requiredSelectSubject;
        this.requiredValidateEmail = requiredValidateEmail;
        this.requiredSetPassword = requiredSetPassword;
        this.completeExhibitionRegistration = completeExhibitionRegistration;
        this.completeQuestionnaire = completeQuestionnaire;
        this.completePaid = completePaid;
        this.completeVisitor = completeVisitor;
        this.completeVisitorRegister = completeVisitorRegister;
        this.completeExhibitorRegister = completeExhibitorRegister;
        this.preRegistrationLater = preRegistrationLater;
    }

    /**
     * Leaves every reference field null and every int at 0; a user built this way and then saved
     * gets a fresh dbId on insert.
     */
    public UserInfoNew() {
    }

    /**
     * Null until the object has been inserted or loaded; after UserInfoSaveTask, the instance
     * passed in carries the key the insert assigned.
     */
    public Long getDbId() {
        return this.dbId;
    }

    /**
     * Setting a key that already exists makes insertOrReplace overwrite that row; setting null
     * makes the next insert add a row with a new key.
     */
    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    /**
     * The server's user id as text, unrelated to dbId, so one must not be passed where the other
     * is expected.
     */
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserAccountId() {
        return this.userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    /**
     * Set independently of requiredSelectExhibition, so the id and that flag can disagree.
     */
    public String getExhibitionId() {
        return this.exhibitionId;
    }

    public void setExhibitionId(String exhibitionId) {
        this.exhibitionId = exhibitionId;
    }

    public String getExhibitionName() {
        return this.exhibitionName;
    }

    public void setExhibitionName(String exhibitionName) {
        this.exhibitionName = exhibitionName;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Pairs with subjectType, but the two are set separately, so one can be present without the
     * other.
     */
    public String getSubjectId() {
        return this.subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Compared as plain text with no enum behind it, so a value in a different case, or null,
     * matches neither expected type.
     */
    public String getSubjectType() {
        return this.subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getLanguageType() {
        return this.languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    /**
     * May be null: Boolean.TRUE.equals(getTouristUser()) gives false in that case, while if
     * (getTouristUser()) throws a NullPointerException.
     */
    public Boolean getTouristUser() {
        return this.touristUser;
    }

    public void setTouristUser(Boolean touristUser) {
        this.touristUser = touristUser;
    }

    public String getEasemobAccount() {
        return this.easemobAccount;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    /**
     * Read from the same saved row as getEasemobAccount, so the pair changes only when a new user
     * is saved, and deleteAll removes both.
     */
    public String getEasemobPassword() {
        return this.easemobPassword;
    }

    public void setEasemobPassword(String easemobPassword) {
        this.easemobPassword = easemobPassword;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * May be null or empty; nothing in the class checks its form.
     */
    public String getHeadImage() {
        return this.headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    /**
     * Kept as a String, so a leading plus sign or leading zeros stay as stored.
     */
    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Kept separate from mobile; either or both may be null.
     */
    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getQq() {
        return this.qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getWechat() {
        return this.wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * Independent of exhibitorName, since the two are set separately and may differ.
     */
    public String getCorporateName() {
        return this.corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public String getPost() {
        return this.post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getDepartment() {
        return this.department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns 0 when unknown, which cannot be told apart from a real id of 0; countryName is set
     * separately and is not checked against it.
     */
    public int getCountryId() {
        return this.countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Kept apart from countryId, with no check that both refer to the same country.
     */
    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Follows the same 0-for-unknown rule as countryId, and nothing checks that the province
     * belongs to that country.
     */
    public int getProvinceId() {
        return this.provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Country, province and city ids are independent ints, so a partial address may have cityId 0
     * alongside a nonzero provinceId.
     */
    public int getCityId() {
        return this.cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Stored as text, not a number, so codes with leading zeros or letters are kept intact.
     */
    public String getZipCode() {
        return this.zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Read together with idType, because the number alone does not say which kind of document it
     * belongs to.
     */
    public String getIdentificationNumber() {
        return this.identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getIdType() {
        return this.idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    /**
     * Shares its name with CardUserInfo.getBusinessCardUrl, but nothing here copies between the
     * two, so callers transfer the value themselves.
     */
    public String getBusinessCardUrl() {
        return this.businessCardUrl;
    }

    public void setBusinessCardUrl(String businessCardUrl) {
        this.businessCardUrl = businessCardUrl;
    }

    public String getFacePhotoUrl() {
        return this.facePhotoUrl;
    }

    public void setFacePhotoUrl(String facePhotoUrl) {
        this.facePhotoUrl = facePhotoUrl;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * A text state with no enum here, so it is compared with equals and may be null when absent.
     */
    public String getAuditState() {
        return this.auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    /**
     * Kept apart from id and subjectId, and nothing here keeps these ids in step.
     */
    public String getVisitorId() {
        return this.visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getEnBrand() {
        return this.enBrand;
    }

    public void setEnBrand(String enBrand) {
        this.enBrand = enBrand;
    }

    /**
     * The company's postcode, distinct from zipCode for the person; the two setters are
     * independent.
     */
    public String getComZipCode() {
        return this.comZipCode;
    }

    public void setComZipCode(String comZipCode) {
        this.comZipCode = comZipCode;
    }

    /**
     * The company's country, separate from countryId for the person; it is 0 when unknown.
     */
    public int getCorporateCountryId() {
        return this.corporateCountryId;
    }

    public void setCorporateCountryId(int corporateCountryId) {
        this.corporateCountryId = corporateCountryId;
    }

    public String getCorporateCountryName() {
        return this.corporateCountryName;
    }

    public void setCorporateCountryName(String corporateCountryName) {
        this.corporateCountryName = corporateCountryName;
    }

    public String getFax() {
        return this.fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getSocialMedia() {
        return this.socialMedia;
    }

    public void setSocialMedia(String socialMedia) {
        this.socialMedia = socialMedia;
    }

    public String getRegistration() {
        return this.registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public String getWorkPass() {
        return this.workPass;
    }

    public void setWorkPass(String workPass) {
        this.workPass = workPass;
    }

    /**
     * greenDAO derives column names from field names, so renaming the HeadQuater fields changes
     * the table schema.
     */
    public String getNameHeadQuater() {
        return this.nameHeadQuater;
    }

    public void setNameHeadQuater(String nameHeadQuater) {
        this.nameHeadQuater = nameHeadQuater;
    }

    public String getAddressHeadQuater() {
        return this.addressHeadQuater;
    }

    public void setAddressHeadQuater(String addressHeadQuater) {
        this.addressHeadQuater = addressHeadQuater;
    }

    /**
     * An int like the other country ids, 0 when unknown; countryHeadQuater holds the name
     * separately.
     */
    public int getCountryHeadQuaterId() {
        return this.countryHeadQuaterId;
    }

    public void setCountryHeadQuaterId(int countryHeadQuaterId) {
        this.countryHeadQuaterId = countryHeadQuaterId;
    }

    public String getCountryHeadQuater() {
        return this.countryHeadQuater;
    }

    public void setCountryHeadQuater(String countryHeadQuater) {
        this.countryHeadQuater = countryHeadQuater;
    }

    public String getEmailHeadQuater() {
        return this.emailHeadQuater;
    }

    public void setEmailHeadQuater(String emailHeadQuater) {
        this.emailHeadQuater = emailHeadQuater;
    }

    public String getTelephoneHeadQuater() {
        return this.telephoneHeadQuater;
    }

    public void setTelephoneHeadQuater(String telephoneHeadQuater) {
        this.telephoneHeadQuater = telephoneHeadQuater;
    }

    public String getFaxHeadQuater() {
        return this.faxHeadQuater;
    }

    public void setFaxHeadQuater(String faxHeadQuater) {
        this.faxHeadQuater = faxHeadQuater;
    }

    public String getWebsiteHeadQuater() {
        return this.websiteHeadQuater;
    }

    public void setWebsiteHeadQuater(String websiteHeadQuater) {
        this.websiteHeadQuater = websiteHeadQuater;
    }

    /**
     * The exhibitor the user is bound to, if any; requiredBindExhibitor is stored separately and
     * is not derived from it.
     */
    public String getExhibitorId() {
        return this.exhibitorId;
    }

    public void setExhibitorId(String exhibitorId) {
        this.exhibitorId = exhibitorId;
    }

    public String getExhibitorName() {
        return this.exhibitorName;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }

    public String getExhibitionBoothNumber() {
        return this.exhibitionBoothNumber;
    }

    public void setExhibitionBoothNumber(String exhibitionBoothNumber) {
        this.exhibitionBoothNumber = exhibitionBoothNumber;
    }

    /**
     * The hall shown with exhibitionBoothNumber; both are independent Strings, and either may be
     * null.
     */
    public String getExhibitionBoothPart() {
        return this.exhibitionBoothPart;
    }

    public void setExhibitionBoothPart(String exhibitionBoothPart) {
        this.exhibitionBoothPart = exhibitionBoothPart;
    }

    public String getEmployeeId() {
        return this.employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    /**
     * Three-valued, like the other flags: a plain boolean check unboxes the value and throws a
     * NullPointerException when it is null.
     */
    public Boolean getAdmin() {
        return this.admin;
    }

    public void setAdmin(Boolean admin) {
        this.admin = admin;
    }

    /**
     * Another nullable flag; nothing here clears the exhibitor fields when it changes, so a
     * resigned user keeps them.
     */
    public Boolean getResigned() {
        return this.resigned;
    }

    public void setResigned(Boolean resigned) {
        this.resigned = resigned;
    }

    /**
     * The required* flags are stored as received and never recomputed here. After a step is done,
     * a flag changes only when a new value is set and the user is saved again.
     */
    public Boolean getRequiredBindExhibitor() {
        return this.requiredBindExhibitor;
    }

    public void setRequiredBindExhibitor(Boolean requiredBindExhibitor) {
        this.requiredBindExhibitor = requiredBindExhibitor;
    }

    public Boolean getRequiredCompleteUserInfo() {
        return this.requiredCompleteUserInfo;
    }

    public void setRequiredCompleteUserInfo(Boolean requiredCompleteUserInfo) {
        this.requiredCompleteUserInfo = requiredCompleteUserInfo;
    }

    public Boolean getRequiredSelectExhibition() {
        return this.requiredSelectExhibition;
    }

    public void setRequiredSelectExhibition(Boolean requiredSelectExhibition) {
        this.requiredSelectExhibition = requiredSelectExhibition;
    }

    public Boolean getRequiredSelectSubject() {
        return this.requiredSelectSubject;
    }

    public void setRequiredSelectSubject(Boolean requiredSelectSubject) {
        this.requiredSelectSubject = requiredSelectSubject;
    }

    public Boolean getRequiredValidateEmail() {
        return this.requiredValidateEmail;
    }

    public void setRequiredValidateEmail(Boolean requiredValidateEmail) {
        this.requiredValidateEmail = requiredValidateEmail;
    }

    public Boolean getRequiredSetPassword() {
        return this.requiredSetPassword;
    }

    public void setRequiredSetPassword(Boolean requiredSetPassword) {
        this.requiredSetPassword = requiredSetPassword;
    }

    /**
     * The complete* flags are independent of the required* flags, and nothing in the class keeps
     * the two groups consistent.
     */
    public Boolean getCompleteExhibitionRegistration() {
        return this.completeExhibitionRegistration;
    }

    public void setCompleteExhibitionRegistration(Boolean completeExhibitionRegistration) {
        this.completeExhibitionRegistration = completeExhibitionRegistration;
    }

    public Boolean getCompleteQuestionnaire() {
        return this.completeQuestionnaire;
    }

    public void setCompleteQuestionnaire(Boolean completeQuestionnaire) {
        this.completeQuestionnaire = completeQuestionnaire;
    }

    public Boolean getCompletePaid() {
        return this.completePaid;
    }

    public void setCompletePaid(Boolean completePaid) {
        this.completePaid = completePaid;
    }

    /**
     * completeVisitor and completeVisitorRegister are separate columns, so one being true says
     * nothing about the other.
     */
    public Boolean getCompleteVisitor() {
        return this.completeVisitor;
    }

    public void setCompleteVisitor(Boolean completeVisitor) {
        this.completeVisitor = completeVisitor;
    }

    public Boolean getCompleteVisitorRegister() {
        return this.completeVisitorRegister;
    }

    public void setCompleteVisitorRegister(Boolean completeVisitorRegister) {
        this.completeVisitorRegister = completeVisitorRegister;
    }

    public Boolean getCompleteExhibitorRegister() {
        return this.completeExhibitorRegister;
    }

    public void setCompleteExhibitorRegister(Boolean completeExhibitorRegister) {
        this.completeExhibitorRegister = completeExhibitorRegister;
    }

    /**
     * The last column: a new field also needs a parameter at the matching position in the full
     * constructor, which follows declaration order.
     */
    public Boolean getPreRegistrationLater() {
        return this.preRegistrationLater;
    }

    public void setPreRegistrationLater(Boolean preRegistrationLater) {
        this.preRegistrationLater = preRegistrationLater;
    }
}
