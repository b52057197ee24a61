/*
 * Orders SortModel entries by their sort letter, with "@" ahead of other letters and "#" after
 * them.
 */
package com.torvetec.inside.utils.sortlsitview;

import com.torvetec.inside.widget.SortModel;

import java.util.Comparator;

/**
 * 比较函数
 *
 */
public class PinyinComparator implements Comparator<SortModel> {

    /**
     * The checks run in order: o1 "@" or o2 "#" gives -1 first, so "A" vs "#" gives -1 and "#" vs
     * "B" gives 1; other pairs use String.compareTo, and getSortLetters must not return null.
     */
    public int compare(SortModel o1, SortModel o2) {
        if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
