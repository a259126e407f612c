/*
 * Turns incoming Firebase data messages into a local notification. It reads the title, body and
 * image entries of the data map, creates or refreshes a high-importance channel, and posts a
 * notification that opens MainActivity when tapped. A message with an empty data map posts nothing
 * here. Token refreshes and deleted-message events are only passed to the superclass.
 */
package com.dalralin.latestversion.notif;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalralin.latestversion.MainActivity;
import com.dalralin.latestversion.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MyFirebaseInstanceService extends FirebaseMessagingService {

    private static final String TAG = "FirebaseMessageService";
    /**
     * createNot and addNot share this fixed channel id; on Android O and later the channel must
     * exist before the notification is posted.
     */
    private final String CHANNEL_ID = "CHANNEL_ID";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> dm = remoteMessage.getData();

            String title = dm.get("title");
            String desc = dm.get("body");
            String img = dm.get("image");

            // The channel is made first so addNot has a channel to post into; a missing map key
            // gives a null title, body or image.
            createNot(desc);
            addNot(title,desc,img);
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
    }

    /**
     * Blocking download that returns null on any failure, which leaves the notification without an
     * image. The stream is closed and the connection released when it ends.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream inputStream = connection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                connection.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void createNot(String description) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists updates its name and description, so each
            // message sets the description to its own body text.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Name", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(description);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public void addNot(String title, String description, String img) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.logo);
        mBuilder.setColor(getResources().getColor(R.color.black));
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(description);
        // A short or absent image value skips the download; otherwise the URL is fetched twice,
        // once for the large icon and once for the big picture, and a failed fetch leaves that
        // image null.
        if (img != null && img.length() > 5) {
            mBuilder.setLargeIcon(getBitmapfromUrl(img));
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(getBitmapfromUrl(img)));
        }
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        mBuilder.setAutoCancel(true);
        Intent intent = new Intent(this, MainActivity.class);
        // Request code 1 with no extras means every notification uses the same immutable
        // PendingIntent, which just opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(pendingIntent);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
        // The fixed id 1002 means each new message replaces the previous notification instead of
        // adding another.
        notificationManager.notify(1002, mBuilder.build());

    }
}
