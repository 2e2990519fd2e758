/*
 * Returns a builder for a silent, ongoing notification on the "Focus_Count" channel. On API 26+ it
 * first creates that channel with low importance and public lock-screen visibility. The caller
 * still has to build and post the notification.
 */
package app.toolkit;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.valrovia.todo.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public final class NotificationHelper {
    public static NotificationCompat.Builder createNotification(Context context, String title, String text) {
        String CHANNEL_ID = "Focus_Count";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NAME = "专注计时";//频道的名字
            int IMPORTANCE = NotificationManager.IMPORTANCE_LOW;//频道的重要性
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, NAME, IMPORTANCE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManagerCompat.from(context).createNotificationChannel(notificationChannel);
        }
        // PRIORITY_MAX only matters below API 26; from API 26 on, the channel's low importance
        // applies instead.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_focus2)
                .setSilent(true)
                // Ongoing keeps the notification from being swiped away while it is shown.
                .setOngoing(true)
                .setTicker(null)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        return builder;
    }
}
