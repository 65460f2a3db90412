/*
 * Copies server responses about the current user (login results, completed profile data,
 * business-card data) and single flags into a UserInfoNew record. The record is kept in one of two
 * stores: UserOptHelper for the logged-in user and UserTemHelper for a temporary one. Every write
 * reads the stored record, changes some fields and hands it back, so fields a call does not touch
 * keep their earlier values. For saveCompleteUserInfo, setPreRegistrationLater, getFacePhotoUrl2
 * and getCurrentUserInfo, the store depends on the saved login state read by isLoggedIn; the other
 * setters each target one fixed store. Language type strings are also turned into a number saved
 * through SharePreferHelper.saveUserLoginLanguage.
 */
package com.brivomex.imaster.exhibit.utils;

import android.text.TextUtils;

import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.UserOptHelper;
import com.brivomex.imaster.exhibit.data.UserTemHelper;
import com.brivomex.imaster.exhibit.entity.CardUserInfo;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.model.response.CompleteUserInfoResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitionData;
import com.brivomex.imaster.exhibit.model.response.ExhibitionUserCompleteStateData;
import com.brivomex.imaster.exhibit.model.response.ExhibitionUserRegisterData;
import com.brivomex.imaster.exhibit.model.response.ExhibitorEmployeeData;
import com.brivomex.imaster.exhibit.model.response.ImAccountData;
import com.brivomex.imaster.exhibit.model.response.LoginResponse;
import com.brivomex.imaster.exhibit.model.response.UserInfoData;
import com.brivomex.imaster.exhibit.model.response.VisitorData;

/**
 * Holds only static methods and no fields. All state it reads or writes sits in UserOptHelper,
 * UserTemHelper, SharePreferHelper and AppConstants.
 */
