/*
 * Adapter for an image slider fed by a list of Slider items. Each page loads its item's image with
 * Glide, showing the cover drawable while loading and on failure. A tap either shows an "Available
 * Soon" notice or opens the item's link through Helper.openLink.
 */
package com.dalralin.latestversion.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalralin.latestversion.R;
import com.dalralin.latestversion.helper.Helper;
import com.dalralin.latestversion.model.Slider;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.Holder> {

    List<Slider> list;

    public SliderAdapter(List<Slider> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider, parent, false);
        return new Holder(inflate);
    }

    @Override
    public void onBindViewHolder(Holder viewHolder, int position) {
        Slider slider = list.get(position);
        Glide.with(viewHolder.itemView.getContext()).load(slider.getImage()).placeholder(R.drawable.cover).error(R.drawable.cover).into(viewHolder.imageView);
        viewHolder.itemView.setOnClickListener(v -> {
            // Any link containing "em" in any case counts as not yet available, for example
            // "EMPTY"; every other link is opened. A null link throws here.
            if (slider.getLink().toLowerCase().contains("em")) {
                Toast.makeText(viewHolder.imageView.getContext(), "Available Soon..", Toast.LENGTH_SHORT).show();
            } else {
                Helper.openLink(slider.getLink(), viewHolder.itemView.getContext());

            }
        });

    }

    @Override
    public int getCount() {
        // The page count equals the list size; no extra looping entries are added here.
        return list.size();
    }

    /**
     * Holds the single image view of a slider page.
     */
    public static class  Holder extends SliderViewAdapter.ViewHolder {
        ImageView imageView;

        public Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }
}
