package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * The api/friend/toBeAgreeList reply, one page of friend requests. isFriend: "2" asks the user and
 * waits for them, "1" accepted, "0" sent by the user and waiting.
 */
public class ApplyFriendsEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int fuid;
        private String uname;
        private String headerimage;
        private String isFriend;

        public int getFuid() {
            return fuid;
        }

        public String getUname() {
            return uname;
        }

        public String getHeaderimage() {
            return headerimage;
        }

        public String getIsFriend() {
            return isFriend;
        }
    }
}
