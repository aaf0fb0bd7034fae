/*
 * Maps the reply to a list straight under data, one DataBean per posted date. Each carries the
 * movie, place, time range, way, sign-up count and the sign-up avatars. No setters exist, so
 * values are filled when the JSON is parsed, and a key missing from the reply leaves null or 0.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/date/myDate: the dates the user posted, each with how many signed up (amount) and
 * their avatars (signUser).
 */
public class MyIssueEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int dateid;
        private String movieNameCN;
        private String msg;
        private String cityName;
        private String cityArea;
        /**
         * startTime and endTime are Strings here, whereas MySignEntity holds the same names as
         * long milliseconds.
         */
        private String startTime;
        private String endTime;
        private String times;
        private int way;
        /**
         * Sent apart from signUser, so nothing in this class keeps the count equal to that list's
         * size.
         */
        private int amount;
        private List<String> signUser;

        public int getDateid() {
            return dateid;
        }

        public String getMovieNameCN() {
            return movieNameCN;
        }

        public String getMsg() {
            return msg;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCityArea() {
            return cityArea;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTimes() {
            return times;
        }

        public int getWay() {
            return way;
        }

        public int getAmount() {
            return amount;
        }

        public List<String> getSignUser() {
            return signUser;
        }
    }
}
