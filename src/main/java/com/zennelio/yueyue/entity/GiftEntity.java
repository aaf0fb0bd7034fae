/*
 * A reply model listing sendable gifts with id, name, image URL and price from the reply. num and
 * selectItem are the only fields with setters; after parsing they stay 0 and false unless the
 * reply holds them, and the screen changes them as the user chooses.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/gift/gift: the gifts one can send. num and selectItem are the screen's own state.
 */
public class GiftEntity extends ResponseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String url;
        private int price;
        /**
         * Count the user picks for this gift.
         */
        private int num;
        /**
         * Whether this gift is the one marked on the screen.
         */
        private boolean selectItem;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isSelectItem() {
            return selectItem;
        }

        public void setSelectItem(boolean selectItem) {
            this.selectItem = selectItem;
        }
    }
}
