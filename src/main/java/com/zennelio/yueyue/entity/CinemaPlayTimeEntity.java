/*
 * A reply model whose data is a list of days, each day's time text paired with its shows; a show
 * carries start and end time, version, hall name and price, all as strings. There are only
 * getters, so field names must match the reply's keys.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * api/movie_real/cinemaPlayTime: one movie's shows at one cinema, grouped by day.
 */
public class CinemaPlayTimeEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String time;
        private List<MovieBean> movie;

        public String getTime() {
            return time;
        }

        public List<MovieBean> getMovie() {
            return movie;
        }

        public static class MovieBean {
            private String startTime;
            private String endTime;
            private String version;
            private String hallName;
            /**
             * Text, unlike the numeric prices in other replies.
             */
            private String price;

            public String getStartTime() {
                return startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getVersion() {
                return version;
            }

            public String getHallName() {
                return hallName;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
