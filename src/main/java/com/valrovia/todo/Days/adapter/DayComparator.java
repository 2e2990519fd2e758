/*
 * Orders days by each day's computed date relative to the adapter's referenceTime. A day exactly
 * at the reference comes first, then pinned days before unpinned ones. Among days with the same
 * pin state, upcoming days come soonest first, then past days, most recent first.
 */
package com.valrovia.todo.Days.adapter;

import app.day.Day;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.Comparator;

/**
 * 排序规则：
 * 1.今日 在前
 * 2.置顶 在前
 * 3.未过期 在前，未过期按日期递增，已过期按日期递减
 */
public final class DayComparator implements Comparator {
    public final DayAdapter owner;

    public DayComparator(DayAdapter dayAdapter) {
        this.owner = dayAdapter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        BaseNode item1 = (BaseNode) o1;
        BaseNode item2 = (BaseNode) o2;
        Day day1 = (Day) item1;
        Day day2 = (Day) item2;
        // These are signed millisecond offsets from the reference: positive for later days,
        // negative for earlier ones, and zero only for an exact match.
        long d1 = day1.computeDate.getTimeInMillis() - owner.referenceTime;
        long d2 = day2.computeDate.getTimeInMillis() - owner.referenceTime;


        int compare = -1;
        // A worked example with offsets in days: d1 = +2 and d2 = -1 with equal pin state gives
        // signum(d2 - d1) = -1, so the upcoming day goes first. Two past days, d1 = -1 and d2 =
        // -3, give signum(-2) = -1, so the more recent day goes first. Two days both at the
        // reference fall through to the pin check and compare as 0.
        if (d1 == 0 && d2 != 0) {
            //日1为今日，则日1在前
            return -1;
        } else if (d2 == 0 && d1 != 0) {
            //日2为今日，则日2在前
            return 1;
        } else if (day1.top == day2.top) {
            //置顶状态相同，则判断过期状态
            if (d1 > 0 && d2 > 0) {
                //日期都在参照日期之后，则判断谁靠前
                compare = Long.signum(d1 - d2);
            } else if (d1 < 0 && d2 < 0) {
                //日期都在参照日期之前，则交换顺序
                compare = Long.signum(d2 - d1);
            } else {
                //一个未过期一个已过期，则未过期在前
                compare = Long.signum(d2 - d1);
            }
            return compare;
        } else if (day1.top) {
            //置顶状态不同，则置顶在前
            return -1;
        } else {
            return 1;
        }
    }
}
