/*
 * Maps the friends reply as the ResponseEntity envelope plus data, whose friendList holds one
 * FriendListBean per friend. Fields have getters and no setters, so they are filled when the JSON
 * is parsed, and a missing key leaves null or 0.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * The api/friend/getList reply: the user's friends.
 */
public class MyFriendsEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FriendListBean> friendList;

        public List<FriendListBean> getFriendList() {
            return friendList;
        }

        public static class FriendListBean {
            /**
             * The friend's user id, an int here while NearbyListEntity keeps uid as a String.
             */
            private int fuid;
            private String uname;
            private String sex;
            private String headerimage;
            private int age;
            /**
             * Null, not empty, when the reply omits marks; check before iterating.
             */
            private List<String> marks;
            private int count;
            private String score;

            public int getFuid() {
                return fuid;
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

            public int getCount() {
                return count;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
