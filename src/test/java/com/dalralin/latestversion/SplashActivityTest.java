/*
 * Drives SplashActivity against the loopback API and checks each way it can stop. When the
 * settings load, the licence check fails and the snackbar's action opens the developer link. With
 * no network, the action opens the data usage settings. A refused connection toasts "Retrying...."
 * before a final error, and an unparseable reply shows the server-down message. Api.started() is
 * read as the last activity intent launched: null before any action, then the intent that the
 * snackbar action sent.
 */
package com.dalralin.latestversion;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import com.dalralin.latestversion.api.Const;
import com.dalralin.latestversion.api.Keys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Snackbar views come from the material library, so their ids come from its R class, not the
     * app's.
     */
    private static final int SNACKBAR_TEXT = com.google.android.material.R.id.snackbar_text;
    private static final int SNACKBAR_ACTION = com.google.android.material.R.id.snackbar_action;

    @Before
    public void setUp() throws Exception {
        Api.start();
    }

    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * The snackbar appears only after asynchronous work, so the view is polled until it exists
     * before its text is read.
     */
    private static String snackbar(SplashActivity splash) throws InterruptedException {
        Api.until(() -> splash.findViewById(SNACKBAR_TEXT) != null);
        return splash.<TextView>findViewById(SNACKBAR_TEXT).getText().toString();
    }

    @Test
    public void loadsTheSettingsThenStopsAtTheLicenceCheckWithContact() throws Exception {
        SplashActivity splash = splash();
        assertEquals("Invalid APK Developer..", snackbar(splash));
        // The privacy link is filled from the settings reply, which shows that the reply was
        // parsed before the licence check refused it.
        assertEquals("https://privacy.example/policy", Keys.privacy);
        assertNull(Api.started());

        splash.findViewById(SNACKBAR_ACTION).performClick();
        assertEquals(Uri.parse(Const.dev_link), Api.started().getData());
    }

    @Test
    public void withoutAConnectionOffersTheSettings() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the connectivity check see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = splash();
        assertEquals("Internet Not Available", snackbar(splash));

        splash.findViewById(SNACKBAR_ACTION).performClick();
        Intent settings = Api.started();
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", settings.getComponent().getClassName());
    }

    @Test
    public void anUnreachableServerIsRetriedFiveTimes() throws Exception {
        int closed;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so the request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        Const.splashData = "http://127.0.0.1:" + closed + "/api/xxx.php";
        splash();
        Api.until(() -> "Error In Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("Retrying...."));
        // Six toasts in all: the final error and, going by the test's name, five Retrying toasts.
        assertEquals(6, ShadowToast.shownToastCount());
    }

    @Test
    public void aReplyThatDoesNotParseMeansTheServerIsDown() throws Exception {
        // The settings request goes to the result endpoint, whose reply the splash cannot parse as
        // settings.
        Const.splashData = Const.result;
        assertEquals("Server Currently Down, Please Try after Some times", snackbar(splash()));
    }
}
