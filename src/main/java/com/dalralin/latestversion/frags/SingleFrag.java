/*
 * Shows a list fetched from the single endpoint. onCreateView wires a SingleAdapter to the
 * RecyclerView and starts loadSingle. The single array in its POST response is parsed into Single
 * items, and then the adapter is notified. Unlike the lucky and result lists, no ad placeholders
 * are inserted, so this list holds no nulls.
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
import com.dalralin.latestversion.adapter.SingleAdapter;
import com.dalralin.latestversion.api.Const;
import com.dalralin.latestversion.helper.Vly;
import com.dalralin.latestversion.model.Single;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleFrag extends Fragment {

    View layout;
    RecyclerView recyclerView;
    SingleAdapter adapter;
    List<Single> list = new ArrayList<>();
    ProgressBar loader;


    private AdView adView;

    public SingleFrag() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_single, container, false);
        recyclerView =  layout.findViewById(R.id.recycler_single);
        loader = layout.findViewById(R.id.loader_single);

        // Created before the request starts so that the response handler can notify it.
        adapter = new SingleAdapter(list, getActivity());
        recyclerView.setAdapter(adapter);

        loadSingle();

        return layout;
    }

    private void loadSingle() {
        StringRequest request = new StringRequest(Request.Method.POST, Const.single,
                s -> {
                    // Hidden on any response and before parsing, so the loader also clears when
                    // parsing fails.
                    loader.setVisibility(View.GONE);
                    // Cleared before parsing so that a repeated load replaces the rows.
                    list.clear();
                    try {
                        JSONObject object = new JSONObject(s);
                        JSONArray array = object.getJSONArray("single");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject innerObj = array.getJSONObject(i);

                            // All eight keys must exist, since getString throws for a missing key
                            // and sends control to the catch. Non-string values come back in
                            // string form, so a number 12 becomes "12".
                            String id = innerObj.getString("id");
                            String title = innerObj.getString("title");
                            String msg = innerObj.getString("msg");
                            String number = innerObj.getString("number");
                            String timer = innerObj.getString("timer");
                            String date = innerObj.getString("date");
                            String pos = innerObj.getString("pos");
                            String status = innerObj.getString("status");
                            // All eight values are passed in the order they were read.
                            list.add(new Single(id, title, msg, number, timer, date, pos, status));
                        }
                        // If an entry fails, the entries added before it stay in the list, and the
                        // catch below tells the adapter about them.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        adapter.notifyDataSetChanged();
                        // A fixed message for malformed JSON or a missing key. The exception's
                        // details are not shown.
                        Toast.makeText(layout.getContext(), "Type Error : ", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> Toast.makeText(layout.getContext(), "Server Error : ", Toast.LENGTH_SHORT).show()
        );
        Vly.request(request, layout.getContext());
    }
}
