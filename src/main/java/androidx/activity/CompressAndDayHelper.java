package androidx.activity;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.widget.UiLookups;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.GregorianCalendar;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * The app's own helpers that sit under this name: the image compression engine the pickers are
 * given, the day arithmetic of the Days screens and the white-noise lookups of the timer.
 */
public final class CompressAndDayHelper implements CompressFileEngine {

    /** Compresses the picked images with Luban; a file that fails keeps its original (null). */
    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String src, File compressFile) {
                if (call != null) call.onCallback(src, compressFile.getAbsolutePath());
            }

            @Override
            public void onError(String src, Throwable e) {
                if (call != null) call.onCallback(src, null);
            }
        }).launch();
    }

    /** Today at 00:00 (Gregorian). */
    public static Calendar today() {
        return startOfDay(new Date());
    }

    /** A Gregorian copy of the day of date, at 00:00. */
    public static Calendar startOfDay(Calendar date) {
        return startOfDay(date.getTime());
    }

    /** The day of time as a Gregorian calendar at 00:00. */
    public static Calendar startOfDay(Date time) {
        Calendar c = new GregorianCalendar();
        c.setTime(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Whole days from the day of from to the day of to; negative when to lies before from. */
    public static int daysBetween(Calendar from, Calendar to) {
        return (int) (epochDay(to) - epochDay(from));
    }

    /** Whether date falls on today. */
    public static boolean isToday(Calendar date) {
        return epochDay(date) == epochDay(today());
    }

    private static long epochDay(Calendar c) {
        long millis = c.getTimeInMillis();
        return Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), 86400000L);
    }

    /** Icon of white-noise type (0 = none). */
    public static int whiteNoiseIcon(int type) {
        return UiLookups.WHITE_NOISE_ICONS[type];
    }

    /** Download key of white-noise type: one per sound file. */
    public static int whiteNoiseDownloadId(int type) {
        return UiLookups.WHITE_NOISE_FILES[type].hashCode();
    }
}
