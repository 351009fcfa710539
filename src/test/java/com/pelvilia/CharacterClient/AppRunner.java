package com.pelvilia.CharacterClient;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvilia.CharacterClient.config.HttpConfig;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its launcher activity against the local Backend (or -Dbaseurl=...), reading a person's
 * actions from standard input, one a line: type ID TEXT, tap ID-or-TEXT, back, show, shot FILE.png,
 * location LAT LNG. Not a test: started by its main (see README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private int toasts;
    private Activity shown;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppRunner.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String url = System.getProperty("baseurl");
        if (url == null || url.isEmpty()) Harness.startBackend();
        else HttpConfig.BASEURL = url;
        System.out.println("server: " + HttpConfig.BASEURL);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); // a device has been up a while
        open(launch);
        follow();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !screens.isEmpty() && (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                act(top(), line.split("\\s+", 3));
            } catch (Throwable e) {
                System.out.println("! " + String.valueOf(e).split("\n")[0]);
            }
            follow();
        }
        System.out.println(screens.isEmpty() ? "app closed" : "end of input");
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    private void act(Activity a, String[] w) throws Exception {
        String rest = w.length > 1 ? (w.length > 2 ? w[1] + " " + w[2] : w[1]) : "";
        switch (w[0]) {
            case "type":
                Harness.type(a, Harness.id(a, w[1]), w.length > 2 ? w[2] : "");
                break;
            case "tap":
                int id = Harness.id(a, rest);
                if (id != 0 && visible(a, id)) Harness.click(a, id);
                else Harness.clickText(a, rest);
                break;
            case "back":
                View root = Harness.roots(a).get(0);
                if (root == a.getWindow().getDecorView()) {
                    a.onBackPressed();
                } else {
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "show":
                show(a);
                break;
            case "shot":
                shot(a, rest);
                break;
            case "location":
                locate(Double.parseDouble(w[1]), Double.parseDouble(w[2]));
                break;
            default:
                System.out.println("? actions: type ID TEXT | tap ID-or-TEXT | back | show | shot FILE | location LAT LNG");
        }
    }

    private static boolean visible(Activity a, int id) {
        for (View root : Harness.roots(a)) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return true;
        }
        return false;
    }

    /** Follows newly started activities and drops finished ones; the screen is the latest not finished. */
    private void follow() throws Exception {
        Harness.idle();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            open(i);
        }
        boolean changed = false;
        for (int k = screens.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = screens.get(k);
            if (!c.get().isFinishing()) continue;
            if (k == screens.size() - 1 && k > 0) {
                try {
                    shadowOf(screens.get(k - 1).get()).receiveResult(c.getIntent(),
                            shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without a request code
                }
            }
            c.pause().stop().destroy();
            screens.remove(k);
            changed |= k == screens.size();
        }
        if (changed && !screens.isEmpty()) {
            screens.get(screens.size() - 1).restart().resume();
            Harness.idle();
        }
        if (!screens.isEmpty() && top() != shown) System.out.println("screen: " + top().getClass().getSimpleName());
        shown = screens.isEmpty() ? null : top();
    }

    private void open(Intent intent) throws Exception {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) { // the person allows
            ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            System.out.println("(allowed: " + String.join(", ", asked.requestedPermissions) + ")");
            top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
            return;
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (intent.getComponent() == null && info == null) {
            System.out.println("(outside the app: " + intent + ")");
            return;
        }
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : info.activityInfo.name;
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
        screens.add(Robolectric.buildActivity(type, intent).setup());
        Harness.idle();
    }

    private void show(Activity a) {
        List<View> roots = Harness.roots(a);
        for (int i = roots.size() - 1; i >= 0; i--) {
            System.out.println(i == roots.size() - 1 ? "== " + a.getClass().getSimpleName() : "-- dialog");
            print(roots.get(i));
        }
        if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + Harness.lastToast());
        toasts = ShadowToast.shownToastCount();
    }

    /** Texts one a line, with [id] for named text views and <id> for named clickable views without text. */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        int pkg = v.getId() >>> 24;
        String id = pkg == 0x7f || pkg == 0x01 ? name(v) : null;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
                t = "(" + ((EditText) v).getHint() + ")";
            }
            if (t.length() > 0 || v instanceof EditText) {
                System.out.println("  " + t.toString().replace("\n", " / ") + (id != null ? "  [" + id + "]" : ""));
            }
        } else if (id != null && v.hasOnClickListeners()) {
            System.out.println("  <" + id + ">");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }

    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A PNG of the screen with the open dialogs and popups drawn over it where their windows sit. */
    private static void shot(Activity a, String file) throws Exception {
        View decor = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> roots = Harness.roots(a);
        for (int i = roots.size() - 2; i >= 0; i--) {
            View root = roots.get(i);
            Rect out = new Rect();
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.START : lp.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, out);
            canvas.save();
            canvas.translate(out.left, out.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("saved " + file);
    }

    /** Sets the device's position for the GPS and network providers. */
    private static void locate(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(lm);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setAccuracy(10);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadow.setProviderEnabled(provider, true);
            shadow.simulateLocation(l);
        }
    }
}
