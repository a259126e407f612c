/*
 * Adapter for result cards mixed with native ad slots, built like LuckyAdapter: null list entries
 * become ad rows and all others become Result cards. Content rows show the title, time, today and
 * yesterday values, and a live marker. Their share control goes through Admob.showIntCall with a
 * callback that builds the share text and launches a chooser. Ad rows load a native ad on each
 * bind and swap the placeholder for the ad once it loads.
 */
package com.dalralin.latestversion.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.dalralin.latestversion.model.Result;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null entries mark ad positions; any other entry is drawn as a card.
     */
    List<Result> list;
    /**
     * Needs an Activity for the inflater in the ad path and to start the share chooser.
     */
    Activity context;


    public ResultAdapter(List<Result> list, Activity context) {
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
                    .inflate(R.layout.item_result, parent, false);
            viewHolder = new ResultHolder(v1);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the list, so the holder cast matches the layout built in
        // onCreateViewHolder for this position.
        if (getItemViewType(position) == AdsUnit.CONTENT_TYPE) {
            ResultHolder resultHolder = (ResultHolder) holder;

            Result result = list.get(position);

            resultHolder.title.setText(result.getTitle());
            resultHolder.button.setText(result.getBtnText());
            resultHolder.time.setText(result.getTime());
            resultHolder.today.setText(result.getToday());
            resultHolder.yesterday.setText(result.getYesterday());
            // The live marker shows when status contains "1"; a null status throws here.
            if (result.getStatus().contains("1")) {
                resultHolder.live.setVisibility(View.VISIBLE);
            } else {
                resultHolder.live.setVisibility(View.GONE);
            }
            resultHolder.share.setOnClickListener(v -> {
                Log.d("rsssss", "onBindViewHolder: ");
                // The share intent is built inside the callback given to Admob, so it runs only
                // when showIntCall invokes that callback; when that happens depends on Admob.
                new Admob(() -> {
                            Log.d("rsssss", "onBindViewHolder: sss");
                            // Example: for title "A", today "12" and yesterday "34" the text is "A
                            // Result", a blank line, "Today : 12", "Yesterday : 34", a blank line,
                            // then the store link with this package id.
                            String data = result.getTitle() + " Result\n\nToday : " + result.getToday() + "\nYesterday : " + result.getYesterday() + "\n\nDownload App : https://play.google.com/store/apps/details?id=" + context.getPackageName();

                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/plain");
                            share.putExtra(Intent.EXTRA_TEXT, data);
                            share.putExtra(Intent.EXTRA_SUBJECT, "Result");

                            // The chooser lets the user pick the target app; EXTRA_SUBJECT is used
                            // only by targets that accept a subject, such as mail.
                            context.startActivity(Intent.createChooser(share, "Share Result"));

                        }
                ).showIntCall(context);

            });
            // The button is always hidden for results, even though its text is set above.
            resultHolder.button.setVisibility(View.GONE);
        } else if (getItemViewType(position) == AdsUnit.AD_TYPE) {
            AdsUnit.AdsHolder adsHolder = (AdsUnit.AdsHolder) holder;
            // Placeholder first, because a recycled ad holder may still show its last ad.
            adsHolder.adsLayout.setVisibility(View.GONE);
            adsHolder.noAdsLayout.setVisibility(View.VISIBLE);
            AdLoader.Builder builder = new AdLoader.Builder(context, AdsUnit.nativeAds);
            builder.forNativeAd(
                    nativeAd -> {
                        NativeAdView adView =
                                (NativeAdView) context.getLayoutInflater().inflate(R.layout.native_ads_item, null);
                        Admob.populateNativeAdView(nativeAd, adView);
                        adsHolder.adsLayout.removeAllViews();
                        // The old ad view is removed, so each container holds one ad.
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
            // Every bind requests a new ad, including a rebind after scrolling.
            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Null gives AD_TYPE and anything else gives CONTENT_TYPE; both onCreateViewHolder and
        // onBindViewHolder rely on this mapping.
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
     * Holds the views of one card; share is a LinearLayout used as the tap target.
     */
    public static class ResultHolder extends RecyclerView.ViewHolder {
        TextView title, yesterday, today, time, button, live;
        LinearLayout share;

        public ResultHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_result_name);
            live = itemView.findViewById(R.id.item_result_live);
            yesterday = itemView.findViewById(R.id.item_result_yesterdayNumber);
            today = itemView.findViewById(R.id.item_result_todayNumber);
            time = itemView.findViewById(R.id.item_result_date);
            button = itemView.findViewById(R.id.item_result_button);
            share = itemView.findViewById(R.id.item_result_share);
        }
    }
}
