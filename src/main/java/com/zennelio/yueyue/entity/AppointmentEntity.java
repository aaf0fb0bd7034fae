/*
 * A reply model: data is a list of rows, each with movie and cinema names, start and end time as
 * text, and a nested UserBean carrying the other user's name. There are only getters, so values
 * arrive through a parser that writes fields by name, and renaming a field breaks that mapping.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/ticket/myList: the user's coming dates, each with the other user.
 */
public class AppointmentEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String movieName;
        private String cinemaName;
        private String startTime;
        private String endTime;
        private UserBean user;

        public String getMovieName() {
            return movieName;
        }

        public String getCinemaName() {
            return cinemaName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String uname;

            public String getUname() {
                return uname;
            }
        }
    }
}
