package com.zennelio.yueyue.entity;

/**
 * Reply of api/chat/chatPhoto: the uploaded image's URL in data.message.
 */
public class SendImageEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