public class UserInfoHelper {
    /**
     * Merges a login response into the logged-in user's stored record, and returns at once for a
     * null response. The stored record is reused when present, so anything the response does not
     * cover keeps its prior value; for example, visitor fields survive a login whose subject type
     * is ACTOR. A fresh UserInfoNew is used only when the store has none. The record always ends
     * marked as a tourist user before it is written back.
     */
    public static void saveLoginResponse(LoginResponse loginResponse) {
        if (loginResponse == null) {
            return;
        }
        UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
        // Creating an empty record here lets a first login go through on an empty store instead of
        // calling every setter below on a null record.
        if (userInfo == null) {
            userInfo = new UserInfoNew();
        }

        // The six required-step flags are copied unconditionally, so each login replaces the
        // previous values, including turning earlier true flags back to false.
        boolean requiredBindExhibitor = loginResponse.isRequireBindExhibitor();
        boolean requiredCompleteUserInfo = loginResponse.isRequiredCompleteUserInfo();
        boolean requiredSelectExhibition = loginResponse.isRequiredSelectExhibition();
        boolean requiredSelectSubject = loginResponse.isRequiredSelectSubject();
        boolean requiredValidateEmail = loginResponse.isRequiredValidateEmail();
        boolean requiredSetPassword = loginResponse.isRequiredSetPassword();
        userInfo.setRequiredBindExhibitor(requiredBindExhibitor);
        userInfo.setRequiredCompleteUserInfo(requiredCompleteUserInfo);
        userInfo.setRequiredSelectExhibition(requiredSelectExhibition);
        userInfo.setRequiredSelectSubject(requiredSelectSubject);
        userInfo.setRequiredValidateEmail(requiredValidateEmail);
        userInfo.setRequiredSetPassword(requiredSetPassword);

        // The exhibition name is only updated when the response carries an exhibition object; a
        // missing one leaves the old name in place rather than clearing it.
        ExhibitionData exhibition = loginResponse.getExhibition();
        if (exhibition != null) {
            userInfo.setExhibitionName(exhibition.getName());
        }
        // Everything below depends on the registration object. When it is null, only the required
        // flags and exhibition name change, and the record is still saved with the tourist flag
        // set.
        ExhibitionUserRegisterData exhibitionUserRegister = loginResponse.getExhibitionUserRegister();
        if (exhibitionUserRegister != null) {
            // These identity fields are copied even when the response values are null, so a
            // registration object with empty fields clears what was stored.
            userInfo.setExhibitionId(exhibitionUserRegister.getExhibitionId());
            userInfo.setProjectId(exhibitionUserRegister.getProjectId());
            String subjectType = exhibitionUserRegister.getSubjectType();
            userInfo.setSubjectType(subjectType);
            userInfo.setUserAccountId(exhibitionUserRegister.getUserAccountId());
            userInfo.setSubjectId(exhibitionUserRegister.getSubjectId());
            userInfo.setLanguageType(exhibitionUserRegister.getLanguageType());
            // Saves a numeric login language: the type is upper-cased and compared to "EN". So
            // "en" or "En" gives 3, while any other value gives 1, including "en-US", which
            // becomes "EN-US". A null type skips the save and the previous preference stays.
            if (exhibitionUserRegister.getLanguageType() != null){
                SharePreferHelper.saveUserLoginLanguage(exhibitionUserRegister.getLanguageType().toUpperCase().equals("en".toUpperCase()) ? 3 : 1);
            }
            // Named userInfo1 to keep it apart from the record being filled. For every subject
            // type it supplies the messaging credentials, card URL and id; it supplies the profile
            // fields only in the ACTOR branch below.
            UserInfoData userInfo1 = exhibitionUserRegister.getUserInfo();
            if (userInfo1 != null) {
                ImAccountData imAccount = userInfo1.getImAccount();
                // The Easemob account and password are only replaced when an IM account object
                // exists, so a response without one keeps the stored credentials.
                if (imAccount != null) {
                    String easemobAccount = imAccount.getEasemobAccount();
                    String easemobPassword = imAccount.getEasemobPassword();
                    userInfo.setEasemobAccount(easemobAccount);
                    userInfo.setEasemobPassword(easemobPassword);
                }
                userInfo.setBusinessCardUrl(userInfo1.getBusinessCardUrl());
                userInfo.setId(userInfo1.getId());
            }

            // TextUtils.equals is null-safe, so a null subject type matches neither branch and no
            // profile fields are copied. The match is case-sensitive, so "actor" also falls
            // through.
            if (TextUtils.equals("ACTOR", subjectType)) {
                // For ACTOR the personal profile, including the face photo URL, comes from the
                // general user info; the VISITOR branch takes the same fields from the visitor
                // object instead.
                if (userInfo1 != null) {
                    userInfo.setAddress(userInfo1.getAddress());
                    userInfo.setCityName(userInfo1.getCityName());
                    userInfo.setCountryName(userInfo1.getCountryName());
                    userInfo.setProvinceName(userInfo1.getProvinceName());
                    userInfo.setCorporateName(userInfo1.getCorporateName());
                    userInfo.setEmail(userInfo1.getEmail());
                    userInfo.setGender(userInfo1.getGender());
                    userInfo.setHeadImage(userInfo1.getHeadImage());
                    userInfo.setMobile(userInfo1.getMobile());
                    userInfo.setIdentificationNumber(userInfo1.getIdentificationNumber());
                    userInfo.setName(userInfo1.getName());
                    userInfo.setPost(userInfo1.getPost());
                    userInfo.setQq(userInfo1.getQq());
                    userInfo.setWechat(userInfo1.getWechat());
                    userInfo.setTelephone(userInfo1.getTelephone());
                    userInfo.setCountryId(userInfo1.getCountryId());
                    userInfo.setCityId(userInfo1.getCityId());
                    userInfo.setProvinceId(userInfo1.getProvinceId());
                    userInfo.setFacePhotoUrl(userInfo1.getFacePhotoUrl());
                }
                // Booth number, exhibitor name and booth part need both the employee and its
                // nested exhibitor; if either is missing, the booth fields keep their stored
                // values.
                if (exhibitionUserRegister.getExhibitorEmployee() != null && exhibitionUserRegister.getExhibitorEmployee().getExhibitor() != null) {
                    userInfo.setExhibitionBoothNumber(exhibitionUserRegister.getExhibitorEmployee().getExhibitor().getExhibitionBoothNumber());
                    userInfo.setExhibitorName(exhibitionUserRegister.getExhibitorEmployee().getExhibitor().getName());
                    userInfo.setExhibitionBoothPart(exhibitionUserRegister.getExhibitorEmployee().getExhibitor().getExhibitionBoothPart());

                }
            } else if (TextUtils.equals("VISITOR", subjectType)) {
                // Visitors get the same personal fields as ACTOR, plus visitor id, card number,
                // audit state and a block of company and headquarters details. Nothing here runs
                // if the visitor object is null.
                VisitorData visitor = exhibitionUserRegister.getVisitor();
                if (visitor != null) {
                    userInfo.setVisitorId(visitor.getId());
                    userInfo.setCardNumber(visitor.getCardNumber());
                    userInfo.setFacePhotoUrl(visitor.getFacePhotoUrl());
                    userInfo.setAddress(visitor.getAddress());
                    userInfo.setCityName(visitor.getCityName());
                    userInfo.setCountryName(visitor.getCountryName());
                    userInfo.setProvinceName(visitor.getProvinceName());
                    userInfo.setCorporateName(visitor.getCorporateName());
                    userInfo.setGender(visitor.getGender());
                    userInfo.setHeadImage(visitor.getHeadImage());
                    userInfo.setMobile(visitor.getMobile());
                    userInfo.setIdentificationNumber(visitor.getIdentificationNumber());
                    userInfo.setName(visitor.getName());
                    userInfo.setPost(visitor.getPost());
                    userInfo.setQq(visitor.getQq());
                    userInfo.setEmail(visitor.getEmail());
                    userInfo.setWechat(visitor.getWechat());
                    userInfo.setTelephone(visitor.getTelephone());
                    userInfo.setCountryId(visitor.getCountryId());
                    userInfo.setCityId(visitor.getCityId());
                    userInfo.setProvinceId(visitor.getProvinceId());
                    userInfo.setAuditState(visitor.getAuditState());


                    // Company and headquarters fields. The two complete-info savers later
                    // overwrite this same set except registration, so among the methods here
                    // registration is set only by the two login savers.
                    userInfo.setAddressHeadQuater(visitor.getAddressHeadQuater());
                    userInfo.setBrand(visitor.getBrand());
                    userInfo.setComZipCode(visitor.getComZipCode());
                    userInfo.setCorporateCountryId(visitor.getCorporateCountryId());
                    userInfo.setCorporateCountryName(visitor.getCorporateCountryName());
                    userInfo.setCountryCode(visitor.getCountryCode());
                    userInfo.setCountryHeadQuaterId(visitor.getCountryHeadQuaterId());
                    userInfo.setCountryHeadQuater(visitor.getCountryHeadQuater());
                    userInfo.setDepartment(visitor.getDepartment());
                    userInfo.setEmailHeadQuater(visitor.getEmailHeadQuater());
                    userInfo.setEnBrand(visitor.getEnBrand());
                    userInfo.setFax(visitor.getFax());
                    userInfo.setFaxHeadQuater(visitor.getFaxHeadQuater());
                    userInfo.setIdType(visitor.getIdType());
                    userInfo.setNameHeadQuater(visitor.getNameHeadQuater());
                    userInfo.setRegistration(visitor.getRegistration());
                    userInfo.setSocialMedia(visitor.getSocialMedia());
                    userInfo.setTelephoneHeadQuater(visitor.getTelephoneHeadQuater());
                    userInfo.setWebsite(visitor.getWebsite());
                    userInfo.setWebsiteHeadQuater(visitor.getWebsiteHeadQuater());
                    userInfo.setWorkPass(visitor.getWorkPass());
                    userInfo.setZipCode(visitor.getZipCode());
                }

            }

            // The six completion flags are copied only when the completion-state object is
            // present. When it is absent, the stored flags stay as they were, unlike the required
            // flags above, which are always replaced.
            ExhibitionUserCompleteStateData exhibitionUserCompleteState = exhibitionUserRegister.getExhibitionUserCompleteState();
            if (exhibitionUserCompleteState != null) {
                userInfo.setCompleteExhibitionRegistration(exhibitionUserCompleteState.isCompleteExhibitionRegistration());
                userInfo.setCompleteQuestionnaire(exhibitionUserCompleteState.isCompleteQuestionnaire());
                userInfo.setCompletePaid(exhibitionUserCompleteState.isCompletePaid());
                userInfo.setCompleteVisitor(exhibitionUserCompleteState.isCompleteVisitor());
                userInfo.setCompleteVisitorRegister(exhibitionUserCompleteState.isCompleteVisitorRegister());
                userInfo.setCompleteExhibitorRegister(exhibitionUserCompleteState.isCompleteExhibitorRegister());
            }

            // Employee data is applied for any subject type, not only ACTOR. A visitor
            // registration that carries an employee therefore also sets admin, resigned and the
            // employee and exhibitor ids.
            ExhibitorEmployeeData exhibitorEmployee = exhibitionUserRegister.getExhibitorEmployee();
            if (exhibitorEmployee != null) {
                userInfo.setAdmin(exhibitorEmployee.isAdmin());
                userInfo.setResigned(exhibitorEmployee.isResigned());
                userInfo.setEmployeeId(exhibitorEmployee.getId());
                userInfo.setExhibitorId(exhibitorEmployee.getExhibitorId());
            }
        }
        // Set after all copying and on every call that passes the null check, so a save through
        // this method always leaves the logged-in record flagged as a tourist user.
        userInfo.setTouristUser(true);
        // Hands the merged record to the logged-in store in one write at the end; the temporary
        // store is not touched.
        UserOptHelper.getInstance().updateUserInfo(userInfo);
    }

