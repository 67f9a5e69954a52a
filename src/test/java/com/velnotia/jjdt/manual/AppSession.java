/*
 * Runs the app under Robolectric as an interactive phone. It keeps its own back stack of activity
 * controllers starting at SplashActivity, and reads commands first from the property AppMain sets,
 * then optionally from stdin. Each command acts on the top activity or on the newest showing
 * dialog. After each command, settle() runs the main looper, and follow() turns started intents
 * into new controllers and removes finished activities. Toasts and dialogs are reported as they
 * appear, and PageWebView remembers pages so dump can print them.
 */
package com.velnotia.jjdt.manual;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.velnotia.jjdt.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The phone's screen, touch and sensors for {@link AppMain}; not a test (surefire's patterns skip
 * it). Commands: dump | click ID [N] | type ID TEXT (then the keyboard action) | swipe ID up|down [N] |
 * back | wait SECONDS | grant | gps LAT LNG [SPEED] | tilt PITCH ROLL | marker TITLE | restart |
 * screenshot FILE.png | - | quit. N picks the Nth view with that id, in the order dump prints them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppSession.PageWebView.class)
public class AppSession {
    /**
     * The back stack as this session sees it, top last; run() ends once it is empty, for example
     * after back on the only activity.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Every toast text seen so far, in order, printed again by each dump.
     */
    private final List<String> toasts = new ArrayList<>();
    /**
     * ShadowToast's count at the last settle; when several toasts appear between two settles, only
     * the latest text is recorded.
     */
    private int toastCount;
    /**
     * The dialog seen at the last settle, so a dialog is announced only when it changes.
     */
    private Dialog lastDialog;

