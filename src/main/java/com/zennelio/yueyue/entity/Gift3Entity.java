package com.zennelio.yueyue.entity;

/**
 * One gift of a gift message in list form: how many.
 */
public class Gift3Entity {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
