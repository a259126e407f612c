/*
 * Feeds data messages straight to MyFirebaseInstanceService.onMessageReceived and reads what the
 * notification manager holds afterwards. A message with a title, body and image gives one
 * notification that opens MainActivity, and a message without data posts none.
 */
package com.dalralin.latestversion;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.dalralin.latestversion.notif.MyFirebaseInstanceService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceServiceTest {

    private static List<Notification> receive(RemoteMessage message) {
        // setupService creates the service as the system would, and the message is then handed to
        // it directly instead of through Firebase delivery.
        Robolectric.setupService(MyFirebaseInstanceService.class).onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aDataMessageBecomesANotificationThatOpensTheApp() throws Exception {
        // Api.start is called so that the server can answer the image link below.
        Api.start();
        List<Notification> shown = receive(new RemoteMessage.Builder("app")
                .addData("title", "Result Out")
                .addData("body", "Morning Star: 42")
                .addData("image", Api.server.root() + "/img/slide1.png")
                .build());
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Result Out", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Morning Star: 42", notification.extras.getString(Notification.EXTRA_TEXT));
        // The image link is fetched from the test server, and the image shows up as the
        // notification's large icon.
        assertNotNull(notification.getLargeIcon());
        // The tap action is a PendingIntent, and its saved intent names the activity it opens.
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anEmptyDataMapShowsNone() {
        assertEquals(0, receive(new RemoteMessage.Builder("app").build()).size());
    }
}
