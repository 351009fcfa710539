package com.pelvilia.CharacterClient.student;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.Harness;

import static org.robolectric.Shadows.shadowOf;

/** Steps the student tests share: reaching a module from the paid home, and list rows. */
final class StudentSteps {
    private StudentSteps() {
    }

    /** Logs in as the paid student and taps the module's tile on the home screen. */
    static Activity module(String tile) throws Exception {
        Activity home = Harness.login("stu1", "123456");
        Harness.clickText(home, tile);
        return Harness.next(home);
    }

    /** The shown row, in any shown list of the screen, that holds the text. */
    static View row(Activity a, String text) {
        View found = row(a.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no row shows " + text + " on " + Harness.screenText(a));
        return found;
    }

    private static View row(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void longPress(Activity a, String text) {
        row(a, text).performLongClick();
        Harness.idle();
    }

    /** Taps the view of the row that holds the text. */
    static void pressIn(Activity a, String text, int id) {
        Harness.press(row(a, text).findViewById(id));
    }

    /** Hands the result of a screen that finished itself to the screen below, as the system does. */
    static void backWithResult(Activity top, Activity below) {
        shadowOf(below).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        Harness.idle();
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
