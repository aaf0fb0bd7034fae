package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * The api/date/appTop reply: the latest gift notes, shown in the home tab's marquee.
 */
public class BannerEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GiftNoteBean> giftNote;

        public List<GiftNoteBean> getGiftNote() {
            return giftNote;
        }

        /** One gift sent: who to whom (with the receiver's sex), which gift and how many. */
        public static class GiftNoteBean {
            private String send_uname;
            private String receive_uname;
            private String receive_sex;
            private String gift_name;
            private int amount;

            public String getSend_uname() {
                return send_uname;
            }

            public String getReceive_uname() {
                return receive_uname;
            }

            public String getReceive_sex() {
                return receive_sex;
            }

            public String getGift_name() {
                return gift_name;
            }

            public int getAmount() {
                return amount;
            }
        }
    }
}
