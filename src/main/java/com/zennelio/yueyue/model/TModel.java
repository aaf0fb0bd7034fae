package com.zennelio.yueyue.model;

import com.zennelio.yueyue.model.ImpModel.TBaseModel;

import java.util.Map;

/**
 * actionType and params accompany the field map, and results come back through listener.
 */
public interface TModel {
    /**
     * @param listener 获取信息后的回调
     */
    void show(TBaseModel.onLoad listener, String actionType, Map<String, String> stringMap, ParamsEnum params);
}
