package com.zennelio.yueyue.entity;

/**
 * Reply of api/chat/chatVoice: the uploaded recording's URL in data.message.
 */
public class VoiceEntity extends ResponseEntity {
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