    /**
     * Same merge as saveLoginResponse, but read from and written to the temporary store through
     * UserTemHelper. It does not set the tourist flag, so whatever tourist value the temporary
     * record had is kept. A change to one copy of this mapping needs the same change in the other
     * if both stores are to hold the same fields.
     */
    public static void saveTempLoginResponse(LoginResponse loginResponse) {
        if (loginResponse == null) {
            return;
        }
        UserInfoNew userInfo = UserTemHelper.getInstance().getTemUserInfo();
        // Falls back to a new record so that the first temporary save also works on an empty
        // store.
        if (userInfo == null) {
            userInfo = new UserInfoNew();
        }

        boolean requiredBindExhibitor = loginResponse.isRequireBindExhibitor();
        boolean requiredCompleteUserInfo = loginResponse.isRequiredCompleteUserInfo();
        boolean requiredSelectExhibition = loginResponse.isRequiredSelectExhibition();
        boolean requiredSelectSubject = loginResponse.isRequiredSelectSubject();
        // Same six flags as the logged-in version, read in a different order. The order has no
        // effect, since each is a plain copy.
        boolean requiredSetPassword = loginResponse.isRequiredSetPassword();
        boolean requiredValidateEmail = loginResponse.isRequiredValidateEmail();
        userInfo.setRequiredBindExhibitor(requiredBindExhibitor);
        userInfo.setRequiredCompleteUserInfo(requiredCompleteUserInfo);
        userInfo.setRequiredSelectExhibition(requiredSelectExhibition);
        userInfo.setRequiredSelectSubject(requiredSelectSubject);
        userInfo.setRequiredValidateEmail(requiredValidateEmail);
        userInfo.setRequiredSetPassword(requiredSetPassword);

        ExhibitionData exhibition = loginResponse.getExhibition();
        if (exhibition != null) {
            userInfo.setExhibitionName(exhibition.getName());
        }
        ExhibitionUserRegisterData exhibitionUserRegister = loginResponse.getExhibitionUserRegister();
        if (exhibitionUserRegister != null) {
            userInfo.setExhibitionId(exhibitionUserRegister.getExhibitionId());
            userInfo.setProjectId(exhibitionUserRegister.getProjectId());
            String subjectType = exhibitionUserRegister.getSubjectType();
            userInfo.setSubjectType(subjectType);
            userInfo.setUserAccountId(exhibitionUserRegister.getUserAccountId());
            userInfo.setSubjectId(exhibitionUserRegister.getSubjectId());
            userInfo.setLanguageType(exhibitionUserRegister.getLanguageType());
            // Same language rule as in saveLoginResponse: an upper-cased type equal to "EN" saves
            // 3, and any other non-null type saves 1. The preference written here is the same one
            // the logged-in path writes.
            if (exhibitionUserRegister.getLanguageType() != null){
                SharePreferHelper.saveUserLoginLanguage(exhibitionUserRegister.getLanguageType().toUpperCase().equals("en".toUpperCase()) ? 3 : 1);
            }
            UserInfoData userInfo1 = exhibitionUserRegister.getUserInfo();
            if (userInfo1 != null) {
                ImAccountData imAccount = userInfo1.getImAccount();
                if (imAccount != null) {
                    String easemobAccount = imAccount.getEasemobAccount();
                    String easemobPassword = imAccount.getEasemobPassword();
                    userInfo.setEasemobAccount(easemobAccount);
                    userInfo.setEasemobPassword(easemobPassword);
                }
                userInfo.setBusinessCardUrl(userInfo1.getBusinessCardUrl());
                userInfo.setId(userInfo1.getId());
            }

            // Null-safe, case-sensitive match; a subject type outside ACTOR and VISITOR copies no
            // profile fields into the temporary record.
            if (TextUtils.equals("ACTOR", subjectType)) {
                if (userInfo1 != null) {
                    userInfo.setAddress(userInfo1.getAddress());
                    userInfo.setCityName(userInfo1.getCityName());
                    userInfo.setCountryName(userInfo1.getCountryName());
                    userInfo.setProvinceName(userInfo1.getProvinceName());
                    userInfo.setCorporateName(userInfo1.getCorporateName());
                    userInfo.setEmail(userInfo1.getEmail());
                    userInfo.setGender(userInfo1.getGender());
                    userInfo.setHeadImage(userInfo1.getHeadImage());
                    userInfo.setMobile(userInfo1.getMobile());
                    userInfo.setIdentificationNumber(userInfo1.getIdentificationNumber());
                    userInfo.setName(userInfo1.getName());
                    userInfo.setPost(userInfo1.getPost());
                    userInfo.setQq(userInfo1.getQq());
                    userInfo.setWechat(userInfo1.getWechat());
                    userInfo.setTelephone(userInfo1.getTelephone());
                    userInfo.setCountryId(userInfo1.getCountryId());
                    userInfo.setCityId(userInfo1.getCityId());
                    userInfo.setProvinceId(userInfo1.getProvinceId());
                    userInfo.setFacePhotoUrl(userInfo1.getFacePhotoUrl());
                }
                if (exhibitionUserRegister.getExhibitorEmployee() != null && exhibitionUserRegister.getExhibitorEmployee().getExhibitor() != null) {
                    userInfo.setExhibitionBoothNumber(exhibitionUserRegister.getExhibitorEmployee().getExhibitor().getExhibitionBoothNumber());
                    userInfo.setExhibitorName(exhibitionUserRegister.getExhibitorEmployee().getExhibitor().getName());
                    userInfo.setExhibitionBoothPart(exhibitionUserRegister.getExhibitorEmployee().getExhibitor().getExhibitionBoothPart());
                }

            } else if (TextUtils.equals("VISITOR", subjectType)) {
                // The visitor object feeds the personal fields, visitor id, card number, audit
                // state and the company block; a null visitor leaves all of them at their stored
                // values.
                VisitorData visitor = exhibitionUserRegister.getVisitor();
                if (visitor != null) {
                    userInfo.setVisitorId(visitor.getId());
                    userInfo.setCardNumber(visitor.getCardNumber());
                    userInfo.setFacePhotoUrl(visitor.getFacePhotoUrl());
                    userInfo.setAddress(visitor.getAddress());
                    userInfo.setCityName(visitor.getCityName());
                    userInfo.setCountryName(visitor.getCountryName());
                    userInfo.setProvinceName(visitor.getProvinceName());
                    userInfo.setCorporateName(visitor.getCorporateName());
                    userInfo.setGender(visitor.getGender());
                    userInfo.setHeadImage(visitor.getHeadImage());
                    userInfo.setMobile(visitor.getMobile());
                    userInfo.setIdentificationNumber(visitor.getIdentificationNumber());
                    userInfo.setName(visitor.getName());
                    userInfo.setPost(visitor.getPost());
                    userInfo.setQq(visitor.getQq());
                    userInfo.setWechat(visitor.getWechat());
                    userInfo.setTelephone(visitor.getTelephone());
                    userInfo.setCountryId(visitor.getCountryId());
                    userInfo.setCityId(visitor.getCityId());
                    userInfo.setProvinceId(visitor.getProvinceId());
                    userInfo.setEmail(visitor.getEmail());
                    userInfo.setAuditState(visitor.getAuditState());

                    userInfo.setAddressHeadQuater(visitor.getAddressHeadQuater());
                    userInfo.setBrand(visitor.getBrand());
                    userInfo.setComZipCode(visitor.getComZipCode());
                    userInfo.setCorporateCountryId(visitor.getCorporateCountryId());
                    userInfo.setCorporateCountryName(visitor.getCorporateCountryName());
                    userInfo.setCountryCode(visitor.getCountryCode());
                    userInfo.setCountryHeadQuaterId(visitor.getCountryHeadQuaterId());
                    userInfo.setCountryHeadQuater(visitor.getCountryHeadQuater());
                    userInfo.setDepartment(visitor.getDepartment());
                    userInfo.setEmailHeadQuater(visitor.getEmailHeadQuater());
                    userInfo.setEnBrand(visitor.getEnBrand());
                    userInfo.setFax(visitor.getFax());
                    userInfo.setFaxHeadQuater(visitor.getFaxHeadQuater());
                    userInfo.setIdType(visitor.getIdType());
                    userInfo.setNameHeadQuater(visitor.getNameHeadQuater());
                    userInfo.setRegistration(visitor.getRegistration());
                    userInfo.setSocialMedia(visitor.getSocialMedia());
                    userInfo.setTelephoneHeadQuater(visitor.getTelephoneHeadQuater());
                    userInfo.setWebsite(visitor.getWebsite());
                    userInfo.setWebsiteHeadQuater(visitor.getWebsiteHeadQuater());
                    userInfo.setWorkPass(visitor.getWorkPass());
                    userInfo.setZipCode(visitor.getZipCode());
                }

            }

            // Completion flags change only when the state object is present, matching the
            // logged-in version.
            ExhibitionUserCompleteStateData exhibitionUserCompleteState = exhibitionUserRegister.getExhibitionUserCompleteState();
            if (exhibitionUserCompleteState != null) {
                userInfo.setCompleteExhibitionRegistration(exhibitionUserCompleteState.isCompleteExhibitionRegistration());
                userInfo.setCompleteQuestionnaire(exhibitionUserCompleteState.isCompleteQuestionnaire());
                userInfo.setCompletePaid(exhibitionUserCompleteState.isCompletePaid());
                userInfo.setCompleteVisitor(exhibitionUserCompleteState.isCompleteVisitor());
                userInfo.setCompleteVisitorRegister(exhibitionUserCompleteState.isCompleteVisitorRegister());
                userInfo.setCompleteExhibitorRegister(exhibitionUserCompleteState.isCompleteExhibitorRegister());
            }

            // As in saveLoginResponse, employee fields are copied whatever the subject type is.
            ExhibitorEmployeeData exhibitorEmployee = exhibitionUserRegister.getExhibitorEmployee();
            if (exhibitorEmployee != null) {
                userInfo.setAdmin(exhibitorEmployee.isAdmin());
                userInfo.setResigned(exhibitorEmployee.isResigned());
                userInfo.setEmployeeId(exhibitorEmployee.getId());
                userInfo.setExhibitorId(exhibitorEmployee.getExhibitorId());
            }
        }
        // Writes the merged record to the temporary store only; the logged-in store is left as it
        // was.
        UserTemHelper.getInstance().updateTemUserInfo(userInfo);
    }

