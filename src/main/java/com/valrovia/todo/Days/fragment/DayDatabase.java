package com.valrovia.todo.Days.fragment;

import com.tencent.mmkv.MMKV;

import app.day.Day;

/**
 * Poster settings kept per day (cover image, unit, day count, subtitle and card style), in the
 * MMKV store "mmkv_DayPoster" under keys made of the day's database id and the setting's name.
 */
public final class DayDatabase {
    private static final String STORE = "mmkv_DayPoster";

    private DayDatabase() {
    }

    private static MMKV store() {
        return MMKV.mmkvWithID(STORE);
    }

    public static void updateDayPosterImageByDayId(Day day, String imagePath) {
        store().encode(day.dbId + "_image", imagePath);
    }

    public static void updateDayPosterUnitByDayId(int dayId, String unit) {
        store().encode(dayId + "_unit", unit);
    }

    public static void updateDayPosterDurationByDayId(Day day, long duration) {
        store().encode(day.dbId + "_duration", duration);
    }

    public static void updateDayPosterSubtitleByDayId(Day day, String subtitle) {
        store().encode(day.dbId + "_subtitle", subtitle);
    }

    /** The saved style of the day's poster, or null when none was saved. */
    public static DayPosterStyle getPosterStyleByDayId(int dayId) {
        MMKV kv = store();
        if (!kv.contains(dayId + "_styleId")) {
            return null;
        }
        DayPosterStyle style = new DayPosterStyle();
        style.id = kv.decodeInt(dayId + "_styleId", 0);
        style.str = kv.decodeString(dayId + "_styleStr", null);
        style.relateId = dayId;
        return style;
    }

    public static void updateDayPosterStyle(DayPosterStyle style) {
        MMKV kv = store();
        kv.encode(style.relateId + "_styleId", style.id);
        kv.encode(style.relateId + "_styleStr", style.str);
    }
}
