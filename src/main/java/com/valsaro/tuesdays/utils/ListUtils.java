package com.valsaro.tuesdays.utils;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * Consecutive pieces of at most size elements, e.g. 10 keys by 4 give 4, 4 and 2.
     */
    public static <T> List<List<T>> split(List<T> list, int size) {
        List<List<T>> pieces = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            pieces.add(new ArrayList<>(list.subList(i, Math.min(i + size, list.size()))));
        }
        return pieces;
    }

    public static String join(List<String> list, String separator) {
        StringBuilder joined = new StringBuilder();
        for (String item : list) {
            if (joined.length() > 0) {
                joined.append(separator);
            }
            joined.append(item);
        }
        return joined.toString();
    }
}
