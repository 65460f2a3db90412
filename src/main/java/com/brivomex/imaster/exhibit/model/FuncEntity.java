/*
 * Holds one function entry built from a type, title, url, inClass and id, all null until a setter
 * assigns them. The is... predicates compare type with the five TYPE_ constants, and
 * checkInnerClass tests inClass against the tab names. Callers can branch on these to decide how
 * and where the entry opens. Every comparison goes through TextUtils.equals, so null fields give
 * false instead of throwing.
 */
package com.brivomex.imaster.exhibit.model;

import android.text.TextUtils;

public class FuncEntity {
    /**
     * The accessors and toString expose this field as urlType, although the field itself is named
     * type.
     */
    private String type;
    private String title;
    private String url;

    /**
     * Candidate values for type. The five strings are distinct, so at most one is... predicate is
     * true for an entry, and none is true when type is null or any other string.
     */
    public static final String TYPE_URL_INNER = "INTERH5";
    public static final String TYPE_URL_OUT = "EXTERNAL";
    public static final String TYPE_CLASS = "INTERNAL";
    public static final String TYPE_CLASS_EXHIBITOR_DETAIL = "ACTOR_DETAILS";
    public static final String TYPE_CLASS_EXHIBIT_DETAIL = "PRODUCT_DETAILS";
    /**
     * Compared against the CLASS_ values below by checkInnerClass. Nothing here restricts it to
     * those values.
     */
    private String inClass;
    //跳转ARG，标识不同内容
    private String id;

    /**
     * Values for inClass. Comparisons are exact and case-sensitive, so FindExhibitor
     * (CLASS_EXHIBITOR) and Exhibitor (CLASS_EXHIBITOR_PAGE) are different targets.
     */
    public static final String CLASS_NEWS_LIST = "HeadLine";
    public static final String CLASS_LIVELIST = "LiveList";
    public static final String CLASS_PLAYBACKLIST = "PlaybackList";
    public static final String CLASS_SERVICE_ONLINE = "CustomerServiceOnline";
    public static final String CLASS_SERVICE_PHONE = "CustmerServiceHotline";
    public static final String CLASS_CHEST_CARD = "ChestCard"; //胸牌
    public static final String CLASS_EXHIBITOR_MANUAL = "ExhibitorManual"; //参展手册
    public static final String CLASS_MEETING_SCHEDULE = "MeetingSchedule"; //会议日程
    public static final String CLASS_EXHIBITION_HAL_MAP = "ExhibitionHallMap"; //展馆地图
    public static final String CLASS_EXHIBITORS_REGISTRATION = "ExhibitorsRegistration";//参展商登记
    public static final String CLASS_EXHIBITOR = "FindExhibitor"; //参展执行商
    public static final String CLASS_PRODUCT = "FindProduct"; //参展产品
    public static final String CLASS_VISTOR = "FindVistor";
    public static final String CLASS_SCAN = "ScanScan";
    public static final String CLASS_BUSINESS = "BusinessConnection";
    //首页tab
    public static final String CLASS_HOME_PAGE = "HomePage";
    public static final String CLASS_MESSAGE_PAGE = "Message";
    public static final String CLASS_EXHIBIT_PAGE = "Exhibits";
    public static final String CLASS_EXHIBITOR_PAGE = "Exhibitor";
    public static final String CLASS_MINE_PAGE = "Mine";

    public static final String CLASS_LINKMAN = "Linkman"; //联系人tab
    public static final String CLASS_RECOMMENDATION = "Recommendation"; //推荐tab

    public static final String CLASS_NOTICE = "Notice"; //通知
    public static final String CLASS_COLLECTION = "Collection"; //收藏
    public static final String CLASS_POST_MOVEMENT = "PublishCommercial";//发布商机
    public static final String CLAS_EXHIBITOR_BRAND = "TAG_EXHIBITOR";//参展商品牌
    public static final String CLASS_CARD_WRITE = "cardCoupon";//立即核销

    public static final String CLASS_SHANGMAIQUAM = "CLASS_SHANGMAIQUAN";//商脉圈