    /**
     * Copies a completed-profile response onto the temporary record. Unlike the login savers, it
     * does not create a record when the store is empty, so a temporary record must already have
     * been saved, for example by saveTempLoginResponse.
     */
    public static void saveTempCompleteInfo(CompleteUserInfoResponse completeUserInfoResponse) {
        if (completeUserInfoResponse == null) {
            return;
        }
        UserInfoNew tempUserBean = UserTemHelper.getInstance().getTemUserInfo();
        // The core profile fields are copied unconditionally, so a null name or email in the
        // response replaces the stored value.
        String name = completeUserInfoResponse.getName();
        String headImage = completeUserInfoResponse.getHeadImage();

        String corporateName = completeUserInfoResponse.getCorporateName();
        String post = completeUserInfoResponse.getPost();
        int countryId = completeUserInfoResponse.getCountryId();
        String countryName = completeUserInfoResponse.getCountryName();
        int provinceId = completeUserInfoResponse.getProvinceId();
        String provinceName = completeUserInfoResponse.getProvinceName();
        int cityId = completeUserInfoResponse.getCityId();
        String cityName = completeUserInfoResponse.getCityName();
        String address = completeUserInfoResponse.getAddress();
        String mobile = completeUserInfoResponse.getMobile();
        String email = completeUserInfoResponse.getEmail();

        String gender = completeUserInfoResponse.getGender();
        tempUserBean.setName(name);
        tempUserBean.setHeadImage(headImage);
        tempUserBean.setCorporateName(corporateName);
        tempUserBean.setPost(post);
        tempUserBean.setCountryId(countryId);
        tempUserBean.setCountryName(countryName);
        tempUserBean.setProvinceId(provinceId);
        tempUserBean.setProvinceName(provinceName);
        tempUserBean.setCityId(cityId);
        tempUserBean.setCityName(cityName);
        tempUserBean.setAddress(address);
        tempUserBean.setMobile(mobile);
        tempUserBean.setEmail(email);
        tempUserBean.setGender(gender);

        // The contact fields and the company and headquarters block follow. Registration, visitor
        // id and card number are not part of this response and keep their login-time values.
        tempUserBean.setQq(completeUserInfoResponse.getQq());
        tempUserBean.setWechat(completeUserInfoResponse.getWechat());
        tempUserBean.setTelephone(completeUserInfoResponse.getTelephone());
        tempUserBean.setIdentificationNumber(completeUserInfoResponse.getIdentificationNumber());


        tempUserBean.setAddressHeadQuater(completeUserInfoResponse.getAddressHeadQuater());
        tempUserBean.setBrand(completeUserInfoResponse.getBrand());
        tempUserBean.setComZipCode(completeUserInfoResponse.getComZipCode());
        tempUserBean.setCorporateCountryId(completeUserInfoResponse.getCorporateCountryId());
        tempUserBean.setCorporateCountryName(completeUserInfoResponse.getCorporateCountryName());
        tempUserBean.setCountryCode(completeUserInfoResponse.getCountryCode());
        tempUserBean.setCountryHeadQuaterId(completeUserInfoResponse.getCountryHeadQuaterId());
        tempUserBean.setCountryHeadQuater(completeUserInfoResponse.getCountryHeadQuater());
        tempUserBean.setDepartment(completeUserInfoResponse.getDepartment());
        tempUserBean.setEmailHeadQuater(completeUserInfoResponse.getEmailHeadQuater());
        tempUserBean.setEnBrand(completeUserInfoResponse.getEnBrand());
        tempUserBean.setFax(completeUserInfoResponse.getFax());
        tempUserBean.setFaxHeadQuater(completeUserInfoResponse.getFaxHeadQuater());
        tempUserBean.setIdType(completeUserInfoResponse.getIdType());
        tempUserBean.setNameHeadQuater(completeUserInfoResponse.getNameHeadQuater());
        tempUserBean.setSocialMedia(completeUserInfoResponse.getSocialMedia());
        tempUserBean.setTelephoneHeadQuater(completeUserInfoResponse.getTelephoneHeadQuater());
        tempUserBean.setWebsite(completeUserInfoResponse.getWebsite());
        tempUserBean.setWebsiteHeadQuater(completeUserInfoResponse.getWebsiteHeadQuater());
        tempUserBean.setWorkPass(completeUserInfoResponse.getWorkPass());
        tempUserBean.setZipCode(completeUserInfoResponse.getZipCode());
        // The language type is stored on the record even when it is null, but the numeric
        // preference below is only saved for a non-null value.
        tempUserBean.setLanguageType(completeUserInfoResponse.getLanguageType());

        if (completeUserInfoResponse.getLanguageType() != null){
            // A type that is "EN" after upper-casing saves 3; any other non-null type saves 1.
            SharePreferHelper.saveUserLoginLanguage(completeUserInfoResponse.getLanguageType().toUpperCase().equals("en".toUpperCase()) ? 3 : 1);
        }
        ExhibitionUserCompleteStateData exhibitionUserCompleteState = completeUserInfoResponse.getExhibitionUserCompleteState();

        // The completion flags update only when the response includes the state object; otherwise
        // the earlier flags stay.
        if (exhibitionUserCompleteState != null) {
            tempUserBean.setCompleteExhibitionRegistration(exhibitionUserCompleteState.isCompleteExhibitionRegistration());
            tempUserBean.setCompleteQuestionnaire(exhibitionUserCompleteState.isCompleteQuestionnaire());
            tempUserBean.setCompletePaid(exhibitionUserCompleteState.isCompletePaid());
            tempUserBean.setCompleteVisitor(exhibitionUserCompleteState.isCompleteVisitor());
            tempUserBean.setCompleteVisitorRegister(exhibitionUserCompleteState.isCompleteVisitorRegister());
            tempUserBean.setCompleteExhibitorRegister(exhibitionUserCompleteState.isCompleteExhibitorRegister());
        }
        // The updated record goes back to the temporary store.
        UserTemHelper.getInstance().updateTemUserInfo(tempUserBean);
    }

