/*
 * A single callback for cancelling an operation in progress, with no arguments and no result.
 */
package com.zennelio.yueyue.network;

public interface ProgressCancelListener {
    void onCancelProgress();
}
