/*
 * Models a meeting schedule as a four-level tree: the response holds groups keyed by activity
 * type, each group holds days, each day holds activities, and each activity holds the participants
 * shown for it. Every level is Serializable, so the whole tree can be passed as one serialized
 * object. Besides the server fields, the groups, days and activities also carry UI state
 * (selection, expanded, favourite and joined flags) that the toggle methods change in place.
 * Nothing keeps counts and lists in step, or checks values set from outside.
 */
package com.brivomex.imaster.exhibit.model.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingResponse implements Serializable {

    /**
     * Top of the tree; stays null until set, so callers must check it before iterating.
     */
    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One activity-type group holding the English and Chinese type labels, its days, and a
     * selection flag.
     */
    public static class DataListBean implements Serializable {
        /**
         * Numeric type code for the group; the activities inside store their own activityType as a
         * String, so comparing them needs a conversion.
         */
        private int activityType;
        private String enActivityType;
        private String cnActivityType;

        /**
         * Starts as an empty list, so getListDay is non-null on a fresh object; setListDay can
         * still replace it with null.
         */
        private List<ListDayBean> listDay = new ArrayList<>();

        /**
         * Client-side selection state; it starts false and nothing in this class changes it except
         * the setter.
         */
        private boolean select; // 是否选中


        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getActivityType() {
            return activityType;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public String getEnActivityType() {
            return enActivityType;
        }

        public void setEnActivityType(String enActivityType) {
            this.enActivityType = enActivityType;
        }

        public String getCnActivityType() {
            return cnActivityType;
        }

        public void setCnActivityType(String cnActivityType) {
            this.cnActivityType = cnActivityType;
        }

        public List<ListDayBean> getListDay() {
            return listDay;
        }

        public void setListDay(List<ListDayBean> listDay) {
            this.listDay = listDay;
        }

        /**
         * One calendar day inside a group, holding its activities and an expanded/collapsed flag
         * for display.
         */
        public static class ListDayBean implements Serializable {
            /**
             * Kept as a String exactly as supplied; nothing here parses or checks the date format.
             */
            private String dateDay;
            /**
             * Unlike listDay above, this list has no initial value and stays null until set.
             */
            private List<ListBean> list;
            private boolean expend;


            public String getDateDay() {
                return dateDay;
            }

            public void setDateDay(String dateDay) {
                this.dateDay = dateDay;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public boolean isExpend() {
                return expend;
            }

            public void setExpend(boolean expend) {
                this.expend = expend;
            }

            /**
             * Flips the expanded flag in place: false becomes true, and a second call restores
             * false.
             */
            public void reverseExpend() {
                this.expend = !this.expend;
            }

            /**
             * A single meeting activity with bilingual texts, speaker details, live-stream data
             * and the current user's favourite and joined state.
             */
            public static class ListBean implements Serializable {
                private String cnActivityTheme;
                private String enActivityTheme;
                /**
                 * Start and end are stored as Strings; no ordering between them is checked.
                 */
                private String activityStartDate;
                private String activityEndDate;
                private String cnAddress;
                private String enAddress;
                private String cnSpeaker;
                private String enSpeaker;
                private String speakerImg;
                private String cnSpeakerIntroduce;
                private String enSpeakerIntroduce;
                private String cnLanguageType;
                private String enLanguageType;
                /**
                 * Integer codes such as activityDateState and liveState are stored as given; this
                 * class attaches no meaning to them.
                 */
                private int activityDateState;
                private String exhibitionId;
                /**
                 * Favourite state; reverseCollectionState treats 0 as one state and every other
                 * value as the other.
                 */
                private int collectionState;
                private int id;
                private String activityTypeName;
                /**
                 * Count supplied separately from participateList; no code ties it to the list
                 * size, so the two can differ.
                 */
                private int participateNum;
                private List<ParticipateListBean> participateList;
                /**
                 * String here, while the enclosing group's activityType is an int.
                 */
                private String activityType;
                private int userParticipate;
                private int liveId;//直播id
                /**
                 * The only field with a non-zero default, so a ListBean built without this value
                 * reads 1 rather than 0.
                 */
                private int judgeLive=1;
                private int liveState;
                private int liveWatchCount;//直播人数
                /**
                 * Stream name and app name are kept as plain strings for the live stream; nothing
                 * here combines them.
                 */
                private String streamName;
                private String appName;

                public int getLiveId() {
                    return liveId;
                }

                public void setLiveId(int liveId) {
                    this.liveId = liveId;
                }

                public int getJudgeLive() {
                    return judgeLive;
                }

                public void setJudgeLive(int judgeLive) {
                    this.judgeLive = judgeLive;
                }

                public int getLiveState() {
                    return liveState;
                }

                public void setLiveState(int liveState) {
                    this.liveState = liveState;
                }

                public int getLiveWatchCount() {
                    return liveWatchCount;
                }

                public void setLiveWatchCount(int liveWatchCount) {
                    this.liveWatchCount = liveWatchCount;
                }

                public String getAppName() {
                    return appName;
                }

                public void setAppName(String appName) {
                    this.appName = appName;
                }

                public String getStreamName() {
                    return streamName;
                }

                public void setStreamName(String streamName) {
                    this.streamName = streamName;
                }

                /**
                 * Joined state of the current user; isAvailable and reverseJoinState read and
                 * write it.
                 */
                public int getUserParticipate() {
                    return userParticipate;
                }

                public void setUserParticipate(int userParticipate) {
                    this.userParticipate = userParticipate;
                }

                // 尚未参加时可用
                public boolean isAvailable() {
                    // Any value other than exactly 1 counts as available: 0 gives true, 2 gives
                    // true, 1 gives false.
                    return getUserParticipate() != 1;

                }

                public int getCollectionState() {
                    return collectionState;
                }

                public void setCollectionState(int collectionState) {
                    this.collectionState = collectionState;
                }

                /**
                 * Any non-zero value becomes 0 and 0 becomes 1; for example 2 becomes 0, and a
                 * second call then gives 1.
                 */
                public void reverseCollectionState() {
                    this.collectionState = collectionState == 0 ? 1 : 0;
                }

                /**
                 * Despite the name, this always sets 1 rather than flipping the value, so after it
                 * isAvailable returns false and calling it again changes nothing.
                 */
                public void reverseJoinState() {
                    this.userParticipate = 1;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getExhibitionId() {
                    return exhibitionId;
                }

                public void setExhibitionId(String exhibitionId) {
                    this.exhibitionId = exhibitionId;
                }

                public String getActivityType() {
                    return activityType;
                }

                public void setActivityType(String activityType) {
                    this.activityType = activityType;
                }

                public String getActivityTypeName() {
                    return activityTypeName;
                }

                public void setActivityTypeName(String activityTypeName) {
                    this.activityTypeName = activityTypeName;
                }

                public String getCnActivityTheme() {
                    return cnActivityTheme;
                }

                public void setCnActivityTheme(String cnActivityTheme) {
                    this.cnActivityTheme = cnActivityTheme;
                }

                public String getEnActivityTheme() {
                    return enActivityTheme;
                }

                public void setEnActivityTheme(String enActivityTheme) {
                    this.enActivityTheme = enActivityTheme;
                }

                public String getActivityStartDate() {
                    return activityStartDate;
                }

                public void setActivityStartDate(String activityStartDate) {
                    this.activityStartDate = activityStartDate;
                }

                public String getActivityEndDate() {
                    return activityEndDate;
                }

                public void setActivityEndDate(String activityEndDate) {
                    this.activityEndDate = activityEndDate;
                }

                public String getCnAddress() {
                    return cnAddress;
                }

                public void setCnAddress(String cnAddress) {
                    this.cnAddress = cnAddress;
                }

                public String getEnAddress() {
                    return enAddress;
                }

                public void setEnAddress(String enAddress) {
                    this.enAddress = enAddress;
                }

                public String getCnSpeaker() {
                    return cnSpeaker;
                }

                public void setCnSpeaker(String cnSpeaker) {
                    this.cnSpeaker = cnSpeaker;
                }

                public String getEnSpeaker() {
                    return enSpeaker;
                }

                public void setEnSpeaker(String enSpeaker) {
                    this.enSpeaker = enSpeaker;
                }

                public String getSpeakerImg() {
                    return speakerImg;
                }

                public void setSpeakerImg(String speakerImg) {
                    this.speakerImg = speakerImg;
                }

                public String getCnSpeakerIntroduce() {
                    return cnSpeakerIntroduce;
                }

                public void setCnSpeakerIntroduce(String cnSpeakerIntroduce) {
                    this.cnSpeakerIntroduce = cnSpeakerIntroduce;
                }

                public String getEnSpeakerIntroduce() {
                    return enSpeakerIntroduce;
                }

                public void setEnSpeakerIntroduce(String enSpeakerIntroduce) {
                    this.enSpeakerIntroduce = enSpeakerIntroduce;
                }

                public String getCnLanguageType() {
                    return cnLanguageType;
                }

                public void setCnLanguageType(String cnLanguageType) {
                    this.cnLanguageType = cnLanguageType;
                }

                public String getEnLanguageType() {
                    return enLanguageType;
                }

                public void setEnLanguageType(String enLanguageType) {
                    this.enLanguageType = enLanguageType;
                }

                public void setActivityDateState(int activityDateState) {
                    this.activityDateState = activityDateState;
                }

                public int getActivityDateState() {
                    return activityDateState;
                }

                public int getParticipateNum() {
                    return participateNum;
                }

                public void setParticipateNum(int participateNum) {
                    this.participateNum = participateNum;
                }

                /**
                 * May be null when the data has no participants, since the field has no initial
                 * value.
                 */
                public List<ParticipateListBean> getParticipateList() {
                    return participateList;
                }

                public void setParticipateList(List<ParticipateListBean> participateList) {
                    this.participateList = participateList;
                }

                /**
                 * One participant entry holding just an account id and an image string.
                 */
                public static class ParticipateListBean implements Serializable {
                    private String userAccountId;
                    private String userImg;

                    public String getUserAccountId() {
                        return userAccountId;
                    }

                    public void setUserAccountId(String userAccountId) {
                        this.userAccountId = userAccountId;
                    }

                    public String getUserImg() {
                        return userImg;
                    }

                    public void setUserImg(String userImg) {
                        this.userImg = userImg;
                    }

                }
            }

        }
    }
}
