/*
 * Callback that reports an update step as an integer state.
 */
package com.zennelio.yueyue.urlInterface;

public interface UpdateCallback {
    /**
     * 更新回调
     */
    void callback(int state);
}
