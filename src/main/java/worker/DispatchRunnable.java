package worker;

import android.graphics.Color;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.w_2;
import androidx.appcompat.widget.y0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import c7.e0_2;

import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.valrovia.todo.DataBase.Table_Habit;
import com.valrovia.todo.DataBase.schedule.Table_Schedule_Parent;
import com.valrovia.todo.Days.activity.DayEditActivity;
import com.valrovia.todo.Days.adapter.DayAdapter;
import com.valrovia.todo.Days.fragment.DaysListFragment;
import com.valrovia.todo.Home.activity.EventLineActivity;
import com.valrovia.todo.Schedule.ScheduleRVAdapter;
import com.valrovia.todo.Schedule.ParentSelectRVAdapter;
import com.valrovia.todo.Schedule.activity.RecycleSelectionCallback;
import com.valrovia.todo.Schedule.activity.ScheduleRecycleActivity;
import com.valrovia.todo.Schedule.activity.ScheduleSearchActivity;
import com.valrovia.todo.Tomato.fragment.TomatoDayStatisticsFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.callback.d1_2;
import g6.f0_2;
import app.habit.Habit;
import app.home.HabitHomeAdapter;
import schedule.ScheduleBox;
import schedule.ScheduleParent;
import timeline.DateBlock;
import timeline.TimeBlock;
import timeline.TimeSpent;
import app.toolkit.ValueArrays;
import dates.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import collect.n0_2;
import collect.o0_2;
import collect.v_2;
import collect.z_2;

