/*
 * Loads and shows the app's banner, native, interstitial and rewarded ads, and each path returns
 * early while AdsUnit.isAds is false. The interstitial and rewarded ads live in static fields. One
 * loaded ad is therefore shared by every Admob instance and goes to whichever showIntCall or
 * showRewCall comes first. After a show the field is cleared, and the next load starts when the ad
 * closes or fails to show. loadInterAds or loadRew must run, and finish loading, before a show
 * call; otherwise the show call finds null and just runs the step.
 */
package com.dalralin.latestversion.ads;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalralin.latestversion.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Requests and shows the ads of the units in AdsUnit; nothing is requested while AdsUnit.isAds is
 * false. An instance carries the step that follows a full screen ad: showIntCall and showRewCall
 * run it when the ad is done, or at once when ads are off or no ad is loaded.
 */
public class Admob {

    /**
     * Set by the load callback and cleared by a failed load or right after showing, so a non-null
     * value is a loaded ad not yet shown.
     */
    static InterstitialAd interstitialAd;
    static RewardedAd rewardedAd;

    /**
     * The step to run after the full screen ad; both show methods of this instance run this same
     * Runnable.
     */
    Runnable callback;

    public Admob(Runnable callback) {
        this.callback = callback;
    }

    public static void loadInterAds(Activity activity) {
        if (!AdsUnit.isAds) return;
        // Loading is asynchronous: the field keeps its old value until a callback below runs, so a
        // show call made right after this may still find null.
        InterstitialAd.load(activity, AdsUnit.interstitial, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // A failed load also drops any earlier ad, so the next showIntCall runs the step
                // without showing an ad.
                interstitialAd = null;
            }
        });
    }

    public static void loadRew(Activity activity) {
        if (!AdsUnit.isAds) return;
        RewardedAd.load(activity, AdsUnit.rewAds, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                rewardedAd = null;
            }
        });
    }

    public static void setBanner(Activity activity, FrameLayout container) {
        if (!AdsUnit.isAds) return;
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AdsUnit.banner);
        adView.setAdSize(AdSize.BANNER);
        // Clearing first means a repeated call replaces the banner instead of stacking a second
        // one in the container.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills the frame with a native ad once one loads; the frame stays empty otherwise.
     */
    public static void setNative(FrameLayout adsLayout, Activity activity) {
        if (!AdsUnit.isAds) return;
        new AdLoader.Builder(activity, AdsUnit.nativeAds).forNativeAd(nativeAd -> {
            // Inflated without a parent because it is added to adsLayout just below; the cast
            // needs the layout's root to be a NativeAdView.
            NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ads_item, null);
            populateNativeAdView(nativeAd, adView);
            // Replaces whatever the frame held, such as a placeholder or an earlier ad.
            adsLayout.removeAllViews();
            adsLayout.addView(adView);
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the ad's parts to the views of native_ads_item.
     */
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button action = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_icon);

        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        action.setText(nativeAd.getCallToAction());
        // A native ad may come without an icon; the image view then keeps whatever the layout
        // gives it.
        if (nativeAd.getIcon() != null) icon.setImageDrawable(nativeAd.getIcon().getDrawable());

        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(action);
        adView.setIconView(icon);
        // Called once every asset view is registered, which binds the ad to this view.
        adView.setNativeAd(nativeAd);
    }

    public void showIntCall(Activity activity) {
        if (!AdsUnit.isAds || interstitialAd == null) {
            callback.run();
            return;
        }
        // Both outcomes start the next load and run the step, so the step runs once whether the ad
        // is closed or never appears.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadInterAds(activity);
                callback.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                loadInterAds(activity);
                callback.run();
            }
        });
        interstitialAd.show(activity);
        // Cleared right after show so the same ad cannot be shown twice; the callback set above
        // still holds on to the ad being shown.
        interstitialAd = null;
    }

    /**
     * The step runs once the user has earned the reward, or at once when the ad fails to show.
     */
    public void showRewCall(Activity activity) {
        if (!AdsUnit.isAds || rewardedAd == null) {
            callback.run();
            return;
        }
        // Closing only reloads: the step is left to the reward listener, so a user who closes the
        // ad before earning the reward does not get the step.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                loadRew(activity);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                loadRew(activity);
                callback.run();
            }
        });
        rewardedAd.show(activity, rewardItem -> callback.run());
        // As with the interstitial, the field is cleared so that the ad just shown is not reused.
        rewardedAd = null;
    }
}
