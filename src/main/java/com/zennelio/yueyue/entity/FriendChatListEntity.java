/*
 * A reply model whose rows, unlike the other replies, have setters, so the app can also build a
 * row itself and put it into the list next to parsed ones. Several fields (msg_id, to_uid, time)
 * can only be written here, while from_uid, message, times and type are also read.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/chat/chatHistroy, and one row of the chat: type "1" text, "2" image URL, "3" voice
 * URL, "6" gifts (an object or a list); times is the send time as text.
 */
public class FriendChatListEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int msg_id;
        private String from_uid;
        private String to_uid;
        /**
         * Typed Object because its shape follows type: text for most kinds, an object or a list
         * for gifts, so readers check type before casting.
         */
        private Object message;
        private String time;
        private String times;
        private String type;

        public void setMsg_id(int msg_id) {
            this.msg_id = msg_id;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public void setFrom_uid(String from_uid) {
            this.from_uid = from_uid;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
