/*
 * Maps the reply as the ResponseEntity envelope with a DataBean under data that carries two parts.
 * bean is a BeanBean with a single count; list holds one ListBean per sent gift with receiver id,
 * names, gift image URL, amount and times. Fields are filled when the JSON is parsed, and a
 * missing key leaves null or 0.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/gift/sendList: the beans spent on gifts and one page of sent gifts.
 */
public class SendGiftEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null if the reply lacks the bean object, so check it before calling getCount.
         */
        private BeanBean bean;
        private List<ListBean> list;

        public BeanBean getBean() {
            return bean;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class BeanBean {
            private int count;

            public int getCount() {
                return count;
            }
        }

        public static class ListBean {
            private int ruid;
            private String uname;
            private String name;
            private String giftUrl;
            private int amount;
            private String times;

            public int getRuid() {
                return ruid;
            }

            public String getUname() {
                return uname;
            }

            public String getName() {
                return name;
            }

            public String getGiftUrl() {
                return giftUrl;
            }

            public int getAmount() {
                return amount;
            }

            public String getTimes() {
                return times;
            }
        }
    }
}
