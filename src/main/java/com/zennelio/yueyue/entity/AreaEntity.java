/*
 * A reply model whose data lists districts, each carrying only nameCN; getters only, so field
 * names must match the reply's keys.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * api/movie_real/area: the districts of a city.
 */
public class AreaEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String nameCN;

        public String getNameCN() {
            return nameCN;
        }
    }
}
