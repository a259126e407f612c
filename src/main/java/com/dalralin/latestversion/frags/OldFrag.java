/*
 * Inflates the fragment_old layout, keeps it in layout and returns it. It starts no requests and
 * sets no listeners.
 */
package com.dalralin.latestversion.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalralin.latestversion.R;

public class OldFrag extends Fragment {

    View layout;

    public OldFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_old, container, false);
        return layout;
    }
}
