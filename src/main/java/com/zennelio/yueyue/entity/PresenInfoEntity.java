/*
 * Maps the profile reply as the ResponseEntity envelope plus one DataBean under data. DataBean
 * holds the user's fields and lists, and dateShow nests a DateShowBean for each posted date. All
 * fields are private with getters only, so values come in when the JSON is parsed. A key missing
 * from the reply leaves an object field null and an int 0.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/user/userInfo: a user's profile, with the dates he posted (dateShow, null when
 * none) and whether he is the caller's friend.
 */
public class PresenInfoEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uname;
        private String sex;
        private String birth;
        private String headerimage;
        private String work;
        private String sign;
        /**
         * A String, not a boolean, so a caller must compare its text rather than test it directly.
         */
        private String isFriend;
        private int age;
        /**
         * An int flag taken as sent; when the key is absent from the reply it reads 0.
         */
        private int bindMobile;
        /**
         * marks, favorites and photos are each null, not empty, when the reply omits them; guard
         * before iterating.
         */
        private List<String> marks;
        private List<String> favorites;
        private List<String> photos;
        private List<DateShowBean> dateShow;

        public String getUname() {
            return uname;
        }

        public String getSex() {
            return sex;
        }

        public String getBirth() {
            return birth;
        }

        public String getHeaderimage() {
            return headerimage;
        }

        public String getWork() {
            return work;
        }

        public String getSign() {
            return sign;
        }

        public String getIsFriend() {
            return isFriend;
        }

        public int getAge() {
            return age;
        }

        public int getBindMobile() {
            return bindMobile;
        }

        public List<String> getMarks() {
            return marks;
        }

        public List<String> getFavorites() {
            return favorites;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public List<DateShowBean> getDateShow() {
            return dateShow;
        }

        /** One posted date; haSing 1 when the caller has signed up to it. */
        public static class DateShowBean {
            private int dateid;
            /**
             * The poster's user id, which the profile DataBean itself does not carry.
             */
            private int userid;
            private String movieNameCn;
            /**
             * startTime and endTime are Strings here, while MySignEntity holds its times as long
             * milliseconds.
             */
            private String startTime;
            private String endTime;
            private String msg;
            private int way;
            private int haSing;

            public int getDateid() {
                return dateid;
            }

            public int getUserid() {
                return userid;
            }

            public String getMovieNameCn() {
                return movieNameCn;
            }

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getMsg() {
                return msg;
            }

            public int getWay() {
                return way;
            }

            public int getHaSing() {
                return haSing;
            }
        }
    }
}
