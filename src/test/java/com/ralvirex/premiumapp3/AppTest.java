package com.ralvirex.premiumapp3;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvirex.premiumapp3.events.EVENT_GET_ADDRESS_BY_QUERY_RESPONSE;
import com.ralvirex.premiumapp3.feed.AppConfirmOffer;
import com.ralvirex.premiumapp3.feed.SearchBestOfferPapp;
import com.ralvirex.premiumapp3.feeddata.AppAddress;
import com.ralvirex.premiumapp3.feeddata.BookingContent;
import com.ralvirex.premiumapp3.services.AddressController;
import com.ralvirex.premiumapp3.services.BookingController;
import com.ralvirex.premiumapp3.services.BookingListController;
import com.ralvirex.premiumapp3.services.ProfileController;
import com.ralvirex.premiumapp3.services.SettingsController;
import com.ralvirex.premiumapp3.services.data.JourneyDetails;
import com.ralvirex.premiumapp3.ui.activities.MainActivity;
import com.ralvirex.premiumapp3.ui.fragments.BookingFragment;
import com.ralvirex.premiumapp3.ui.fragments.BookingListFragment;
import com.ralvirex.premiumapp3.ui.fragments.CurrentLocationFragment;
import com.ralvirex.premiumapp3.ui.fragments.SelectPickupDateFragment;
import com.ralvirex.premiumapp3.ui.fragments.registration.LandingPageFragment;
import com.ralvirex.premiumapp3.utils.Bus;
import com.ralvirex.premiumapp3.utils.Tasks;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests that run the app: the stand-in web service is started first, the app is
 * launched as the manifest launches it (ApplicationInstance, then MainActivity), and its screens
 * are driven while the main looper runs, on a phone-sized screen. The app keeps its controllers, bus and caches in statics,
 * which outlive a Robolectric test, so they are cleared after each test, as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    /** Statics of the app and its libraries that a new process would start without. */
    private static final String[] PROCESS_STATE = {
            "com.ralvirex.premiumapp3.services.AddressController", "com.ralvirex.premiumapp3.services.BookingController",
            "com.ralvirex.premiumapp3.services.BookingListController", "com.ralvirex.premiumapp3.services.CoverageController",
            "com.ralvirex.premiumapp3.services.EventController", "com.ralvirex.premiumapp3.services.LocationController",
            "com.ralvirex.premiumapp3.services.PermissionsController", "com.ralvirex.premiumapp3.services.PlaceBookingController",
            "com.ralvirex.premiumapp3.services.PreferencesController", "com.ralvirex.premiumapp3.services.PresentationController",
            "com.ralvirex.premiumapp3.services.ProfileController", "com.ralvirex.premiumapp3.services.PromotionController",
            "com.ralvirex.premiumapp3.services.ServiceController", "com.ralvirex.premiumapp3.services.SettingsController",
            "com.ralvirex.premiumapp3.services.VehicleController", "com.ralvirex.premiumapp3.receivers.NetworkChangeReceiver",
            "com.ralvirex.premiumapp3.ui.activities.MainActivity", "com.ralvirex.premiumapp3.utils.Bus",
            "com.ralvirex.premiumapp3.utils.Tasks", "com.ralvirex.premiumapp3.feed.CheckRouteCache",
            "com.ralvirex.premiumapp3.feed.CheckVehicleMarkersCache", "com.ralvirex.premiumapp3.feed.CheckSearchBestOfferPappCache",
            "com.squareup.picasso.Picasso", "com.judopay.JudoApiService",
            "com.google.android.play.core.appupdate.AppUpdateManager", "androidx.core.content.FileProvider"};

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    /** The screens the app has shown, in order (each time one is resumed). */
    protected final List<String> shown = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @After
    public void endProcess() throws Exception {
        for (String name : PROCESS_STATE) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(null);
                if (Modifier.isFinal(modifiers)) {
                    if (value instanceof Collection) {
                        ((Collection<?>) value).clear();
                    } else if (value instanceof Map) {
                        ((Map<?, ?>) value).clear();
                    }
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                } else if (field.getType() == int.class) {
                    field.setInt(null, 0);
                } else if (field.getType() == float.class) {
                    field.setFloat(null, 0);
                } else if (value instanceof Map) {
                    // a cache made once by the class, e.g. FileProvider's paths of the app's data folder
                    ((Map<?, ?>) value).clear();
                } else if (!field.getType().isPrimitive()) {
                    field.set(null, null);
                }
            }
        }
    }

    /**
     * Ends the app as the system ends its process (the activity is destroyed, the statics go) and
     * starts the process again: ApplicationInstance.onCreate runs anew over the data the app kept.
     */
    protected void restart() throws Exception {
        controller.pause().stop().destroy();
        endProcess();
        shown.clear();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Starts MainActivity as the launcher does and lets the app run until it shows {@code screen}. */
    protected <T extends Fragment> T launch(Class<T> screen) {
        // Frames come as the app's clock runs, one in each step of it that waitUntil takes: Robolectric
        // otherwise runs each frame at once and moves the clock on, so a view that redraws itself
        // never lets it idle.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(100));
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                shown.add(fragment.getClass().getSimpleName());
            }
        }, true);
        controller.start().postCreate(null).resume().visible();
        waitUntil("the window", () -> activity.getWindow().getDecorView().getViewRootImpl() != null);
        showWindow();
        return waitForScreen(screen);
    }

    /** Runs the app (main looper and its clock, and real time for the web service) until the condition holds. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what + "; the screen shows " + screen());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the app for the given time of its clock. */
    protected void run(long millis) {
        for (long t = 0; t < millis; t += 100) {
            waitUntil("time", () -> true);
        }
    }

    /** The screen in the app's fragment container. */
    protected Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected <T extends Fragment> T waitForScreen(Class<T> screen) {
        waitUntil(screen.getSimpleName(), () -> screen.isInstance(top()) && top().isResumed());
        return screen.cast(top());
    }

    protected void click(int id) {
        View view = activity.findViewById(id);
        waitUntil("a clickable " + activity.getResources().getResourceEntryName(id),
                () -> view.isShown() && view.isEnabled());
        view.performClick();
        waitUntil("the click", () -> true);
    }

    /** Types into the EditText with this id, or the one inside the view with this id. */
    protected void type(int id, String text) {
        type(activity.findViewById(id), text);
    }

    /** Types into the EditText, or the first one inside the view. */
    protected void type(View view, String text) {
        EditText edit = view instanceof EditText ? (EditText) view : find(view, EditText.class);
        edit.requestFocus();
        edit.setText(text);
        waitUntil("the text", () -> true);
    }

    protected static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown on the whole window, in layout order. */
    protected List<String> texts() {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown in the view and its children, in layout order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** What the screen shows: the fragment on top and the visible texts. */
    protected String screen() {
        Fragment top = activity == null ? null : top();
        return (top == null ? "no screen" : top.getClass().getSimpleName()) + " " + (activity == null ? "" : texts());
    }

    /**
     * Launches the app, signs in on the landing page as a rider the server knows (a new one made by
     * StubServer.newUser) and waits for the home map. Returns the rider's e-mail address.
     */
    protected String signIn(String firstName) {
        String email = StubServer.newUser(firstName);
        launch(LandingPageFragment.class);
        type(R.id.landingEmail, email);
        type(R.id.landingPassword, "secret12");
        click(R.id.landingPageConfirm);
        waitForScreen(CurrentLocationFragment.class);
        return email;
    }

    /**
     * Tells the activity's window that the system shows it, as the window manager does on a device
     * (Robolectric leaves it hidden): views then see their window visible, so the start animation's
     * drawable plays and ends, which opens the home map when the app starts signed in.
     */
    protected void showWindow() {
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /**
     * Runs the app for the given time of its clock and draws its window at each step, as the
     * screen's frames would: Robolectric draws nothing by itself, and views that move in
     * computeScroll (DrawerLayout, SwipeLayout) move only while they are drawn.
     */
    protected void runDrawn(long millis) {
        Canvas canvas = screenCanvas();
        for (long t = 0; t < millis; t += 100) {
            activity.getWindow().getDecorView().draw(canvas);
            waitUntil("time", () -> true);
        }
    }

    /**
     * A canvas of the window's size to draw its frames on: a view outside a smaller one is not drawn,
     * so it would not move in computeScroll (the vehicle slider would stay settling).
     */
    protected Canvas screenCanvas() {
        View window = activity.getWindow().getDecorView();
        return new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
    }

    /** Taps the shown text (it or its nearest ancestor that takes clicks, as a finger would) and runs the app a moment. */
    protected void tap(String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            fail("No " + text + " on " + screen());
        }
        View target = view;
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target != null) {
            target.performClick();
        } else {
            // Nothing there takes clicks (e.g. a hint drawn over the screen): the finger touches the window there.
            int[] at = new int[2];
            view.getLocationInWindow(at);
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
            }
        }
        waitUntil("the tap", () -> true);
    }

    protected static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the navigation button (in its burger form) and lets the drawer slide open. */
    protected void openDrawer() {
        click(R.id.navigation_icon_layout);
        runDrawn(500);
    }

    /**
     * The last activity with this action (dialler, browser, chooser) that the app has started since
     * the previous call, or null.
     */
    protected Intent lastStarted(String action) {
        Intent last = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = action.equals(next.getAction()) ? next : last;
        }
        return last;
    }

    /** Waits until the fall-down message with this title has dropped in (a message meanwhile would wait for it). */
    protected void message(int title) {
        View toast = activity.findViewById(R.id.toast);
        waitUntil("the message " + activity.getString(title), () -> texts().contains(activity.getString(title))
                && (toast.getAnimation() == null || toast.getAnimation().hasEnded()));
    }

    /** A picture file, as a gallery hands it back to the app (in the intent's data). */
    protected Uri picture() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * On the home map, opens the address search and chooses the destination, then the pickup (for
     * each the first suggestion for the text, as a rider taps it), and waits for the booking screen.
     */
    protected BookingFragment chooseJourney(String pickup, String destination) {
        click(R.id.where_container);
        chooseAddress(R.id.add_destination, destination);
        chooseAddress(R.id.add_pickup, pickup);
        return waitForScreen(BookingFragment.class);
    }

    /** Types into the address field and taps the first suggestion for the text. */
    protected void chooseAddress(int field, String text) {
        type(field, text);
        RecyclerView list = activity.findViewById(R.id.destination_recycler_view);
        List<String> first = new ArrayList<>();
        waitUntil("a suggestion for " + text, () -> {
            first.clear();
            if (list.getChildCount() > 0) {
                collectTexts(list.getChildAt(0), first);
            }
            return first.toString().contains(text);
        });
        list.getChildAt(0).findViewById(R.id.rootView).performClick();
        // A suggestion of the autocomplete kind is looked up before it is set; then the field shows it.
        EditText edit = find(activity.findViewById(field), EditText.class);
        waitUntil("the choice of " + text, () -> !edit.isShown() || !edit.getText().toString().equals(text));
    }

    /**
     * Types into the address field and taps the server's own address for the text (with its
     * category and meeting points), which the list shows above the autocomplete one once both came.
     */
    protected void chooseOwnAddress(int field, String text) {
        type(field, text);
        RecyclerView list = activity.findViewById(R.id.destination_recycler_view);
        waitUntil("both suggestions for " + text, () -> list.getChildCount() > 1
                && texts().stream().filter(t -> t.startsWith(text)).count() > 1);
        list.getChildAt(0).findViewById(R.id.rootView).performClick();
        waitForScreen(BookingFragment.class);
    }

    /** Sets the shown platform date picker to the day and presses its OK. */
    protected void pickDate(Calendar day) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the date", () -> true);
    }

    /** Sets the shown platform time picker to the time and presses its OK. */
    protected void pickTime(int hour, int minute) {
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the time", () -> true);
    }

    /** From the booking screen, sets the pickup to that day and time on the pickup time screen and comes back. */
    protected void schedule(Calendar at) {
        click(R.id.datetime_layout);
        waitForScreen(SelectPickupDateFragment.class);
        click(R.id.date);
        pickDate(at);
        click(R.id.time);
        pickTime(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
        click(R.id.time_confirm);
        waitForScreen(BookingFragment.class);
    }

    /**
     * Switches the phone's animations off (its settings' animator duration scale 0), as a rider
     * may: the app then shows its loading placeholders still and does not wait for its Lottie
     * animations. With them on, the shimmering placeholders redraw the window at every frame,
     * which Robolectric runs many times slower than a phone. Done before each test.
     */
    @Before
    public void animationsOff() {
        android.provider.Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0);
    }

    /**
     * Adds a card to the signed-in rider's wallet through the app's own call, as its add-card
     * screen does with the Custom card provider; a first card becomes the default payment.
     */
    protected void saveCard(String number) {
        int before = StubServer.requests("SaveCreditCardUsingTransaction").size();
        com.ralvirex.premiumapp3.services.data.CustomCreditCardData card = new com.ralvirex.premiumapp3.services.data.CustomCreditCardData();
        card.creditCardNumber = number;
        card.creditCardTypeName = "VISA";
        card.cvcCode = "123";
        card.expirationMonth = "12";
        card.expirationYear = "39";
        com.ralvirex.premiumapp3.services.ProfileController.profileController().sendSaveCreditCard(card);
        waitUntil("the card", () -> StubServer.requests("SaveCreditCardUsingTransaction").size() > before);
    }

    /** Keeps the answers of the feed calls a test makes itself. */
    public static class Answers {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(EVENT_GET_ADDRESS_BY_QUERY_RESPONSE answer) {
            got.add(answer);
        }

        @Subscribe
        public void on(SearchBestOfferPapp answer) {
            if (answer.isBooking()) {
                got.add(answer);
            }
        }

        @Subscribe
        public void on(AppConfirmOffer answer) {
            got.add(answer);
        }

        <T> T last(AppTest test, Class<T> type) {
            test.waitUntil(type.getSimpleName(), () -> got.stream().anyMatch(type::isInstance));
            return type.cast(got.stream().filter(type::isInstance).reduce((a, b) -> b).get());
        }
    }

    /**
     * Places a booking at the server through the app's own feed calls, as the booking screen
     * would (SearchBestOfferPapp, then AppConfirmOffer), and adds it to the app's bookings as
     * PlaceBookingController does: from the pickup the home map has set, in the default vehicle
     * and payment method, to the first place the server finds for the text, now or at the given
     * time. The booking controller is left without destination and date. Returns the booking as
     * the server confirmed it.
     */
    protected BookingContent book(String destination, Calendar pickupDate) {
        BookingController booking = BookingController.bookingController();
        ProfileController profile = ProfileController.profileController();
        Answers answers = new Answers();
        Bus.registerSubscriber(answers);
        try {
            waitUntil("a pickup", booking::hasPickup);
            profile.producePaymentMethods();
            waitUntil("the payment methods", booking::isPaymentMethodValid);
            booking.setDestination(address(destination));
            booking.setPickupDate(pickupDate);
            booking.resetVehicleSpecification();
            SearchBestOfferPapp.performDownload(new JourneyDetails("", SearchBestOfferPapp.SearchType.Booking, false, false, null, null,
                    booking, profile, SettingsController.settingsController()));
            AppConfirmOffer.performDownload(answers.last(this, SearchBestOfferPapp.class), profile.getFullName(), profile.getTelephone());
            BookingContent placed = answers.last(this, AppConfirmOffer.class).payload.content;
            BookingListController.bookingListController().addBooking(placed);
            return placed;
        } finally {
            Bus.unregisterSubscriber(answers);
            booking.setDestination(null);
            booking.setPickupDate(null);
        }
    }

    /** The first place the server finds for the text near the pickup, through the app's address search. */
    protected AppAddress address(String text) {
        Answers answers = new Answers();
        Bus.registerSubscriber(answers);
        try {
            AddressController.addressController().sendGetAddressByQuery(text, BookingController.bookingController().getPickupLatLng(), false);
            return new AppAddress(answers.last(this, EVENT_GET_ADDRESS_BY_QUERY_RESPONSE.class).getAddresses().get(0));
        } finally {
            Bus.unregisterSubscriber(answers);
        }
    }

    /** Cancels the booking at the server as the same rider signed in on another phone would. */
    protected void cancelElsewhere(int bookingId) {
        okhttp3.Request request = new okhttp3.Request.Builder().url("https://papp.taxiapi.example/TaxiProApi.svc/AppCancelBooking")
                .header("token", Tasks.getToken())
                .post(okhttp3.RequestBody.create("{\"bookingId\":" + bookingId + "}", okhttp3.MediaType.parse("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            if (!response.body().string().contains("SUCCESS")) {
                throw new AssertionError("The server did not cancel booking " + bookingId);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the button with this id on the app's message dialog once it shows. */
    protected void answerDialog(int buttonId) {
        View dialog = activity.findViewById(R.id.customMessageDialogFragment), button = dialog.findViewById(buttonId);
        waitUntil("the dialog", () -> button.isShown() && dialog.findViewById(R.id.mainHolder).getAlpha() == 1f);
        button.performClick();
        waitUntil("the answer", () -> true);
    }

    /** Opens the booking list with the drawer's first row (Robolectric does not draw the drawer sliding open). */
    protected BookingListFragment openBookingList() {
        click(R.id.navigationFab);
        RecyclerView menu = activity.findViewById(R.id.left_Drawer);
        waitUntil("the drawer", () -> menu.getChildCount() > 0);
        menu.getChildAt(0).performClick();
        return waitForScreen(BookingListFragment.class);
    }

    /** Lets the app use the location and puts the phone at the given point (GPS). */
    protected static void locate(double latitude, double longitude) {
        locate(latitude, longitude, 5);
    }

    /** As locate, with a fix this many metres uncertain. */
    protected static void locate(double latitude, double longitude, float accuracy) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setAccuracy(accuracy);
        here.setTime(System.currentTimeMillis());
        // The location manager drops a fix that comes sooner after the last than the request's interval.
        here.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /** Taps the booking in this row of the booking list's current tab. */
    protected void tapBooking(int row) {
        RecyclerView rows = activity.findViewById(R.id.booking_list_recycler_view);
        // A row whose data changed since the last layout ignores taps (its adapter position is unknown).
        waitUntil("the rows", () -> rows.isShown() && rows.getChildCount() > row && !rows.hasPendingAdapterUpdates());
        rows.getChildAt(row).findViewById(R.id.booking_content_layout).performClick();
    }

    /** Taps the booking whose row in the booking list's current tab shows this text. */
    protected void tapBooking(String text) {
        RecyclerView rows = activity.findViewById(R.id.booking_list_recycler_view);
        View[] row = new View[1];
        waitUntil("a row with " + text, () -> {
            for (int i = 0; rows.isShown() && !rows.hasPendingAdapterUpdates() && i < rows.getChildCount(); i++) {
                List<String> shown = new ArrayList<>();
                collectTexts(rows.getChildAt(i), shown);
                row[0] = shown.contains(text) ? rows.getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        row[0].findViewById(R.id.booking_content_layout).performClick();
    }

    /** Pulls the booking list down, as the rider does to refresh it, and waits for the answer. */
    protected void pullToRefresh() {
        SwipeRefreshLayout refresher = activity.findViewById(R.id.refresher);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            refresher.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresher)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitUntil("the refresh", () -> !refresher.isRefreshing());
    }

    /** Pulls the booking list down again and again until the condition holds, for up to a minute. */
    protected void pullUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        // Each time the list is first laid out with what it was given, at the next frame.
        for (run(100); !condition.getAsBoolean(); run(100)) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out pulling the list for " + what + "; the screen shows " + screen());
            }
            pullToRefresh();
        }
    }

    /** Waits as waitUntil does, for up to twice as long. */
    protected void waitLongUntil(String what, BooleanSupplier condition) {
        try {
            waitUntil(what, condition);
        } catch (AssertionError e) {
            waitUntil(what, condition);
        }
    }

    /** The home map's stand-in GoogleMap (the one MapViewFragment shows under the screens), once it is ready. */
    protected com.google.android.gms.maps.GoogleMap homeMap() {
        com.google.android.gms.maps.GoogleMap[] map = new com.google.android.gms.maps.GoogleMap[1];
        ((com.google.android.gms.maps.SupportMapFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(com.ralvirex.premiumapp3.ui.fragments.MapViewFragment.FRAGMENT_TAG)).getMapAsync(m -> map[0] = m);
        waitUntil("the map", () -> map[0] != null);
        return map[0];
    }
}