    /**
     * Applies a completed-profile response to the record chosen by isLoggedIn: the logged-in
     * record when the saved login state is true, otherwise the temporary one. No record is created
     * when the chosen store is empty, and the field set copied matches saveTempCompleteInfo.
     */
    public static void saveCompleteUserInfo(CompleteUserInfoResponse completeUserInfoResponse) {
        if (completeUserInfoResponse == null) {
            return;
        }
        UserInfoNew UserBean;
        // The choice follows SharePreferHelper.getLoginState, so the same response lands on
        // different records depending on the login state saved at the moment of the call.
        if (isLoggedIn()) {
            UserBean = UserOptHelper.getInstance().getUserInfo();
        } else {
            UserBean = UserTemHelper.getInstance().getTemUserInfo();
        }
        // Same unconditional copying as saveTempCompleteInfo: null values in the response replace
        // stored ones.
        String name = completeUserInfoResponse.getName();
        String headImage = completeUserInfoResponse.getHeadImage();
        String corporateName = completeUserInfoResponse.getCorporateName();
        String post = completeUserInfoResponse.getPost();
        int countryId = completeUserInfoResponse.getCountryId();
        String countryName = completeUserInfoResponse.getCountryName();
        int provinceId = completeUserInfoResponse.getProvinceId();
        String provinceName = completeUserInfoResponse.getProvinceName();
        int cityId = completeUserInfoResponse.getCityId();
        String cityName = completeUserInfoResponse.getCityName();
        String address = completeUserInfoResponse.getAddress();
        String mobile = completeUserInfoResponse.getMobile();
        String email = completeUserInfoResponse.getEmail();
        String gender = completeUserInfoResponse.getGender();

        UserBean.setName(name);
        UserBean.setHeadImage(headImage);
        UserBean.setCorporateName(corporateName);
        UserBean.setPost(post);
        UserBean.setCountryId(countryId);
        UserBean.setCountryName(countryName);
        UserBean.setProvinceId(provinceId);
        UserBean.setProvinceName(provinceName);
        UserBean.setCityId(cityId);
        UserBean.setCityName(cityName);
        UserBean.setAddress(address);
        UserBean.setMobile(mobile);
        UserBean.setEmail(email);
        UserBean.setGender(gender);

        UserBean.setQq(completeUserInfoResponse.getQq());
        UserBean.setWechat(completeUserInfoResponse.getWechat());
        UserBean.setTelephone(completeUserInfoResponse.getTelephone());
        UserBean.setIdentificationNumber(completeUserInfoResponse.getIdentificationNumber());


        UserBean.setAddressHeadQuater(completeUserInfoResponse.getAddressHeadQuater());
        UserBean.setBrand(completeUserInfoResponse.getBrand());
        UserBean.setComZipCode(completeUserInfoResponse.getComZipCode());
        UserBean.setCorporateCountryId(completeUserInfoResponse.getCorporateCountryId());
        UserBean.setCorporateCountryName(completeUserInfoResponse.getCorporateCountryName());
        // The country-code and headquarters-country setters run in a different order than in
        // saveTempCompleteInfo. Each is an independent copy, so the order does not change the
        // result.
        UserBean.setCountryHeadQuaterId(completeUserInfoResponse.getCountryHeadQuaterId());
        UserBean.setCountryCode(completeUserInfoResponse.getCountryCode());
        UserBean.setCountryHeadQuater(completeUserInfoResponse.getCountryHeadQuater());
        UserBean.setDepartment(completeUserInfoResponse.getDepartment());
        UserBean.setEmailHeadQuater(completeUserInfoResponse.getEmailHeadQuater());
        UserBean.setEnBrand(completeUserInfoResponse.getEnBrand());
        UserBean.setFax(completeUserInfoResponse.getFax());
        UserBean.setFaxHeadQuater(completeUserInfoResponse.getFaxHeadQuater());
        UserBean.setIdType(completeUserInfoResponse.getIdType());
        UserBean.setNameHeadQuater(completeUserInfoResponse.getNameHeadQuater());
        UserBean.setSocialMedia(completeUserInfoResponse.getSocialMedia());
        UserBean.setTelephoneHeadQuater(completeUserInfoResponse.getTelephoneHeadQuater());
        UserBean.setWebsite(completeUserInfoResponse.getWebsite());
        UserBean.setWebsiteHeadQuater(completeUserInfoResponse.getWebsiteHeadQuater());
        UserBean.setWorkPass(completeUserInfoResponse.getWorkPass());
        UserBean.setZipCode(completeUserInfoResponse.getZipCode());
        UserBean.setLanguageType(completeUserInfoResponse.getLanguageType());

        // Same language mapping: an upper-cased "EN" saves 3, any other non-null type saves 1, and
        // a null type leaves the preference alone.
        if (completeUserInfoResponse.getLanguageType() != null){
            SharePreferHelper.saveUserLoginLanguage(completeUserInfoResponse.getLanguageType().toUpperCase().equals("en".toUpperCase())? 3 : 1);
        }
        ExhibitionUserCompleteStateData exhibitionUserCompleteState = completeUserInfoResponse.getExhibitionUserCompleteState();
        // The completion flags are replaced only when the response carries the state object.
        if (exhibitionUserCompleteState != null) {
            UserBean.setCompleteExhibitionRegistration(exhibitionUserCompleteState.isCompleteExhibitionRegistration());
            UserBean.setCompleteQuestionnaire(exhibitionUserCompleteState.isCompleteQuestionnaire());
            UserBean.setCompletePaid(exhibitionUserCompleteState.isCompletePaid());
            UserBean.setCompleteVisitor(exhibitionUserCompleteState.isCompleteVisitor());
            UserBean.setCompleteVisitorRegister(exhibitionUserCompleteState.isCompleteVisitorRegister());
            UserBean.setCompleteExhibitorRegister(exhibitionUserCompleteState.isCompleteExhibitorRegister());
        }

        UserOptHelper.getInstance().updateUserInfo(UserBean);
    }

