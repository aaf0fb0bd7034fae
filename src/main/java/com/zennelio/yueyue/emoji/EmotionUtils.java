/*
 * Maps bracketed text codes for emoticons to mipmap resource ids, and hands out the lookup table
 * for a given emoticon type. A static initializer fills the table for the classic type when the
 * class loads, so lookups need no setup call first. getImgByName returns one resource id, or -1
 * when the type is unknown or the code is absent. getEmojiMap returns a whole table and falls back
 * to a shared empty map for unknown types. Both methods switch on the same type constant, so a new
 * emoticon type needs a case in each.
 */
package com.zennelio.yueyue.emoji;

import android.support.v4.util.ArrayMap;

import com.zennelio.yueyue.R;

/**
 * 表情的工具类
 */
public class EmotionUtils {

    /**
     * Type code accepted by both lookup methods; any other int value matches no table.
     */
    public static final int EMOTION_CLASSIC_TYPE = 0x0001;//经典表情

    /**
     * getEmojiMap returns this for unrecognised types, so callers get an empty map rather than
     * null; every such call gets the same instance.
     */
    public static ArrayMap<String, Integer> EMPTY_MAP = new ArrayMap<>();
    /**
     * Each key is the full code including its square brackets, so lookups must pass the brackets
     * too; each value is the mipmap resource id of that image.
     */
    public static ArrayMap<String, Integer> EMOTION_CLASSIC_MAP = new ArrayMap<>();
    static {
        // Runs once when the class is initialised; ArrayMap iterates in order of key hash codes,
        // not in the order of these puts, so a caller that walks the map sees a different sequence
        // from a0, a1, a2.
        EMOTION_CLASSIC_MAP.put("[weixiao]", R.mipmap.a0);
        EMOTION_CLASSIC_MAP.put("[qinqin]", R.mipmap.a1);
        EMOTION_CLASSIC_MAP.put("[fadai]", R.mipmap.a2);
        EMOTION_CLASSIC_MAP.put("[jinsuo]", R.mipmap.a3);
        EMOTION_CLASSIC_MAP.put("[koubi]", R.mipmap.a4);
        EMOTION_CLASSIC_MAP.put("[kuku]", R.mipmap.a5);
        EMOTION_CLASSIC_MAP.put("[shengqi]", R.mipmap.a6);
        EMOTION_CLASSIC_MAP.put("[ziya]", R.mipmap.a7);
        EMOTION_CLASSIC_MAP.put("[dashui]", R.mipmap.a8);
        EMOTION_CLASSIC_MAP.put("[haixiu]", R.mipmap.a9);
        EMOTION_CLASSIC_MAP.put("[zhayan]", R.mipmap.a10);
        EMOTION_CLASSIC_MAP.put("[yunyun]", R.mipmap.a11);
        EMOTION_CLASSIC_MAP.put("[heilian]", R.mipmap.a12);
        EMOTION_CLASSIC_MAP.put("[bizui]", R.mipmap.a13);
        EMOTION_CLASSIC_MAP.put("[jizhi]", R.mipmap.a14);
        EMOTION_CLASSIC_MAP.put("[zhuangshuai]", R.mipmap.a15);
        EMOTION_CLASSIC_MAP.put("[yeye]", R.mipmap.a16);
        EMOTION_CLASSIC_MAP.put("[wulian]", R.mipmap.a17);
        EMOTION_CLASSIC_MAP.put("[diuxie]", R.mipmap.a18);
        EMOTION_CLASSIC_MAP.put("[daxiao]", R.mipmap.a19);
        EMOTION_CLASSIC_MAP.put("[haqian]", R.mipmap.a20);
        EMOTION_CLASSIC_MAP.put("[zhenjing]", R.mipmap.a21);
        EMOTION_CLASSIC_MAP.put("[songxin]", R.mipmap.a22);
        EMOTION_CLASSIC_MAP.put("[kunkun]", R.mipmap.a23);
        EMOTION_CLASSIC_MAP.put("[wenhao]", R.mipmap.a24);
        EMOTION_CLASSIC_MAP.put("[gandong]", R.mipmap.a25);
        EMOTION_CLASSIC_MAP.put("[guzhang]", R.mipmap.a26);
        EMOTION_CLASSIC_MAP.put("[deyi]", R.mipmap.a27);
        EMOTION_CLASSIC_MAP.put("[touxiao]", R.mipmap.a28);
        EMOTION_CLASSIC_MAP.put("[haipa]", R.mipmap.a29);
        EMOTION_CLASSIC_MAP.put("[sikao]", R.mipmap.a30);
        EMOTION_CLASSIC_MAP.put("[tuxue]", R.mipmap.a31);
        EMOTION_CLASSIC_MAP.put("[kelian]", R.mipmap.a32);
        EMOTION_CLASSIC_MAP.put("[xiaosheng]", R.mipmap.a33);
        EMOTION_CLASSIC_MAP.put("[aoman]", R.mipmap.a34);
        EMOTION_CLASSIC_MAP.put("[heixian]", R.mipmap.a35);
        EMOTION_CLASSIC_MAP.put("[xiaoku]", R.mipmap.a36);
        EMOTION_CLASSIC_MAP.put("[kouzhao]", R.mipmap.a37);
        EMOTION_CLASSIC_MAP.put("[huaji]", R.mipmap.a38);
        EMOTION_CLASSIC_MAP.put("[mojing]", R.mipmap.a39);
        EMOTION_CLASSIC_MAP.put("[xiexiao]", R.mipmap.a40);
        EMOTION_CLASSIC_MAP.put("[dahan]", R.mipmap.a41);
        EMOTION_CLASSIC_MAP.put("[xiangxiang]", R.mipmap.a42);
        EMOTION_CLASSIC_MAP.put("[qianqian]", R.mipmap.a43);
        EMOTION_CLASSIC_MAP.put("[duzui]", R.mipmap.a44);
        EMOTION_CLASSIC_MAP.put("[kongju]", R.mipmap.a45);
        EMOTION_CLASSIC_MAP.put("[kaixin]", R.mipmap.a46);
        EMOTION_CLASSIC_MAP.put("[xiangku]", R.mipmap.a47);
        EMOTION_CLASSIC_MAP.put("[baiyan]", R.mipmap.a48);
        EMOTION_CLASSIC_MAP.put("[geizan]", R.mipmap.a49);
        EMOTION_CLASSIC_MAP.put("[hanhan]", R.mipmap.a50);
        EMOTION_CLASSIC_MAP.put("[chigua]", R.mipmap.a51);
        EMOTION_CLASSIC_MAP.put("[renzhen]", R.mipmap.a52);
        EMOTION_CLASSIC_MAP.put("[peixiao]", R.mipmap.a53);
        EMOTION_CLASSIC_MAP.put("[tianzhen]", R.mipmap.a54);
        EMOTION_CLASSIC_MAP.put("[tushui]", R.mipmap.a55);
        EMOTION_CLASSIC_MAP.put("[cahan]", R.mipmap.a56);
        EMOTION_CLASSIC_MAP.put("[guilian]", R.mipmap.a57);
        EMOTION_CLASSIC_MAP.put("[maozi]", R.mipmap.a58);
        EMOTION_CLASSIC_MAP.put("[shangguang]", R.mipmap.a59);
        EMOTION_CLASSIC_MAP.put("[nuli]", R.mipmap.a60);
        EMOTION_CLASSIC_MAP.put("[qianda]", R.mipmap.a61);
        EMOTION_CLASSIC_MAP.put("[motou]", R.mipmap.a62);
        EMOTION_CLASSIC_MAP.put("[tongku]", R.mipmap.a63);
        EMOTION_CLASSIC_MAP.put("[meinv]", R.mipmap.a64);
        EMOTION_CLASSIC_MAP.put("[caihong]", R.mipmap.a65);
        EMOTION_CLASSIC_MAP.put("[kuangxiao]", R.mipmap.a66);
        EMOTION_CLASSIC_MAP.put("[weiqu]", R.mipmap.a67);
        EMOTION_CLASSIC_MAP.put("[aishang]", R.mipmap.a68);
        EMOTION_CLASSIC_MAP.put("[bishi]", R.mipmap.a69);
        EMOTION_CLASSIC_MAP.put("[aini]", R.mipmap.a70);
        EMOTION_CLASSIC_MAP.put("[baibai]", R.mipmap.a71);
        EMOTION_CLASSIC_MAP.put("[zhanzhu]", R.mipmap.a72);
        EMOTION_CLASSIC_MAP.put("[tingge]", R.mipmap.a73);
        EMOTION_CLASSIC_MAP.put("[baobao]", R.mipmap.a74);
        EMOTION_CLASSIC_MAP.put("[yazi]", R.mipmap.a75);
        EMOTION_CLASSIC_MAP.put("[haimian]", R.mipmap.a76);
        EMOTION_CLASSIC_MAP.put("[huanggou]", R.mipmap.a77);
        EMOTION_CLASSIC_MAP.put("[huigou]", R.mipmap.a78);
        EMOTION_CLASSIC_MAP.put("[heigou]", R.mipmap.a79);
        EMOTION_CLASSIC_MAP.put("[zongxiong]", R.mipmap.a80);
        EMOTION_CLASSIC_MAP.put("[xiongxiong]", R.mipmap.a81);
        EMOTION_CLASSIC_MAP.put("[guilian]", R.mipmap.a82);
        EMOTION_CLASSIC_MAP.put("[heilian]", R.mipmap.a83);
        EMOTION_CLASSIC_MAP.put("[muzhi]", R.mipmap.a84);
        EMOTION_CLASSIC_MAP.put("[guzhang]", R.mipmap.a85);
        EMOTION_CLASSIC_MAP.put("[hezhang]", R.mipmap.a86);
        EMOTION_CLASSIC_MAP.put("[paishou]", R.mipmap.a87);
        EMOTION_CLASSIC_MAP.put("[zhitou]", R.mipmap.a88);
        EMOTION_CLASSIC_MAP.put("[woshou]", R.mipmap.a89);
        EMOTION_CLASSIC_MAP.put("[pengquan]", R.mipmap.a90);
        EMOTION_CLASSIC_MAP.put("[haode]", R.mipmap.a91);
        EMOTION_CLASSIC_MAP.put("[bixin]", R.mipmap.a92);
        EMOTION_CLASSIC_MAP.put("[qiangzhuang]", R.mipmap.a93);
        EMOTION_CLASSIC_MAP.put("[quwu]", R.mipmap.a94);
        EMOTION_CLASSIC_MAP.put("[liuliu]", R.mipmap.a95);
        EMOTION_CLASSIC_MAP.put("[huahua]", R.mipmap.a96);
        EMOTION_CLASSIC_MAP.put("[huanggua]", R.mipmap.a97);
        EMOTION_CLASSIC_MAP.put("[hapi]", R.mipmap.a98);
        EMOTION_CLASSIC_MAP.put("[xinxin]", R.mipmap.a99);
        EMOTION_CLASSIC_MAP.put("[xinsui]", R.mipmap.a100);
        EMOTION_CLASSIC_MAP.put("[qinwen]", R.mipmap.a101);
        EMOTION_CLASSIC_MAP.put("[baba]", R.mipmap.a102);
        EMOTION_CLASSIC_MAP.put("[liwu]", R.mipmap.a103);
        EMOTION_CLASSIC_MAP.put("[caidao]", R.mipmap.a104);
    }

