/*
 * Tests the single-number card list on the main screen's bottom_single tab against the loopback
 * API. Three cards start locked, the card at index 1 opens on one click, and a second click on it
 * only toasts. The card at index 0 opens only after its countdown dialog ends, and stays locked if
 * the dialog is cancelled. The card at index 2 toasts "Coming Soon..." and shows no dialog. Rows
 * are read by position, so every test depends on the order of cards in the served data.
 */
package com.dalralin.latestversion;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalralin.latestversion.frags.SingleFrag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SingleFragTest {
    private RecyclerView cards;

    @Before
    public void setUp() throws Exception {
        Api.start();
        SingleFrag single = (SingleFrag) Api.tab(Api.main(), R.id.bottom_single);
        Api.loaded(single.getView());
        cards = single.getView().findViewById(R.id.recycler_single);
    }

    /**
     * A card counts as open only when its lock view is GONE and its result view is VISIBLE at the
     * same time; either state alone still counts as locked.
     */
    private boolean opened(int card) {
        View row = cards.getChildAt(card);
        return row.findViewById(R.id.item_single_lock).getVisibility() == View.GONE
                && row.findViewById(R.id.item_single_result).getVisibility() == View.VISIBLE;
    }

    @Test
    public void cardsStartLockedAndACardWithoutTimerOpensAtOnce() {
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("Noon Single", ((TextView) cards.getChildAt(1).findViewById(R.id.item_single_title)).getText().toString());
        for (int i = 0; i < 3; i++) assertFalse(opened(i));

        cards.getChildAt(1).performClick();
        assertTrue(opened(1));
        // The revealed number comes from the served data for this card.
        assertEquals("4", ((TextView) cards.getChildAt(1).findViewById(R.id.item_single_number)).getText().toString());
        // A repeat click on an opened card must not reopen it; it only toasts.
        cards.getChildAt(1).performClick();
        assertEquals("Already Opened", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCountdownCardOpensWhenItsTimerEnds() {
        cards.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("3", ((TextView) dialog.findViewById(R.id.dialog_progress_text)).getText().toString());
        // Robolectric's main looper is paused, so idleFor advances the clock. Not open after 2500
        // ms but open after 3100 ms means the countdown that starts at "3" ends between those two
        // times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(opened(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(opened(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCancelledCountdownLeavesTheCardLocked() {
        cards.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().cancel();
        // Four seconds is past the point where an uncancelled countdown has opened the card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(opened(0));
    }

    @Test
    public void aTimerThatIsNotANumberIsComingSoon() {
        cards.getChildAt(2).performClick();
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
        // A null latest dialog means no dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(opened(2));
    }
}
