package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * The api/Setting/ingore reply: the users whose messages the user ignores.
 */
public class IngroeEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int fuid;

        public int getFuid() {
            return fuid;
        }
    }
}
