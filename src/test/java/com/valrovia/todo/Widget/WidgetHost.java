package com.valrovia.todo.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's side of the app widgets (tests use it with @Config(shadows = WidgetHost.class)):
 * it binds ids to the manifest's providers, sends them their update, binds each collection to its
 * RemoteViewsService, reloads the factory when the app notifies a data change, and turns a tap on
 * a collection row into the row's fill-in intent sent through the collection's template.
 */
@Implements(AppWidgetManager.class)
public class WidgetHost extends ShadowAppWidgetManager {
    public final List<Integer> notified = new ArrayList<>();
    private final Map<Integer, RemoteViewsService.RemoteViewsFactory> factories = new HashMap<>();
    private int nextId = 100;

    public static WidgetHost get() {
        return Shadow.extract(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Implementation
    protected void notifyAppWidgetViewDataChanged(int[] appWidgetIds, int viewId) {
        for (int id : appWidgetIds) {
            notified.add(id);
            RemoteViewsService.RemoteViewsFactory factory = factories.get(id);
            if (factory != null) factory.onDataSetChanged();
        }
    }

    @Implementation
    protected void notifyAppWidgetViewDataChanged(int appWidgetId, int viewId) {
        notifyAppWidgetViewDataChanged(new int[]{appWidgetId}, viewId);
    }

    @Implementation
    protected void partiallyUpdateAppWidget(int appWidgetId, RemoteViews views) {
        views.reapply(RuntimeEnvironment.getApplication(), getViewFor(appWidgetId));
    }

    /** Places a widget of the provider: binds a new id and delivers ACTION_APPWIDGET_UPDATE to that provider alone. */
    public int add(Class<? extends AppWidgetProvider> provider) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int id = nextId++;
        bindAppWidgetId(id, new ComponentName(context, provider));
        provider.getDeclaredConstructor().newInstance().onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setClass(context, provider).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        idle();
        return id;
    }

    /** Connects the widget's collection view to the RemoteViewsService its adapter intent names. */
    public RemoteViewsService.RemoteViewsFactory factory(int widgetId, int collectionId) throws Exception {
        Intent intent = ((RemoteViewsAdapter) collection(widgetId, collectionId).getAdapter()).getRemoteViewsServiceIntent();
        @SuppressWarnings("unchecked")
        Class<RemoteViewsService> type = (Class<RemoteViewsService>) Class.forName(intent.getComponent().getClassName());
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(type, intent).create().get().onGetViewFactory(intent);
        factory.onCreate();
        factories.put(widgetId, factory);
        return factory;
    }

    public AdapterView<?> collection(int widgetId, int collectionId) {
        return getViewFor(widgetId).findViewById(collectionId);
    }

    public int count(int widgetId) {
        return factories.get(widgetId).getCount();
    }

    /** Row i of the collection as the launcher shows it. */
    public View row(int widgetId, int i) {
        Context context = RuntimeEnvironment.getApplication();
        return factories.get(widgetId).getViewAt(i).apply(context, new FrameLayout(context));
    }

    /** A tap on view viewId of row i: its fill-in intent goes out through the collection's template. */
    public void tap(int widgetId, int collectionId, int i, int viewId) throws Exception {
        RemoteViews row = factories.get(widgetId).getViewAt(i);
        PendingIntent template = (PendingIntent) collection(widgetId, collectionId).getTag();
        template.send(RuntimeEnvironment.getApplication(), 0, fillIn(row, viewId));
        idle();
    }

    private static Object field(Object o, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static Intent fillIn(RemoteViews row, int viewId) throws Exception {
        for (Object action : (List<?>) field(row, RemoteViews.class, "mActions")) {
            if (action.getClass().getSimpleName().equals("SetOnClickResponse")
                    && (int) field(action, action.getClass().getSuperclass(), "mViewId") == viewId) {
                Object response = field(action, action.getClass(), "mResponse");
                return (Intent) field(response, response.getClass(), "mFillIntent");
            }
        }
        throw new AssertionError("no fill-in intent on view " + viewId);
    }
}
