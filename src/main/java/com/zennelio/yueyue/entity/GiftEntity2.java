/*
 * Plain data holder for up to three gift id and amount pairs plus the sender's header and name;
 * the accessors only read and write fields, with no checks.
 */
package com.zennelio.yueyue.entity;

public class GiftEntity2 {

    /**
     * The first pair has no suffix, and the second and third use _two and _three; unset ints stay
     * 0.
     */
    private int gid;
    private int amount;
    private int gid_two;
    private int amount_two;
    private int gid_three;
    private int amount_three;
    /**
     * from_header and from_name are stored as given and stay null until set, so callers must
     * handle null.
     */
    private String from_header;
    private String from_name;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getGid_two() {
        return gid_two;
    }

    public void setGid_two(int gid_two) {
        this.gid_two = gid_two;
    }

    public int getAmount_two() {
        return amount_two;
    }

    public void setAmount_two(int amount_two) {
        this.amount_two = amount_two;
    }

    public int getGid_three() {
        return gid_three;
    }

    public void setGid_three(int gid_three) {
        this.gid_three = gid_three;
    }

    public int getAmount_three() {
        return amount_three;
    }

    public void setAmount_three(int amount_three) {
        this.amount_three = amount_three;
    }

    public String getFrom_header() {
        return from_header;
    }

    public void setFrom_header(String from_header) {
        this.from_header = from_header;
    }

    public String getFrom_name() {
        return from_name;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }
}
