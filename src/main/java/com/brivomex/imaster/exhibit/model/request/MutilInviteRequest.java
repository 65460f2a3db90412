/*
 * Sends several appointment invitations in one call, with one RequestBean per invite in
 * appointments. Each bean names the exhibitor, visitor, date, time, place, place code and subject.
 * The list is set as a whole through setAppointments and stays null until that is called. Every
 * bean field is private and is reached only through its getter and setter.
 */
package com.brivomex.imaster.exhibit.model.request;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MutilInviteRequest extends ExhIdRequest {
    @Expose
    private List<RequestBean> appointments;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in the
     * request.
     */
    public List<RequestBean> getAppointments() {
        return appointments;
    }

    public void setAppointments(List<RequestBean> appointments) {
        this.appointments = appointments;
    }

    @Override
    public String getCmd() {
        return "https://exhibit-api.example/visitor/v2/appointment/invite";
    }

    /**
     * One invitation entry. Every field is an exposed string, so dates, times and codes go out in
     * whatever text form the caller chose.
     */
    public static class RequestBean {
        @Expose
        private String exhibitorId;
        @Expose
        private String visitorId;
        @Expose
        private String appointDate;
        @Expose
        private String appointTime;
        @Expose
        private String appointPlace;
        @Expose
        private String appointPlaceCode;
        @Expose
        private String subjectType;
        /**
         * Starts as an empty string rather than null, so it carries a value even when setSubjectId
         * is never called.
         */
        @Expose
        private String subjectId = "";

        public String getExhibitorId() {
            return exhibitorId;
        }

        public void setExhibitorId(String exhibitorId) {
            this.exhibitorId = exhibitorId;
        }

        public String getVisitorId() {
            return visitorId;
        }

        public void setVisitorId(String visitorId) {
            this.visitorId = visitorId;
        }

        public String getAppointDate() {
            return appointDate;
        }

        public void setAppointDate(String appointDate) {
            this.appointDate = appointDate;
        }

        public String getAppointTime() {
            return appointTime;
        }

        public void setAppointTime(String appointTime) {
            this.appointTime = appointTime;
        }

        public String getAppointPlace() {
            return appointPlace;
        }

        public void setAppointPlace(String appointPlace) {
            this.appointPlace = appointPlace;
        }

        public String getAppointPlaceCode() {
            return appointPlaceCode;
        }

        public void setAppointPlaceCode(String appointPlaceCode) {
            this.appointPlaceCode = appointPlaceCode;
        }

        public String getSubjectType() {
            return subjectType;
        }

        public void setSubjectType(String subjectType) {
            this.subjectType = subjectType;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }
    }
}
