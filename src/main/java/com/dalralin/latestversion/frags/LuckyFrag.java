/*
 * Shows a list fetched from the lucky endpoint. onCreateView wires a LuckyAdapter to the
 * RecyclerView and then starts loadLucky. The lucky array in the POST response is parsed into
 * Lucky items in the list field, with null entries inserted as ad placeholders when ads are
 * enabled, and then the adapter is notified. A network error only shows a toast.
 */
package com.dalralin.latestversion.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdView;
import com.dalralin.latestversion.R;
import com.dalralin.latestversion.adapter.LuckyAdapter;
import com.dalralin.latestversion.ads.AdsUnit;
import com.dalralin.latestversion.api.Const;
import com.dalralin.latestversion.helper.Vly;
import com.dalralin.latestversion.model.Lucky;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LuckyFrag extends Fragment {

    View layout;
    RecyclerView recyclerView;
    LuckyAdapter adapter;
    /**
     * Filled in place by the response handler. It is cleared before each parse, so a repeated load
     * replaces the rows rather than appending to them.
     */
    List<Lucky> list = new ArrayList<>();
    ProgressBar loader;

    private AdView adView;

    public LuckyFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_lucky, container, false);
        recyclerView = layout.findViewById(R.id.recycler_lucky);
        loader = layout.findViewById(R.id.loader_lucky);

        // The adapter and RecyclerView are set up before the request starts, so the response
        // handler finds both ready.
        adapter = new LuckyAdapter(list, getActivity());
        recyclerView.setAdapter(adapter);

        loadLucky();

        return layout;
    }

    private void loadLucky() {
        StringRequest request = new StringRequest(Request.Method.POST, Const.lucky,
                response -> {
                    // Hidden as soon as a response arrives and before parsing, so the loader also
                    // disappears when parsing fails.
                    loader.setVisibility(View.GONE);
                    list.clear();
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONArray array = object.getJSONArray("lucky");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject innerObj = array.getJSONObject(i);

                            // Every key read here must be present, because getString throws when
                            // one is missing and that ends the loop in the catch. Non-string
                            // values come back in string form, so an id of 7 becomes "7".
                            String id = innerObj.getString("id");
                            String title = innerObj.getString("title");
                            String msg = innerObj.getString("msg");
                            String link = innerObj.getString("link");
                            String linkTitle = innerObj.getString("link_title");
                            String linkEnable = innerObj.getString("link_enable");
                            String pos = innerObj.getString("pos");
                            String status = innerObj.getString("status");
                            String date = innerObj.getString("date");

                            // a null entry marks an ad slot
                            if (AdsUnit.isAds && (i > 0 && i % AdsUnit.LUCKY_AD_AFTER == 0)) {
                                list.add(null);
                            }
                            list.add(new Lucky(id, title, msg, link, linkTitle, linkEnable));
                        }
                        // If an entry fails to parse, the entries added before it stay in the
                        // list, and the catch below notifies the adapter of them.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        adapter.notifyDataSetChanged();
                        // Reached on malformed JSON or a missing key. The toast text is fixed and
                        // carries no detail from the exception.
                        Toast.makeText(layout.getContext(), "Type Error : ", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(layout.getContext(), "Server Error : ", Toast.LENGTH_SHORT).show()
        );
        Vly.request(request, layout.getContext());
    }
}
