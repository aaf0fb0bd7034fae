/*
 * A reply model listing cinemas by id, name and address, each with its lowest price and show
 * times; it has only getters, so the field names must match the reply's keys.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * api/movie_real/cinemaList: the cinemas showing one movie, with its lowest price and today's
 * show times.
 */
public class CinameEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cinemaID;
        private String cinemaName;
        private String cinemaAddress;
        /**
         * Kept as text, so any arithmetic on it needs parsing first.
         */
        private String minPrice;
        /**
         * One string per show time.
         */
        private List<String> showTime;

        public int getCinemaID() {
            return cinemaID;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public String getCinemaAddress() {
            return cinemaAddress;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public List<String> getShowTime() {
            return showTime;
        }
    }
}
