/*
 * Holds the registration record of one visitor: identity and audit state, personal contact
 * details, a home location given as country, province and city ids plus names, company details
 * with a separate country, and a full set of head-office details. Every field is read-only here,
 * with int ids reading 0 and strings reading null when unset. Three separate country pairs exist:
 * countryId and countryName for the visitor, corporateCountryId and corporateCountryName for the
 * company, and countryHeadQuaterId and countryHeadQuater for the head office, so make sure the
 * right pair is read for each context.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 观众登记资料
 */
public class VisitorData {
    /**
     * 观众 id
     */
    private String id;
    /**
     * 观众证号
     */
    private String cardNumber;
    /**
     * 审核状态
     */
    private String auditState;
    /**
     * 人脸照片地址
     */
    private String facePhotoUrl;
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
     * 座机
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
     * 国家 id
     */
    private int countryId;
    /**
     * 国家
     */
    private String countryName;
    /**
     * 国家区号
     */
    private String countryCode;
    /**
     * 省份 id
     */
    private int provinceId;
    /**
     * 省份
     */
    private String provinceName;
    /**
     * 城市 id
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
     * 证件号
     */
    private String identificationNumber;
    /**
     * 证件类型
     */
    private String idType;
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
     * 公司所在国家 id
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
     * 网址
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
     * 总部所在国家 id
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
     * 总部网址
     */
    private String websiteHeadQuater;

    public String getId() {
        return id;
    }

    /**
     * The card number is separate from id; id identifies the record and cardNumber is the
     * visitor's pass number.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * The audit state is raw text, and this class does not define or check which values are
     * allowed.
     */
    public String getAuditState() {
        return auditState;
    }

    /**
     * Returns an address, not image data, and null if no photo was recorded.
     */
    public String getFacePhotoUrl() {
        return facePhotoUrl;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    /**
     * headImage is a separate field from facePhotoUrl, so the avatar and the face photo can
     * differ.
     */
    public String getHeadImage() {
        return headImage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getPost() {
        return post;
    }

    public String getDepartment() {
        return department;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The visitor's own country; an unset id reads as 0, so check countryName too.
     */
    public int getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * The country dialling code is kept as a String, so a leading "+" or leading zeros are
     * preserved.
     */
    public String getCountryCode() {
        return countryCode;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * zipCode belongs to the visitor's address, while comZipCode further down belongs to the
     * company.
     */
    public String getZipCode() {
        return zipCode;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    /**
     * The id type is stored beside the number as text, and nothing here checks that the two match.
     */
    public String getIdType() {
        return idType;
    }

    public String getBrand() {
        return brand;
    }

    public String getEnBrand() {
        return enBrand;
    }

    /**
     * The company postcode is a separate field, so it can differ from the visitor's personal
     * zipCode.
     */
    public String getComZipCode() {
        return comZipCode;
    }

    /**
     * The company's country id is separate from the visitor's countryId and also reads as 0 when
     * unset.
     */
    public int getCorporateCountryId() {
        return corporateCountryId;
    }

    public String getCorporateCountryName() {
        return corporateCountryName;
    }

    public String getFax() {
        return fax;
    }

    public String getWebsite() {
        return website;
    }

    public String getSocialMedia() {
        return socialMedia;
    }

    public String getRegistration() {
        return registration;
    }

    /**
     * The work-pass value is returned as stored, with no check of format.
     */
    public String getWorkPass() {
        return workPass;
    }

    /**
     * Starts the head-office group; these getters keep the HeadQuater spelling of the fields, so
     * any renaming must change both.
     */
    public String getNameHeadQuater() {
        return nameHeadQuater;
    }

    public String getAddressHeadQuater() {
        return addressHeadQuater;
    }

    /**
     * The head office's country keeps its id in this int and its name in countryHeadQuater, which
     * has no "Name" suffix unlike the other country name fields.
     */
    public int getCountryHeadQuaterId() {
        return countryHeadQuaterId;
    }

    public String getCountryHeadQuater() {
        return countryHeadQuater;
    }

    public String getEmailHeadQuater() {
        return emailHeadQuater;
    }

    public String getTelephoneHeadQuater() {
        return telephoneHeadQuater;
    }

    /**
     * The head-office fax is separate from the company fax returned by getFax.
     */
    public String getFaxHeadQuater() {
        return faxHeadQuater;
    }

    public String getWebsiteHeadQuater() {
        return websiteHeadQuater;
    }
}
