package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/ticket/myList: the user's coming dates. The list reads no row field.
 */
public class AppointmentEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
