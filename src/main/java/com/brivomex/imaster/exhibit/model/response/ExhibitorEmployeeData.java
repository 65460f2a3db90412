/*
 * An exhibitor employee's record: the admin and resigned flags, the exhibitorId, and a nested
 * Exhibitor with the company name and booth. Both flags are primitives, so absent values read as
 * false.
 */
package com.brivomex.imaster.exhibit.model.response;

/**
 * 展商员工资料
 */
public class ExhibitorEmployeeData {
    /**
     * 员工 id
     */
    private String id;
    /**
     * 展商 id
     */
    private String exhibitorId;
    /**
     * 是否管理员
     */
    private boolean admin;
    /**
     * 是否已离职
     */
    private boolean resigned;
    /**
     * 所属展商
     */
    private Exhibitor exhibitor;

    public String getId() {
        return id;
    }

    public String getExhibitorId() {
        return exhibitorId;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isResigned() {
        return resigned;
    }

    /**
     * The nested Exhibitor may be null if the response omits it, so check it before reading booth
     * data.
     */
    public Exhibitor getExhibitor() {
        return exhibitor;
    }

    /**
     * 员工所属展商
     */
    public static class Exhibitor {
        /**
         * 展商名称
         */
        private String name;
        /**
         * 展位号
         */
        private String exhibitionBoothNumber;
        /**
         * 展馆
         */
        private String exhibitionBoothPart;

        public String getName() {
            return name;
        }

        /**
         * A full booth location needs both exhibitionBoothPart and exhibitionBoothNumber, which
         * are kept as separate strings.
         */
        public String getExhibitionBoothNumber() {
            return exhibitionBoothNumber;
        }

        public String getExhibitionBoothPart() {
            return exhibitionBoothPart;
        }
    }
}
