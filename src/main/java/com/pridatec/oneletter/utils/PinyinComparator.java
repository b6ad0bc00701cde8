/*
 * Gives contacts a section order by their firstLetter alone, so equal letters tie and a stable
 * sort keeps the input order within a section.
 */
package com.pridatec.oneletter.utils;

import com.pridatec.oneletter.bean.ContactsBean;

import java.util.Comparator;

/**
 * Orders contacts by firstLetter, A to Z, with "#" last.
 */
public class PinyinComparator implements Comparator<ContactsBean> {

    @Override
    public int compare(ContactsBean o1, ContactsBean o2) {
        if (o1.firstLetter.equals(o2.firstLetter)) {
            return 0;
        }
        // These two checks are needed because plain compareTo would put "#" (code 35) before "A"
        // (code 65).
        if (o1.firstLetter.equals("#")) {
            return 1;
        }
        if (o2.firstLetter.equals("#")) {
            return -1;
        }
        return o1.firstLetter.compareTo(o2.firstLetter);
    }
}
