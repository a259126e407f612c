/*
 * RecyclerView adapter that shows Lucky cards with native ad slots between them. A null list entry
 * marks an ad slot: getItemViewType maps null to AdsUnit.AD_TYPE, onCreateViewHolder picks the ad
 * container or the card layout from that type, and onBindViewHolder either fills the card or
 * starts a native ad load. Each ad slot shows its placeholder until the loader reports success.
 */
package com.dalralin.latestversion.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.dalralin.latestversion.R;
import com.dalralin.latestversion.ads.Admob;
import com.dalralin.latestversion.ads.AdsUnit;
import com.dalralin.latestversion.helper.Helper;
import com.dalralin.latestversion.model.Lucky;

import java.util.List;

public class LuckyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller; null entries are ad positions, so a caller places null wherever an
     * ad should appear.
     */
    List<Lucky> list;
    /**
     * Kept as an Activity because the ad path needs getLayoutInflater and the link button needs a
     * context to open links.
     */
    Activity context;

    public LuckyAdapter(List<Lucky> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == AdsUnit.AD_TYPE) {
            View v1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ads_container, parent, false);
            viewHolder = new AdsUnit.AdsHolder(v1);
        } else {
            View v1 = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_lucky, parent, false);
            viewHolder = new LuckyHolder(v1);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list, so it matches the holder made for this position
        // only while the list is unchanged between create and bind.
        if (getItemViewType(position) == AdsUnit.CONTENT_TYPE) {
            LuckyHolder luckyHolder = (LuckyHolder) holder;
            Lucky lucky = list.get(position);

            luckyHolder.title.setText(lucky.getTitle());
            luckyHolder.msg.setText(lucky.getMsg());

            luckyHolder.button.setText(lucky.getLink_title());
            luckyHolder.button.setOnClickListener(v -> Helper.openLink(lucky.getLink(), context));
            // Any active_link that contains "1" shows the button, for example "1" or "01"; any
            // other value hides it, and a null value throws.
            if (lucky.getActive_link().contains("1"))
                luckyHolder.button.setVisibility(View.VISIBLE);
            else luckyHolder.button.setVisibility(View.GONE);
        } else if (getItemViewType(position) == AdsUnit.AD_TYPE) {
            AdsUnit.AdsHolder adsHolder = (AdsUnit.AdsHolder) holder;
            // Reset to the placeholder first, because the holder may be recycled from another ad
            // row.
            adsHolder.adsLayout.setVisibility(View.GONE);
            adsHolder.noAdsLayout.setVisibility(View.VISIBLE);
            // Uses the native unit id in AdsUnit.nativeAds, which the splash screen fills from
            // server data.
            AdLoader.Builder builder = new AdLoader.Builder(context, AdsUnit.nativeAds);
            builder.forNativeAd(
                    nativeAd -> {
                        NativeAdView adView =
                                (NativeAdView) context.getLayoutInflater().inflate(R.layout.native_ads_item, null);
                        Admob.populateNativeAdView(nativeAd, adView);
                        // Cleared before adding, so a rebind does not stack several ad views in
                        // one container.
                        adsHolder.adsLayout.removeAllViews();
                        adsHolder.adsLayout.addView(adView);

                    });


            NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            adsHolder.adsLayout.setVisibility(View.VISIBLE);
                            adsHolder.noAdsLayout.setVisibility(View.GONE);
                            Log.d("nativeAdvance", "onAdloade: ");

                        }
                    })
                    .build();
            // A new load starts on every bind, so an ad slot scrolled back into view requests a
            // fresh ad.
            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The null check alone decides the row type: null gives an ad row and anything else gives
        // a content row.
        if (list.get(position) == null) {
            return AdsUnit.AD_TYPE;
        } else {
            return AdsUnit.CONTENT_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the title, message and link-button views of one card.
     */
    public static class LuckyHolder extends RecyclerView.ViewHolder {
        TextView button, title, msg;

        public LuckyHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_lucky_title);
            msg = itemView.findViewById(R.id.item_lucky_msg);
            button = itemView.findViewById(R.id.item_lucky_button);
        }
    }
}
