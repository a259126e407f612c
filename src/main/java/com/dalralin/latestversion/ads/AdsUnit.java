package com.dalralin.latestversion.ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalralin.latestversion.R;

/**
 * Ad settings shared by the whole app. SplashActivity fills the unit ids and isAds from the
 * server's settings; until then ads stay off.
 */
public class AdsUnit {

    /**
     * These are null until filled. While isAds is false, Admob returns before reading any of them.
     */
    public static String app_id, banner, interstitial, nativeAds, rewAds, openAds;
    public static boolean isAds = false;

    /**
     * View types of the lists that mix content rows with ad rows.
     */
    public static final int CONTENT_TYPE = 0;
    public static final int AD_TYPE = 1;

    /**
     * An ad row goes before every 3rd lucky item and every 4th result.
     */
    public static final int LUCKY_AD_AFTER = 3;
    /**
     * With ads on, 4 lucky tips become 5 rows with the ad at position 3. Six results become 7 rows
     * with the ad at position 4.
     */
    public static final int RESULT_AD_AFTER = 4;

    /**
     * Row of item_ads_container: the loaded native ad goes in adsLayout, and noAdsLayout is the
     * placeholder shown until then.
     */
    public static class AdsHolder extends RecyclerView.ViewHolder {
        public RelativeLayout adsLayout, noAdsLayout;

        public AdsHolder(View itemView) {
            super(itemView);
            adsLayout = itemView.findViewById(R.id.rladView);
            noAdsLayout = itemView.findViewById(R.id.rlNoadView);
        }
    }
}
