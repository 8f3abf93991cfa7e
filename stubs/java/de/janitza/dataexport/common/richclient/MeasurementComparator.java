/*
 * Stand-in for the host library's comparator of measurement descriptions (the library cannot be
 * had here).
 */
package de.janitza.dataexport.common.richclient;

import java.math.BigInteger;
import java.util.Comparator;

/**
 * Orders descriptions ignoring case, with runs of digits compared by their number, so that
 * "Feeder 2" comes before "Feeder 10".
 */
public class MeasurementComparator implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        String s1 = String.valueOf(o1).toLowerCase();
        String s2 = String.valueOf(o2).toLowerCase();
        int i1 = 0;
        int i2 = 0;
        while (i1 < s1.length() && i2 < s2.length()) {
            if (Character.isDigit(s1.charAt(i1)) && Character.isDigit(s2.charAt(i2))) {
                int end1 = digitsEnd(s1, i1);
                int end2 = digitsEnd(s2, i2);
                int result = new BigInteger(s1.substring(i1, end1)).compareTo(new BigInteger(s2.substring(i2, end2)));
                if (result != 0) {
                    return result;
                }
                i1 = end1;
                i2 = end2;
            } else {
                if (s1.charAt(i1) != s2.charAt(i2)) {
                    return Character.compare(s1.charAt(i1), s2.charAt(i2));
                }
                i1++;
                i2++;
            }
        }
        return Integer.compare(s1.length() - i1, s2.length() - i2);
    }

    private static int digitsEnd(String s, int start) {
        int end = start;
        while (end < s.length() && Character.isDigit(s.charAt(end))) {
            end++;
        }
        return end;
    }
}
