/*
 * Checks Helper's link routing and its fallbacks, the count shortener, the hash and date helpers,
 * and Pref's string preferences. A bare Activity under Robolectric serves as the Context.
 */
package com.dalralin.latestversion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalralin.latestversion.helper.Helper;
import com.dalralin.latestversion.helper.Pref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    /**
     * A plain Activity is enough because the helpers only use it to start intents, show toasts and
     * reach preferences.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void linksGoToYouTubeTheStoreOrACustomTab() {
        // A video link is sent straight to the YouTube app's package, with the link as the
        // intent's data.
        Helper.openLink("https://www.youtube.com/watch?v=abc", activity);
        Intent youtube = Api.started();
        assertEquals("com.google.android.youtube", youtube.getPackage());
        assertEquals(Uri.parse("https://www.youtube.com/watch?v=abc"), youtube.getData());

        Helper.openLink("https://play.google.com/store/apps/details?id=x", activity);
        Intent store = Api.started();
        // A store link gets a plain ACTION_VIEW with no package, which leaves the choice of app to
        // the system.
        assertNull(store.getPackage());
        assertEquals(Intent.ACTION_VIEW, store.getAction());

        Helper.openLink("https://site.example/page", activity);
        Intent tab = Api.started();
        // Any other link opens in a custom tab, recognised here by the session extra that custom
        // tab intents carry.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
        assertEquals(Uri.parse("https://site.example/page"), tab.getData());

        // A null link starts nothing and only shows a toast.
        Helper.openLink(null, activity);
        assertEquals("Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoAppForALinkEveryFallbackIsTriedBeforeTheToast() {
        // checkActivities makes startActivity fail when nothing resolves the intent, so each route
        // has to fall back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Helper.openLink("https://youtu.be/abc", activity);
        assertEquals("Not Available", ShadowToast.getTextOfLatestToast());
        Helper.openLink("https://site.example/page", activity);
        // A failed custom tab ends with a different toast from the video route, and no intent is
        // recorded as started.
        assertEquals("Error Link Not Available", ShadowToast.getTextOfLatestToast());
        assertNull(Api.started());
    }

    @Test
    public void counterShortensLargeCounts() {
        assertEquals("12.34k", Helper.counter("12345"));
        assertEquals("123.45m", Helper.counter("123456789"));
        // 1000 is left as is, so the k suffix applies only above it; text that is not a number
        // passes through unchanged instead of failing.
        assertEquals("1000", Helper.counter("1000"));
        assertEquals("many", Helper.counter("many"));
    }

    @Test
    public void hashDateAndPreferences() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Helper.ms("abc"));
        // getDate is compared with today's date in compact year-month-day form, so the test
        // depends on the clock only through the current day.
        assertEquals(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), Helper.getDate());

        Pref.setLoginPref("unit", "open", activity);
        assertEquals("unit", Pref.getLoginPref("open", activity));
        // A key that was never set reads back as an empty string, not null.
        assertEquals("", Pref.getLoginPref("never", activity));
    }
}
