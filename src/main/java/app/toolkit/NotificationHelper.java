package app.toolkit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.valrovia.todo.R;

import d0.l_2;
import d0.o_2;

public final class NotificationHelper {
    public static l_2 createNotification(Context context, String title, String text) {
        String CHANNEL_ID = "Focus_Count";
        // Channels exist only from API 26. Creating an existing channel id again does not change
        // its importance, so IMPORTANCE_LOW holds from the first creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NAME = "专注计时";//频道的名字
            int IMPORTANCE = NotificationManager.IMPORTANCE_LOW;//频道的重要性
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, NAME, IMPORTANCE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            new o_2(context).b.createNotificationChannel(notificationChannel);
        }
        l_2 builder = new l_2(context, CHANNEL_ID);
        builder.e = l_2.b(title);
        builder.f = l_2.b(text);
        Notification notification = builder.n;
        notification.icon = R.drawable.ic_focus2;
        builder.i = true;
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away while it is shown.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.tickerText = null;
        builder.k = 1;
        builder.h = 2;
        return builder;
    }
}
