// Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory (Play core app
// update); see the stand-in AppUpdateManager.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
