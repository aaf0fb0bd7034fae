/*
 * Maps the movie reply as nested beans: the ResponseEntity envelope, data as a DataBean, and
 * data.playing as a list of PlayingBean. All fields are private with getters only, so values are
 * filled by reflection when the JSON is parsed. A key missing from the reply leaves its field
 * null, or 0 for an int.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * api/movie_real/playing: the movies now playing (hot "1") or coming soon (hot "2").
 */
public class MovieEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PlayingBean> playing;

        public List<PlayingBean> getPlaying() {
            return playing;
        }

        public static class PlayingBean {
            private int movieID;
            private String movieNameCN;
            private String movieImage;
            private String intro;
            private String actors;
            private int movieVersions;
            /**
             * A String, so any arithmetic on the score needs parsing first; null if the key is
             * absent.
             */
            private String score;

            public int getMovieID() {
                return movieID;
            }

            public String getMovieNameCN() {
                return movieNameCN;
            }

            public String getMovieImage() {
                return movieImage;
            }

            public String getIntro() {
                return intro;
            }

            public String getActors() {
                return actors;
            }

            public int getMovieVersions() {
                return movieVersions;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
