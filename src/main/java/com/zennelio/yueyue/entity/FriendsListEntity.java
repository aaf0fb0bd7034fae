package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * The api/chat/getAll reply: one row per conversation, newest first. type is null on a chat with a
 * user and names the kind of the other rows ("gift", "notice"); time is in epoch seconds.
 */
public class FriendsListEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int from_uid;
        private String uname;
        private String headerimage;
        private String from_user_sex;
        private String is_friend;
        private String message;
        private String time;
        private int unread;
        private String type;

        public int getFrom_uid() {
            return from_uid;
        }

        public String getUname() {
            return uname;
        }

        public String getHeaderimage() {
            return headerimage;
        }

        public String getFrom_user_sex() {
            return from_user_sex;
        }

        public String getIs_friend() {
            return is_friend;
        }

        public String getMessage() {
            return message;
        }

        public String getTime() {
            return time;
        }

        public int getUnread() {
            return unread;
        }

        public String getType() {
            return type;
        }
    }
}
