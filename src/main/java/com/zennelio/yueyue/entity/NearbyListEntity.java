/*
 * Maps the reply to a list under data, one DataBean per user with profile fields, marks, distance
 * and times. Fields are filled when the JSON is parsed, as no setters exist, and a missing key
 * leaves null or 0.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * The api/date/nearby reply: users near the sent place, nearest first.
 */
public class NearbyListEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String uname;
        private String sex;
        private String headerimage;
        private int age;
        private List<String> marks;
        /**
         * A String, so sorting or comparing by distance needs parsing first.
         */
        private String distance;
        private String times;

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

        public String getDistance() {
            return distance;
        }

        public String getTimes() {
            return times;
        }
    }
}
