/*
 * Hosts the app's main screen: a drawer layout whose single fragment container is swapped between
 * five tab screens by a bottom bar, plus a side drawer for about, rate, share and privacy actions.
 * onCreate inflates the layout first, then wires the tabs and drawer, then starts ad loading, the
 * IAU helper and Firebase topic subscription. The drawerLayout and nav fields are filled by
 * sideBar and later read by the listeners and by onBackPressed.
 */
package com.dalralin.latestversion;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalralin.latestversion.activity.AboutActivity;
import com.dalralin.latestversion.ads.Admob;
import com.dalralin.latestversion.api.Keys;
import com.dalralin.latestversion.frags.LuckyFrag;
import com.dalralin.latestversion.frags.MonthlyFrag;
import com.dalralin.latestversion.frags.OldFrag;
import com.dalralin.latestversion.frags.ResultFrag;
import com.dalralin.latestversion.frags.SingleFrag;
import com.dalralin.latestversion.helper.Helper;
import com.dalralin.latestversion.helper.IAU;

public class MainActivity extends AppCompatActivity {
    NavigationView nav;
    DrawerLayout drawerLayout;
    BottomNavigationView bottomNavigationView;

    /**
     * setContentView must come before setFrags and sideBar, because both look up views by id and
     * would get null otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_drawer);
        setFrags();

        sideBar();

        Admob.loadInterAds(this);
        Admob.loadRew(this);

        // The banner is attached to the banner_container view from the layout set above.
        Admob.setBanner(this, findViewById(R.id.banner_container));

        new IAU(MainActivity.this);

        // Firebase setup is wrapped so that any exception is only logged under the tag
        // checkfirebaseerror and the activity still finishes starting.
        try {
            FirebaseApp.initializeApp(getApplicationContext());
            FirebaseMessaging.getInstance().subscribeToTopic("chikuai");
        } catch (Exception e) {
            Log.d("checkfirebaseerror", "extraSetup: " + e.toString());
        }

    }

    private void setFrags() {
        bottomNavigationView = findViewById(R.id.bottom_nav);
        // This sets the first screen. After the activity is recreated the restored fragment is
        // kept, so the screen matches the tab that the bottom bar restores.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ResultFrag()).commit();
        // Each tab replaces the container's fragment with a fresh instance, so a tab's earlier
        // state is not reused.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.bottom_result:
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new ResultFrag()).commit();
                    break;
                case R.id.bottom_single:
                    // Only the single tab defers its swap: the transaction is passed as a callback
                    // to an Admob object, so SingleFrag appears only when that object runs it from
                    // showIntCall.
                    new Admob(() -> {
                        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new SingleFrag()).commit();
                    }).showIntCall(MainActivity.this);
                    break;
                case R.id.bottom_lucky:
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new LuckyFrag()).commit();
                    break;
                case R.id.bottom_monthly:
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new MonthlyFrag()).commit();
                    break;
                case R.id.bottom_old:
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new OldFrag()).commit();
                    break;

            }
            // Returning true for every id, including ones no case matches, tells the bar to show
            // the tapped item as selected.
            return true;
        });
    }

    private void sideBar() {
        nav = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);

        nav.setNavigationItemSelectedListener(item -> {

            switch (item.getItemId()) {
                case R.id.nav_about:
                    startActivity(new Intent(MainActivity.this, AboutActivity.class));
                    break;
                case R.id.nav_rate:
                    final String appPackageName = getPackageName();
                    try {
                        // The market scheme opens the store app; if no app handles it,
                        // ActivityNotFoundException switches to the web page with the same package
                        // id.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    break;
                case R.id.nav_share:
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // The store link is built from getPackageName, so it follows the installed
                    // application id.
                    String shareBody = "Hey buddy! Download *" + getString(R.string.app_name) + "App* To Play Daily Quiz and Learn Something. :\n\n https://play.google.com/store/apps/details?id=" + getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    share.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                    startActivity(Intent.createChooser(share, "Share App"));
                    break;
                case R.id.nav_privacy:
                    Helper.openLink(Keys.privacy, MainActivity.this);
                    break;
            }

            // Toggle the DrawerLayout
            if (drawerLayout.isDrawerOpen(nav)) {
                drawerLayout.closeDrawer(nav);
            } else {
                drawerLayout.openDrawer(nav);
            }
            return true;
        });

        ImageView ivOpen = findViewById(R.id.openNav);

        ivOpen.setOnClickListener(view -> {
            // Toggle the start drawer from the menu button
            if (drawerLayout != null) {
                // This button checks the START edge, while the item listener above checks the nav
                // view itself.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
            }

        });
    }

    /**
     * Back first closes an open start drawer and only otherwise falls through to the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        // When the activity is already finishing, the drawer check is skipped and the default
        // handling runs directly.
        if (!isFinishing()) {

            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }
    }

}
