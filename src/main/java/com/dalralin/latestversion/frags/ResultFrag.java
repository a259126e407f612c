/*
 * Shows results together with an image slider, and onCreateView starts two independent POST
 * requests. loadResult parses the result array into Result items, with null ad placeholders when
 * ads are enabled, and notifies the list adapter. slider parses the slider entries, keeps those
 * with a usable image, and shows the slider only if any were kept. Errors in the results load
 * raise a toast, while slider errors are silent.
 */
package com.dalralin.latestversion.frags;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dalralin.latestversion.R;
import com.dalralin.latestversion.adapter.ResultAdapter;
import com.dalralin.latestversion.adapter.SliderAdapter;
import com.dalralin.latestversion.ads.AdsUnit;
import com.dalralin.latestversion.api.Const;
import com.dalralin.latestversion.helper.Vly;
import com.dalralin.latestversion.model.Result;
import com.dalralin.latestversion.model.Slider;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultFrag extends Fragment {
    View layout;
    RecyclerView recyclerView;
    ResultAdapter adapter;
    /**
     * May hold null entries, which mark ad positions rather than results.
     */
    List<Result> list = new ArrayList<>();
    ProgressBar loader;

    SliderView sliderView;
    SliderAdapter sliderAdapter;
    /**
     * Appended to by slider and not cleared there.
     */
    List<Slider> sliderList = new ArrayList<>();

    public ResultFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_result, container, false);

        recyclerView = layout.findViewById(R.id.recycler_result);
        loader = layout.findViewById(R.id.loader_result);
        adapter = new ResultAdapter(list, getActivity());
        recyclerView.setAdapter(adapter);

        // Issued before the slider is configured. The two loads use separate lists and adapters,
        // so their order does not matter.
        loadResult();

        sliderView = layout.findViewById(R.id.image_slider);
        sliderAdapter = new SliderAdapter(sliderList);
        sliderView.setSliderAdapter(sliderAdapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.DEPTHTRANSFORMATION);
        sliderView.startAutoCycle();
        sliderView.setScrollTimeInSec(2);
        slider();

        return layout;
    }

    private void loadResult() {
        StringRequest request = new StringRequest(Request.Method.POST, Const.result,
                s -> {
                    // Hidden as soon as any response arrives, so the loader also goes away when
                    // parsing then fails.
                    loader.setVisibility(View.GONE);
                    list.clear();
                    try {
                        JSONObject object = new JSONObject(s);
                        JSONArray array = object.getJSONArray("result");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject innerObj = array.getJSONObject(i);
                            String id = innerObj.getString("id");
                            String title = innerObj.getString("title");
                            String today = innerObj.getString("today");
                            String yesterday = innerObj.getString("yesterday");
                            String time = innerObj.getString("time");
                            String status = innerObj.getString("status");

                            // a null entry marks an ad slot
                            if (AdsUnit.isAds && (i > 0 && i % AdsUnit.RESULT_AD_AFTER == 0)) {
                                list.add(null);
                            }
                            // The third and fourth constructor arguments are passed empty here,
                            // and the rest come straight from the JSON.
                            list.add(new Result(id,title,"","", today, yesterday, time,status));

                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        adapter.notifyDataSetChanged();
                        Toast.makeText(layout.getContext(), "Type Error : ", Toast.LENGTH_SHORT).show();
                    }
                },
                volleyError -> Toast.makeText(layout.getContext(), "Server Error : ", Toast.LENGTH_SHORT).show()
        );
        Vly.request(request, layout.getContext());
    }

    private void slider(){
        // Hidden before the request so that an empty, failed or unparsable response leaves no
        // empty slider on screen.
        sliderView.setVisibility(View.GONE);
        // A parse exception skips the visibility check below, and network errors are dropped.
        // Either way the slider stays hidden and no message appears.
        StringRequest request = new StringRequest(Request.Method.POST, Const.slider,
                s -> {
                    try {
                        // Logs the raw response body at debug level.
                        Log.d("rssss", "loadSlider: "+s);
                        JSONObject jsonObject = new JSONObject(s);
                        JSONArray sub = jsonObject.getJSONArray("slider");
                        for (int i = 0; i < sub.length(); i++) {
                            JSONObject innerObj = sub.getJSONObject(i);
                            String link = innerObj.getString("link");
                            String image = innerObj.getString("image");
                            // Images of five characters or fewer are dropped: an empty string or
                            // "a.png" is skipped, while "ab.png" is kept.
                            if (image.length()>5) {
                                sliderList.add(new Slider(link, image));
                            }
                        }
                        // The adapter is notified only when at least one slide was kept. Otherwise
                        // the slider stays hidden.
                        if(sliderList.size()>0) {
                            sliderView.setVisibility(View.VISIBLE);
                            sliderAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception ignored) {
                    }
                },
                volleyError -> {
                }
        );
        Vly.request(request, layout.getContext());
    }
}
