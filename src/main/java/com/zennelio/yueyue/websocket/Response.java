package com.zennelio.yueyue.websocket;

/**
 * 从WebSocket中收到的数据
 */

public interface Response<T> {

    /**
     * 获取通信结果
     * @return
     */
    String getResponseText();

    /**
     * 设置响应结果
     * @param responseText
     */
    void setResponseText(String responseText);

    /**
     * 获取Response中包含的实体
     * @return T
     */
    T getResponseEntity();

    /**
     * 设置实体
     * @param entity
     */
    void setResponseEntity(T entity);
}
