/*
 * Maps the reply to a list under data, one DataBean per watched movie with cinema, hall and time
 * Strings. Its user field is a list of UserBean, each carrying only a headerimage. Fields are
 * filled when the JSON is parsed, and a missing key leaves null.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/ticket/ticket: the movies the user has seen on a date, with who went.
 */
public class WatchHistoryEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String movieName;
        private String cinemaName;
        private String hallName;
        private String times;
        private String startTimes;
        private String endTimes;
        /**
         * Null rather than empty when the reply omits user, so guard before reading avatars.
         */
        private List<UserBean> user;

        public String getMovieName() {
            return movieName;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public String getHallName() {
            return hallName;
        }

        public String getTimes() {
            return times;
        }

        public String getStartTimes() {
            return startTimes;
        }

        public String getEndTimes() {
            return endTimes;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public static class UserBean {
            private String headerimage;

            public String getHeaderimage() {
                return headerimage;
            }
        }
    }
}
