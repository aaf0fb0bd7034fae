/*
 * Models load data for a parameter map and report through onLoad.
 */
package com.zennelio.yueyue.model;

import com.zennelio.yueyue.model.ImpModel.BaseModelImp;

import java.util.Map;

public interface IModel {
    /**
     * @param listener 获取信息后的回调
     */
    void show(BaseModelImp.onLoad listener, Map<String, String> map);
}
