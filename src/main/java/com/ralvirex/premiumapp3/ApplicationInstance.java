/*
 * Application subclass that starts the app's shared services once per process. It stores itself in
 * a static field so any code can reach the Context and analytics. It then sets up Firebase,
 * Crashlytics, icon fonts and Bugsee tags, and creates the singleton controllers. It also installs
 * a process-wide Picasso whose OkHttp client adds a session token header and keeps a disk cache,
 * creates the notification channel, and starts the coverage request and network-change watching.
 */
package com.ralvirex.premiumapp3;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;
import androidx.multidex.MultiDexApplication;

import com.ralvirex.premiumapp3.receivers.NetworkChangeReceiver;
import com.ralvirex.premiumapp3.services.AddressController;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.services.BookingListController;
import com.ralvirex.premiumapp3.services.CoverageController;
import com.ralvirex.premiumapp3.services.LocationController;
import com.ralvirex.premiumapp3.services.PermissionsController;
import com.ralvirex.premiumapp3.services.PlaceBookingController;
import com.ralvirex.premiumapp3.services.PreferencesController;
import com.ralvirex.premiumapp3.services.PresentationController;
import com.ralvirex.premiumapp3.services.ProfileController;
import com.ralvirex.premiumapp3.services.PromotionController;
import com.ralvirex.premiumapp3.services.ServiceController;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.services.VehicleController;
import com.ralvirex.premiumapp3.utils.RalvirexIcons;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.bugsee.library.Bugsee;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Extends MultiDexApplication so the app can run with multiple dex files on older Android
 * versions.
 */
public class ApplicationInstance extends MultiDexApplication {

    /**
     * Set at the very start of onCreate. Until then getContext returns null, and
     * getBlobPrefsDirectory and getAnalytics throw NullPointerException.
     */
    private static ApplicationInstance mInstance;
    private SettingsController settingsController;
    private PresentationController presentationController;
    private ProfileController profileController;
    private ServiceController serviceController;
    private PreferencesController preferencesController;
    private BookingController bookingController;
    private AddressController addressController;
    private LocationController locationController;
    private VehicleController vehicleController;
    private BookingListController bookingListController;
    private PermissionsController permissionsController;
    private PlaceBookingController placeBookingController;
    private PromotionController promotionController;
    private CoverageController coverageController;
    private FirebaseAnalytics analytics;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes, the upper limit OkHttp keeps on disk for cached image
     * responses.
     */
    private static final int CACHE_SIZE = (50 * 1024 * 1024);
    private static final String PICASSO_IMAGES_DIR = "picasso-images";
    private static final int PICASSO_TIMEOUT = 30;

    public static Context getContext() {
        return mInstance;
    }

