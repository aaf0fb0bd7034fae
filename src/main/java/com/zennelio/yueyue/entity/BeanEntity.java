package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/price/bean: the user's bean balance (data.bean.bean) and the bean packages.
 */
public class BeanEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BeanBean bean;
        private List<ListBean> list;

        public BeanBean getBean() {
            return bean;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class BeanBean {
            private int bean;

            public int getBean() {
                return bean;
            }
        }

        /** A package: this many beans for this price in yuan. */
        public static class ListBean {
            private int bean;
            private double price;

            public int getBean() {
                return bean;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
