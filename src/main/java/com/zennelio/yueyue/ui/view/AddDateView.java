package com.zennelio.yueyue.ui.view;

/**
 * Receives the reply of api/date/addDate.
 */
public interface AddDateView {
    void getAddDate(String data);
}
