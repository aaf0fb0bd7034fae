/*
 * Maps the reply as the ResponseEntity envelope plus a DataBean under data holding title, content,
 * thumb and url as Strings. Fields are filled when the JSON is parsed, and a missing key leaves
 * null.
 */
package com.zennelio.yueyue.entity;

/**
 * Reply of api/Header/shareUrl: what the mine tab shares.
 */
public class ShareEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String thumb;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }
}
