/*
 * Gathers everything the home screen shows: a refresh interval, pop-up ads, banner and ad slots,
 * function buttons grouped into pages, and the menu buttons. The nested static classes model each
 * part, and INBUTTONSBean is shared by two of them: newFunctions holds it directly in pages, and
 * OUTBUTTONSBean extends it without adding fields. All members have getters only, so the whole
 * tree is filled from outside, and any part that was not set is null.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.util.List;

/**
 * 首页配置：弹窗广告、Banner、功能按钮
 */
public class HomeConfigData {
    /**
     * 推荐刷新间隔
     */
    private int refreshTime;
    /**
     * 弹窗广告
     */
    private List<PopUpListBean> popUpList;
    /**
     * Banner 与广告
     */
    private BannerMapBean bannerMap;
    /**
     * 功能按钮，按页分组
     */
    private List<List<ExhibitionMenuMapBean.INBUTTONSBean>> newFunctions;
    /**
     * 菜单按钮
     */
    private ExhibitionMenuMapBean exhibitionMenuMap;

    /**
     * Returns an int that is 0 when unset; the unit of the interval is not fixed by this class.
     */
    public int getRefreshTime() {
        return refreshTime;
    }

    /**
     * Returns the stored list itself or null; the order of the items is kept as given.
     */
    public List<PopUpListBean> getPopUpList() {
        return popUpList;
    }

    public BannerMapBean getBannerMap() {
        return bannerMap;
    }

    /**
     * Each inner list holds the buttons of one page, so the outer size is the page count. For
     * example, two inner lists of 8 and 3 buttons make 2 pages with 11 buttons in all.
     */
    public List<List<ExhibitionMenuMapBean.INBUTTONSBean>> getNewFunctions() {
        return newFunctions;
    }

    /**
     * Only the OUTBUTTONS list is kept here; the in-page buttons come through newFunctions
     * instead.
     */
    public ExhibitionMenuMapBean getExhibitionMenuMap() {
        return exhibitionMenuMap;
    }

    /**
     * 弹窗广告
     */
    public static class PopUpListBean {
        /**
         * 类型：0 视频，其他为图片
         */
        private int type;
        /**
         * 视频或图片地址
         */
        private String url;

        /**
         * Zero means a video and any other value means an image, so a new type code would show as
         * an image.
         */
        public int getType() {
            return type;
        }

        /**
         * The same field holds the address for either media type; which one it is depends on
         * getType.
         */
        public String getUrl() {
            return url;
        }
    }

    /**
     * Banner 与广告
     */
    public static class BannerMapBean {
        /**
         * 首页 Banner
         */
        private List<HOMEBean> HOME;
        /**
         * 广告位
         */
        private List<HOMEBean> ADV;

        /**
         * Both the HOME and ADV lists use this one item type, so a change to it affects banners
         * and ad slots alike.
         */
        public static class HOMEBean {
            private String id;
            private String title;
            private String coverIcon;
            /**
             * sequence is a String, so if it is sorted as text "10" comes before "9"; parse it
             * first to get a numeric order.
             */
            private String sequence;
            private String url;
            /**
             * urlType is left uninterpreted here, so callers decide how to open url from it.
             */
            private String urlType;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCoverIcon() {
                return coverIcon;
            }

            public String getSequence() {
                return sequence;
            }

            public String getUrl() {
                return url;
            }

            public String getUrlType() {
                return urlType;
            }
        }

        /**
         * The getter names follow the upper-case field names, and both lists are null unless they
         * were set.
         */
        public List<HOMEBean> getHOME() {
            return HOME;
        }

        public List<HOMEBean> getADV() {
            return ADV;
        }
    }

    /**
     * 菜单按钮
     */
    public static class ExhibitionMenuMapBean {
        /**
         * 外部按钮
         */
        private List<OUTBUTTONSBean> OUTBUTTONS;

        /**
         * Describes one function button; it is used both in the paged newFunctions list and as the
         * base of OUTBUTTONSBean.
         */
        public static class INBUTTONSBean {
            private String id;
            private String exhibitionId;
            private String snName;
            private String iconUrl;
            private String type;
            private String inClass;
            private String url;
            private String sequence;

            public String getId() {
                return id;
            }

            public String getExhibitionId() {
                return exhibitionId;
            }

            public String getSnName() {
                return snName;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getType() {
                return type;
            }

            /**
             * inClass and type are plain strings, so their meanings are decided by the callers.
             */
            public String getInClass() {
                return inClass;
            }

            public String getUrl() {
                return url;
            }

            /**
             * Like the banner items, sequence is text, so sorting it as text does not give a
             * numeric order.
             */
            public String getSequence() {
                return sequence;
            }
        }

        /**
         * Adds nothing to its base, so outer buttons and inner buttons carry exactly the same
         * fields.
         */
        public static class OUTBUTTONSBean extends INBUTTONSBean {
        }

        /**
         * Returns the stored list or null; no inner-button list exists on this class.
         */
        public List<OUTBUTTONSBean> getOUTBUTTONS() {
            return OUTBUTTONS;
        }
    }
}
