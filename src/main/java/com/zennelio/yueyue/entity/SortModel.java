/*
 * Holds one friend for display. Its fields repeat those of MyFriendsEntity.FriendListBean, plus
 * sortLetters. Unlike that bean it has setters, so every value is put in by the caller rather than
 * parsed.
 */
package com.zennelio.yueyue.entity;

import java.util.List;

/**
 * A friend as the friends list shows it, with the letter it is filed under ("A"–"Z" or "#").
 */
public class SortModel {
    private int fuid;
    private String uname;
    private String sex;
    private String headerimage;
    private int age;
    private List<String> marks;
    private int count;
    private String score;
    /**
     * Null until setSortLetters is called.
     */
    private String sortLetters;

    public int getFuid() {
        return fuid;
    }

    public void setFuid(int fuid) {
        this.fuid = fuid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeaderimage() {
        return headerimage;
    }

    public void setHeaderimage(String headerimage) {
        this.headerimage = headerimage;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public List<String> getMarks() {
        return marks;
    }

    public void setMarks(List<String> marks) {
        this.marks = marks;
    }

    /**
     * count and score have setters but no getters, so nothing in this class reads them back.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
