// Stand-in for com.google.android.play.core.appupdate.AppUpdateManager (Play core app update),
// which asks the Play Store app on a phone. This stand-in is the store: it answers that no update
// is available. Only a test's own call may make it offer one:
//     AppUpdateManager.setUpdateAvailable(true)   // offer an update that may be installed at once
//     AppUpdateManager.setUpdateAvailable(false)  // back to no update
// While one is offered, startUpdateFlowForResult starts the flow (returns true); no activity is shown.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateManager {

    private static volatile boolean updateAvailable = false;

    AppUpdateManager() {
    }

    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(updateAvailable ? UpdateAvailability.UPDATE_AVAILABLE : UpdateAvailability.UPDATE_NOT_AVAILABLE));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(appUpdateType);
    }
}
