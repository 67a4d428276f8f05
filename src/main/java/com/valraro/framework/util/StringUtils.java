/*
 * Splits a string into consecutive pieces of at most maxLength characters each.
 */
package com.valraro.framework.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    public static List<String> splitIntoChunks(String value, int maxLength) {
        List<String> chunks = new ArrayList<String>();
        for (int pos = 0, len = value.length(); pos < len; pos += maxLength) {
            // For example, "abcdefg" with 3 gives "abc", "def", "g"; an empty string gives an
            // empty list.
            chunks.add(value.substring(pos, Math.min(len, pos + maxLength)));
        }
        return chunks;
    }

}
