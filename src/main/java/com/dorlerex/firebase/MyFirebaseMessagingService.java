package com.dorlerex.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorlerex.R;
import com.dorlerex.activities.MainActivity;
import com.dorlerex.activities.NewsActivity;
import com.dorlerex.activities.NewsDetailActivity;
import com.dorlerex.activities.ProgramActivity;
import com.dorlerex.activities.ProgramDetailActivity;
import com.dorlerex.apiservice.GcmRegistrationAndUtilsService;

/**
 * Shows an FCM data message as a tapped-through notification that opens a news or program detail
 * screen. Keys match the BODY, ID, TYPE and TITLE constants.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    public static final String BODY = "body";
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_PROGRAMS = "programs";
    public static final String TITLE = "title";
    /**
     * Called when FCM gives this device a new token: registers it with the app's server. Nothing
     * in the app supplies an action or an email, so both go empty.
     */
    @Override
    public void onNewToken(String token) {
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            GcmRegistrationAndUtilsService.postGcmTokenAndOtherDetail(versionCode, token, "", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // Only the data payload is read, and all four fields must be present and non-empty, or
        // nothing is shown. Any exception while reading or posting is caught here, so that message
        // produces no notification.
        try {
            String id = remoteMessage.getData().get(ID);
            String body = remoteMessage.getData().get(BODY);
            String type = remoteMessage.getData().get(TYPE);
            String title = remoteMessage.getData().get(TITLE);

            if (id != null && !id.isEmpty()
                    && title != null && !title.isEmpty()
                    && body != null && !body.isEmpty()
                    && type != null && !type.isEmpty()) {
                sendNotification(id, title, body, type);
            }

        }catch (Exception e){

        }

    }

    /**
     * Only "news" and "programs" map to a screen. Any other type returns null, so the notification
     * is shown with no tap action.
     */
    private PendingIntent getPendingIntent(Context context,String id,String type){
        if (type.equals(TYPE_NEWS)){
           return getPendingIntentNews(id,context);
        }else if(type.equals(TYPE_PROGRAMS)){
            return getPendingIntentPrograms(id,context);
        }
        return null;
    }

    private PendingIntent getPendingIntentPrograms(String id,Context context) {

        // The detail screen reads the item to open from the ID extra.
        Intent intent = new Intent(context, ProgramDetailActivity.class);
        intent.putExtra(ID, id);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

// Adds the back stack for the Intent (but not the Intent itself)
        Intent mainIntent = new Intent(context, MainActivity.class);
        Intent listIntent = new Intent(context, ProgramActivity.class);

        // The order sets what Back does: detail, then the program list, then MainActivity.
        stackBuilder.addNextIntent(mainIntent);
        stackBuilder.addNextIntent(listIntent);

// Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(intent);
        // Each call gets a distinct request code, so FLAG_UPDATE_CURRENT does not overwrite the id
        // extra of an earlier, still-visible notification. The cast keeps only the low 32 bits, so
        // the code may be negative.
        return stackBuilder.getPendingIntent(
                (int) System.currentTimeMillis(),
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    private PendingIntent getPendingIntentNews(String id,Context context) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(ID, id);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

// Adds the back stack for the Intent (but not the Intent itself)
        Intent mainIntent = new Intent(context, MainActivity.class);
        Intent listIntent = new Intent(context, NewsActivity.class);

        // The order sets what Back does: detail, then the news list, then MainActivity.
        stackBuilder.addNextIntent(mainIntent);
        stackBuilder.addNextIntent(listIntent);

// Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent(
                (int) System.currentTimeMillis(),
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param id      id of the news or program to open.
     * @param title   notification title.
     * @param body    notification text.
     * @param type    message type, news or programs.
     */
    private void sendNotification(String id, String title, String body, String type) {
        PendingIntent pendingIntent = getPendingIntent(this,id,type);

        Notification.Builder notificationBuilder;
        // From Android O on, a notification needs a channel. Creating an existing channel again
        // changes nothing, so doing it on every message is harmless. The channel id must match the
        // one passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("localNotification",
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationBuilder = new Notification.Builder(this, "localNotification");
        } else {
            notificationBuilder = new Notification.Builder(this);
        }

        // The second setContentTitle replaces the app name with the message title. DEFAULT_ALL
        // turns on all defaults (sound, vibration, lights).
        notificationBuilder.setContentTitle(getString(R.string.app_name))
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(body).setDefaults(Notification.DEFAULT_ALL);
        notificationBuilder.setContentIntent(pendingIntent);
        // From Lollipop on, use the notification icon tinted with the app color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A fresh id per message makes each message its own notification instead of replacing the
        // last one.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }
}
