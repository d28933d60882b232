package com.ralvirex.premiumapp3;


import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ralvirex.premiumapp3.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The app's start (the README's ./start runs it through Maven): the stand-in web service is started,
 * Robolectric creates the manifest's Application and the launcher activity as Android would, and the
 * main looper runs until the screen settles. Then the actions given in the system property
 * app.actions (separated by ";") are carried out as a user would, and what the screen shows is
 * printed (the fragment on top and the visible texts, then the rows of a drop-down list shown over
 * it) and, where the machine can draw, written as a PNG under target/screens. Actions:
 * <pre>
 *   show                      print the screen (and write its PNG)
 *   wait [MS]                 let the app run until the screen settles, or for MS of its time
 *   screen NAME               run until the fragment NAME is on top
 *   tap ID                    click the view with that id (e.g. landingPageConfirm)
 *   press TEXT                click the shown text (e.g. press Wallet), or touch it where nothing takes clicks (the delivery hint)
 *   hint TEXT                 click the shown empty field with that hint (e.g. hint Enter a stop)
 *   drag DX DY                drag a finger over the map by DX, DY pixels (it pans the other way)
 *   type ID TEXT              type TEXT into that field
 *   fill LABEL: TEXT          type TEXT into the field beside the shown LABEL (e.g. fill Travel PIN: 2468)
 *   choose START              tap the row of the shown drop-down list whose text begins with START
 *   pin ID TO                 type the last validation code the server sent to TO (phone or e-mail)
 *   date YYYY-MM-DD, time HH:MM   set the shown date or time picker and press its OK
 *   back                      press back
 *   location LAT LNG          the device's location (location permission granted)
 *   restart                   end the process and start the app again over its stored data
 * </pre>
 */
public class AppMain extends AppTest {

    private int shots;

    @Test
    public void start() throws Exception {
        startLauncher();
        settle();
        show();
        boolean acted = false;
        for (String action : System.getProperty("app.actions", "").split(";")) {
            String[] words = action.trim().split("\\s+", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + action.trim());
            acted = true;
            switch (words[0]) {
                case "show":
                    show();
                    break;
                case "wait":
                    if (words.length > 1) {
                        runDrawn(Long.parseLong(words[1]));
                    } else {
                        settle();
                    }
                    break;
                case "screen":
                    waitUntil(words[1], () -> top() != null && top().getClass().getSimpleName().equals(words[1]));
                    break;
                case "tap":
                    click(id(words[1]));
                    break;
                case "press":
                    tap(action.trim().substring(6).trim());
                    break;
                case "hint":
                    View field = hinted(activity.getWindow().getDecorView(), action.trim().substring(5).trim());
                    if (field == null) {
                        throw new IllegalArgumentException("No shown hint: " + action);
                    }
                    field.performClick();
                    waitUntil("the tap", () -> true);
                    break;
                case "drag":
                    View map = activity.getSupportFragmentManager().findFragmentByTag(
                            com.ralvirex.premiumapp3.ui.fragments.MapViewFragment.FRAGMENT_TAG).getView();
                    float x = map.getWidth() / 2f, y = map.getHeight() / 2f, dx = Float.parseFloat(words[1]), dy = Float.parseFloat(words[2]);
                    for (int step = 0; step <= 11; step++) {
                        int motion = step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                        float at = Math.min(step, 10) / 10f;
                        android.view.MotionEvent event = android.view.MotionEvent.obtain(0, step * 16L, motion, x + dx * at, y + dy * at, 0);
                        map.dispatchTouchEvent(event);
                        event.recycle();
                    }
                    waitUntil("the drag", () -> true);
                    break;
                case "type":
                    type(id(words[1]), words.length > 2 ? words[2] : "");
                    break;
                case "fill":
                    String[] labelled = action.trim().substring(5).split(":", 2);
                    View label = findText(activity.getWindow().getDecorView(), labelled[0].trim());
                    if (label == null) {
                        throw new IllegalArgumentException("No shown text: " + action);
                    }
                    type((View) label.getParent(), labelled.length > 1 ? labelled[1].trim() : "");
                    break;
                case "choose":
                    String start = action.trim().substring(7).trim();
                    View[] row = {null};
                    waitUntil("a drop-down row " + start, () -> {
                        ListView shown = dropDown();
                        for (int i = 0; shown != null && row[0] == null && i < shown.getChildCount(); i++) {
                            row[0] = String.join(" ", texts(shown.getChildAt(i))).startsWith(start) ? shown.getChildAt(i) : null;
                        }
                        return row[0] != null;
                    });
                    ListView rows = (ListView) row[0].getParent();
                    rows.performItemClick(row[0], rows.getPositionForView(row[0]), rows.getItemIdAtPosition(rows.getPositionForView(row[0])));
                    waitUntil("the choice", () -> true);
                    break;
                case "pin":
                    type(id(words[1]), StubServer.lastCode(words[2]));
                    break;
                case "date":
                    String[] day = words[1].split("-");
                    pickDate(new java.util.GregorianCalendar(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2])));
                    break;
                case "time":
                    String[] clock = words[1].split(":");
                    pickTime(Integer.parseInt(clock[0]), Integer.parseInt(clock[1]));
                    break;
                case "back":
                    activity.onBackPressed();
                    waitUntil("back", () -> true);
                    break;
                case "location":
                    String[] latLng = (words[1] + " " + words[2]).split("\\s+");
                    locate(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1]));
                    waitUntil("location", () -> true);
                    break;
                case "restart":
                    restart();
                    startLauncher();
                    settle();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown action: " + action);
            }
        }
        if (acted) {
            settle();
            show();
        }
    }

    /** Starts the activity the manifest names for the launcher, as the home screen would. */
    @SuppressWarnings("unchecked")
    private void startLauncher() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> main = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        controller = (ActivityController<MainActivity>) (ActivityController<?>) Robolectric.buildActivity(main, launcher).setup();
        activity = controller.get();
        showWindow();
    }

    /** Runs the app, drawing its window as frames would, until the screen on top has stayed the same for two seconds. */
    private void settle() {
        Fragment[] last = {null};
        long[] since = {System.currentTimeMillis()};
        Canvas frame = screenCanvas();
        waitUntil("the screen to settle", () -> {
            activity.getWindow().getDecorView().draw(frame);
            Fragment now = top();
            if (now != last[0]) {
                last[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return now != null && now.isResumed() && System.currentTimeMillis() - since[0] > 2000;
        });
    }

    /** The shown, empty text view with this hint. */
    private static View hinted(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() == 0
                && hint.contentEquals(String.valueOf(((android.widget.TextView) view).getHint()))) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = hinted(((android.view.ViewGroup) view).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list of the topmost window shown over the screen (an autocomplete field's or a spinner's drop-down), or null. */
    private ListView dropDown() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0 && windows.get(i) != activity.getWindow().getDecorView(); i--) {
            ListView list = find(windows.get(i), ListView.class);
            if (list != null && list.isShown()) {
                return list;
            }
        }
        return null;
    }

    private int id(String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("No view id " + name);
        }
        return id;
    }

    private void show() throws IOException {
        System.out.println("SCREEN " + screen());
        ListView rows = dropDown();
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            System.out.println("DROP-DOWN ROW " + String.join(" ", texts(rows.getChildAt(i))));
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shots, top() == null ? "none" : top().getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG " + png.getPath());
    }
}
