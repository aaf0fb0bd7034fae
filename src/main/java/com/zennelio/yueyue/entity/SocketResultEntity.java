package com.zennelio.yueyue.entity;

/**
 * A message from the chat socket: code, msg, the message type and, for relayed messages, data
 * (its message is text, or the gifts' object in a gift message).
 */
public class SocketResultEntity extends ResponseEntity {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String msgid;
        private String from_uid;
        private String to_uid;
        private Object message;
        private String time;

        public String getMsgid() {
            return msgid;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }

        public String getFrom_uid() {
            return from_uid;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public Object getMessage() {
            return message;
        }

        public String getTime() {
            return time;
        }
    }
}
