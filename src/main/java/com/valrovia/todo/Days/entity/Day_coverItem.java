/*
 * Describes one cover choice: type 1 for a cover built from two URI strings, and type 0 for a
 * gradient given as an array of colors. The fields are declared between the constructors, and
 * toString prints all four.
 */
package com.valrovia.todo.Days.entity;

import java.util.Arrays;

public class Day_coverItem{
    public int type;
    public String webUri;

    public Day_coverItem(String localUri, String webUri) {
        this.type=1;
        this.webUri = localUri;
        this.localUri = webUri;
    }

    public String localUri;
    public Day_coverItem(String[] colors) {
        this.type=0;
        this.colors = colors;
    }
    public String[] colors;

    @Override
    public String toString() {
        return "Day_coverItem{" +
                "type=" + type +
                ", webUri='" + webUri + '\'' +
                ", localUri='" + localUri + '\'' +
                ", colors=" + Arrays.toString(colors) +
                '}';
    }
}
