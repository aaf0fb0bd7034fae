package com.zennelio.yueyue.entity;

/**
 * The envelope of every API reply: code ("200" is success) and msg.
 */
public class ResponseEntity {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
