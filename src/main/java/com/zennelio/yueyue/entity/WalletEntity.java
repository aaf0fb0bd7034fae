package com.zennelio.yueyue.entity;

/**
 * Reply of api/Wallet/userWallet: the user's bean balance.
 */
public class WalletEntity extends ResponseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int bean;

        public int getBean() {
            return bean;
        }
    }
}
