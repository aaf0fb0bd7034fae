package com.zennelio.yueyue.model;

import com.zennelio.yueyue.model.ImpModel.TBaseModel;

import java.util.Map;

/**
 * url and paramsEnum accompany the field map, and results come back through listener.
 */
public interface TModel {
    /**
     * @param listener 获取信息后的回调
     */
    void show(TBaseModel.onLoad listener, String url, Map<String, String> map, ParamsEnum paramsEnum);
}
