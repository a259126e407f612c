/*
 * Checks the results tab that MainActivity opens on: the rows with their live badge and share
 * text, the image slider's taps as it advances, and a hidden slider when no slides load. It also
 * checks the server error toast and the ad row before the fourth result. The tall screen qualifier
 * gives room to lay out all rows, so getChildAt reaches the later ones.
 */
package com.dalralin.latestversion;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalralin.latestversion.ads.AdsUnit;
import com.dalralin.latestversion.api.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ResultFragTest {

    @Before
    public void setUp() throws Exception {
        Api.start();
    }

    @Test
    public void showsTheResultRowsWithTheirLiveBadgeAndSharesARow() throws Exception {
        MainActivity main = Api.main();
        RecyclerView list = main.findViewById(R.id.recycler_result);
        Api.loaded(list.getRootView());
        // Six results with ads off.
        assertEquals(6, list.getAdapter().getItemCount());
        // Only the first row carries the live badge, and each list holds a row's visible texts in
        // layout order.
        assertEquals(Arrays.asList("Morning Star", "LIVE", "09:30 AM", "17", "42", "Share"), Api.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("Sun Rise", "11:00 AM", "93", "08", "Share"), Api.texts(list.getChildAt(1)));

        list.getChildAt(0).findViewById(R.id.item_result_share).performClick();
        Intent chooser = Api.started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The row shows 17 then 42, but the share text puts today's 42 before yesterday's 17, and
        // it ends with the store link built from the package name.
        assertEquals("Morning Star Result\n\nToday : 42\nYesterday : 17\n\nDownload App : https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sliderShowsTheSlidesThatHaveImagesAndOpensTheirLinks() throws Exception {
        MainActivity main = Api.main();
        ViewGroup slider = main.findViewById(R.id.image_slider);
        // The slider only becomes visible once its slides have loaded.
        Api.until(() -> slider.getVisibility() == View.VISIBLE);
        Uri store = Uri.parse("https://play.google.com/store/apps/details?id=com.dalralin.latestversion");

        slider.getChildAt(0).performClick();
        assertEquals(store, Api.started().getData());
        // Every 2 s the slider moves on: the second slide's link contains "em".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        slider.getChildAt(0).performClick();
        // This slide's link starts nothing and only shows a toast.
        assertEquals("Available Soon..", ShadowToast.getTextOfLatestToast());
        assertNull(Api.started());
        // The slide without an image was left out, so the first comes next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        slider.getChildAt(0).performClick();
        assertEquals(store, Api.started().getData());
    }

    @Test
    public void sliderStaysHiddenWithoutSlides() throws Exception {
        // Pointing the slider at a missing page makes the slide request fail.
        Const.slider = Const.base + "none.php";
        assertEquals(View.GONE, Api.main().findViewById(R.id.image_slider).getVisibility());
    }

    @Test
    public void aServerErrorIsShown() throws Exception {
        Const.result = Const.base + "none.php";
        Api.main();
        Api.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is matched exactly, including the trailing space after the colon.
        assertEquals("Server Error : ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withAdsOnAnAdRowComesBeforeEveryFourthResult() throws Exception {
        AdsUnit.isAds = true;
        RecyclerView list = Api.main().findViewById(R.id.recycler_result);
        Api.loaded(list.getRootView());
        // Seven rows: six results plus one ad row at position 4, after the fourth result, so
        // results five and six move to positions 5 and 6.
        assertEquals(7, list.getAdapter().getItemCount());
        List<Integer> types = Arrays.asList(0, 0, 0, 0, 1, 0, 0);
        for (int i = 0; i < 7; i++) assertEquals((int) types.get(i), list.getAdapter().getItemViewType(i));
        // With no native ad loaded, the placeholder shows and the ad frame stays hidden.
        assertEquals(View.VISIBLE, list.getChildAt(4).findViewById(R.id.rlNoadView).getVisibility());
        assertEquals(View.GONE, list.getChildAt(4).findViewById(R.id.rladView).getVisibility());
    }
}