    // 设置临时exhibition id
    public static void setTempExhibitionId(String exhibitionId) {
        // Read, change and write back on the temporary record only; the logged-in record's
        // exhibition id is not changed here.
        UserInfoNew userInfo = UserTemHelper.getInstance().getTemUserInfo();
        userInfo.setExhibitionId(exhibitionId);
        UserTemHelper.getInstance().updateTemUserInfo(userInfo);
    }

    // 设置游客状态
    public static void setTouristUser(Boolean isTouristUser) {
        // Passes the argument to the record's setter. Only the temporary record is affected,
        // whereas saveLoginResponse sets the flag on the logged-in record.
        UserInfoNew userInfo = UserTemHelper.getInstance().getTemUserInfo();
        userInfo.setTouristUser(isTouristUser);
        UserTemHelper.getInstance().updateTemUserInfo(userInfo);
    }

    // 设置预登记稍后完善
    public static void setPreRegistrationLater(boolean preRegistrationLater) {
        // Picks the store from the saved login state, unlike setTempPreRegistrationLater, which
        // always writes the temporary record. isPreRegistrationLater reads only the logged-in
        // record, so a value set here while logged out is not seen there.
        if (isLoggedIn()) {
            UserInfoNew userBean = UserOptHelper.getInstance().getUserInfo();
            userBean.setPreRegistrationLater(preRegistrationLater);
            UserOptHelper.getInstance().updateUserInfo(userBean);
        } else {
            UserInfoNew userInfo = UserTemHelper.getInstance().getTemUserInfo();
            userInfo.setPreRegistrationLater(preRegistrationLater);
            UserTemHelper.getInstance().updateTemUserInfo(userInfo);
        }

    }

