/*
 * Shows a monthly chart chosen from a spinner. onCreateView sets up the list and starts
 * loadFilter, which fetches the filter titles, fills the spinner and loads the chart for the first
 * title. After that, each spinner selection calls loadData with the title at that position, which
 * replaces the list contents and notifies the adapter. A native ad is also placed in the natives
 * frame.
 */
package com.dalralin.latestversion.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.dalralin.latestversion.R;
import com.dalralin.latestversion.adapter.MonthlyChartAdapter;
import com.dalralin.latestversion.ads.Admob;
import com.dalralin.latestversion.api.Const;
import com.dalralin.latestversion.helper.Vly;
import com.dalralin.latestversion.model.MonthlyChart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonthlyFrag extends Fragment {

    View layout;
    Spinner monthsFilter;
    /**
     * Indices match spinner positions because the spinner adapter is built over this list, so
     * onItemSelected can look up a title by position.
     */
    List<String> filterList = new ArrayList<>();
    ProgressBar loader;
    RecyclerView recyclerView;
    MonthlyChartAdapter adapter;
    List<MonthlyChart> list = new ArrayList<>();
    FrameLayout adsLayout;

    public MonthlyFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_monthly, container, false);

        monthsFilter = layout.findViewById(R.id.spinner_months_filter);
        loader = layout.findViewById(R.id.loader_month_chart);

        recyclerView = layout.findViewById(R.id.recycler_monthly_chart);
        adapter = new MonthlyChartAdapter(list, layout.getContext());
        recyclerView.setAdapter(adapter);

        // The chart is not loaded directly here. The first loadData call comes from loadFilter
        // once the titles arrive.
        loadFilter();

        adsLayout = layout.findViewById(R.id.natives);
        Admob.setNative(adsLayout, getActivity());

        return layout;
    }

    /**
     * Sends a GET, the default for this StringRequest constructor. The date is appended as given,
     * with no encoding, to the chart URL's existing query string.
     */
    private void loadData(String date) {
        // Shown again on every call, because each spinner change reloads the chart.
        loader.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Const.month_chart+"&date="+date,
                s -> {
                    // Cleared first so that a new selection replaces the previous month's rows
                    // instead of adding to them.
                    list.clear();
                    try {
                        JSONObject object = new JSONObject(s);
                        JSONArray sub = object.getJSONArray("chart");
                        for (int i = 0; i < sub.length(); i++) {
                            JSONObject innerObj = sub.getJSONObject(i);
                            String id = innerObj.getString("id");
                            String one = innerObj.getString("one");
                            String two = innerObj.getString("two");
                            String three = innerObj.getString("three");
                            String four = innerObj.getString("four");
                            String chart_date = innerObj.getString("chart_date");
                            // The flag is true whenever the type string contains the digit 1
                            // anywhere: "1" gives true and "0" gives false, while "10" or "21"
                            // also give true.
                            boolean type = innerObj.getString("type").contains("1");
                            list.add(new MonthlyChart(id, chart_date, one, two, three, four, type));
                        }
                        adapter.notifyDataSetChanged();
                        // The loader is hidden on this path only after every row has parsed and
                        // the adapter has been notified.
                        loader.setVisibility(View.GONE);
                    } catch (Exception e) {
                        Toast.makeText(layout.getContext(), "Unable To Fetch Chart", Toast.LENGTH_SHORT).show();
                    }
                }, volleyError -> Toast.makeText(layout.getContext(), "Unable To Fetch Chart", Toast.LENGTH_SHORT).show()
        );

        Vly.request(request, layout.getContext());
    }

    private void loadFilter() {
        // Cleared when the request is built, not when its response arrives.
        filterList.clear();
        StringRequest request = new StringRequest(Const.month_filter,
                s -> {
                    try {
                        JSONObject object = new JSONObject(s);
                        JSONArray sub = object.getJSONArray("filter");
                        for (int i = 0; i < sub.length(); i++) {
                            JSONObject innerObj = sub.getJSONObject(i);
                            String title = innerObj.getString("title");
                            filterList.add(title);
                        }
                        ArrayAdapter<String> filterAdapter = new ArrayAdapter<>(layout.getContext(),
                                    android.R.layout.simple_spinner_dropdown_item,
                                    filterList);

                        monthsFilter.setAdapter(filterAdapter);
                        // With at least one title, the first one is loaded at once. With none, the
                        // loader is hidden and the user is told no data is available.
                        if (filterList.size() > 0) {
                            loadData(filterList.get(0));
                        }else {
                            loader.setVisibility(View.GONE);
                            Toast.makeText(layout.getContext(), "Data Not Available", Toast.LENGTH_SHORT).show();
                        }

                        // Set after the adapter, so any selection the spinner reports reloads the
                        // chart for the title at that index.
                        monthsFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                loadData(filterList.get(i));
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    } catch (Exception e) {
                        // A malformed response or a missing title key hides the loader and shows
                        // the same message as a network failure.
                        loader.setVisibility(View.GONE);
                        Toast.makeText(layout.getContext(), "Unable To Fetch Chart", Toast.LENGTH_SHORT).show();
                    }
                }, volleyError -> {
            loader.setVisibility(View.GONE);
            Toast.makeText(layout.getContext(), "Unable To Fetch Chart", Toast.LENGTH_SHORT).show();
        });
        Vly.request(request, layout.getContext());
    }
}
