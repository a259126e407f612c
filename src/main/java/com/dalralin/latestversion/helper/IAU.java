/*
 * Starts a Play in-app update check as soon as it is constructed: when an update is available and
 * flexible updates are allowed, it launches the flexible update flow from the given activity. A
 * listener watches install state, and once the download finishes it shows an indefinite snackbar
 * whose Reload action calls completeUpdate. The activity and manager are kept in fields so the
 * snackbar callback can reach them later.
 */
package com.dalralin.latestversion.helper;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.dalralin.latestversion.R;

public class IAU  {

    /**
     * Passed with the flow so the activity can recognise the flow's result in onActivityResult.
     */
    private static final int UPDATE_REQUEST_CODE = 22;

    Activity activity;
    AppUpdateManager appUpdateManager;

    public IAU(Activity a) {
        activity = a;
        inAppUpdate(a);
    }

    private void inAppUpdate(Activity a) {

        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(a);

        // Checks that the platform will allow the specified type of update.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            Log.e("AVAILABLE_VERSION_CODE", "" + appUpdateInfo.availableVersionCode());
            // Both conditions must hold, and immediate updates are never requested; if the flow
            // cannot start, the exception is dropped and the user sees nothing.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // Request the update.

                try {
                    appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo, AppUpdateType.FLEXIBLE, a, UPDATE_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                }
            }
        });

        // The listener is unregistered when the activity is destroyed, so it keeps no reference to
        // this object or the activity after the activity is gone.
        InstallStateUpdatedListener listener = state -> {
            // Every other status, such as downloading or installing, is only logged.
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else {
                Log.e("UPDATE", "Not downloaded yet");
            }
        };

        appUpdateManager.registerListener(listener);
        // Only activities that implement LifecycleOwner get this automatic unregistration; for
        // other activities the listener stays registered.
        if (a instanceof LifecycleOwner) ((LifecycleOwner) a).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) appUpdateManager.unregisterListener(listener);
        });
    }

    // Displays the snackbar notification and call to action.
    private void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        activity.findViewById(android.R.id.content),
                        "Update almost finished!",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Reload", view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(activity.getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }
}
