/*
 * Maps the reply to a list under data, one DataBean per date the user signed up to. Each combines
 * the poster's profile (uname, headerimage, mark, age) with the date's movie, place, way and time
 * range. No setters exist, so fields are filled when the JSON is parsed, and an absent key leaves
 * null or 0.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/date/mySignup: the dates the user signed up to, with their poster (duid);
 * startTime and endTime in epoch milliseconds.
 */
public class MySignEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int duid;
        private int dateid;
        private String uname;
        private String headerimage;
        private String mark;
        /**
         * The field name date_sex keeps the underscore so it matches the JSON key without an
         * annotation.
         */
        private String date_sex;
        private String times;
        private String movieNameCN;
        private String msg;
        private String cityArea;
        /**
         * long rather than int because epoch milliseconds exceed Integer.MAX_VALUE, e.g.
         * 1500000000000 against 2147483647.
         */
        private long startTime;
        private long endTime;
        private int age;
        private int way;

        public int getDuid() {
            return duid;
        }

        public int getDateid() {
            return dateid;
        }

        public String getUname() {
            return uname;
        }

        public String getHeaderimage() {
            return headerimage;
        }

        public String getMark() {
            return mark;
        }

        public String getDate_sex() {
            return date_sex;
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

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getAge() {
            return age;
        }

        public int getWay() {
            return way;
        }
    }
}