    /**
     * 根据表情名返回对应的表情图片，找不到时返回 -1
     */
    public static int getImgByName(int type, String emotionName) {
        // Stays null when the type matches no case, and the return then turns that into -1.
        Integer val = null;
        switch (type) {
            case EMOTION_CLASSIC_TYPE:
                // ArrayMap.get returns null for a code that is not in the table, so "[unknown]"
                // ends as -1, while "[weixiao]" gives R.mipmap.a0.
                val = EMOTION_CLASSIC_MAP.get(emotionName);
                break;
            default:
                break;
        }
        // Unboxes the Integer; -1 is the not-found sentinel, so callers should test for it before
        // using the result as a resource id.
        return val == null ? -1 : val;
    }

    /**
     * Returns the static table itself rather than a copy, so a caller that changes the returned
     * map also changes what later getImgByName calls find.
     */
    public static ArrayMap<String, Integer> getEmojiMap(int type) {
        // Unknown types keep this default; for example, type 2 falls to the default branch and
        // gets EMPTY_MAP.
        ArrayMap<String, Integer> data = EMPTY_MAP;
        switch (type) {
            case EMOTION_CLASSIC_TYPE:
                data = EMOTION_CLASSIC_MAP;
                break;
            default:
                break;
        }
        return data;
    }


}
