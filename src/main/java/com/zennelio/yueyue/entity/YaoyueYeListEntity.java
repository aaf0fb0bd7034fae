package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * The api/Yueyue/yeList reply: a page of films with how many want to see each and some of their
 * avatars.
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
            private String movieID;
            private String movieName;
            private String image;
            private String images;
            private String director;
            private String info;
            private String score;
            private String time;
            private int amount;
            private List<AvaterBean> avater;

            public String getMovieID() {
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

            public String getDirector() {
                return director;
            }

            public String getInfo() {
                return info;
            }

            public String getScore() {
                return score;
            }

            public String getTime() {
                return time;
            }

            public int getAmount() {
                return amount;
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
