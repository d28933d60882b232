/*
 * Maps app features to the Android runtime permissions they need and decides when to ask for them.
 * For each missing permission, checkModulePermission either requests the module's permissions,
 * opens the app's settings page or does nothing. A request waits, retrying every second, until the
 * service runs past BOOTSTRAP. Results must be forwarded to onRequestPermissionsResult, which
 * announces a grant on the bus so subscribers can react. setActivity must be called first, because
 * rationale checks, requests and the settings intent all use the stored activity.
 */
package com.ralvirex.premiumapp3.services;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_ACTION_REQUEST;
import com.ralvirex.premiumapp3.utils.Bus;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionsController {
    private static final int RECHECK_FRAGMENT_SHOW_INTERVAL_MS = 1000;

    /**
     * Bound to the looper of the thread that first builds the singleton; delayed retries run
     * there.
     */
    private final Handler mHandler = new Handler();

    private static PermissionsController permissionsController = null;

    /**
     * Modules requested at least once in this process. After that, a check re-requests only when a
     * rationale is due and settings are allowed.
     */
    private final Set<Modules> moduleHasAsked = new HashSet<>();
    /**
     * Filled once in the singleton accessor; each module's permissions are requested together in
     * one dialog.
     */
    private final Map<Modules, List<String>> modulePermission = new HashMap<>();

    private ServiceController serviceController;
    private FragmentActivity activity;

    /**
     * Ordinals double as request codes, so reordering the constants changes which module a result
     * is routed to.
     */
    public enum Modules {
        LocationClient,
        Telephony,
        MakeCall
    }

    private PermissionsController() {
    }

    public static PermissionsController permissionsController() {
        if (permissionsController == null) {
            permissionsController = new PermissionsController();
            permissionsController.serviceController = ServiceController.serviceController();

            permissionsController.modulePermission.put(Modules.LocationClient, Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION));

            permissionsController.modulePermission.put(Modules.Telephony, Collections.singletonList(Manifest.permission.READ_PHONE_STATE));

            permissionsController.modulePermission.put(Modules.MakeCall, Collections.singletonList(Manifest.permission.CALL_PHONE));

            Bus.registerSubscriber(permissionsController);
        }

        return permissionsController;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public List<String> getModulePermissions(Modules moduleId) {
        return modulePermission.get(moduleId);
    }

    public boolean hasModulePermission(Modules moduleId) {
        boolean hasPermission = true;

        // True only if none of the module's permissions is denied. For example, LocationClient
        // with coarse granted and fine denied returns false.
        for (String permission : modulePermission.get(moduleId)) {
            if (ContextCompat.checkSelfPermission(ApplicationInstance.getContext(), permission) == PackageManager.PERMISSION_DENIED) {
                hasPermission = false;
                break;
            }
        }

        return hasPermission;
    }

    /**
     * At the first missing permission that calls for it, the whole module is requested on its
     * first ask, or again when a rationale applies and settings are allowed. Once asked, with no
     * rationale and settings allowed, the permission is taken as permanently denied and the app
     * settings page opens. Either ends the check.
     */
    public void checkModulePermission(Modules moduleId, List<String> permissions, boolean showAppSettings) {

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ApplicationInstance.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {

                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                // Examples: a module never asked is requested whatever the flags say. After one
                // refusal with a rationale due, showAppSettings false does nothing, while true
                // re-requests. With no rationale and true, the settings page opens.
                if ((showRationale && showAppSettings) || !moduleHasAsked.contains(moduleId)) {
                    handlePermissionsProblem(moduleId);
                    break;
                } else if (!showRationale && showAppSettings) {
                    // user has denied permissions and asked not to be asked again, open the application settings screen
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Points the system app-details screen at this app's own package.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    } catch (Exception ignored) {
                    }

                    break;
                }
            }
        }
    }

    public void checkModulePermission(Modules moduleId, boolean showAppSettings) {
        checkModulePermission(moduleId, modulePermission.get(moduleId), showAppSettings);
    }

    public void requestRequiredPermissions(Modules moduleId) {
        // Marked as asked before the dialog appears, whatever the answer. The module's ordinal is
        // the request code that onRequestPermissionsResult maps back.
        moduleHasAsked.add(moduleId);

        // Request required permissions
        ActivityCompat.requestPermissions(activity, getModulePermissions(moduleId).toArray(new String[0]), moduleId.ordinal());
    }

    public void handlePermissionsProblem(Modules moduleId) {
        final ServiceController.UI_STATE uiState = serviceController.getState();
        // Requests only once the UI state is known, is past BOOTSTRAP and the service runs;
        // otherwise it retries every second with no limit.
        if (uiState != null && uiState != ServiceController.UI_STATE.BOOTSTRAP && serviceController.isRunning()) {
            requestRequiredPermissions(moduleId);
        } else {
            mHandler.postDelayed(() -> handlePermissionsProblem(moduleId), RECHECK_FRAGMENT_SHOW_INTERVAL_MS);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Turns the request code back into a module; codes from requestRequiredPermissions are
        // always valid ordinals.
        final Modules moduleId = Modules.values()[requestCode];

        // Only the first result is checked, and an empty array (a cancelled dialog) announces
        // nothing. For LocationClient, coarse granted with fine denied still announces a grant.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new EVENT_PERMISSION_ACTION_REQUEST(moduleId);
        }
    }
}
