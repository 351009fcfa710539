package com.pelvilia.CharacterClient.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvilia.CharacterClient.Harness;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Steps the teacher tests share: a module from the teacher's home, views of list rows, results. */
final class TeacherSteps {
    private TeacherSteps() {
    }

    /** Logs in as teacher1 and taps the module's tile on the home screen. */
    static Activity module(String tile) throws Exception {
        Activity home = Harness.login("teacher1", "123456");
        Harness.clickText(home, tile);
        return Harness.next(home);
    }

    /** The shown text view holding the text, on the screen and its dialogs. */
    static TextView text(Activity a, String text) {
        for (View root : Harness.roots(a)) {
            TextView found = text(root, text);
            if (found != null) return found;
        }
        throw new AssertionError("no view shows " + text + " on " + Harness.screenText(a));
    }

    private static TextView text(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    static View row(Activity a, String text) {
        View row = text(a, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Taps the view with the id in the list row that shows the text. */
    static void pressIn(Activity a, String text, int id) {
        Harness.press(row(a, text).findViewById(id));
    }

    /**
     * Sets up the screen that `from` started last, from its Intent written to a Parcel and read back,
     * as it is when it crosses to another process.
     */
    static Activity nextParceled(Activity from) throws Exception {
        Harness.idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        Activity next = Robolectric.buildActivity(Class.forName(copy.getComponent().getClassName()).asSubclass(Activity.class), copy)
                .setup().get();
        Harness.idle();
        return next;
    }

    /** Hands the result of a screen that finished itself to the screen below, as the system does. */
    static void backWithResult(Activity top, Activity below) {
        shadowOf(below).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        Harness.idle();
    }
}