    public static final String CLASS_MEETING_LIST_DETAILS = "ACTIVITY_DETAILS";//会议日程详情


    public static final String APPLY_CARD = "applyCard";//领取礼品卡

    // 预约登记
    public static final String CLASS_PRE_REGISTER = "preRegister";
    //产品管理
    public static final String CLASS_PRODUCT_MANAGE = "ProductManage";
    //人员管理
    public static final String CLASS_EMPLOYEE_MANAGE = "EmployeeManage";
    //切换展会
    public static final String CHANGE_EXHIBITION = "CHANGE_EXHIBITION";
    //邀请管理
    public static final String CLASS_INVITE_MANAGE = "invitatManage";
    //展商-我的日程
    public static final String CLASS_SCHEDULE = "mySchedule";
    //购买电子门票
    public static final String CLASS_TICKET_BUY = "ticketBuy";
    //电子请柬
    public static final String CLASS_INVITATION_CARD = "invitationCard";
    //直播wiget
    public static final String CLASS_LIVE_ROOM = "liveRoom";
    //海报
    public static final String CLASS_POSTER = "poster";
    //角色挑选
    public static final String CLASS_ROLE_SELECT = "SelectRole";
    //展期切换
    public static final String CLASS_SELECT_EXHIBITION = "SelectExhibition";
    //发布商圈
    public static final String CLASS_BUSINESS_CIRCLE_MANAGE = "CommercialManage";

    public String getInClass() {
        return inClass;
    }

    public void setInClass(String inClass) {
        this.inClass = inClass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getUrlType and setUrlType read and write the type field, so setUrlType is the only way to
     * change what the is... predicates test.
     */
    public String getUrlType() {
        return type;
    }

    public void setUrlType(String urlType) {
        this.type = urlType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * TextUtils.equals is null-safe. With type null, each predicate returns false, because every
     * TYPE_ constant is non-null.
     */
    public boolean isInnerUrl() {
        return TextUtils.equals(TYPE_URL_INNER, type);
    }

    public boolean isOuterUrl() {
        return TextUtils.equals(FuncEntity.TYPE_URL_OUT, type);
    }

    public boolean isInnerClass() {
        return TextUtils.equals(FuncEntity.TYPE_CLASS, type);
    }

    public boolean isExhibitorDetailClass() {
        return TextUtils.equals(FuncEntity.TYPE_CLASS_EXHIBITOR_DETAIL, type);
    }

    public boolean isExhibitDetailClass() {
        return TextUtils.equals(FuncEntity.TYPE_CLASS_EXHIBIT_DETAIL, type);
    }

    /**
     * Returns true only when inClass equals CLASS_HOME_PAGE, CLASS_MESSAGE_PAGE,
     * CLASS_EXHIBIT_PAGE, CLASS_EXHIBITOR_PAGE, CLASS_MINE_PAGE, CLASS_LINKMAN or
     * CLASS_RECOMMENDATION. For example, Exhibitor gives true, while FindExhibitor and homepage
     * both give false.
     */
    public boolean checkInnerClass() {
        // A null or empty inClass returns false before any comparison runs.
        if (TextUtils.isEmpty(inClass)) {
            return false;
        }

        return TextUtils.equals(inClass, CLASS_HOME_PAGE)
                || TextUtils.equals(inClass, CLASS_MESSAGE_PAGE)
                || TextUtils.equals(inClass, CLASS_EXHIBIT_PAGE)
                || TextUtils.equals(inClass, CLASS_EXHIBITOR_PAGE)
                || TextUtils.equals(inClass, CLASS_MINE_PAGE)
                || TextUtils.equals(inClass, CLASS_LINKMAN)
                || TextUtils.equals(inClass, CLASS_RECOMMENDATION);

    }

    @Override
    public String toString() {
        // Lists all five fields and labels type as urlType. Unset fields print as the word null.
        return "FuncEntity{" +
                "title='" + title + '\'' +
                ", urlType='" + type + '\'' +
                ", url='" + url + '\'' +
                ", inClass='" + inClass + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
