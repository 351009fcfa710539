package com.pelvilia.CharacterClient.head;

import android.app.Activity;
import android.widget.TextView;

import com.pelvilia.CharacterClient.Harness;

import org.junit.After;
import org.junit.Before;

import stubs.server.Backend;

/** The head area's tests start here: a backend of their own, and a home tile opened as a user would. */
abstract class HeadJobs {
    Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Harness.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs in and taps the home screen's tile; the screen it opens. */
    <T extends Activity> T tile(String user, String tile) throws Exception {
        Activity home = Harness.login(user, "123456");
        Harness.clickText(home, tile);
        return Harness.next(home);
    }

    static int id(Activity a, String name) {
        return Harness.id(a, name);
    }

    static String text(Activity a, String idName) {
        return ((TextView) a.findViewById(id(a, idName))).getText().toString();
    }

    static void assertShows(Activity a, String... texts) {
        String screen = Harness.screenText(a);
        for (String t : texts) {
            if (!screen.contains(t)) throw new AssertionError("\"" + t + "\" not on " + a.getClass().getSimpleName() + ":\n" + screen);
        }
    }
}
