package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/Pay/payList: the user's recharges, each with its money and time.
 */
public class WxPayHistory extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        private String time;

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
