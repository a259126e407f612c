/*
 * Static helpers that keep no state between calls. openLink chooses how to show a URL and steps
 * down through less specific launch attempts, ending in a toast when nothing handles it. The other
 * methods stand alone: a Wi-Fi or mobile connectivity check, a compact count formatter, an MD5 hex
 * digest, wiring for a shared toolbar, and a date stamp.
 */
package com.dalralin.latestversion.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.dalralin.latestversion.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Helper {

    /**
     * Links are checked in order: YouTube links first, then Play Store links, then everything else
     * as a Custom Tab; a null link only shows the toast.
     */
    public static void openLink(String link, Context a) {
        if (link == null) {
            Toast.makeText(a, "Not Available", Toast.LENGTH_SHORT).show();
            return;
        }

        if (link.contains("youtube.com") || link.contains("youtu.be")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pinning the YouTube app makes the start throw when that app is absent, so control
            // falls to the default browser and then to an unpinned VIEW intent.
            i.setPackage("com.google.android.youtube");
            try {
                a.startActivity(i);
            } catch (Exception e) {
                Intent selectorIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
                selectorIntent.setData(Uri.parse(link));
                try {
                    a.startActivity(selectorIntent);
                } catch (Exception er) {
                    Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    try {
                        a.startActivity(j);
                    } catch (Exception e2) {
                        Toast.makeText(a, "Not Available", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            return;
        }
        // The second test covers the first, so any link containing play.google.com goes to
        // whichever app handles the VIEW intent, with the same fallbacks as above.
        if (link.contains("play.google.com/store/apps/") || link.contains("play.google.com")) {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(link));
            try {
                a.startActivity(i);
            } catch (Exception e) {
                Intent selectorIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER);
                selectorIntent.setData(Uri.parse(link));
                try {
                    a.startActivity(selectorIntent);
                } catch (Exception er) {
                    Intent j = new Intent(Intent.ACTION_VIEW);
                    j.setData(Uri.parse(link));
                    try {
                        a.startActivity(j);
                    } catch (Exception e2) {
                        Toast.makeText(a, "Not Available", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            return;
        }
        // If the Custom Tab cannot be built or launched, the URL is retried as a plain VIEW
        // intent, and a toast is the last resort.
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            CustomTabsIntent intent = builder.build();
            intent.intent.setPackage("com.android.chrome");
            builder.setToolbarColor(a.getResources().getColor(R.color.colorPrimary));
            builder.setShowTitle(true);
            builder.addDefaultShareMenuItem();
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(a, Uri.parse(link));
        } catch (Exception e) {
            Uri uri = Uri.parse(link);
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            try {
                a.startActivity(i);
            } catch (Exception ed) {
                Toast.makeText(a, "Error Link Not Available", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Returns true only when the active network is of the Wi-Fi or mobile type; any other type, no
     * active network or no connectivity service gives false.
     */
    public static boolean checkConnection(Context context) {
        boolean isConnected = false;
        ConnectivityManager connec = (ConnectivityManager) context
                .getSystemService(context.CONNECTIVITY_SERVICE);
        if (connec != null) {
            if (connec.getActiveNetworkInfo() != null)

                if (connec.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                    isConnected = true;
                } else if (connec.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_MOBILE) {
                    isConnected = true;
                }
        }

        return isConnected;
    }

    /**
     * Shortens an integer string. Above a million it divides by 1,000,000, keeps at most two
     * fraction digits and adds "m"; above a thousand it does the same with "k"; otherwise it gives
     * the plain number. For "1234" the text "1.234 k" is cut to "1.23k", while "2500" stays "2.5
     * k". A string that is not an int comes back unchanged.
     */
    public static String counter(String con) {

        try {
            float count = Integer.parseInt(con);
            // The comparisons are strict, so "1000" falls through to "1000", and "1000000" gives
            // "1000.0 k".
            if (Math.abs(count / 1000000) > 1) {
                con = (count / 1000000) + " m";
                String whole = con.split("\\.")[0];
                String fraction = con.split("\\.")[1];

                if (fraction.length() >= 2)
                    fraction = fraction.substring(0, 2);
                // The suffix letter is taken from the end of the full text, since cutting the
                // fraction may have removed it.
                con = whole + "." + fraction + con.charAt(con.length() - 1);
            } else if (Math.abs(count / 1000) > 1) {
                con = (count / 1000) + " k";
                String whole = con.split("\\.")[0];
                String fraction = con.split("\\.")[1];

                if (fraction.length() >= 2)
                    fraction = fraction.substring(0, 2);
                con = whole + "." + fraction + con.charAt(con.length() - 1);
            } else {
                con = String.valueOf(count).split("\\.")[0];
            }
        } catch (Exception e) {
        }
        return con;
    }

    /**
     * Returns the MD5 of the default-charset bytes of s as 32 lowercase hex characters, or null if
     * MD5 is unavailable.
     */
    public static String ms(String s) {
        String digest = null;
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            byte[] bytes = m.digest(s.getBytes());

            StringBuilder hexString = new StringBuilder();
            for (byte aByte : bytes) {
                // the extra 0x100 bit keeps two hex digits after dropping the first one
                String hex = Integer.toHexString(0xFF & aByte | 0x100);
                hexString.append(hex.substring(1, 3));
            }
            digest = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return digest;
    }

    /**
     * The activity's current layout must contain tool_back and tool_title; tapping the back view
     * finishes the activity.
     */
    public static void setTools(String title, Activity a) {
        ImageView back = a.findViewById(R.id.tool_back);
        back.setOnClickListener(view -> a.finish());
        TextView t = a.findViewById(R.id.tool_title);
        t.setText(title);
    }

    /**
     * Gives the current local date as eight digits, year then month then day; a new formatter per
     * call avoids sharing a SimpleDateFormat across threads.
     */
    public static String getDate() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyyMMdd");
        return mdformat.format(calendar.getTime());
    }
}