    public static void saveCardUserInfo(CardUserInfo cardUserInfo) {

        // Copies six business-card fields onto the temporary record, replacing what was there with
        // the card's values, null or not. The argument is dereferenced at once, so callers must
        // pass a card.
        UserInfoNew cardUserBean = UserTemHelper.getInstance().getTemUserInfo();
        cardUserBean.setName(cardUserInfo.getName());
        cardUserBean.setEmail(cardUserInfo.getEmail());
        cardUserBean.setTelephone(cardUserInfo.getTelephone());
        cardUserBean.setPost(cardUserInfo.getPost());
        cardUserBean.setCorporateName(cardUserInfo.getCorporateName());
        cardUserBean.setAddress(cardUserInfo.getAddress());
        UserTemHelper.getInstance().updateTemUserInfo(cardUserBean);
    }

    public static void setRequiredCompleteUserInfo(boolean requiredCompleteUserInfo) {

        // Changes one flag on the temporary record with the same read, change and write-back
        // pattern; the logged-in record keeps its own value.
        UserInfoNew userInfo = UserTemHelper.getInstance().getTemUserInfo();
        userInfo.setRequiredCompleteUserInfo(requiredCompleteUserInfo);
        UserTemHelper.getInstance().updateTemUserInfo(userInfo);
    }

