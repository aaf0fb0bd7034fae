/*
 * Maps the reply as the ResponseEntity envelope, data as a DataBean, and data.list as ListBean
 * items. Each item is one wanted movie with its yid, poster, director, release time, score, info
 * and time. Values are filled when the JSON is parsed, since no setters exist; missing keys leave
 * null or 0.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * api/Yueyue/myList: one page of the movies the user wants to see.
 */
public class MyListDataEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int yid;
            private String movieName;
            private String image;
            private String director;
            private String relaseTime;
            private String score;
            private String info;
            private String time;

            public int getYid() {
                return yid;
            }

            public String getMovieName() {
                return movieName;
            }

            public String getImage() {
                return image;
            }

            public String getDirector() {
                return director;
            }

            public String getRelaseTime() {
                return relaseTime;
            }

            public String getScore() {
                return score;
            }

            public String getInfo() {
                return info;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
