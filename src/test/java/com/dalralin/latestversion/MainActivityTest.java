/*
 * Drives MainActivity under Robolectric: the bottom bar's tabs and how they survive recreation,
 * and opening and closing the drawer with back. It also covers the banner that depends on
 * AdsUnit.isAds, the drawer menu's intents and the rate item's web fallback. The last test checks
 * AboutActivity's title, version and back button. Before each test, setUp resets the shared ad and
 * privacy settings and points the endpoints at the test server.
 */
package com.dalralin.latestversion;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.NetworkDispatcher;
import com.dalralin.latestversion.activity.AboutActivity;
import com.dalralin.latestversion.ads.AdsUnit;
import com.dalralin.latestversion.api.Keys;
import com.dalralin.latestversion.frags.LuckyFrag;
import com.dalralin.latestversion.frags.MonthlyFrag;
import com.dalralin.latestversion.frags.OldFrag;
import com.dalralin.latestversion.frags.ResultFrag;
import com.dalralin.latestversion.frags.SingleFrag;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Api.start();
    }

    @Test
    public void opensOnResultsAndTheBottomBarSwitchesTabs() throws Exception {
        MainActivity main = Api.main();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ResultFrag);
        // The dispatcher count is taken once the first tab is up, so the later tabs must reuse the
        // same request queue to keep it equal.
        long volleyThreads = volleyThreads();

        assertTrue(Api.tab(main, R.id.bottom_single) instanceof SingleFrag);
        assertTrue(Api.tab(main, R.id.bottom_lucky) instanceof LuckyFrag);
        assertTrue(Api.tab(main, R.id.bottom_monthly) instanceof MonthlyFrag);
        assertTrue(Api.tab(main, R.id.bottom_old) instanceof OldFrag);
        assertTrue(Api.tab(main, R.id.bottom_result) instanceof ResultFrag);
        // The tabs' requests share one queue, so no dispatcher threads pile up.
        assertEquals(volleyThreads, volleyThreads());
        // No Play Store here: the in-app update client offers nothing.
        assertNull(main.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    private static long volleyThreads() {
        // Volley's NetworkDispatcher is a Thread subclass, so counting live threads of that type
        // counts the dispatchers of every started queue.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void aRecreatedScreenKeepsTheTabThatWasShown() {
        // The controller is kept so that recreate can rebuild this same activity as a
        // configuration change would.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Api.tab(controller.get(), R.id.bottom_lucky);
        MainActivity main = controller.recreate().get();
        // The fragment restore completes on the main looper, so the looper is drained before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LuckyFrag);
        assertEquals(R.id.bottom_lucky, main.<BottomNavigationView>findViewById(R.id.bottom_nav).getSelectedItemId());
    }

    @Test
    public void oldTabShowsItsScreen() throws Exception {
        OldFrag old = (OldFrag) Api.tab(Api.main(), R.id.bottom_old);
        assertEquals("Old Charts", Api.texts(old.getView()).get(0));
    }

    @Test
    public void menuButtonTogglesTheDrawerAndBackClosesItBeforeLeaving() throws Exception {
        MainActivity main = Api.main();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        // openNav toggles the drawer: a second click closes it again.
        main.findViewById(R.id.openNav).performClick();
        // The drawer's animation only moves while it is drawn, so settle runs before isDrawerOpen
        // can report the new state.
        Api.settle(main);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.findViewById(R.id.openNav).performClick();
        Api.settle(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        main.findViewById(R.id.openNav).performClick();
        Api.settle(main);
        // With the drawer open, back only closes it and the activity stays; only the second back
        // finishes the activity.
        main.onBackPressed();
        Api.settle(main);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerIsRequestedOnlyWhenAdsAreOn() throws Exception {
        // isAds is false after setUp, so the banner container stays empty.
        assertEquals(0, Api.main().<FrameLayout>findViewById(R.id.banner_container).getChildCount());
        AdsUnit.isAds = true;
        // A fresh activity is built after ads are turned on because the banner is placed while the
        // activity is set up.
        assertTrue(Api.main().<FrameLayout>findViewById(R.id.banner_container).getChildAt(0) instanceof AdView);
    }

    @Test
    public void drawerItemsOpenAboutTheStoreASharingChooserAndThePrivacyLink() throws Exception {
        MainActivity main = Api.main();
        Menu menu = main.<NavigationView>findViewById(R.id.nav_view).getMenu();
        String pkg = main.getPackageName();

        menu.performIdentifierAction(R.id.nav_about, 0);
        // Api.started takes the next started intent in order, so each drawer action is checked
        // right after it runs.
        assertEquals(AboutActivity.class.getName(), Api.started().getComponent().getClassName());

        menu.performIdentifierAction(R.id.nav_rate, 0);
        // Rate tries the market scheme first, with the app's own package.
        assertEquals(Uri.parse("market://details?id=" + pkg), Api.started().getData());

        menu.performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = Api.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // Share wraps a text intent in a chooser, and the text names the app and carries its
        // package.
        assertTrue(text.contains("Latest Results") && text.contains(pkg));

        menu.performIdentifierAction(R.id.nav_privacy, 0);
        // With no privacy link set, the item shows a toast instead of starting anything.
        assertEquals("Not Available", ShadowToast.getTextOfLatestToast());
        Keys.privacy = "https://privacy.example/policy";
        menu.performIdentifierAction(R.id.nav_privacy, 0);
        assertEquals(Uri.parse(Keys.privacy), Api.started().getData());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStore() throws Exception {
        MainActivity main = Api.main();
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + main.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // Only the web store page resolves, and checkActivities makes the unresolved market intent
        // fail, so rate must fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        main.<NavigationView>findViewById(R.id.nav_view).getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals(web, Api.started().getData());
    }

    @Test
    public void aboutShowsTheVersionAndBackClosesIt() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("About", about.<android.widget.TextView>findViewById(R.id.tool_title).getText().toString());
        // The version text comes from the test build's BuildConfig.VERSION_NAME with the word
        // Version in front.
        assertEquals("Version 1.2", about.<android.widget.TextView>findViewById(R.id.app_version).getText().toString());
        about.findViewById(R.id.tool_back).performClick();
        assertTrue(about.isFinishing());
    }
}