    /**
     * Each command runs against the state left by the previous one. An exception, such as a
     * non-numeric argument, ends the run as a failure that AppMain prints.
     */
    @Test
    public void run() throws Exception {
        // The screen draws its frames, so view animations (the refresh spinner's) run and end as on a phone.
        ShadowView.setUseRealDrawTraversals(true);
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adding an orientation sensor lets code asking for the default one get it, and gives tilt
        // listeners to reach.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        // setup() takes SplashActivity through create, start and resume; settle() then follows
        // whatever it started at once.
        stack.add(Robolectric.buildActivity(SplashActivity.class).setup());
        settle();
        // AppMain joins its arguments with newlines; without the property the session only dumps.
        Deque<String> commands = new ArrayDeque<>(Arrays.asList(System.getProperty("app.commands", "dump").split("\n")));
        BufferedReader stdin = null;
        while (!stack.isEmpty()) {
            String line;
            if (!commands.isEmpty()) {
                // Queued commands always go before stdin: with arguments "dump - back", back still
                // runs before the first prompt.
                line = commands.poll().trim();
            } else if (stdin != null) {
                System.out.print("app> ");
                System.out.flush();
                // End of input ends the session, as quit does.
                if ((line = stdin.readLine()) == null) {
                    break;
                }
                line = line.trim();
            } else {
                break;
            }
            // At most three parts keep spaces in the last one: "type etName a b" types "a b".
            String[] parts = line.split("\\s+", 3);
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            // Taken before the command runs; changes to the stack are followed only in settle().
            Activity activity = top();
            switch (parts[0]) {
                case "-":
                    stdin = new BufferedReader(new InputStreamReader(System.in));
                    break;
                case "quit":
                    // Clearing both sources makes the next pass reach the final else and leave the
                    // loop.
                    commands.clear();
                    stdin = null;
                    break;
                case "dump":
                    System.out.println("activity " + activity.getClass().getSimpleName());
                    dump(activity.getWindow().getDecorView(), "  ");
                    Dialog dialog = dialog();
                    if (dialog != null) {
                        System.out.println("dialog " + dialog.getClass().getSimpleName());
                        dump(dialog.getWindow().getDecorView(), "  ");
                    }
                    for (String toast : toasts) {
                        System.out.println("toast \"" + toast + "\"");
                    }
                    break;
                case "click":
                case "type": {
                    // click with an N uses the ordered search over activity and dialog; otherwise
                    // the dialog is searched before the activity.
                    View view = parts[0].equals("click") && parts.length > 2
                            ? find(activity, parts[1], Integer.parseInt(parts[2])) : find(activity, parts[1]);
                    if (view == null) {
                        System.out.println("[app] no view with id " + parts[1]);
                    } else if (parts[0].equals("click")) {
                        view.performClick();
                    } else {
                        EditText edit = (EditText) view;
                        edit.setText(parts.length > 2 ? parts[2] : "");
                        // Fires the action set in the field's imeOptions, masked down to the
                        // action bits, as the keyboard's action key would.
                        edit.onEditorAction(edit.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                    }
                    break;
                }
                case "swipe": {
                    // The third part holds a direction and an optional N: "swipe list down 2"
                    // drags down on the second view with id list. With no third part, it swipes up
                    // on the first such view.
                    String[] how = parts.length > 2 ? parts[2].split("\\s+") : new String[] {"up"};
                    View view = find(activity, parts[1], how.length > 1 ? Integer.parseInt(how[1]) : 1);
                    if (view == null) {
                        System.out.println("[app] no view with id " + parts[1]);
                    } else {
                        swipe(view, how[0].equals("down"));
                    }
                    break;
                }
                case "restart":
                    while (!stack.isEmpty()) {
                        // Top first, each activity is finished before its controller is destroyed,
                        // and shown dialogs are dismissed so dialog() no longer finds them. Toasts
                        // already seen stay listed.
                        stack.get(stack.size() - 1).get().finish();
                        stack.remove(stack.size() - 1).pause().stop().destroy();
                    }
                    for (Dialog shown : ShadowDialog.getShownDialogs()) {
                        shown.dismiss();
                    }
                    stack.add(Robolectric.buildActivity(SplashActivity.class).setup());
                    System.out.println("[app] now: SplashActivity");
                    break;
                case "back":
                    // A showing dialog takes the back press, as on a phone.
                    if (dialog() != null) {
                        dialog().onBackPressed();
                    } else {
                        activity.onBackPressed();
                    }
                    break;
                case "wait":
                    // Seconds become milliseconds, handled in 100 ms steps of real sleep and
                    // looper clock: "wait 1.5" makes 15 steps, "wait 0.05" one. follow() runs at
                    // each step, so activities started during the wait join the stack.
                    for (long end = (long) (Double.parseDouble(parts[1]) * 1000); end > 0; end -= 100) {
                        Thread.sleep(100);
                        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                        follow();
                    }
                    break;
                case "grant": {
                    String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                    // Grants both location permissions to the app. If the top activity has a
                    // pending request, every permission in it is then reported granted, location
                    // or not.
                    shadowOf(app).grantPermissions(location);
                    org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                    if (request != null) {
                        int[] results = new int[request.requestedPermissions.length];
                        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                    }
                    break;
                }
                case "gps": {
                    Location fix = new Location(LocationManager.GPS_PROVIDER);
                    fix.setLatitude(Double.parseDouble(parts[1]));
                    // LNG and the optional SPEED share the third part: "gps 39.9 116.4 3" sets
                    // speed 3; speed defaults to 0.
                    String[] rest = parts.length > 2 ? parts[2].split("\\s+") : new String[0];
                    fix.setLongitude(Double.parseDouble(rest[0]));
                    fix.setSpeed(rest.length > 1 ? Float.parseFloat(rest[1]) : 0f);
                    fix.setAccuracy(5f);
                    // Wall time and elapsed realtime are both set to now, with a fixed accuracy of
                    // 5 m.
                    fix.setTime(System.currentTimeMillis());
                    fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
                    break;
                }
                case "tilt": {
                    Sensor sensor = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                    // The values are azimuth, pitch and roll, with azimuth always 0, so
                    // OrientationHelper's listener would report 0.
                    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor,
                            new float[] {0f, Float.parseFloat(parts[1]), Float.parseFloat(parts[2])}).build());
                    break;
                }
                case "marker": {
                    // The title is the rest of the line after "marker ", spaces included; the
                    // first MapView in the activity's window is used.
                    MapView map = findMap(activity.getWindow().getDecorView());
                    System.out.println(map != null && map.getMap().clickMarker(line.substring(7).trim())
                            ? "[app] marker tapped" : "[app] no such marker");
                    break;
                }
                case "screenshot": {
                    // A showing dialog is captured instead of the activity. The bitmap takes the
                    // root's current laid-out size, and the class's native graphics mode makes
                    // draw() produce real pixels.
                    View root = dialog() != null ? dialog().getWindow().getDecorView() : activity.getWindow().getDecorView();
                    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                    root.draw(new Canvas(bitmap));
                    // PNG is lossless, so quality 100 has no effect; the stream closes even when
                    // compressing fails.
                    try (OutputStream out = new FileOutputStream(parts[1])) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    System.out.println("[app] wrote " + parts[1]);
                    break;
                }
                default:
                    System.out.println("[app] unknown command: " + line);
            }
            // Runs after every command, unknown ones included.
            settle();
        }
    }

    private Activity top() {
        // Throws on an empty stack; run() calls it only inside its loop, which requires a
        // non-empty stack.
        return stack.get(stack.size() - 1).get();
    }

    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Dismissed dialogs can stay in this list, so the newest one still showing is returned, or
        // null.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View find(Activity activity, String name) {
        // getIdentifier gives 0 for an unknown name, which yields null; otherwise the dialog is
        // searched first, then the activity.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = dialog() == null || id == 0 ? null : dialog().findViewById(id);
        return view != null || id == 0 ? view : activity.findViewById(id);
    }

    /** The Nth (from 1) view with this id, the activity's first, then the dialog's, as dump prints them. */
    private View find(Activity activity, String name, int n) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, found);
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), id, found);
        }
        // With two matches in the activity and one in the dialog, n 3 gives the dialog's; n 0, n 4
        // or id 0 give null.
        return id != 0 && n >= 1 && n <= found.size() ? found.get(n - 1) : null;
    }

    private static void collect(View view, int id, List<View> found) {
        // Pre-order, depth first: the same order dump prints.
        if (view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** A finger drag through the window at the view's place: up past the content's end, or down from its top. */
    private static void swipe(View view, boolean down) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The drag runs through the view's horizontal centre; a down swipe starts 1 px below its
        // top, an up swipe 1 px above its bottom.
        float x = at[0] + view.getWidth() / 2f;
        float from = at[1] + (down ? 1 : view.getHeight() - 1);
        // The end lies 100000 px away, beyond any content; a 30 px move comes first, then the jump
        // 10 ms later.
        float to = down ? from + 100000 : from - 100000;
        float step = down ? 30 : -30;
        long start = SystemClock.uptimeMillis();
        touch(view, start, start, MotionEvent.ACTION_DOWN, x, from);
        touch(view, start, start + 10, MotionEvent.ACTION_MOVE, x, from + step);
        touch(view, start, start + 20, MotionEvent.ACTION_MOVE, x, to);
        // Holding still at the end for 5 s before lifting leaves no recent movement, so the
        // release carries no fling speed.
        touch(view, start, start + 5000, MotionEvent.ACTION_MOVE, x, to);
        touch(view, start, start + 5000, MotionEvent.ACTION_UP, x, to);
    }

    private static void touch(View view, long down, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, time, action, x, y, 0);
        // The coordinates are window coordinates, so the event goes to the root and reaches the
        // view by normal dispatch; it is recycled once dispatch returns.
        view.getRootView().dispatchTouchEvent(event);
        event.recycle();
    }

    private static MapView findMap(View view) {
        // Returns the first MapView in depth-first order, or null.
        if (view instanceof MapView) {
            return (MapView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MapView map = findMap(((ViewGroup) view).getChildAt(i));
            if (map != null) {
                return map;
            }
        }
        return null;
    }

    /** Runs what is due on the main looper, then follows the activities the app started or finished. */
    private void settle() {
        // Runs only tasks already due and does not move the clock, unlike wait.
        ShadowLooper.idleMainLooper();
        follow();
        // Comparing counts notices any new toast since the last settle.
        if (ShadowToast.shownToastCount() > toastCount) {
            toastCount = ShadowToast.shownToastCount();
            toasts.add(ShadowToast.getTextOfLatestToast());
            System.out.println("[app] toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = dialog();
        // lastDialog also takes null, so a dialog closed and shown again is announced again.
        if (dialog != null && dialog != lastDialog) {
            System.out.println("[app] dialog: " + dialog.getClass().getSimpleName());
        }
        lastDialog = dialog;
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = false;
        // Drains every intent started since the last call; the update step sets changed even for a
        // skipped permission request.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; changed = true) {
            // The request stays unanswered until the grant command.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                System.out.println("[app] permission request (answer with grant)");
                continue;
            }
            try {
                // An intent naming no loadable Activity class is reported as going elsewhere. An
                // implicit one, such as a share chooser, has no component, and the resulting
                // NullPointerException is caught below.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // The current top is paused and stopped before the new activity is set up, as on a
                // phone.
                stack.get(stack.size() - 1).pause().stop();
                stack.add(Robolectric.buildActivity(type, intent).setup());
            } catch (RuntimeException | ClassNotFoundException | LinkageError e) {
                System.out.println("[app] intent to another app: " + intent);
            }
        }
        // Scanning from the top down keeps the indexes still to visit valid after a removal.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i).pause().stop().destroy();
                changed = true;
                // Only when the top itself finished does the activity below come back through
                // restart and resume.
                if (wasTop && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
        if (changed && !stack.isEmpty()) {
            System.out.println("[app] now: " + top().getClass().getSimpleName());
        }
    }

    /** Robolectric's web view, also keeping the last page it loaded (a javascript: URL loads none). */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Null until a page other than a javascript: URL loads, so dump can print "url null".
         */
        String page;

        @Override
        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            if (!url.startsWith("javascript:")) {
                page = url;
            }
        }
    }

    private static void dump(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Ids with no resource entry, such as generated ones, print in hex.
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" id/").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" id=0x").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // A map line shows type, zoom, centre latitude and longitude, and marker count.
        if (view instanceof MapView) {
            BaiduMap map = ((MapView) view).getMap();
            MapStatus status = map.getMapStatus();
            line.append(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? " satellite" : " normal")
                    .append(" zoom ").append(status.zoom).append(" centre ").append(status.target.latitude)
                    .append(',').append(status.target.longitude).append(' ').append(map.getMarkers().size()).append(" markers");
        } else if (view instanceof WebView) {
            // The cast holds because the class's @Config installs PageWebView as the WebView
            // shadow.
            line.append(" url ").append(((PageWebView) Shadow.extract(view)).page);
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // Counts the adapter's items, not only the rows laid out.
            line.append(' ').append(((RecyclerView) view).getAdapter().getItemCount()).append(" items");
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        System.out.println(line);
        // Each level of children is indented two more spaces.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            dump(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
