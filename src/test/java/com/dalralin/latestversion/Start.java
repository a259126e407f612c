package com.dalralin.latestversion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (README): the manifest's launcher activity against the API stand-in, then,
 * behind its licence check, the main screen. Prints what each screen shows and saves it as a PNG
 * under target/. Run with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Api.start();
        Context app = RuntimeEnvironment.getApplication();
        // Take the launcher from the package manager, so the start follows the manifest rather
        // than a fixed class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the launch intent, so the activity gets the same action and category as a
        // real launch.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Save the splash only once its snackbar shows, after the licence check has answered.
        Api.until(() -> splash.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        show("splash", splash);

        Activity main = Api.main();
        RecyclerView results = main.findViewById(R.id.recycler_result);
        // Wait for result rows and a loaded slide, so the picture is not taken with the
        // placeholder.
        Api.until(() -> results.getChildCount() > 0 && shows(main.findViewById(R.id.image_view)));
        show("main", main);
    }

    /**
     * True once the slide shows a loaded image rather than the cover placeholder.
     */
    private static boolean shows(ImageView slide) {
        Drawable image = slide == null ? null : slide.getDrawable();
        // The placeholder is recognised by its top-left pixel being opaque 0xFF90A4AE. A null
        // slide or a non-bitmap drawable counts as not loaded.
        return image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap().getPixel(0, 0) != 0xFF90A4AE;
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows: " + String.join(" | ", Api.texts(root)));
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and target/ must already exist
        // there, as it does under mvn test.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved target/" + name + ".png");
    }
}
