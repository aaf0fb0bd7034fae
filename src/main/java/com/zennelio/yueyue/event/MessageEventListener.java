package com.zennelio.yueyue.event;

import java.util.Map;

/**
 * An EventBus message of one EventType, with its values (may be null).
 */
public class MessageEventListener {
    private final EventType type;
    private final Map<String, String> msg;

    public MessageEventListener(EventType type, Map<String, String> msg) {
        this.type = type;
        this.msg = msg;
    }

    public EventType getType() {
        return type;
    }

    public Map<String, String> getMsg() {
        return msg;
    }
}
