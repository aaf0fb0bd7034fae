/*
 * Maps the reply to a list under data, one DataBean per sign-up with the signer's profile, the
 * dateid it belongs to, times and status. No setters exist, so fields are filled when the JSON is
 * parsed, and a missing key leaves null or 0.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/date/dateList: who signed up to one date; status 1 agreed, 2 waiting.
 */
public class SignAdministrationEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int suid;
        private int dateid;
        private String uname;
        private String sex;
        private String headerimage;
        private String mark;
        private String sign;
        private String times;
        private int age;
        /**
         * An int; a reply without the key gives 0, which is neither the agreed nor the waiting
         * value.
         */
        private int status;

        public int getSuid() {
            return suid;
        }

        public int getDateid() {
            return dateid;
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

        public String getMark() {
            return mark;
        }

        public String getSign() {
            return sign;
        }

        public String getTimes() {
            return times;
        }

        public int getAge() {
            return age;
        }

        public int getStatus() {
            return status;
        }
    }
}
