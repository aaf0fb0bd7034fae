/*
 * Maps the reply in four levels: the ResponseEntity envelope, data as a DataBean, data.list as
 * ListBean items for each movie, and inside each movie avater as AvaterBean items. Each AvaterBean
 * carries only a headerimage. Fields are filled when the JSON is parsed, and a key missing from
 * the reply leaves null or 0.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * api/Yueyue/yeList: one page of the movies people want to see, each with how many want to and
 * their avatars.
 */
public class YaoyueYeListEntity extends ResponseEntity {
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
            private int movieID;
            private String movieName;
            private String image;
            private String images;
            private String score;
            /**
             * The reply sends amount apart from avater, so nothing here ties it to the size of
             * avater.
             */
            private int amount;
            private String director;
            private String info;
            private String relaseTime;
            private List<AvaterBean> avater;

            public int getMovieID() {
                return movieID;
            }

            public String getMovieName() {
                return movieName;
            }

            public String getImage() {
                return image;
            }

            public String getImages() {
                return images;
            }

            public String getScore() {
                return score;
            }

            public int getAmount() {
                return amount;
            }

            public String getDirector() {
                return director;
            }

            public String getInfo() {
                return info;
            }

            public String getRelaseTime() {
                return relaseTime;
            }

            public List<AvaterBean> getAvater() {
                return avater;
            }

            public static class AvaterBean {
                private String headerimage;

                public String getHeaderimage() {
                    return headerimage;
                }
            }
        }
    }
}
