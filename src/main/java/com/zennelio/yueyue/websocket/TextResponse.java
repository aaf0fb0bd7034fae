/*
 * Wraps one received text frame. Text and entity start as the same string, and each setter changes
 * one without touching the other.
 */
package com.zennelio.yueyue.websocket;

/**
 * A text frame received from the socket; its entity is the text itself.
 */
public class TextResponse implements Response<String> {
    private String responseText;
    private String entity;

    public TextResponse(String responseText) {
        this.responseText = responseText;
        this.entity = responseText;
    }

    @Override
    public String getResponseText() {
        return responseText;
    }

    @Override
    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }

    @Override
    public String getResponseEntity() {
        return entity;
    }

    @Override
    public void setResponseEntity(String entity) {
        this.entity = entity;
    }
}
