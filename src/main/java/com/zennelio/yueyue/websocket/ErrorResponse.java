package com.zennelio.yueyue.websocket;

/**
 * A message that could not be sent: its text and the cause.
 */
public class ErrorResponse {
    private final String requestText;
    private final Throwable cause;

    public ErrorResponse(String requestText, Throwable cause) {
        this.requestText = requestText;
        this.cause = cause;
    }

    /** What went wrong, with the text that was not sent. */
    public String getResponseText() {
        return "发送失败: " + cause + " [" + requestText + "]";
    }
}
