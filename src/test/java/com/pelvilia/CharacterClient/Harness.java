package com.pelvilia.CharacterClient;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelvilia.CharacterClient.config.HttpConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubs.server.Backend;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Shared test support: drives the app's own screens against the local Backend. */
public final class Harness {
    private Harness() {
    }

    /** A new Backend on a free port; the app's BASEURL points at it. */
    public static Backend startBackend() throws Exception {
        Backend backend = new Backend();
        HttpConfig.BASEURL = backend.start(0);
        return backend;
    }

    /** Runs the main looper until the app's HTTP calls are done and nothing is due (at most ~10 s). */
    public static void idle() {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(getMainLooper()).idle();
            if (calls() == 0 && shadowOf(getMainLooper()).isIdle()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Running and queued calls of the app's OkHttp clients (App's and OkGo's, read by reflection). */
    private static int calls() {
        int n = 0;
        for (String name : new String[]{"com.pelvilia.CharacterClient.base.App", "com.lzy.okgo.OkGo"}) {
            try {
                Object owner = Class.forName(name).getMethod("getInstance").invoke(null);
                Dispatcher d = ((OkHttpClient) owner.getClass().getMethod("getOkHttpClient").invoke(owner)).dispatcher();
                n += d.runningCallsCount() + d.queuedCallsCount();
            } catch (Exception | LinkageError ignored) {
                // not there (yet)
            }
        }
        return n;
    }

    /** Logs in on the launcher screen; the home screen it starts, set up, or null when none starts. */
    public static Activity login(String user, String pass) throws Exception {
        Activity login = Robolectric.buildActivity(
                Class.forName("com.pelvilia.CharacterClient.student.start.LoginActivity").asSubclass(Activity.class))
                .setup().get();
        type(login, id(login, "et_username"), user);
        type(login, id(login, "et_password"), pass);
        if (!((CompoundButton) login.findViewById(id(login, "privacy_cb"))).isChecked()) click(login, id(login, "privacy_cb"));
        click(login, id(login, "tv_login"));
        return next(login);
    }

    /** Sets up the activity that was started last (from `from` or any other), or null when none was. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        idle();
        Intent intent = null;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) intent = i;
        if (intent == null) return null;
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    public static int id(Context c, String name) {
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    public static void click(Activity a, int id) {
        press(find(a, id));
    }

    /** Taps the view showing this text (the top dialog or popup first), or its clickable parent or list row. */
    public static void clickText(Activity a, String text) {
        List<View> found = matches(a, 0, text);
        if (found.isEmpty()) throw new AssertionError("no view shows \"" + text + "\" on " + screenText(a));
        press(found.get(0));
    }

    public static void type(Activity a, int id, String s) {
        ((TextView) find(a, id)).setText(s);
    }

    /** The texts of the visible text views of the screen and its open dialogs and popups, one a line. */
    public static String screenText(Activity a) {
        StringBuilder sb = new StringBuilder();
        List<View> roots = roots(a);
        for (int i = roots.size() - 1; i >= 0; i--) texts(roots.get(i), sb);
        return sb.toString();
    }

    public static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        String s = ShadowToast.getTextOfLatestToast();
        if (s == null && t != null && t.getView() != null) {
            StringBuilder sb = new StringBuilder();
            texts(t.getView(), sb);
            s = sb.toString().trim();
        }
        return s;
    }

    /** The windows of the activity, its own first and then its dialogs and popups, returned topmost first. */
    public static List<View> roots(Activity a) {
        List<View> out = new ArrayList<>();
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View root = wm.getRootView(name);
            if (root != null && root.isShown() && activityOf(root.getContext()) == a) out.add(0, root);
        }
        if (!out.contains(a.getWindow().getDecorView())) out.add(a.getWindow().getDecorView());
        return out;
    }

    static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** The visible view with this id, the top window first. */
    public static View find(Activity a, int id) {
        for (View root : roots(a)) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no visible view " + a.getResources().getResourceEntryName(id));
    }

    /**
     * The visible views with this id (when not 0), or else showing this text, or else containing it, in the top
     * window that has one, in their order.
     */
    public static List<View> matches(Activity a, int id, String text) {
        List<View> found = new ArrayList<>();
        for (View root : roots(a)) {
            for (int pass = id != 0 ? 0 : 1; pass < 3 && found.isEmpty(); pass++) collect(root, pass, id, text, found);
            if (!found.isEmpty()) break;
        }
        return found;
    }

    /** Pass 0: views with the id; 1: text views showing the text; 2: text views containing it. */
    private static void collect(View v, int pass, int id, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String s = v instanceof TextView ? ((TextView) v).getText().toString().trim() : null;
        if (pass == 0 ? v.getId() == id : s != null && (pass == 1 ? s.equals(text) : s.contains(text))) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), pass, id, text, out);
        }
    }

    /** A camera frame (its luminance plane, 240x240) showing TEXT as a QR code. */
    public static byte[] qrFrame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        return frame;
    }

    /** Clicks the view, or the first parent that takes clicks (a spinner showing it), or the list row holding it; then idles. */
    public static void press(View v) {
        for (View view = v; view != null; ) {
            ViewParent parent = view.getParent();
            if (parent instanceof AdapterView && !(parent instanceof AbsSpinner)) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int pos = list.getPositionForView(view);
                list.performItemClick(view, pos, list.getItemIdAtPosition(pos));
                break;
            }
            if (view.hasOnClickListeners() || view.isClickable()
                    || parent instanceof android.support.v7.widget.RecyclerView || !(parent instanceof View)) {
                view.performClick();
                break;
            }
            view = (View) parent;
        }
        idle();
    }

    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), sb);
        }
    }
    /** Idles until no progress bar of the screen shows (pictures load on Glide's threads), at most ~5 s. */
    public static void idleWhileLoading(Activity a) throws InterruptedException {
        for (int i = 0; i < 250 && loading(a.getWindow().getDecorView()); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private static boolean loading(View v) {
        if (v instanceof android.widget.ProgressBar && v.getVisibility() == View.VISIBLE) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (loading(((ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