import org.litepal.LitePal;
import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * Runs one of several small tasks, chosen by {@code kind}, on the given target and payload.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Each kind casts target and payload to its own types, so a kind paired with the wrong objects
     * fails with a ClassCastException. Any kind outside 0 to 18, including a negative one, falls
     * to the default branch.
     */
    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                androidx.constraintlayout.motion.widget.c_2 transition = (androidx.constraintlayout.motion.widget.c_2) target;
                View[] viewArr = (View[]) payload;
                // A tag id of -1 means that step is skipped. Otherwise views get the current
                // nanoTime under p and lose their tag under q.
                if (transition.p != -1) {
                    for (View view : viewArr) {
                        view.setTag(transition.p, Long.valueOf(System.nanoTime()));
                    }
                }
                if (transition.q != -1) {
                    int length = viewArr.length;
                    for (int index = 0; index < length; index++) {
                        viewArr[index].setTag(transition.q, null);
                    }
                    return;
                }
                return;
            }
            case 1: {
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) target;
                l4.c_2 owner = (l4.c_2) payload;
                df.f_2.f(layoutManager, "$manager");
                df.f_2.f(owner, "this$0");
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int spanCount = staggeredGridLayoutManager.p;
                int[] positions = new int[spanCount];
                for (int spanIndex = 0; spanIndex < staggeredGridLayoutManager.p; spanIndex++) {
                    StaggeredGridLayoutManager.Span span = staggeredGridLayoutManager.q[spanIndex];
                    boolean reversed = span.this$0.w;
                    ArrayList<View> views = span.a;
                    // The scan direction follows the manager's w flag, so each entry is the last
                    // position visible in that span.
                    positions[spanIndex] = reversed ? span.h(0, views.size(), true) : span.h(views.size() - 1, -1, true);
                }
                int lastPosition = -1;
                boolean noSpans = spanCount == 0;
                if (!noSpans) {
                    for (int index = 0; index < spanCount; index++) {
                        int position = positions[index];
                        if (position > lastPosition) {
                            lastPosition = position;
                        }
                    }
                }
                // Flags owner.c when the last item drawn in any span is not the adapter's last
                // item. For example, spans ending at 8 and 9 with 10 items leave it unset, but 12
                // items set it. With no spans, lastPosition stays -1, so c is set unless the
                // adapter is empty.
                if (lastPosition + 1 != owner.a.getItemCount()) {
                    owner.c = true;
                    return;
                }
                return;
            }
            case 2: {
                h5.k_2.a_2 dispatcher = (h5.k_2.a_2) target;
                Exception exception = (Exception) payload;
                // getClass() only forces a NullPointerException if dispatcher is null.
                dispatcher.getClass();
                int sdkInt = e0_2.a;
                dispatcher.b.T(exception);
                return;
            }
            case 3: {
                j5.h_2.a_2 request = (j5.h_2.a_2) target;
                ((j5.h_2) payload).F(request.a, request.b);
                return;
            }
            case 4: {
                w5.g_2 callback = (w5.g_2) target;
                MediaCodec mediaCodec = (MediaCodec) payload;
                synchronized (callback.a) {
                    // While l is set, nothing changes. Otherwise k is decremented under
                    // callback.a's lock. Only the step that reaches exactly zero calls b() and
                    // restarts the codec; dropping below zero reports an IllegalStateException
                    // instead.
                    if (!callback.l) {
                        long pending = callback.k - 1;
                        callback.k = pending;
                        if (pending <= 0) {
                            if (pending < 0) {
                                callback.c(new IllegalStateException());
                            } else {
                                callback.b();
                                if (mediaCodec != null) {
                                    try {
                                        mediaCodec.start();
                                    } catch (IllegalStateException illegalStateException) {
                                        callback.c(illegalStateException);
                                    } catch (Exception exception) {
                                        callback.c(new IllegalStateException(exception));
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 5: {
                g6.e0_2 period = (g6.e0_2) target;
                k5.u_2 seekMap = (k5.u_2) payload;
                // When r is non-null, the stored map is swapped for a new k5.u_2.b_2, but
                // duration, the e() flag and A are still read from the incoming seekMap.
                period.y = period.r == null ? seekMap : new k5.u_2.b_2(-9223372036854775807L);
                long duration = seekMap.j();
                period.z = duration;
                // A is true only when F is -1 and the duration equals the constant also used for
                // the swapped-in map; B follows A, 7 if true and 1 if false.
                period.A = period.F == -1 && seekMap.j() == -9223372036854775807L;
                period.B = period.A ? 7 : 1;
                ((f0_2) period.g).y(duration, seekMap.e(), period.A);
                if (!period.v) {
                    period.z();
                    return;
                }
                return;
            }
            case 6: {
                ab.b_2.r(target);
                int value = h6.b_2.j;
                throw null;
            }
            case 7: {
                com.google.android.exoplayer2.source.rtsp.d_2.b_2 listener = (com.google.android.exoplayer2.source.rtsp.d_2.b_2) this.target;
                List list = (List) payload;
                com.google.android.exoplayer2.source.rtsp.d_2 client = listener.this$0;
                // The raw lines are passed to d_2.h before any parsing, so they are handed on even
                // if parsing throws later.
                com.google.android.exoplayer2.source.rtsp.d_2.h(client, list);
                Pattern pattern = com.google.android.exoplayer2.source.rtsp.h_2.a;
                CharSequence firstLine = (CharSequence) list.get(0);
                Pattern statusPattern = com.google.android.exoplayer2.source.rtsp.h_2.b;
                // A first line matching the status pattern is treated as a response to one of our
                // requests. Any other first line is taken as a request from the peer and answered
                // with 405.
                boolean matches = statusPattern.matcher(firstLine).matches();
                com.google.android.exoplayer2.source.rtsp.d_2.c_2 sender = client.g;
                if (matches) {
                    Matcher matcher = statusPattern.matcher((CharSequence) list.get(0));
                    c7.a_2.b(matcher.matches());
                    String group = matcher.group(1);
                    group.getClass();
                    int parseInt = Integer.parseInt(group);
                    // The first empty line separates headers from body. It must come after at
                    // least the first line, or the check fails.
                    int indexOf = list.indexOf("");
                    c7.a_2.b(indexOf > 0);
                    List subList = list.subList(1, indexOf);
                    com.google.android.exoplayer2.source.rtsp.e_2.a_2 headersBuilder = new com.google.android.exoplayer2.source.rtsp.e_2.a_2();
                    headersBuilder.b(subList);
                    com.google.android.exoplayer2.source.rtsp.e_2 headers = new com.google.android.exoplayer2.source.rtsp.e_2(headersBuilder);
                    String separator = com.google.android.exoplayer2.source.rtsp.h_2.h;
                    String body = new m8.e_2(separator, 0).c(list.subList(indexOf + 1, list.size()));
                    String cSeqValue = headers.b("CSeq");
                    cSeqValue.getClass();
                    int cSeq = Integer.parseInt(cSeqValue);
                    SparseArray<n6.i_2> sparseArray = client.f;
                    n6.i_2 request = sparseArray.get(cSeq);
                    // A response whose CSeq has no pending entry is dropped. The entry is removed
                    // before handling, so a repeated response with the same CSeq is dropped too.
                    if (request != null) {
                        sparseArray.remove(cSeq);
                        com.google.android.exoplayer2.source.rtsp.d_2.e_2 sessionListener = client.a;
                        int method = request.b;
                        try {
                            if (parseInt != 200) {
                                if (parseInt != 401) {
                                    if (parseInt == 301 || parseInt == 302) {
                                        // A redirect resets n to 0 unless n is -1, then resends
                                        // request 2 to the new location with the current session.
                                        if (client.n != -1) {
                                            client.n = 0;
                                        }
                                        String location = headers.b("Location");
                                        if (location == null) {
                                            ((com.google.android.exoplayer2.source.rtsp.f_2.a_2) sessionListener)
                                                    .a("Redirection without new location.", null);
                                            return;
                                        }
                                        Uri parse = Uri.parse(location);
                                        client.h = com.google.android.exoplayer2.source.rtsp.h_2.d(parse);
                                        client.j = com.google.android.exoplayer2.source.rtsp.h_2.b(parse);
                                        Uri uri = client.h;
                                        String sessionId = client.k;
                                        sender.getClass();
                                        sender.c(sender.a(2, sessionId, o0_2.g, uri));
                                        return;
                                    }
                                } else if (client.j != null && !client.p) {
                                    String authenticate = headers.b("WWW-Authenticate");
                                    if (authenticate == null) {
                                        throw d1_2.b("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    client.m = com.google.android.exoplayer2.source.rtsp.h_2.c(authenticate);
                                    sender.b();
                                    client.p = true;
                                    return;
                                }
                                String methodName = com.google.android.exoplayer2.source.rtsp.h_2.e(method);
                                // Reserves room for a space and any int. For example, a
                                // 5-character method name gives capacity 17, enough for
                                // "-2147483648".
                                int capacity = methodName.length() + 12;
                                String message = new StringBuilder(capacity).append(methodName).append(" ").append(parseInt).toString();
                                com.google.android.exoplayer2.source.rtsp.d_2.a(client, new RtspMediaSource.b_2(message));
                            } else {
                                // On 200, methods 1, 3, 7, 8, 9, 11 and 12 need no further
                                // handling. A code outside 1 to 12 throws an
                                // IllegalStateException, which the catch below does not handle.
                                switch (method) {
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        break;
                                    case 2: {
                                        n6.m_2 description = n6.n_2.a(body);
                                        listener.a(new w_2(parseInt, description));
                                        break;
                                    }
                                    case 4: {
                                        String publicHeader = headers.b("Public");
                                        n0_2 methods;
                                        if (publicHeader == null) {
                                            n8.u_2.b_2 emptyConstant = n8.u_2.b;
                                            methods = n0_2.e;
                                        } else {
                                            n8.u_2.a_2 methodsBuilder = new n8.u_2.a_2<>();
                                            int sdkInt = e0_2.a;
                                            // The pattern splits on a comma and at most one
                                            // following whitespace character, and the -1 limit
                                            // keeps trailing empty entries. For example, "OPTIONS,
                                            // DESCRIBE" gives two parts.
                                            String[] parts = publicHeader.split(",\\s?", -1);
                                            for (String part : parts) {
                                                methodsBuilder.b(com.google.android.exoplayer2.source.rtsp.h_2.a(part));
                                            }
                                            methods = methodsBuilder.d();
                                        }
                                        n8.u_2 supportedMethods = n8.u_2.j(methods);
                                        // The reply to method 4 triggers request 2 only while
                                        // client.l is null. An empty method list counts as
                                        // allowing it.
                                        if (client.l != null) {
                                            break;
                                        }
                                        if (supportedMethods.isEmpty() || supportedMethods.contains(Integer.valueOf(2))) {
                                            Uri uri = client.h;
                                            String sessionId = client.k;
                                            sender.getClass();
                                            sender.c(sender.a(2, sessionId, o0_2.g, uri));
                                            break;
                                        }
                                        ((com.google.android.exoplayer2.source.rtsp.f_2.a_2) sessionListener)
                                                .a("DESCRIBE not supported.", null);
                                        break;
                                    }
                                    case 5: {
                                        // Reaching this with n other than 2 fails the check before
                                        // n is changed.
                                        c7.a_2.d(client.n == 2);
                                        client.n = 1;
                                        long seekPosition = client.q;
                                        // Only a q that differs from the constant is converted
                                        // with e0_2.P and passed to p.
                                        if (seekPosition != -9223372036854775807L) {
                                            client.p(e0_2.P(seekPosition));
                                        }
                                        break;
                                    }
                                    case 6: {
                                        String range = headers.b("Range");
                                        n6.k_2 timing = range == null ? n6.k_2.c : n6.k_2.a(range);
                                        String rtpInfo = headers.b("RTP-Info");
                                        n0_2 trackTimings;
                                        if (rtpInfo == null) {
                                            n8.u_2.b_2 emptyConstant = n8.u_2.b;
                                            trackTimings = n0_2.e;
                                        } else {
                                            trackTimings = n6.l_2.a(client.h, rtpInfo);
                                        }
                                        listener.b(new n6.h_2(timing, trackTimings));
                                        break;
                                    }
                                    case 10: {
                                        String session = headers.b("Session");
                                        String transport = headers.b("Transport");
                                        if (session == null || transport == null) {
                                            throw d1_2.b("Missing mandatory session or transport header", null);
                                        }
                                        // The Session header must match the whole pattern. Its
                                        // optional second group is only checked to parse as an
                                        // int; the parsed value is not kept.
                                        Matcher sessionMatcher = com.google.android.exoplayer2.source.rtsp.h_2.d.matcher(session);
                                        if (!sessionMatcher.matches()) {
                                            throw d1_2.b(session, null);
                                        }
                                        String sessionId = sessionMatcher.group(1);
                                        sessionId.getClass();
                                        String timeout = sessionMatcher.group(2);
                                        if (timeout != null) {
                                            try {
                                                Integer.parseInt(timeout);
                                            } catch (NumberFormatException numberFormatException) {
                                                throw d1_2.b(session, numberFormatException);
                                            }
                                        }
                                        c7.a_2.d(client.n != -1);
                                        client.n = 1;
                                        client.k = sessionId;
                                        client.l();
                                        break;
                                    }
                                    default:
                                        throw new IllegalStateException();
                                }
                            }
                        } catch (d1_2 parserException) {
                            com.google.android.exoplayer2.source.rtsp.d_2.a(client, new RtspMediaSource.b_2(parserException));
                        }
                    }
                } else {
                    CharSequence requestLine = (CharSequence) list.get(0);
                    Matcher matcher = com.google.android.exoplayer2.source.rtsp.h_2.a.matcher(requestLine);
                    c7.a_2.b(matcher.matches());
                    String methodValue = matcher.group(1);
                    methodValue.getClass();
                    com.google.android.exoplayer2.source.rtsp.h_2.a(methodValue);
                    String uriValue = matcher.group(2);
                    uriValue.getClass();
                    Uri.parse(uriValue);
                    int indexOf = list.indexOf("");
                    c7.a_2.b(indexOf > 0);
                    List subList = list.subList(1, indexOf);
                    com.google.android.exoplayer2.source.rtsp.e_2.a_2 headersBuilder = new com.google.android.exoplayer2.source.rtsp.e_2.a_2();
                    headersBuilder.b(subList);
                    com.google.android.exoplayer2.source.rtsp.e_2 headers = new com.google.android.exoplayer2.source.rtsp.e_2(headersBuilder);
                    String separator = com.google.android.exoplayer2.source.rtsp.h_2.h;
                    new m8.e_2(separator, 0).c(list.subList(indexOf + 1, list.size()));
                    String cSeqValue = headers.b("CSeq");
                    cSeqValue.getClass();
                    int cSeq = Integer.parseInt(cSeqValue);
                    com.google.android.exoplayer2.source.rtsp.d_2 senderClient = sender.this$0;
                    String userAgent = senderClient.c;
                    String sessionId = senderClient.k;
                    com.google.android.exoplayer2.source.rtsp.e_2.a_2 responseHeadersBuilder = new com.google.android.exoplayer2.source.rtsp.e_2.a_2(userAgent,
                            sessionId, cSeq);
                    com.google.android.exoplayer2.source.rtsp.e_2 responseHeaders = new com.google.android.exoplayer2.source.rtsp.e_2(responseHeadersBuilder);
                    c7.a_2.b(responseHeaders.b("CSeq") != null);
                    n8.u_2.a_2 responseBuilder = new n8.u_2.a_2<>();
                    // The reply is "RTSP/1.0 405 Method Not Allowed", followed by one line per
                    // header value echoing CSeq, user agent and session.
                    responseBuilder.b(e0_2.m("%s %s %s", "RTSP/1.0", 405, "Method Not Allowed"));
                    v_2 headerMap = responseHeaders.a;
                    n8.w_2 backingMap = headerMap.d;
                    z_2 keySet = backingMap.b;
                    // The key set is built once and cached on backingMap.
                    if (keySet == null) {
                        keySet = backingMap.c();
                        backingMap.b = keySet;
                    }
                    Iterator iterator = keySet.h_5();
                    while (iterator.hasNext()) {
                        String name = (String) iterator.next();
                        n8.u_2 values = headerMap.f(name);
                        for (int index = 0; index < values.size(); index++) {
                            responseBuilder.b(e0_2.m("%s: %s", name, values.get(index)));
                        }
                    }
                    // Two empty strings end the header block and leave an empty body.
                    responseBuilder.b("");
                    responseBuilder.b("");
                    n0_2 response = responseBuilder.d();
                    com.google.android.exoplayer2.source.rtsp.d_2.h(senderClient, response);
                    senderClient.i.h(response);
                    // Keeps sender.a above the peer's CSeq. For example, an incoming CSeq 7 raises
                    // a lower value to 8 and leaves a higher one as it is.
                    sender.a = Math.max(sender.a, cSeq + 1);
                }
                return;
            }
            case 8:
                dispatchResult();
                return;
            case 9: {
                d7.p_2.a_2 dispatcher = (d7.p_2.a_2) target;
                d7.q_2 info = (d7.q_2) payload;
                dispatcher.getClass();
                int sdkInt = e0_2.a;
                dispatcher.b.c(info);
                return;
            }
            case 10: {
                d7.p_2.a_2 dispatcher = (d7.p_2.a_2) target;
                Exception exception = (Exception) payload;
                dispatcher.getClass();
                int sdkInt = e0_2.a;
                dispatcher.b.Y(exception);
                return;
            }
            case 11: {
                DayEditActivity dayEditActivity = (DayEditActivity) target;
                List list = (List) payload;
                // 8 is View.GONE and 0 is View.VISIBLE. The empty view shows only when
                // ValueArrays.isEmpty reports the list empty.
                dayEditActivity.emptyView.setVisibility(!ValueArrays.isEmpty(list) ? 8 : 0);
                return;
            }
            case 12:
                ((DayAdapter) target).setItems((List) payload);
                return;
            case 13: {
                DaysListFragment daysListFragment = (DaysListFragment) target;
                pd.f_2 refreshLayout = (pd.f_2) payload;
                daysListFragment.listLoader.reload();
                ((SmartRefreshLayout) refreshLayout).finishRefresh(300, true, Boolean.FALSE);
                return;
            }
            case 14:
                buildTimeBlocks();
                return;
            case 15:
                ((HabitHomeAdapter) target).updateHabit((Habit) payload);
                return;
            case 16: {
                Map.Entry entry = (Map.Entry) target;
                CountDownLatch countDownLatch = (CountDownLatch) payload;
                List<BaseNode> scheduleParents = ((ScheduleBox) entry.getValue()).scheduleParents;
                if (!ValueArrays.isEmpty(scheduleParents)) {
                    Collections.reverse(scheduleParents);
                }
                // The count goes down even when the list is empty, so a thread waiting for every
                // entry is not left blocked.
                countDownLatch.countDown();
                return;
            }
            case 17: {
                ScheduleRecycleActivity scheduleRecycleActivity = (ScheduleRecycleActivity) target;
                Bundle bundle = (Bundle) payload;
                scheduleRecycleActivity.keyword = bundle != null ? bundle.getString("keyword", "") : "";
                // The keyword is wrapped in % and passed as a bind argument. A % or _ inside it
                // still acts as a LIKE wildcard, and an empty keyword matches every row with del =
                // 1.
                ArrayList fromCursorList = ScheduleParent.fromCursorList(LitePal.findBySQL(
                        String.format("select * from %s where %s = 1 and %s like ?", "Table_Schedule_Parent", "del", "content"),
                        "%" + scheduleRecycleActivity.keyword + "%"));
                scheduleRecycleActivity.adapter = new ParentSelectRVAdapter(fromCursorList);
                scheduleRecycleActivity.adapter.selectionCallback = new RecycleSelectionCallback(scheduleRecycleActivity);
                // UI updates are posted to rootView so they run on the main thread after the list
                // is built.
                scheduleRecycleActivity.rootView.post(new androidx.activity.b_2(29, scheduleRecycleActivity));
                return;
            }
            case 18: {
                ScheduleSearchActivity scheduleSearchActivity = (ScheduleSearchActivity) target;
                Bundle bundle = (Bundle) payload;
                // With no bundle, or no "keyword" key, the search runs with an empty keyword.
                scheduleSearchActivity.keyword = bundle != null ? bundle.getString("keyword", "") : "";
                // showCross defaults to true when the extras lack it.
                scheduleSearchActivity.adapter = new ScheduleRVAdapter(scheduleSearchActivity.keyword, 2, scheduleSearchActivity.extras.getBoolean("showCross", true));
                scheduleSearchActivity.rootView.post(new y0_2(29, scheduleSearchActivity));
                return;
            }
            default: {
                TomatoDayStatisticsFragment tomatoDayStatisticsFragment = (TomatoDayStatisticsFragment) target;
                com.github.mikephil.charting.data.PieData pieData = (com.github.mikephil.charting.data.PieData) payload;
                // Resets the count and the no-data center text before the new data is set, then
                // redraws the chart.
                tomatoDayStatisticsFragment.countText.setText("0");
                tomatoDayStatisticsFragment.pieChart.setRotationEnabled(false);
                tomatoDayStatisticsFragment.pieChart.setHighlightPerTapEnabled(false);
                tomatoDayStatisticsFragment.pieChart.setTransparentCircleAlpha(0);
                tomatoDayStatisticsFragment.pieChart.setCenterTextSize(20.0f);
                tomatoDayStatisticsFragment.pieChart.setCenterText("暂无数据");
                tomatoDayStatisticsFragment.pieChart.setCenterTextColor(Color.parseColor("#cccccc"));
                tomatoDayStatisticsFragment.pieChart.setData(pieData);
                tomatoDayStatisticsFragment.pieChart.highlightValues(null);
                tomatoDayStatisticsFragment.pieChart.invalidate();
                return;
            }
        }
    }

    /**
     * Forwards the counters to dispatcher.b once their lock has been taken and released.
     */
    private final void dispatchResult() {
        d7.p_2.a_2 dispatcher = (d7.p_2.a_2) target;
        i5.e_2 counters = (i5.e_2) payload;
        // Taking the counters' lock makes their latest updates visible before they are passed on.
        synchronized (counters) {
        }
        int sdkInt = e0_2.a;
        dispatcher.b.t(counters);
    }

    /**
     * Groups cursor rows into TimeBlocks and DateBlocks. A row is compared only with the block
     * just built, so rows must arrive grouped by day; a day that shows up again later gets a
     * second DateBlock.
     */
    private final void buildTimeBlocks() {
        TimeBlock timeBlock = null;
        DateBlock dateBlock = null;
        EventLineActivity eventLineActivity = (EventLineActivity) this.target;
        while (eventLineActivity.cursor.moveToNext()) {
            // The lock is held for each whole row, so code that also locks dateBlocks sees only
            // complete blocks.
            synchronized (eventLineActivity.dateBlocks) {
                TimeSpent fromCursor = TimeSpent.fromCursor(eventLineActivity.cursor);
                int columnIndex = eventLineActivity.cursor.getColumnIndex("dur");
                // If the query has no "dur" column, duration is 0 and the row is still grouped.
                fromCursor.duration = columnIndex >= 0 ? eventLineActivity.cursor.getLong(columnIndex) : 0L;
                int relateType = fromCursor.relateType;
                if (relateType == 1) {
                    fromCursor.relateContent = Table_Schedule_Parent.getContentByUUID(fromCursor.relateUuid, fromCursor.relateContent);
                } else if (relateType == 2) {
                    fromCursor.relateContent = Table_Habit.getContentByUUID(fromCursor.relateUuid, fromCursor.relateContent);
                }
                if (timeBlock == null) {
                    timeBlock = new TimeBlock(fromCursor.primaryType, fromCursor.getTargetUuid());
                    timeBlock.begin = DateUtils.toCalendar(fromCursor.beginTime);
                    timeBlock.addTimeSpent(fromCursor);
                    DateBlock dateBlock2 = new DateBlock(timeBlock.begin);
                    dateBlock2.addBlock(timeBlock);
                    eventLineActivity.dateBlocks.add(dateBlock2);
                    dateBlock = dateBlock2;
                } else if (timeBlock.primaryType == fromCursor.primaryType
                        && ((fromCursor.subType == 9 && isSameIgnoringSeconds(DateUtils.toCalendar(fromCursor.beginTime), timeBlock.begin))
                        || TextUtils.equals(timeBlock.typeUuid, fromCursor.tomatoUuid)
                        || TextUtils.equals(timeBlock.typeUuid, fromCursor.chronoUuid))) {
                    timeBlock.addTimeSpent(fromCursor);
                    Log.i("EventLineActivity", "addTimeSpent: 增加时间块为" + fromCursor);
                } else {
                    TimeBlock timeBlock2 = new TimeBlock(fromCursor.primaryType, fromCursor.getTargetUuid());
                    timeBlock2.addTimeSpent(fromCursor);
                    // A new block stays in the current DateBlock when it falls on the same day as
                    // that block's date; otherwise it starts a new DateBlock.
                    if (!DateUtils.isSameDay(dateBlock.date, timeBlock2.begin)) {
                        DateBlock dateBlock3 = new DateBlock(timeBlock2.begin);
                        dateBlock3.addBlock(timeBlock2);
                        eventLineActivity.dateBlocks.add(dateBlock3);
                        dateBlock = dateBlock3;
                    } else {
                        dateBlock.addBlock(timeBlock2);
                    }
                    timeBlock = timeBlock2;
                }
            }
        }
        // The latch is counted down after every row is grouped and the cursor is closed. A thread
        // waiting on it therefore sees the full list.
        eventLineActivity.cursor.close();
        ((CountDownLatch) this.payload).countDown();
    }

    // Compares two times with seconds and milliseconds cleared; two nulls count as equal.
    private static boolean isSameIgnoringSeconds(Calendar calendar, Calendar other) {
        if (calendar == null && other == null) {
            return true;
        }
        if (calendar == null || other == null) {
            return false;
        }
        // Works on clones so the callers' Calendars are left unchanged. For example, 10:15:02 and
        // 10:15:59 compare equal, while 10:15:59 and 10:16:00 do not.
        Calendar first = (Calendar) calendar.clone();
        Calendar second = (Calendar) other.clone();
        int[] fields = {Calendar.MILLISECOND, Calendar.SECOND};
        for (int field : fields) {
            first.set(field, 0);
            second.set(field, 0);
        }
        return first.getTimeInMillis() == second.getTimeInMillis();
    }
}
