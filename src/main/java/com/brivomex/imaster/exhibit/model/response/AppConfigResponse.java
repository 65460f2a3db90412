/*
 * Holds the app configuration as plain get/set fields with no logic of its own. The nested
 * AppointmentTimeLimit class carries the appointment window as two strings.
 */
package com.brivomex.imaster.exhibit.model.response;

import com.brivomex.imaster.exhibit.config.model.ConfigModel;

import java.util.List;

/**
 * Response holder for app configuration: general config, three lists of form fields, feature
 * switches, an appointment time window and the app config model (theme, IM switch). Every field
 * is null until set, so callers must check before use.
 */
public class AppConfigResponse {
    private ConfigData config;
    /**
     * The three form-field lists share the element type VisitorInfoListData, and each setter
     * stores the caller's list reference as given rather than a copy made here.
     */
    private List<VisitorInfoListData> formFieldList;
    private List<VisitorInfoListData> formFieldProductList;
    private List<VisitorInfoListData> formFieldStepTwoList;
    private SwitchData configSwitch;
    private AppointmentTimeLimit appointmentTimeLimit;
    /**
     * Unlike the other fields, no setter is declared for this one, so none of this class's methods
     * ever assign it.
     */
    private ConfigModel appConfig;

    public ConfigModel getAppConfig() {
        return appConfig;
    }

    public List<VisitorInfoListData> getFormFieldStepTwoList() {
        return formFieldStepTwoList;
    }

    public void setFormFieldStepTwoList(List<VisitorInfoListData> formFieldStepTwoList) {
        this.formFieldStepTwoList = formFieldStepTwoList;
    }

    public ConfigData getConfig() {
        return config;
    }

    public void setConfig(ConfigData config) {
        this.config = config;
    }

    public List<VisitorInfoListData> getFormFieldList() {
        return formFieldList;
    }

    public void setFormFieldList(List<VisitorInfoListData> formFieldList) {
        this.formFieldList = formFieldList;
    }

    public List<VisitorInfoListData> getFormFieldProductList() {
        return formFieldProductList;
    }

    public void setFormFieldProductList(List<VisitorInfoListData> formFieldProductList) {
        this.formFieldProductList = formFieldProductList;
    }

    public SwitchData getConfigSwitch() {
        return configSwitch;
    }

    public void setConfigSwitch(SwitchData configSwitch) {
        this.configSwitch = configSwitch;
    }



    public AppointmentTimeLimit getAppointmentTimeLimit() {
        return appointmentTimeLimit;
    }

    public void setAppointmentTimeLimit(AppointmentTimeLimit appointmentTimeLimit) {
        this.appointmentTimeLimit = appointmentTimeLimit;
    }

    /**
     * Both times start as the empty string rather than null, so the getters return "" until a
     * setter runs; a setter given null stores null. The times stay strings, and nothing here
     * parses them or checks that the start comes before the end.
     */
    public static class AppointmentTimeLimit {
        private String startTime = "";
        private String endTime = "";

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
