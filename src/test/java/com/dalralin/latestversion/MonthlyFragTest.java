/*
 * Opens the monthly tab and checks the month list, the chart rows and their colours, switching
 * months, and the toasts for an empty month list and for failed requests. Months come from the
 * filter endpoint and charts from the chart endpoint. Each failure test therefore changes one of
 * them in Const after setUp has set both.
 */
package com.dalralin.latestversion;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalralin.latestversion.api.Const;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MonthlyFragTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Api.start();
    }

    private static View monthly() {
        return Api.tab(Api.main(), R.id.bottom_monthly).getView();
    }

    /**
     * Reads the cell's background as a ColorDrawable, so the assertion throws if the cell has any
     * other kind of background.
     */
    private static void assertCell(View row, int cell, int background, int text) {
        TextView view = row.findViewById(cell);
        assertEquals(background, ((ColorDrawable) view.getBackground()).getColor());
        assertEquals(text, view.getCurrentTextColor());
    }

    @Test
    public void showsTheFirstMonthsChartAndLoadsTheMonthChosen() throws Exception {
        View monthly = monthly();
        Api.loaded(monthly);
        Spinner months = monthly.findViewById(R.id.spinner_months_filter);
        RecyclerView chart = monthly.findViewById(R.id.recycler_monthly_chart);
        assertEquals(2, months.getCount());
        assertEquals("2026-11", months.getItemAtPosition(0));
        // Three rows for the first month: a header row at position 0, then the data rows.
        assertEquals(3, chart.getAdapter().getItemCount());
        // A data row's texts are its date followed by four numbers, in layout order.
        assertEquals(Arrays.asList("29", "12", "45", "78", "90"), Api.texts(chart.getChildAt(1)));

        months.setSelection(1);
        // Choosing another month sends a new chart request, and its two rows replace the three
        // once the reply arrives.
        Api.until(() -> chart.getAdapter().getItemCount() == 2);
        // The row count changes before the new rows are laid out, so the loader wait and the extra
        // idle are still needed before reading row 1.
        Api.loaded(monthly);
        assertEquals(Arrays.asList("01", "67", "19", "82", "40"), Api.texts(chart.getChildAt(1)));
    }

    @Test
    public void headerRowsAreBlueWithWhiteTextAndOtherRowsHaveARedDate() throws Exception {
        View monthly = monthly();
        Api.loaded(monthly);
        RecyclerView chart = monthly.findViewById(R.id.recycler_monthly_chart);
        // The expected colours include full alpha, as getColor and getCurrentTextColor return
        // them.
        int blue = 0xFF1565C0, red = 0xFFC62828, white = 0xFFFFFFFF, text = 0xFF212121;
        assertCell(chart.getChildAt(0), R.id.item_chart_date, blue, white);
        assertCell(chart.getChildAt(0), R.id.item_chart_four, blue, white);
        // In a data row only the date cell is red; the number cells keep a white background with
        // dark text.
        assertCell(chart.getChildAt(1), R.id.item_chart_date, red, white);
        assertCell(chart.getChildAt(1), R.id.item_chart_one, white, text);
    }

    @Test
    public void withoutMonthsThereIsNoData() throws Exception {
        File data = folder.newFile("data.json");
        // A data file whose chart list is empty leaves the filter endpoint with no months.
        Files.write(data.toPath(), "{\"chart\": []}".getBytes());
        ApiServer empty = new ApiServer(data);
        // Only the filter endpoint moves to this second server, which is stopped at the end of the
        // test.
        Const.month_filter = empty.root() + "/api/month_chart.php?type=filter";
        Api.loaded(monthly());
        assertEquals("Data Not Available", ShadowToast.getTextOfLatestToast());
        empty.stop();
    }

    @Test
    public void aChartThatFailsToLoadIsReported() throws Exception {
        Const.month_chart = Const.base + "none.php?type=chart";
        monthly();
        // The chart failure is reported by a toast, so the test waits for any toast to appear and
        // then checks its text.
        Api.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable To Fetch Chart", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monthsThatFailToLoadAreReportedAndTheLoaderStops() throws Exception {
        Const.month_filter = Const.base + "none.php?type=filter";
        // loaded also shows that the loader is hidden after this failure, because it waits for
        // every progress bar to be gone.
        Api.loaded(monthly());
        assertEquals("Unable To Fetch Chart", ShadowToast.getTextOfLatestToast());
    }
}
