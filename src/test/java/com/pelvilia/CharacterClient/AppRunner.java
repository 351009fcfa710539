/*
 * Drives the whole app inside Robolectric as a person would, starting from the launcher activity,
 * taking one action per line from standard input and printing what happens. A list of
 * ActivityControllers stands for the back stack, and its last entry is the screen acted on. After
 * each action, follow idles the main looper and opens activities the app started, with open and
 * takePhoto answering permission and camera requests. It then tears down finished screens and
 * passes their results back. The fields photo, toasts and shown carry state between actions.
 */
package com.pelvilia.CharacterClient;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelvilia.CharacterClient.config.HttpConfig;
import com.pelvilia.CharacterClient.util.zxing.activity.CaptureActivity;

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
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its launcher activity against the local Backend (or -Dbaseurl=...), reading a person's
 * actions from standard input, one a line (see README, "Start"). Not a test: started by its main (see README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {
    /**
     * Started screens in order; only the last is resumed, because open pauses and stops the one
     * below before adding a new one.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Toast count already reported by show, so each toast is printed only once.
     */
    private int toasts;
    /**
     * Screen last announced by follow, so a screen line is printed only on change.
     */
    private Activity shown;
    private String photo; // the picture the camera takes next

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppRunner.class);
        for (Failure f : result.getFailures()) System.out.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String url = System.getProperty("baseurl");
        // Without a baseurl property Harness.startBackend runs; otherwise HttpConfig.BASEURL is
        // set to the given value before any screen opens.
        if (url == null || url.isEmpty()) Harness.startBackend();
        else HttpConfig.BASEURL = url;
        System.out.println("server: " + HttpConfig.BASEURL);
        Application app = RuntimeEnvironment.getApplication();
        // Routes calls and file opens on MediaStore's authority to MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); // a device has been up a while
        open(launch);
        follow();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Stops at end of input or once every screen has finished; the split keeps at most three
        // words, so the TEXT of type keeps its spaces.
        for (String line; !screens.isEmpty() && (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // A failing action prints its first line and the loop goes on; follow still runs, so
            // screens the action started are picked up.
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
        // Words after the action are joined again, so tap Log in targets the text "Log in".
        String rest = w.length > 1 ? (w.length > 2 ? w[1] + " " + w[2] : w[1]) : "";
        switch (w[0]) {
            // A line with only type ID clears the field; setText fires text watchers but sends no
            // key events.
            case "type":
                ((TextView) target(a, w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "tap":
                Harness.press(target(a, rest));
                break;
            case "long":
                longPress(target(a, rest));
                break;
            case "pick":
                pick(a, rest);
                break;
            case "enter":
                TextView field = (TextView) target(a, rest);
                int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                // Sends the field's own IME action, or DONE when it declares none, as pressing the
                // keyboard's action key would.
                field.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            case "scroll":
                scroll(target(a, rest));
                break;
            case "touch":
                touch(target(a, w[1]), Float.parseFloat(w[2]));
                break;
            case "camera":
                // Only stored here; open consumes it when the app next asks for a picture.
                photo = rest;
                break;
            case "scan":
                scan(a, rest);
                break;
            case "back":
                // roots(a).get(0) is treated as the topmost window: when it is the activity's
                // decor no dialog is open, otherwise the key goes to that window so the dialog
                // handles back.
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
                System.out.println("? actions: type ID TEXT | tap ID-or-TEXT | long ID-or-TEXT | pick VALUE | enter ID"
                        + " | scroll ID | touch ID FRACTION | camera FILE | scan TEXT | back | show | shot FILE"
                        + " | location LAT LNG (ID-or-TEXT:N for the Nth match)");
        }
    }

    /**
     * The visible view with this id name, or else showing this text (exactly, or else containing it), in the top
     * window that has one; "NAME:N" is its Nth match there (from 1).
     */
    private static View target(Activity a, String name) {
        // The full name is tried first, so an id or text that itself ends in :N still matches;
        // only when nothing does is the suffix read as a 1-based index.
        int n = 1;
        List<View> found = Harness.matches(a, Harness.id(a, name), name);
        Matcher m = Pattern.compile("(.+):(\\d+)").matcher(name);
        if (found.isEmpty() && m.matches()) {
            name = m.group(1);
            n = Integer.parseInt(m.group(2));
            found = Harness.matches(a, Harness.id(a, name), name);
        }
        if (found.size() < n) throw new AssertionError("no " + (n > 1 ? n + ". " : "") + "view \"" + name + "\"");
        return found.get(n - 1);
    }

    /** Long-presses the view, or the first parent that takes long presses, or the list row holding it. */
    private static void longPress(View v) {
        // Climbs from the view to the root; at each level, a parent AdapterView with an item
        // long-click listener wins and is called directly with the row's position, before the
        // view's own long-clickability is checked.
        for (View view = v; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view.getParent() instanceof AdapterView && ((AdapterView<?>) view.getParent()).getOnItemLongClickListener() != null) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int pos = list.getPositionForView(view);
                list.getOnItemLongClickListener().onItemLongClick(list, view, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (view.isLongClickable()) {
                view.performLongClick();
                return;
            }
        }
        throw new AssertionError("nothing there takes a long press");
    }

    /**
     * Turns the wheels of the open picker, in their order, to the numbers of VALUE ("2027-01-04 08:30", "2026-11"):
     * the date and time of a platform DatePicker and TimePicker, or else the NumberPicker wheels.
     */
    private static void pick(Activity a, String value) throws Exception {
        // Every run of digits becomes one number: "2027-01-04 08:30" gives 2027, 1, 4, 8, 30.
        String[] w = value.trim().split("\\D+");
        int[] n = new int[w.length];
        for (int i = 0; i < w.length; i++) n[i] = Integer.parseInt(w[i]);
        List<View> wheels = new ArrayList<>();
        // Searches windows in roots order and stops at the first that holds a picker;
        // NumberPickers are collected only where no date or time picker is.
        for (View root : Harness.roots(a)) {
            collectType(root, DatePicker.class, wheels);
            collectType(root, TimePicker.class, wheels);
            if (wheels.isEmpty()) collectType(root, NumberPicker.class, wheels);
            if (!wheels.isEmpty()) break;
        }
        // setValueInternal is called with notify true, so the picker's value-change listener fires
        // as it would for a turn by finger.
        Method turn = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        for (int i = 0, k = 0; k < n.length; i++) {
            if (i >= wheels.size()) throw new AssertionError(wheels.size() + " pickers open");
            View wheel = wheels.get(i);
            // A date takes three numbers and a time two, with k pointing at the next unused
            // number; DatePicker months count from 0, hence the − 1.
            if (wheel instanceof DatePicker) {
                ((DatePicker) wheel).updateDate(n[k], n[k + 1] - 1, n[k + 2]);
                k += 3;
            } else if (wheel instanceof TimePicker) {
                ((TimePicker) wheel).setHour(n[k]);
                ((TimePicker) wheel).setMinute(n[k + 1]);
                k += 2;
            } else {
                turn.invoke(wheel, n[k++], true);
            }
        }
    }

    private static void collectType(View v, Class<?> type, List<View> out) {
        // Hidden subtrees are skipped, so only a visible picker is turned.
        if (v.getVisibility() != View.VISIBLE) return;
        // Stops at a match so the NumberPickers inside a DatePicker or TimePicker are not
        // collected as separate wheels.
        if (type.isInstance(v)) out.add(v); // not the wheels inside
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectType(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /** Scrolls a list (RecyclerView, ListView or GridView, ScrollView) to its end, and lets it lay out. */
    private static void scroll(View v) {
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (v instanceof AbsListView) {
            ((AbsListView) v).setSelection(((AbsListView) v).getCount() - 1);
        } else if (v instanceof ScrollView) {
            ((ScrollView) v).fullScroll(View.FOCUS_DOWN);
        } else {
            throw new AssertionError("not a list");
        }
        // Advances the main looper 50 ms so posted layout and scroll work finishes before the next
        // action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A finger down and up at that fraction of the view's width, in its vertical middle. */
    private static void touch(View v, float fraction) {
        long t = SystemClock.uptimeMillis();
        // Fraction 0.5 on a 280 px wide StarBar touches x 140, giving (int)(140/280·5) + 1 = 3
        // stars.
        float x = v.getWidth() * fraction;
        float y = v.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one timestamp and position, giving a tap with no movement.
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Hands the open QR scanner a camera frame showing TEXT as a QR code. */
    private static void scan(Activity a, String text) throws Exception {
        // A 240 × 240 frame goes through decodeFrame as a preview frame would; false means no code
        // was read, or one had been read already.
        if (!((CaptureActivity) a).decodeFrame(Harness.qrFrame(text), 240, 240)) System.out.println("(no code read)");
    }

    /** The camera app: writes the photo to the EXTRA_OUTPUT the app gives, or hands it back as the result's data. */
    private void takePhoto(Intent request) throws Exception {
        // With EXTRA_OUTPUT the photo file is copied through the content resolver into that Uri,
        // so whichever provider the Uri names receives the bytes.
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = new Intent();
        if (out != null) {
            try (OutputStream os = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
                Files.copy(Paths.get(photo), os);
            }
        } else {
            data.putExtra("data", BitmapFactory.decodeFile(photo));
        }
        System.out.println("(camera: " + photo + ")");
        // Cleared so the next capture request needs a new camera line; without one, open treats it
        // like any other intent.
        photo = null;
        // The result goes to the top screen through a parcel copy, the way a result from another
        // process arrives.
        shadowOf(top()).receiveResult(request, Activity.RESULT_OK, copy(data));
    }

    /** The device's media store as the camera meets it: a scanned file gets a content Uri that opens that file. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Index i holds the file whose Uri id is i + 1.
         */
        private final List<File> files = new ArrayList<>();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            if ("scan_file".equals(method)) {
                // Each scan_file call appends, so the same path scanned twice gets two ids; any
                // other method returns an empty Bundle.
                files.add(new File(arg));
                out.putParcelable(Intent.EXTRA_STREAM, ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), files.size()));
            }
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Turns id n back into files[n − 1] and opens it in the requested mode, such as "w"
            // for the camera's write.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The Intent as another process receives it: written to a Parcel and read back, as a device does. */
    private Intent copy(Intent intent) {
        if (intent == null) return null;
        Parcel p = Parcel.obtain();
        try {
            // Round-tripping through a Parcel keeps only what can be parcelled, as a hand-off
            // between processes does.
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(p);
            // The copy's extras are read lazily, so they need a class loader that knows the app's
            // Parcelable classes.
            copy.setExtrasClassLoader(getClass().getClassLoader());
            return copy;
        } finally {
            p.recycle();
        }
    }

    /** Follows newly started activities and drops finished ones; the screen is the latest not finished. */
    private void follow() throws Exception {
        Harness.idle();
        // Keeps opening started activities until none is pending, idling after each so that
        // activities they start in turn are queued too.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            open(i);
            Harness.idle();
        }
        boolean changed = false;
        // Walks from the top down, so removing at k never shifts entries still to be checked.
        for (int k = screens.size() - 1; k >= 0; k--) {
            ActivityController<? extends Activity> c = screens.get(k);
            if (!c.get().isFinishing()) continue;
            // Only a finished top screen hands its result back, to the one below it; receiveResult
            // throws for an intent that was not started for a result, which is ignored.
            if (k == screens.size() - 1 && k > 0) {
                try {
                    shadowOf(screens.get(k - 1).get()).receiveResult(c.getIntent(),
                            shadowOf(c.get()).getResultCode(), copy(shadowOf(c.get()).getResultIntent()));
                } catch (RuntimeException notForResult) {
                    // started without a request code
                }
            }
            c.pause().stop().destroy();
            screens.remove(k);
            // After removal, k equal to the new size means the removed screen was the top, so the
            // one now on top must come back.
            changed |= k == screens.size();
        }
        if (changed && !screens.isEmpty()) {
            // The screen below was stopped by open; restart and resume bring it back, after any
            // result has reached it.
            screens.get(screens.size() - 1).restart().resume();
            Harness.idle();
        }
        // Compares instances, so a new screen of the same class is announced too.
        if (!screens.isEmpty() && top() != shown) System.out.println("screen: " + top().getClass().getSimpleName());
        shown = screens.isEmpty() ? null : top();
    }

    private void open(Intent intent) throws Exception {
        // Grants every permission of the last request and reports them with an all-zero results
        // array, zero being PERMISSION_GRANTED.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) { // the person allows
            ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            System.out.println("(allowed: " + String.join(", ", asked.requestedPermissions) + ")");
            top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
            return;
        }
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && photo != null) {
            takePhoto(intent);
            return;
        }
        // Intents naming no component are resolved through the package manager; one that nothing
        // resolves is printed and dropped.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (intent.getComponent() == null && info == null) {
            System.out.println("(outside the app: " + intent + ")");
            return;
        }
        // An explicit component takes precedence over the resolved activity's name.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : info.activityInfo.name;
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // The previous top is paused and stopped before setup creates, starts and resumes the new
        // screen.
        if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
        screens.add(Robolectric.buildActivity(type, copy(intent)).setup());
    }

    private void show(Activity a) {
        List<View> roots = Harness.roots(a);
        for (int i = roots.size() - 1; i >= 0; i--) {
            // The activity's window is printed first and dialogs after it, walking the roots from
            // last to first.
            System.out.println(i == roots.size() - 1 ? "== " + a.getClass().getSimpleName() : "-- dialog");
            print(roots.get(i));
        }
        // Only a toast shown since the previous show is printed.
        if (ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + Harness.lastToast());
        toasts = ShadowToast.shownToastCount();
    }

    /** Texts one a line, with [id] for named text views, <id> for named clickable views and widgets without text, {id} for named lists. */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        // The top byte of a resource id is its package: 0x7f for the app's own ids and 0x01 for
        // the platform's; any other value gets no name.
        int pkg = v.getId() >>> 24;
        String id = pkg == 0x7f || pkg == 0x01 ? name(v) : null;
        CharSequence t = v instanceof TextView ? ((TextView) v).getText() : "";
        if (t.length() == 0 && v instanceof EditText && ((EditText) v).getHint() != null) {
            t = "(" + ((EditText) v).getHint() + ")";
        }
        // Edit fields print even when empty and without a hint, so every input shows up.
        if (t.length() > 0 || v instanceof EditText) {
            System.out.println("  " + t.toString().replace("\n", " / ") + (id != null ? "  [" + id + "]" : ""));
        } else if (id != null && (v.hasOnClickListeners() || v instanceof ImageView && ((ImageView) v).getDrawable() != null
                || v.getClass().getName().startsWith(v.getContext().getPackageName()) && !(v instanceof ViewGroup))) {
            // a picture (the tile of a list row) or one of the app's own widgets (a star bar)
            System.out.println("  <" + id + ">");
        } else if (id != null && (v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView)) {
            System.out.println("  {" + id + "}");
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
        // Sleeps and idles in turns for about a second in all, so work on background threads can
        // post its results and the main looper runs them.
        for (int i = 0; i < 50; i++) { // pictures load on Glide's threads: a moment, as a person looking gives them
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        View decor = a.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> roots = Harness.roots(a);
        // Draws dialog windows over the activity, from the one just above it to the topmost,
        // skipping the last root, which is the decor already drawn.
        for (int i = roots.size() - 2; i >= 0; i--) {
            View root = roots.get(i);
            Rect out = new Rect();
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            // A window that dims behind it darkens everything drawn so far by dimAmount; 0.5 gives
            // alpha (int)(0.5·255) = 127.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            // Gravity.apply places the window's size within the full bitmap using its gravity and
            // x, y offsets; gravity 0 is read as top start.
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
        // Both providers are enabled and given the same position, so the app sees it whichever
        // provider it listens to.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            // The time and elapsed-realtime stamps are set to now, so the location reads as
            // current.
            l.setAccuracy(10);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadow.setProviderEnabled(provider, true);
            shadow.simulateLocation(l);
        }
    }
}
