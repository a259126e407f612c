package com.dalralin.latestversion;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalralin.latestversion.ads.AdsUnit;
import com.dalralin.latestversion.api.Const;
import com.dalralin.latestversion.api.Keys;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the API stand-in with the app's endpoints pointed at it, and the main looper run
 * until the app has done what a test waits for.
 */
final class Api {
    static ApiServer server;

    /**
     * Also puts back what tests change in the app's shared settings: ads off, no privacy link.
     */
    static void start() throws Exception {
        // These statics outlive a test. Resetting them keeps one test's ads or privacy link from
        // leaking into the next.
        AdsUnit.isAds = false;
        Keys.privacy = null;
        // One server is made for the whole run and reused by every test.
        if (server == null) server = new ApiServer(new File("stubs/api-data.json"));
        point(server.root() + "/api/");
    }

    /**
     * Every endpoint comes from base, e.g. ".../api/" gives ".../api/result.php". A test that
     * breaks one endpoint sets only that field after this call.
     */
    static void point(String base) {
        Const.base = base;
        Const.result = base + "result.php";
        Const.slider = base + "slider.php";
        Const.lucky = base + "lucky.php";
        Const.single = base + "single.php";
        Const.month_filter = base + "month_chart.php?type=filter";
        Const.month_chart = base + "month_chart.php?type=chart";
        Const.splashData = base + "xxx.php";
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until the condition holds.
     */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // The limit is 15 s of wall time, not looper time. Work on other threads, such as Volley's
        // dispatchers, needs real time, hence the sleep.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * MainActivity started as the app starts it behind the licence check.
     */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Taps a bottom bar item and gives back the tab that it shows.
     */
    static Fragment tab(MainActivity main, int item) {
        main.<BottomNavigationView>findViewById(R.id.bottom_nav).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Waits until the loaders under root are hidden and the loaded rows are laid out.
     */
    static void loaded(View root) throws InterruptedException {
        until(() -> progressBars(root));
        // One more step after the loaders hide, so rows posted for layout exist before a test
        // reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static boolean progressBars(View v) {
        // A tree with no ProgressBar counts as loaded.
        if (v instanceof ProgressBar) return v.getVisibility() == View.GONE;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (!progressBars(((ViewGroup) v).getChildAt(i))) return false;
            }
        }
        return true;
    }

    /**
     * Draws the screen while its clock moves, so that animations that only move while drawn,
     * such as the drawer's, settle.
     */
    static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The root must already be laid out. A zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 20 steps of 50 ms move the looper clock by one second.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            root.draw(canvas);
        }
    }

    static Intent started() {
        // Takes the next started intent off the queue, so each call sees a new one. Gives null
        // when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The texts of the shown TextViews under root, in layout order.
     */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // A hidden view drops its whole subtree. Empty texts are skipped as well.
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }
}
