package com.dalralin.latestversion.helper;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

/**
 * Sends a Volley request with a 3 s timeout and one retry.
 */
public class Vly {
    // One queue, made on first use from the application context, serves every request.
    private static RequestQueue queue;

    public static void request(StringRequest st, Context c){
        st.setRetryPolicy(new DefaultRetryPolicy(3000, 1, 1.0f));
        if (queue == null) queue = Volley.newRequestQueue(c.getApplicationContext());
        queue.add(st);
    }
}
