package com.zennelio.yueyue.event;

import java.util.Map;

/**
 * An EventBus message named by its type ("homeFragment", "onTabSelect"), with its values.
 */
public class MessageEvent {
    private final Map<String, String> map;
    private final String type;

    public MessageEvent(Map<String, String> map, String type) {
        this.map = map;
        this.type = type;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public String getType() {
        return type;
    }
}
