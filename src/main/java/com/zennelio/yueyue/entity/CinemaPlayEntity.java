/*
 * A reply model whose data object holds a movie list; each movie has its id, Chinese name, image,
 * film length and types. Only getters exist, so a parser fills the fields by name.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * api/movie_real/cinemaPlay: the movies one cinema shows.
 */
public class CinemaPlayEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MovieBean> movie;

        public List<MovieBean> getMovie() {
            return movie;
        }

        public static class MovieBean {
            private int movieID;
            private String movieNameCN;
            private String movieImage;
            private int filmLength;
            /**
             * All types come in one string rather than a list.
             */
            private String movieTypes;

            public int getMovieID() {
                return movieID;
            }

            public String getMovieNameCN() {
                return movieNameCN;
            }

            public String getMovieImage() {
                return movieImage;
            }

            public int getFilmLength() {
                return filmLength;
            }

            public String getMovieTypes() {
                return movieTypes;
            }
        }
    }
}
