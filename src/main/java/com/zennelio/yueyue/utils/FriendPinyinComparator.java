/*
 * Compares two SortModel entries in three steps, using the shared CharacterParser to spell names
 * in pinyin.
 */
package com.zennelio.yueyue.utils;

import com.zennelio.yueyue.entity.SortModel;

import java.util.Comparator;

/**
 * Orders friends by their letter, "#" last, then by the pinyin of their names.
 */
public class FriendPinyinComparator implements Comparator<SortModel> {
    private final CharacterParser parser = CharacterParser.getInstance();

    @Override
    public int compare(SortModel o1, SortModel o2) {
        boolean other1 = "#".equals(o1.getSortLetters()), other2 = "#".equals(o2.getSortLetters());
        // When exactly one letter is "#", that entry goes after the other; two "#" entries fall
        // through to the name comparison.
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int byLetter = o1.getSortLetters().compareTo(o2.getSortLetters());
        return byLetter != 0 ? byLetter
                : parser.getSelling(o1.getUname()).compareToIgnoreCase(parser.getSelling(o2.getUname()));
    }
}
