/*
 * Opens the lucky tab of MainActivity against the served API data and checks its rows, the link
 * button, and where the ad row falls when ads are on. The tall screen qualifier gives room to lay
 * out every row, so getChildAt reaches the later ones.
 */
package com.dalralin.latestversion;

import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalralin.latestversion.ads.AdsUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LuckyFragTest {

    @Before
    public void setUp() throws Exception {
        Api.start();
    }

    /**
     * Waits until every progress bar in the tab is hidden before the list is read.
     */
    private static RecyclerView lucky() throws InterruptedException {
        Fragment lucky = Api.tab(Api.main(), R.id.bottom_lucky);
        Api.loaded(lucky.getView());
        return lucky.getView().findViewById(R.id.recycler_lucky);
    }

    @Test
    public void showsTheTipsWithTheirLinkButtonWhenTheLinkIsEnabled() throws Exception {
        RecyclerView list = lucky();
        // Four tips with ads off; the first row has the link button and the second has none.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Lucky Pair", "27 - 72", "More Tips"), Api.texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("Lucky Digit", "5"), Api.texts(list.getChildAt(1)));

        list.getChildAt(0).findViewById(R.id.item_lucky_button).performClick();
        assertEquals(Uri.parse("https://tips.example/pair"), Api.started().getData());
    }

    @Test
    public void withAdsOnAnAdRowComesBeforeEveryThirdTip() throws Exception {
        AdsUnit.isAds = true;
        RecyclerView list = lucky();
        // Five rows: the four tips plus one ad row at position 3, after three tips, which pushes
        // the fourth tip to position 4.
        assertEquals(5, list.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) assertEquals(i == 3 ? AdsUnit.AD_TYPE : AdsUnit.CONTENT_TYPE, list.getAdapter().getItemViewType(i));
        // No native ad loads in the test, so the placeholder stays visible.
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.rlNoadView).getVisibility());
        assertEquals(Arrays.asList("Bonus Tip", "11", "Open"), Api.texts(list.getChildAt(4)));
    }
}
