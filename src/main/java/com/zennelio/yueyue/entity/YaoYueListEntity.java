/*
 * Maps the reply to a list under data, one flat DataBean per posted date. Each mixes the poster's
 * profile (uid, uname, sex, headerimage, age, marks, score, count) with the date's movie, message,
 * area, way and time range. No setters exist, so fields are filled when the JSON is parsed, and a
 * key missing from the reply leaves null or 0.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * The invitations list (api/date/dateMovie): posted dates with their poster's profile.
 */
public class YaoYueListEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int dateid;
        private String uid;
        private String uname;
        private String sex;
        private String headerimage;
        private int age;
        /**
         * Null, not empty, when the reply omits marks; guard before iterating.
         */
        private List<String> marks;
        private String score;
        private int count;
        private String times;
        private String movieNameCN;
        private String msg;
        private String cityArea;
        private int way;
        /**
         * startTime and endTime are Strings here, unlike the long milliseconds in MySignEntity, so
         * their format is whatever the reply sends.
         */
        private String startTime;
        private String endTime;

        public int getDateid() {
            return dateid;
        }

        public String getUid() {
            return uid;
        }

        public String getUname() {
            return uname;
        }

        public String getSex() {
            return sex;
        }

        public String getHeaderimage() {
            return headerimage;
        }

        public int getAge() {
            return age;
        }

        public List<String> getMarks() {
            return marks;
        }

        public String getScore() {
            return score;
        }

        public int getCount() {
            return count;
        }

        public String getTimes() {
            return times;
        }

        public String getMovieNameCN() {
            return movieNameCN;
        }

        public String getMsg() {
            return msg;
        }

        public String getCityArea() {
            return cityArea;
        }

        public int getWay() {
            return way;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
