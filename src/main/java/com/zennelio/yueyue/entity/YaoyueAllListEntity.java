/*
 * Maps the reply as the ResponseEntity envelope, data as a DataBean, and data.list as ListBean
 * items. Each item is one user with uid, name, avatar, sex, age, mark and times. Fields are filled
 * when the JSON is parsed, and a missing key leaves null or 0.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * api/Yueyue/allList: the users who want to see one movie.
 */
public class YaoyueAllListEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String uid;
            private String uname;
            private String headerimage;
            private String sex;
            private int age;
            /**
             * A single String mark, unlike the marks lists in NearbyListEntity and
             * MyFriendsEntity.
             */
            private String mark;
            private String times;

            public String getUid() {
                return uid;
            }

            public String getUname() {
                return uname;
            }

            public String getHeaderimage() {
                return headerimage;
            }

            public String getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public String getMark() {
                return mark;
            }

            public String getTimes() {
                return times;
            }
        }
    }
}
