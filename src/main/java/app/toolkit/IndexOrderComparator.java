/*
 * Orders strings by the index of their first occurrence in order; a string not found there gets -1
 * and sorts first.
 */
package app.toolkit;

import java.util.Comparator;

/**
 * 按元素在给定字符串中出现的位置进行比较
 */
public class IndexOrderComparator implements Comparator<String> {
    public final String order;
    public IndexOrderComparator(String order) {
        this.order = order;
    }
    @Override
    public int compare(String o1, String o2) {
        return order.indexOf(o1) - order.indexOf(o2);
    }
}
