/*
 * Presenters here follow this pair of calls: load starts the request, and onDestroy drops the
 * presenter's references so that in the presenters shown, later loads and late replies do nothing.
 */
package com.zennelio.yueyue.presenter;

public interface BasePresenter {
    void load();
    void onDestroy();
}
