/*
 * A reply model whose data has three parts: bean with a single count, earnMoney with a name and
 * count per gift, and list with one page of received gifts. Each gift row has a user id, name and
 * sex, the gift's name and image URL, the amount and times as text. Getters only; a parser fills
 * the fields by name.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * Reply of api/gift/receviedList: the beans the received gifts are worth, the count per gift
 * (earnMoney) and one page of received gifts.
 */
public class GetGiftEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BeanBean bean;
        /**
         * One entry per gift name, for per-gift totals.
         */
        private List<EarnMoneyBean> earnMoney;
        private List<ListBean> list;

        public BeanBean getBean() {
            return bean;
        }

        public List<EarnMoneyBean> getEarnMoney() {
            return earnMoney;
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

        public static class EarnMoneyBean {
            private String name;
            private int count;

            public String getName() {
                return name;
            }

            public int getCount() {
                return count;
            }
        }

        public static class ListBean {
            private int suid;
            private String uname;
            private String sex;
            private String name;
            private String giftUrl;
            private int amount;
            /**
             * Time as text, shown as given.
             */
            private String times;

            public int getSuid() {
                return suid;
            }

            public String getUname() {
                return uname;
            }

            public String getSex() {
                return sex;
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
