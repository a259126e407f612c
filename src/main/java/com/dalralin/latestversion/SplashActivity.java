/*
 * Startup screen that fetches settings from the server before opening the main screen. check()
 * runs on create and on every restart, and calls loadData only when Helper.checkConnection passes;
 * otherwise a snackbar offers a shortcut to settings. loadData posts the package name, reads the
 * first "admin" object, and stores the privacy value and the ad unit strings in static fields of
 * Keys and AdsUnit. Only after that does it start MainActivity and finish itself. Failed requests
 * go to onLoadError, which retries up to five times; the counter is reset on each resume.
 */
package com.dalralin.latestversion;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.dalralin.latestversion.ads.AdsUnit;
import com.dalralin.latestversion.api.Const;
import com.dalralin.latestversion.api.Keys;
import com.dalralin.latestversion.helper.Helper;
import com.dalralin.latestversion.helper.Pref;
import com.dalralin.latestversion.helper.Vly;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Anchor for the server-down snackbar; it is assigned in onCreate before check() runs, so it
     * is set before any response can arrive.
     */
    RelativeLayout root;

    /**
     * Retries made after request errors since the last resume; onLoadError stops retrying once
     * this reaches 5.
     */
    int retry = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        root = findViewById(R.id.root_splash);


        check();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Exceptions from check() are swallowed here, so a restart does not crash the screen.
        try {
            check();
        } catch (Exception e) {

        }

    }

    private void check() {
        if (Helper.checkConnection(this)) {
            loadData();
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Internet Not Available", Snackbar.LENGTH_LONG).setAction("Setting", v -> {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Explicit settings component; if no such activity exists, startActivity throws,
                // the catch below ignores it, and the tap does nothing.
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                try {
                    startActivity(intent);
                } catch (Exception ignored) {

                }
            }).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here gives each return to the screen a fresh budget of five retries.
        retry = 0;
    }


    private void loadData() {

        Vly.request(new StringRequest(Request.Method.POST, Const.splashData, response -> {
            try {
                Log.d("checkkkkkkkkkkk", "loadData: " + response);
                // Only the first element of the "admin" array is read; a missing key or an empty
                // array throws JSONException, which lands in the catch and shows the server-down
                // message.
                JSONObject jsonObject = new JSONObject(response).getJSONArray("admin").getJSONObject(0);


                String devApp = jsonObject.getString("app");
                Keys.privacy = jsonObject.getString("privacy");

                // The "app" value must equal Helper.ms of this package name; otherwise the flow
                // stops here and MainActivity is never launched. The privacy value has already
                // been stored by this point.
                if (!devApp.equals(Helper.ms(getPackageName()))) {
                    Snackbar.make(findViewById(android.R.id.content), "Invalid APK Developer..", Snackbar.LENGTH_INDEFINITE).setAction("Contact", v -> Helper.openLink(Const.dev_link, this)).show();
                    return;
                }


                String ads_status = jsonObject.getString("ads_status");
                AdsUnit.app_id = jsonObject.getString("ads_id");

                AdsUnit.banner = jsonObject.getString("ads_banner");
                AdsUnit.interstitial = jsonObject.getString("ads_int");
                AdsUnit.nativeAds = jsonObject.getString("ads_native");
                AdsUnit.rewAds = jsonObject.getString("ads_rew");
                AdsUnit.openAds = jsonObject.getString("ads_open");
                // Also hands the open-ad unit to Pref.setLoginPref under the name "open".
                Pref.setLoginPref(AdsUnit.openAds, "open", SplashActivity.this);


                // An app id of 10 characters or fewer turns ads off whatever ads_status says.
                // Otherwise ads are on when ads_status contains "1" anywhere, for example "1" or
                // "10".
                if (AdsUnit.app_id.length() > 10) {
                    AdsUnit.isAds = ads_status.contains("1");

                    try {
                        // Writes the server's app id into the metaData bundle of the
                        // ApplicationInfo fetched here; a null bundle throws, the exception is
                        // only logged, and isAds keeps the value set above.
                        ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                        Bundle bundle = ai.metaData;
                        bundle.putString("com.google.android.gms.ads.APPLICATION_ID", AdsUnit.app_id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AdsUnit.isAds = false;
                }


                // Reached only when every key was read without an exception and the package check
                // passed.
                launchActivity();
            } catch (Exception j) {
                Log.d("ssssssss", "loadData: " + j.toString());
                Snackbar.make(root, "Server Currently Down, Please Try after Some times", Snackbar.LENGTH_LONG).setAction("Okay", view -> Toast.makeText(this, "Thanks For Understanding..", Toast.LENGTH_SHORT).show()).show();
            }

        }
                , this::onLoadError) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // The request body has one field, "a", holding the package name.
                map.put("a", getPackageName());
                return map;
            }
        }, this);
    }

    private void onLoadError(VolleyError volleyError) {
        // Example: on the first error retry goes from 0 to 1 and another loadData is scheduled;
        // after the fifth failure retry is 5, so only the error toast shows and nothing more is
        // sent.
        if (retry < 5) {
            retry++;
            Toast.makeText(this, "Retrying....", Toast.LENGTH_SHORT).show();
            // Resends after 100 ms; a Handler built with no arguments uses the current thread's
            // looper, which is the main thread for Volley callbacks.
            new Handler().postDelayed(this::loadData, 100);
        } else {
            Toast.makeText(this, "Error In Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    private void launchActivity() {
        // finish() removes the splash screen, so Back from MainActivity does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
