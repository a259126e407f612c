package com.dalralin.latestversion;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalralin.latestversion.api.Const;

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

    static void start() throws Exception {
        if (server == null) server = new ApiServer(new File("stubs/api-data.json"));
        point(server.root() + "/api/");
    }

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
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * The texts of the shown TextViews under root, in layout order.
     */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) return out;
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }
}
