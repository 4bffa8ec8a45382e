package com.galdabex.policyuser.widget.slidbar;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * The index letter of a name for the A-Z side bar.
 */
public class PinyinUtil {

    /**
     * The upper-case first letter of the name's pinyin (a Latin first letter stands as itself),
     * '#' for anything else or an empty name.
     */
    public static char getHeadChar(String name) {
        if (name == null || name.trim().isEmpty()) {
            return '#';
        }
        char first = name.trim().charAt(0);
        if ((first >= 'a' && first <= 'z') || (first >= 'A' && first <= 'Z')) {
            return Character.toUpperCase(first);
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            char c = Character.toUpperCase(pinyin[0].charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return c;
            }
        }
        return '#';
    }
}
