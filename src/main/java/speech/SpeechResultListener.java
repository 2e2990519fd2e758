/*
 * Handles speech recognizer callbacks for the SpeechActivity. Begin and end of speech start and
 * stop the wave view and show or hide the speech group, and errors raise a short toast. Each
 * partial result is stored in the activity's resultMap under its sentence number, and the full
 * text is rebuilt from every stored piece. On the last result, buildDate cuts the text into a date
 * phrase, a time phrase and the remaining content, fills the result views, and leaves the content,
 * day and timed flag on the activity.
 */
package speech;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.valrovia.todo.Home.activity.SpeechActivity;

import app.toolkit.IndexOrderComparator;
import app.toolkit.ValueArrays;
import dates.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 语音识别监听类
 */
public final class SpeechResultListener implements RecognizerListener {

    /**
     * Every callback reads or writes this activity: its views, resultMap and recognizedText, and
     * the spokenContent, spokenDate and spokenTime fields set by buildDate.
     */
    public final SpeechActivity activity;

    public SpeechResultListener(SpeechActivity speechActivity) {
        activity = speechActivity;
    }

    @Override
    public final void onBeginOfSpeech() {
        // 开始说话
        // The wave animates until onEndOfSpeech; a repeated begin leaves it running as it is.
        activity.voiceWaveView.start();

        // The group holding the wave is visible only while speech is heard; onEndOfSpeech hides it
        // again.
        activity.speechGroup.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onEndOfSpeech() {
        // 停止说话
        activity.voiceWaveView.stop();

        activity.speechGroup.setVisibility(View.GONE);
    }

    @Override
    public final void onError(SpeechError error) {
        // 发生语音识别错误
        int defaultValue = SpeechActivity.DEFAULT_VALUE;
        SpeechActivity speech = activity;
        // Only a short toast is shown and the error is not read; the activity stays open, unlike
        // an empty final result, which closes it.
        Toast.makeText(speech, "语音识别发生错误", Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onEvent(int i, int i1, int i2, Bundle bundle) {
    }

    /**
     * Volume levels are not passed on; the wave view is only started and stopped.
     */
    @Override
    public final void onVolumeChanged(int i, byte[] bytes) {
    }

    @Override
    public final void onResult(RecognizerResult results, boolean isLast) {
        // 语音识别结果
        HashMap resultMap = activity.resultMap;
        // The result is a JSON object whose "ws" array holds one entry per word, each with a "cw"
        // list of candidates.
        String iatText = results.getResultString();
        StringBuffer buffer = new StringBuffer();

        try {
            JSONTokener tokener = new JSONTokener(iatText);
            JSONObject jsonObject = new JSONObject(tokener);
            JSONArray jsonArray = jsonObject.getJSONArray("ws");
            int len = jsonArray.length();
            // Only the first candidate of each word is kept. For example,
            // ws=[{cw:[{w:"明天"}]},{cw:[{w:"开会"}]}] gives "明天开会". A parse failure keeps the words
            // appended so far, possibly none, and that text is still stored below.
            for (int i = 0; i < len; i++) {
                JSONObject temp1 = jsonArray.getJSONObject(i);
                JSONArray temp2 = temp1.getJSONArray("cw");
                JSONObject temp3 = temp2.getJSONObject(0);
                String str = temp3.getString("w");
                buffer.append(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String text = buffer.toString();
        String sn = null;
        String pgs = null;
        String rg = null;
        Log.i("SpeechUtil", "printResult: " + iatText);
        // optString returns an empty string for an absent key, so sn can be "" and pgs then never
        // equals "rpl".
        try {
            JSONObject jsonObj = new JSONObject(results.getResultString());
            sn = jsonObj.optString("sn");
            pgs = jsonObj.optString("pgs");
            rg = jsonObj.optString("rg");
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        // 动态修正：替换 rg 范围内之前的识别片段
        if ("rpl".equals(pgs)) {
            // For rg "[2,3]", the brackets are stripped and the rest split on the comma, giving
            // begin 2 and end 3. Keys "2" and "3" are then removed, because this piece replaces
            // them.
            String[] range = rg.replace("[", "").replace("]", "").split(",");
            int begin = Integer.parseInt(range[0]);
            int end = Integer.parseInt(range[1]);
            for (int i = begin; i <= end; i++) {
                resultMap.remove(i + "");
            }
        }
        // Each piece is stored under its own sn, so a later "rpl" result can remove it by number.
        resultMap.put(sn,text);
        StringBuffer stringBuffer = new StringBuffer();
        // The whole text is rebuilt from all stored pieces on every call, so replaced pieces drop
        // out. The order is that of the HashMap's key set.
        for (Object key : resultMap.keySet()) {
            stringBuffer.append(resultMap.get(key));
        }
        activity.recognizedText = stringBuffer.toString();

        Log.i("SpeechActivity", "onResult: 语音识别结果    " + activity.recognizedText);

        // Only the last result triggers date parsing and the switch to the result view.
        if (isLast) {
            Log.i("SpeechActivity", "onResult: 语音识别最终结果    " + activity.recognizedText);
            // Text that is only whitespace counts as nothing said.
            if (!TextUtils.isEmpty(activity.recognizedText.trim())) {
                List list = buildDate(activity.recognizedText);
                if (!ValueArrays.isEmptyCollection(list)) {
                    // The first part goes to content1Text and the second to content2Text. Any
                    // further parts are appended to content3Text's current text.
                    for (int index = 0; index < list.size(); index++) {
                        if (index == 0)
                            activity.content1Text.setText((CharSequence) list.get(index));
                        else if (index == 1)
                            activity.content2Text.setText((CharSequence) list.get(index));
                        else
                            activity.content3Text.setText(activity.content3Text.getText() + (String) list.get(index));
                    }
                }
                // The date line shows the current date, formatted like "今天，3月5日", not the parsed
                // date.
                activity.dateText.setText("今天，"+new SimpleDateFormat("M月d日").format(new Date()));

                activity.resultGroup.setVisibility(View.VISIBLE);
                activity.speechGroup.setVisibility(View.GONE);
            } else {
                Activity speech = activity;
                Toast.makeText(speech, "你好像没有说话哦:(", Toast.LENGTH_SHORT).show();
                // Nothing was said, so the activity closes after the toast.
                speech.finish();
            }
        }
    }

    /**
     * 从识别内容中拆出日期、时间和其余文字，按在原文中的位置排序
     */
    private List buildDate(String text) {
    // The untouched text is kept for sorting, because text is cut down as each phrase is
    // recognized.
    String original = text;
    ArrayList parts = new ArrayList();
    Log.i("SpeechUtil", "buildDate: 识别内容" + text);
    if(TextUtils.isEmpty(text)) {
        return null;
    } else {
        // The calendar starts at the current moment. A date branch moves it, and it becomes null
        // only when no date phrase is found.
        Calendar calendar = Calendar.getInstance();
        // timed becomes false only when neither a relative time nor a clock time is found.
        boolean timed = true;
        String regex;
        // Day words are tested in a fixed order: today words, tomorrow words, 大后天 before 后天 (which
        // it contains), 昨天, 前天, then counted offsets, weekdays and dates. Only the first match
        // moves the date.
        if(!text.contains("今天") && !text.contains("今早") && !text.contains("今晚")) {
            if(!text.contains("明天") && !text.contains("明早") && !text.contains("明晚")) {
                if (text.contains("大后天")) {
                    // Field 5 is DAY_OF_MONTH, and add carries over into the month and year, so
                    // 大后天 near a month's end lands in the next month.
                    calendar.add(5, 3);
                    text = text.replaceFirst("大后天", "");
                    parts.add("大后天");
                } else if(text.contains("后天")) {
                    calendar.add(5, 2);
                    text = text.replaceFirst("后天", "");
                    parts.add("后天");
                } else if (text.contains("昨天")) {
                    calendar.add(5, -1);
                    text = text.replaceFirst("昨天", "");
                    parts.add("昨天");
                } else if (text.contains("前天")) {
                    calendar.add(5, -2);
                    text = text.replaceFirst("前天", "");
                    parts.add("前天");
                } else {
                    Matcher matcher;

                    // For "3天后开会", the group "3天后" loses its 过, 天 and 后 characters, leaving 3, and
                    // three days are added. The first matching phrase is then cut from text.
                    if(Pattern.matches(".*(([0-9]+天后)|(过[0-9]+天)).*", text)) {
                        regex = "([0-9]+天后)|(过[0-9]+天)";
                        matcher = Pattern.compile(regex).matcher(text);
                        if(matcher.find()) {
                            calendar.add(5, Integer.parseInt(matcher.group().replaceAll("[过天后]", "")));
                            parts.add(matcher.group());
                        }

                        text = text.replaceFirst(regex, "");
                    } else {
                        if(Pattern.matches(".*((过[0-9]+个星期)|([0-9]+个星期后)).*", text)) {
                            regex = "(过[0-9]+个星期)|([0-9]+个星期后)";
                            matcher = Pattern.compile(regex).matcher(text);
                            if(matcher.find()) {
                                // Field 4 is WEEK_OF_MONTH, and adding n to it moves the date by n
                                // times seven days. For example, "过2个星期" moves it 14 days.
                                calendar.add(4, Integer.parseInt(matcher.group().replaceAll("[过个星期后]", "")));
                                parts.add(matcher.group());
                            }

                            text = text.replaceFirst(regex, "");
                        } else {
                            if(Pattern.matches(".*(([0-9]+周后)|(过[0-9]+周)).*", text)) {
                                regex = "([0-9]+周后)|(过[0-9]+周)";
                                matcher = Pattern.compile(regex).matcher(text);
                                if(matcher.find()) {
                                    calendar.add(4, Integer.parseInt(matcher.group().replaceAll("[过周后]", "")));
                                    parts.add(matcher.group());
                                }

                                text = text.replaceFirst(regex, "");
                            } else {
                                // Next-week phrases are tested before plain weekdays, since "下周一"
                                // also contains "周一".
                                if(Pattern.matches(".*(下星期[一二三四五六日天]|下周[一二三四五六日天]).*", text)) {
                                    regex = "(下星期[一二三四五六日天]|下周[一二三四五六日天])";
                                    matcher = Pattern.compile(regex).matcher(text);
                                    if(matcher.find()) {
                                        // After removing 下, the date moves by (parsed weekday + 7
                                        // − current DAY_OF_WEEK) days.
                                        calendar.add(7, DateUtils.parseWeekday(matcher.group().replace("下", "")) + 7 - calendar.get(7));
                                        parts.add(matcher.group());
                                    }

                                    text = text.replaceFirst(regex, "");
                                } else {
                                    if(Pattern.matches(".*(星期[一二三四五六日天]|周[一二三四五六日天]).*", text)) {
                                        regex = "(星期[一二三四五六日天]|周[一二三四五六日天])";
                                        matcher = Pattern.compile(regex).matcher(text);
                                        if(matcher.find()) {
                                            int weekday = DateUtils.parseWeekday(matcher.group());
                                            // 本周该日已过则顺延到下周
                                            if(weekday < calendar.get(7)) {
                                                calendar.add(7, 7);
                                            }

                                            // The day then moves by the difference to the parsed
                                            // weekday, so naming today's weekday keeps today.
                                            calendar.add(7, weekday - calendar.get(7));
                                            parts.add(matcher.group());
                                        }

                                        text = text.replaceFirst(regex, "");
                                    } else {
                                        // 明年 phrases are tested before plain month-day phrases,
                                        // which they contain.
                                        if(Pattern.matches(".*明年([0-9]{1,2})月([0-9]{1,2})[日号].*", text)) {
                                            regex = "明年([0-9]{1,2})月([0-9]{1,2})[日号]";
                                            matcher = Pattern.compile(regex).matcher(text);
                                            if(matcher.find()) {
                                                String[] monthDay = matcher.group().replaceAll("[明年日号]", "").split("月");
                                                int month = Integer.parseInt(monthDay[0]);
                                                int dayOfMonth = Integer.parseInt(monthDay[1]);
                                                // Calendar months are zero-based, hence month − 1;
                                                // the year is the current one plus one.
                                                calendar.set(calendar.get(1) + 1, month - 1, dayOfMonth);
                                                parts.add(matcher.group());
                                            }

                                            text = text.replaceFirst("明年([0-9]{1,2})月([0-9]{1,2})[日号]", "");
                                        } else {
                                            // A full year-month-day also contains a month-day, so
                                            // it is routed to the branch below first.
                                            if(!Pattern.matches(".*([0-9]{4})年([0-9]{1,2})月([0-9]{1,2})[日号].*", text)) {
                                                if(Pattern.matches(".*([0-9]{1,2})月([0-9]{1,2})[日号].*", text)) {
                                                    regex = "([0-9]{1,2})月([0-9]{1,2})[日号]";
                                                    matcher = Pattern.compile(regex).matcher(text);
                                                    if(matcher.find()) {
                                                        Log.i("SpeechUtil", "buildDate: X月X日");
                                                        String[] monthDay = matcher.group().replaceAll("[日号]", "").split("月");
                                                        // The month is clamped to 0..11, so "13月" becomes
                                                        // December.
                                                        int mon = Math.min(11, Math.max(0, Integer.parseInt(monthDay[0]) - 1));
                                                        // 月份已过则算作明年
                                                        if(mon < calendar.get(2)) {
                                                            calendar.add(1, 1);
                                                        }

                                                        // The date moves by the month difference, and then
                                                        // the day is clamped to at least 1 and at most the
                                                        // month's last day. For example, "2月30日" gives the
                                                        // last day of February.
                                                        calendar.add(2, mon - calendar.get(2));
                                                        int day = Math.max(1, Integer.parseInt(monthDay[1]));
                                                        calendar.set(5, Math.min(calendar.getActualMaximum(5), day));

                                                        Log.i("SpeechUtil", "buildDate: 最终日期" + calendar);
                                                        parts.add(matcher.group());
                                                    }

                                                    text = text.replaceFirst("([0-9]{1,2})月([0-9]{1,2})[日号]", "");
                                                } else if(Pattern.matches(".*([0-9]{1,2})[日号].*", text)) {
                                                    regex = "([0-9]{1,2})[日号]";
                                                    matcher = Pattern.compile(regex).matcher(text);
                                                    if(matcher.find()) {
                                                        // Example: on the 20th, "5号" gives 5, which is below
                                                        // 20, so a month is added. Adding 5 − 20 days then
                                                        // lands on the 5th of next month.
                                                        int day = Math.max(Integer.parseInt(matcher.group().replaceAll("[日号]", "")), 1);
                                                        // 本月该日已过则算作下个月
                                                        if(day < calendar.get(5)) {
                                                            calendar.add(2, 1);
                                                        }

                                                        calendar.add(5, Math.min(calendar.getActualMaximum(5), day) - calendar.get(5));
                                                        parts.add(matcher.group());
                                                    }

                                                    text = text.replaceFirst("([0-9]{1,2})[日号]", "");
                                                } else {
                                                    // With no date phrase, only a relative or clock time
                                                    // below creates a calendar again.
                                                    calendar = null;
                                                }
                                            } else {
                                                regex = "([0-9]{4})年([0-9]{1,2})月([0-9]{1,2})[日号]";
                                                matcher = Pattern.compile(regex).matcher(text);
                                                if(matcher.find()) {
                                                    String[] yearMonthDay = matcher.group().replaceAll("[日号]", "").split("[年月]");
                                                    // Year, month and day are each moved by their
                                                    // difference from the current value, with the month
                                                    // and day clamped as in the month-day branch.
                                                    calendar.add(1, Integer.parseInt(yearMonthDay[0]) - calendar.get(1));
                                                    calendar.add(2, Math.min(11, Math.max(0, Integer.parseInt(yearMonthDay[1]) - 1)) - calendar.get(2));
                                                    int day = Math.max(1, Integer.parseInt(yearMonthDay[2]));
                                                    calendar.add(5, Math.min(calendar.getActualMaximum(5), day) - calendar.get(5));
                                                    parts.add(matcher.group());
                                                }

                                                text = text.replaceFirst("([0-9]{4})年([0-9]{1,2})月([0-9]{1,2})[日号]", "");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                regex = "(明天|明早|明晚)";
                Matcher matcher = Pattern.compile(regex).matcher(text);
                if(matcher.find()) {
                    parts.add(matcher.group());
                }

                calendar.add(5, 1);
            }
        } else {
            regex = "(今天|今早|今晚)";
            Matcher matcher = Pattern.compile(regex).matcher(text);
            if(matcher.find()) {
                parts.add(matcher.group());
            }
        }

        // Relative times are tested before clock times and count as timed. Field 12 is MINUTE, so
        // "5分钟前" subtracts five minutes.
        if(Pattern.matches(".*[0-9]+分钟前.*", text)) {
            if(calendar == null) {
                calendar = Calendar.getInstance();
            }

            regex = "[0-9]+分钟前";
            Matcher matcher = Pattern.compile(regex).matcher(text);
            if(matcher.find()) {
                calendar.add(12, -Integer.parseInt(matcher.group().replaceAll("分钟前", "")));
                parts.add(matcher.group());
            }

            text = text.replaceFirst("[0-9]+分钟前", "");
        } else if(Pattern.matches(".*[0-9]+个?小时前.*", text)) {
            if(calendar == null) {
                calendar = Calendar.getInstance();
            }

            regex = "[0-9]+个?小时前";
            Matcher matcher = Pattern.compile(regex).matcher(text);
            if(matcher.find()) {
                // Field 10 is HOUR, and the digits remain after removing 个, 小, 时 and 前. For
                // example, "2个小时前" subtracts two hours.
                calendar.add(10, -Integer.parseInt(matcher.group().replaceAll("[个小时前]", "")));
                parts.add(matcher.group());
            }

            text = text.replaceFirst("[0-9]+个?小时前", "");
        } else if(text.contains("刚刚")) {
            if(calendar == null) {
                calendar = Calendar.getInstance();
            }

            // 刚刚 is taken as one minute earlier.
            calendar.add(12, -1);
            text = text.replaceFirst("刚刚", "");
            parts.add("刚刚");
        } else if(Pattern.matches(".*半个?小时前.*", text)) {
            if(calendar == null) {
                calendar = Calendar.getInstance();
            }

            calendar.add(12, -30);
            text = text.replaceFirst("半个?小时前", "");
            // The part is always recorded as "半个小时前", even when spoken without 个.
            parts.add("半个小时前");
        } else {
            String timeRegex;
            // A clock time is either "H:M" or "H点". Only upper bounds are applied: the hour is
            // capped at 23 and the minute at 59.
            if(Pattern.matches(".*(([0-9]{1,2}:[0-9]{1,2})|([0-9]{1,2}点)).*", text)) {
                if(calendar == null) {
                    calendar = Calendar.getInstance();
                }

                timeRegex = "([0-9]{1,2}:[0-9]{1,2})|([0-9]{1,2}点)";
                Matcher timeMatcher = Pattern.compile(timeRegex).matcher(text);
                int minute = 0;
                int hour = 0;
                if(timeMatcher.find()) {
                    String time = timeMatcher.group();
                    if(time.contains(":")) {
                        String[] hourMinute = time.split(":");
                        hour = Integer.parseInt(hourMinute[0]);
                        minute = Integer.parseInt(hourMinute[1]);
                    } else if(time.contains("点")) {
                        hour = Integer.parseInt(time.split("点")[0]);
                    }

                    hour = Math.min(23, hour);
                    minute = Math.min(59, minute);
                    parts.add(timeMatcher.group());
                }

                // The prefix may be empty, so this matches any clock time and captures a preceding
                // day word and period of the day with it.
                if(Pattern.matches(".*(((今天|明天)?(凌晨|早上|上午|中午|下午|傍晚|晚上)?)|今早|今晚|明早|明晚)(([0-9]{1,2}:[0-9]{1,2})|([0-9]{1,2}点)).*", text)) {
                    timeRegex = "(((今天|明天)?(凌晨|早上|上午|中午|下午|傍晚|晚上)?)|今早|今晚|明早|明晚)(([0-9]{1,2}:[0-9]{1,2})|([0-9]{1,2}点))";
                    Matcher matcher = Pattern.compile(timeRegex).matcher(text);
                    if(matcher.find()) {
                        String group = matcher.group();
                        // 按中午、下午、晚上等时段换算为24小时制
                        if(!group.contains("凌晨") && !group.contains("早上") && !group.contains("上午") && !group.contains("今早") && !group.contains("明早")) {
                            if(group.contains("中午")) {
                                if(hour >= 0 && hour <= 3) {
                                    hour += 12;
                                }
                            } else if(group.contains("下午") || group.contains("傍晚") || group.contains("晚上") || group.contains("今晚") || group.contains("明晚")) {
                                if(hour <= 12) {
                                    hour = hour + 12;
                                    hour = hour % 24;
                                }
                            }
                        }

                        // The day word is dropped from the phrase, which then takes the place of
                        // the last part, normally the bare time added above. For example, "明天下午3点"
                        // leaves the parts "明天" and "下午3点".
                        String value = group.replaceFirst("今天|今早|今晚|明天|明早|明晚", "");
                        if(parts.isEmpty()) {
                            parts.add(value);
                        } else {
                            parts.set(parts.size() - 1, value);
                        }
                    }
                }

                // Fields 11, 12, 13 and 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. The
                // date chosen above is kept and the seconds are zeroed.
                calendar.set(11, hour);
                calendar.set(12, minute);
                calendar.set(13, 0);
                calendar.set(14, 0);
                // The whole phrase, day word included, is cut, so "明天" is not left in the content.
                text = text.replaceFirst("(((今天|明天)?(凌晨|早上|上午|中午|下午|傍晚|晚上)?)|今早|今晚|明早|明晚)(([0-9]{1,2}:[0-9]{1,2})|([0-9]{1,2}点))", "");
            } else {
                timed = false;
                // With no time, the today or tomorrow word that the day branches left in the text
                // is removed here instead.
                text = text.replaceFirst("今天|今早|今晚|明天|明早|明晚", "");
            }
        }

        // Whatever is left after all the cuts becomes the content part. The content, the day
        // (null when none was said) and whether a time was said are kept for the confirm button.
        parts.add(text);
        activity.spokenContent = text;
        activity.spokenDate = calendar;
        activity.spokenTime = timed;
        // The parts are sorted with a comparator built from the original, uncut text.
        Collections.sort(parts, new IndexOrderComparator(original));
        return parts;
    }
    }
}
