/*
 * Two callbacks for a network call: the reply body as a string on success, or a message describing
 * the failure.
 */
package com.zennelio.yueyue.network;

public interface OnSuccessAndFaultListener{
    void onSuccess(String data);
    void onFault(String apiException);
}
