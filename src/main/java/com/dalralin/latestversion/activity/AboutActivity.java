package com.dalralin.latestversion.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalralin.latestversion.BuildConfig;
import com.dalralin.latestversion.R;
import com.dalralin.latestversion.helper.Helper;

/**
 * Opened from the drawer: the toolbar with its back button, and the app's version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The About test expects this to give the title "About" and a back button that finishes
        // the screen.
        Helper.setTools("About", this);

        TextView version = findViewById(R.id.app_version);
        // With a version name of 1.2 the text reads "Version 1.2", which is what the About test
        // expects.
        version.setText("Version " + BuildConfig.VERSION_NAME);
    }
}