    /**
     * Returns the BLOB folder under the app's private files directory, creating it and any missing
     * parents on first use. Later calls find it already present and skip mkdirs.
     */
    public static File getBlobPrefsDirectory() {
        File dir = new File(mInstance.getFilesDir(), "BLOB");

        if (!dir.isDirectory()) {
            // noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Holds null until onCreate has called FirebaseAnalytics.getInstance.
     */
    public static FirebaseAnalytics getAnalytics(){
        return mInstance.analytics;
    }

    /**
     * Builds the OkHttp disk cache in a picasso-images folder under the app cache directory. mkdir
     * creates only that last folder, because getCacheDir already exists.
     */
    private Cache getCache() {
        File cacheDirectory = new File(getCacheDir(), PICASSO_IMAGES_DIR);
        if (!cacheDirectory.isDirectory()) {
            // noinspection ResultOfMethodCallIgnored
            cacheDirectory.mkdir();
        }
        return new Cache(cacheDirectory, CACHE_SIZE);
    }

    @Override
    public void onCreate() {
        // Assigned before super.onCreate and before everything below, so the controllers and
        // helpers started in this method can already call getContext.
        mInstance = this;
        super.onCreate();

        Bus.registerSubscriber(this);

        // Firebase is set up before any Crashlytics or Analytics call below, because those look up
        // the default FirebaseApp.
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        analytics = FirebaseAnalytics.getInstance(this);

        Iconics.init(getApplicationContext());
        Iconics.registerFont(RalvirexIcons.INSTANCE);
        Iconics.registerFont(FontAwesome.INSTANCE);

        // Tags crash and session reports with the agent ID and build flavor so reports from
        // different builds can be told apart.
        Bugsee.setAttribute("Agent ID", BuildConfig.AGENT_ID);
        FirebaseCrashlytics.getInstance().setCustomKey("AGENT_ID", BuildConfig.AGENT_ID);
        FirebaseCrashlytics.getInstance().setCustomKey("FLAVOR", BuildConfig.FLAVOR);

        // The controllers are fetched through their static accessors in this order.
        // profileController must exist before the user check below, and coverageController before
        // sendGetCabXOperatorCoverage.
        settingsController = SettingsController.settingsController();
        presentationController = PresentationController.presentationController();
        profileController = ProfileController.profileController();
        serviceController = ServiceController.serviceController();
        preferencesController = PreferencesController.preferencesController();
        bookingController = BookingController.bookingController();
        addressController = AddressController.addressController();
        locationController = LocationController.locationController();
        vehicleController = VehicleController.vehicleController();
        bookingListController = BookingListController.bookingListController();
        permissionsController = PermissionsController.permissionsController();
        placeBookingController = PlaceBookingController.placeBookingController();
        promotionController = PromotionController.promotionController();
        coverageController = CoverageController.coverageController();

        // A user ID above zero marks a signed-in profile. Only then are the ID, email and full
        // name attached to crash reports.
        if (profileController.getUserId() > 0){
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(profileController.getUserId()));
            FirebaseCrashlytics.getInstance().setCustomKey("EMAIL", profileController.getUserName());
            FirebaseCrashlytics.getInstance().setCustomKey("FULL_NAME", profileController.getFullName());
        }

        // Image requests carry the session token so the image server accepts them
        final OkHttpClient okHttpClient = Bugsee.addNetworkLoggingToOkHttpBuilder(new OkHttpClient.Builder()
            .readTimeout(PICASSO_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(PICASSO_TIMEOUT, TimeUnit.SECONDS).cache(getCache())
            .addInterceptor(chain -> {
                // The interceptor runs on every image request and reads Tasks.getToken each time,
                // so a token that changes after sign-in applies to the very next download.
                Request original = chain.request();
                Request request = original.newBuilder().addHeader("token", Tasks.getToken())
                                          .build();
                return chain.proceed(request);
            })).build();

        // Picasso allows the singleton to be set only once, and only before Picasso.get is first
        // called; otherwise it throws IllegalStateException. Doing it here in onCreate comes ahead
        // of any screen that loads images.
        Picasso.setSingletonInstance(new Picasso.Builder(this)
                                                .downloader(new OkHttp3Downloader(okHttpClient))
                                                .build());

        // The channel must exist before notifications can be posted on Android 8.0 and later.
        createNotificationChannel();
        // Asks for operator coverage right at startup, once the controllers above exist.
        coverageController.sendGetCabXOperatorCoverage();
        NetworkChangeReceiver.initialise();

        // Uses the emoji font bundled in the APK, so emoji rendering does not wait on a font
        // download.
        EmojiCompat.init(new BundledEmojiCompatConfig(this));
    }

    /**
     * Channels exist only from Android 8.0 (API 26), so older versions skip this step. Creating a
     * channel whose ID already exists does not make a second one, so running this on every launch
     * is harmless.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManagerCompat.from(this).createNotificationChannel(
                    new NotificationChannel("EVENT_SERVICE_CHANNEL_ID",
                                            getString(R.string.event_channel_name),
                                            NotificationManager.IMPORTANCE_HIGH));
        }
    }
}