    public static void setCompleteVisitor(boolean completeVisitor) {

        // Only the temporary record's visitor-completion flag changes. A later
        // saveTempLoginResponse or saveTempCompleteInfo carrying completion state overwrites it.
        UserInfoNew userInfo = UserTemHelper.getInstance().getTemUserInfo();
        userInfo.setCompleteVisitor(completeVisitor);
        UserTemHelper.getInstance().updateTemUserInfo(userInfo);
    }


    public static void setFacePhotoUrl(String facePhotoUrl) {
        // Writes the face photo URL onto the temporary record only, which getFacePhotoUrl2 reads
        // back while the saved login state is false.
        UserInfoNew userInfo = UserTemHelper.getInstance().getTemUserInfo();
        userInfo.setFacePhotoUrl(facePhotoUrl);
        // Besides the URL, this raises the global AppConstants.isFirstLaunch flag before the
        // write-back, so code reading that flag sees it set after a face photo is saved.
        AppConstants.isFirstLaunch = true;
        UserTemHelper.getInstance().updateTemUserInfo(userInfo);
    }


    public static void setCompleteExhibitionRegistration(boolean completeExhibitionRegistration) {
        // Sets the flag on the temporary record; isCompleteExhibitionRegistration is the reader
        // that may pick this record.
        UserInfoNew userInfo = UserTemHelper.getInstance().getTemUserInfo();
        userInfo.setCompleteExhibitionRegistration(completeExhibitionRegistration);
        UserTemHelper.getInstance().updateTemUserInfo(userInfo);
    }

    public static void setRequiredSetPassword(boolean requiredSetPassword) {
        // Temporary record only. saveTempLoginResponse replaces this flag on every call, since the
        // required flags there are copied unconditionally.
        UserInfoNew userInfo = UserTemHelper.getInstance().getTemUserInfo();
        userInfo.setRequiredSetPassword(requiredSetPassword);
        UserTemHelper.getInstance().updateTemUserInfo(userInfo);
    }

    public static void setRequiredValidateEmail(boolean requiredValidateEmail) {
        // Same pattern as setRequiredSetPassword; the next temporary login save replaces this
        // value with the response's flag.
        UserInfoNew userInfo = UserTemHelper.getInstance().getTemUserInfo();
        userInfo.setRequiredValidateEmail(requiredValidateEmail);
        UserTemHelper.getInstance().updateTemUserInfo(userInfo);
    }

    public static void setTempPreRegistrationLater(boolean preRegistrationLater) {
        // Always writes the temporary record regardless of login state, in contrast to
        // setPreRegistrationLater.
        UserInfoNew userInfo = UserTemHelper.getInstance().getTemUserInfo();
        userInfo.setPreRegistrationLater(preRegistrationLater);

        UserTemHelper.getInstance().updateTemUserInfo(userInfo);
    }

   /**
    * Reads the face photo URL from the record that isLoggedIn selects; the chosen store must hold
    * a record, since the URL is read from it directly.
    */
   public static String getFacePhotoUrl2() {
        UserInfoNew userInfo;
        if (isLoggedIn()) {
            userInfo = UserOptHelper.getInstance().getUserInfo();
        } else {
            userInfo = UserTemHelper.getInstance().getTemUserInfo();
        }
        return userInfo.getFacePhotoUrl();
    }


    public static boolean isPreRegistrationLater() {
        // Reads only the logged-in record, whatever the login state is.
        UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
        Boolean preRegistrationLater = userInfo.getPreRegistrationLater();
        // A null stored flag is reported as false, so a flag that was never set and a flag set to
        // false look the same to callers.
        return preRegistrationLater == null ? false : preRegistrationLater.booleanValue();
    }

    public static boolean isCompleteExhibitionRegistration() {
        UserInfoNew userInfo;
        if (AppConstants.isLoggedIn) {
            userInfo = UserTemHelper.getInstance().getTemUserInfo();
        } else {
            userInfo = UserOptHelper.getInstance().getUserInfo();
        }
        // The flag is stored boxed; null, meaning no completion state was ever copied in, reads as
        // not registered.
        Boolean completeExhibitionRegistration = userInfo.getCompleteExhibitionRegistration();
        return completeExhibitionRegistration == null ? false : completeExhibitionRegistration.booleanValue();
    }


    // 获取当前用户信息

    public static UserInfoNew getCurrentUserInfo() {
        // The saved login state from SharePreferHelper picks the logged-in record; otherwise the
        // temporary one is returned.
        return isLoggedIn() ? UserOptHelper.getInstance().getUserInfo() : UserTemHelper.getInstance().getTemUserInfo();
    }

    /**
     * This saved login state decides the store for saveCompleteUserInfo, setPreRegistrationLater,
     * getFacePhotoUrl2 and getCurrentUserInfo. AppConstants.isLoggedIn is a separate flag,
     * consulted only by isCompleteExhibitionRegistration.
     */
    public static boolean isLoggedIn(){
        return SharePreferHelper.getLoginState();
    }

    public static void setCompleteExhibitorRegister(boolean completeExhibitorRegister){
       // Always writes the logged-in record, whatever the login state. In this class the temporary
       // record's flag changes only through saveTempLoginResponse and saveTempCompleteInfo.
       UserInfoNew userInfo = UserOptHelper.getInstance().getUserInfo();
       userInfo.setCompleteExhibitorRegister(completeExhibitorRegister);
       UserOptHelper.getInstance().updateUserInfo(userInfo);
    }
}
