/*
 * Maps the login reply as the ResponseEntity envelope plus a DataBean under data with the user's
 * uid, token, sex, mobile, uname, headerimage and isEdit. Fields are filled when the JSON is
 * parsed and have no setters. A key missing from the reply leaves null or 0.
 */
package com.zennelio.yueyue.entity;

/**
 * The login reply, saved as JSON under "userInfo".
 */
public class UserInfoEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uid;
        private String token;
        private String sex;
        private String mobile;
        private String uname;
        private String headerimage;
        private int isEdit;

        public String getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUname() {
            return uname;
        }

        public String getHeaderimage() {
            return headerimage;
        }

        public int getIsEdit() {
            return isEdit;
        }
    }
}
