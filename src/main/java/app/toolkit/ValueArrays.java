/*
 * Converts between arrays or lists and delimited strings, mostly using "|" as the separator, so
 * joinBooleans output reads back with splitBooleans. It also offers null-safe emptiness checks.
 * The numeric split methods throw NumberFormatException on any non-numeric piece, and the join
 * methods strip one trailing separator.
 */
package app.toolkit;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ValueArrays {

    /**
     * E.g. {true, false} gives "true|false"; an empty array gives an empty string.
     */
    public static String joinBooleans(boolean[] array) {
        StringBuilder sb = new StringBuilder();
        for (boolean value : array) {
            sb.append(String.valueOf(value));
            sb.append("|");
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    /**
     * A separator of any length works, because the trailing one is cut by dot.length(); e.g. {1,
     * 2} with ", " gives "1, 2".
     */
    public static String joinInts(String dot, int[] array) {
        StringBuilder sb = new StringBuilder();
        for (int value : array) {
            sb.append(String.valueOf(value));
            sb.append(dot);
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - dot.length(), sb.length());
        }
        return sb.toString();
    }

    /**
     * Null input returns null; Color.parseColor throws IllegalArgumentException for an
     * unrecognised string.
     */
    public static int[] parseColors(String[] colorStrings) {
        if (colorStrings == null) return null;
        int[] colors = new int[colorStrings.length];
        for (int i = 0; i < colorStrings.length; i++) {
            colors[i] = Color.parseColor(colorStrings[i]);
        }
        return colors;
    }

    /**
     * Skips null and empty entries, and when wrap is non-empty puts it on both sides of each
     * value; e.g. {"a", "", "b"} with "," and "'" gives 'a','b'.
     */
    public static String joinStrings(String[] stringArray, String dot, String wrap) {
        StringBuilder res = new StringBuilder();
        for (String value : stringArray) {
            if (value == null) continue;
            if (TextUtils.isEmpty(value)) continue;
            if (TextUtils.isEmpty(wrap)) {
                res.append(value).append(dot);
            } else {
                res.append(wrap).append(value).append(wrap).append(dot);
            }
        }

        if (res.length() > 0) {
            res.delete(res.length() - dot.length(), res.length());
        }
        return res.toString();
    }

    public static boolean[] splitBooleans(String str) {
        // There is no empty check here: an empty string splits into one empty piece and yields
        // {false}. Any piece other than "true", in any case, parses as false.
        String[] strings = str.split("\\|");
        boolean[] result = new boolean[strings.length];
        for (int i = 0; i < strings.length; i++) {
            result[i] = Boolean.parseBoolean(strings[i]);
        }
        return result;
    }

    public static int[] splitInts(String str) {
        if (TextUtils.isEmpty(str))
            return new int[0];
        // Reads joinInts output only when "|" was used as the separator.
        String[] strings = str.split("\\|");
        int[] result = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            result[i] = Integer.parseInt(strings[i]);
        }
        return result;
    }

    public static ArrayList<Integer> splitIntegerList(String str) {
        if (TextUtils.isEmpty(str)) return new ArrayList<>();
        String[] strings = str.split("\\|");
        ArrayList<Integer> result = new ArrayList<>(strings.length);
        for (String string : strings) {
            result.add(Integer.parseInt(string));
        }
        return result;
    }

    public static long[] splitLongs(String str) {
        if (TextUtils.isEmpty(str))
            return new long[0];
        String[] strings = str.split("\\|");
        long[] result = new long[strings.length];
        for (int i = 0; i < strings.length; i++) {
            result[i] = Long.parseLong(strings[i]);
        }
        return result;
    }

    public static ArrayList<Long> splitLongList(String str) {
        if (TextUtils.isEmpty(str)) return new ArrayList<>();
        String[] strings = str.split("\\|");
        ArrayList<Long> result = new ArrayList<>();
        for (String string : strings) {
            result.add(Long.parseLong(string));
        }
        return result;
    }

    public static boolean isEmptyCollection(@androidx.annotation.Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyArray(@androidx.annotation.Nullable Object[] arr) {
        return arr == null || arr.length == 0;
    }

    /**
     * Both lists are sorted in place by the string form of their elements, so they must be
     * modifiable, and the caller sees the new order. The sorted lists are then compared by their
     * toString output, so [1, 2] and ["2", "1"] count as equal; null and empty lists are equal to
     * each other.
     */
    public static boolean equalsIgnoreOrder(List<?> A, List<?> B) {
        boolean bothEmpty = isEmptyCollection(A) && isEmptyCollection(B);
        if (bothEmpty) return true;

        boolean oneEmpty = isEmptyCollection(A) || isEmptyCollection(B);
        if (oneEmpty) return false;

        Collections.sort(A, (a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
        Collections.sort(B, (a, b) -> String.valueOf(a).compareTo(String.valueOf(b)));
        String collAStr = A.toString();
        String collBStr = B.toString();

        return collAStr.equals(collBStr);
    }
}
