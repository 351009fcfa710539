/*
 * Builds one LoginActivity as host, then checks that every activity declared for the package loads
 * as an Activity class and every file in src/main/res/layout inflates into a FrameLayout with the
 * host's theme. Failures are collected rather than thrown, so a single assertion lists all of them
 * at once.
 */
package com.pelvilia.CharacterClient.start;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pelvilia.CharacterClient.student.start.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every declared screen is an Activity of the build, and every layout of the app inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void everyDeclaredScreenExistsAndEveryLayoutInflates() throws Exception {
        Activity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        List<String> broken = new ArrayList<>();
        ActivityInfo[] declared = host.getPackageManager()
                .getPackageInfo(host.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Requiring more than a hundred declarations keeps an empty or unread activity list from
        // passing the loop with nothing checked.
        assertTrue(declared.length > 100);
        for (ActivityInfo info : declared) {
            try {
                Class.forName(info.name).asSubclass(Activity.class);
            } catch (Throwable e) {
                broken.add(info.name + ": " + e);
            }
        }
        // The folder is read relative to the test run's working directory.
        File[] layouts = new File("src/main/res/layout").listFiles();
        for (File f : layouts) {
            // The resource name is the file name without .xml; an unknown name gives id 0 from
            // getIdentifier, and inflating it throws inside the catch.
            String name = f.getName().replace(".xml", "");
            try {
                int id = host.getResources().getIdentifier(name, "layout", host.getPackageName());
                LayoutInflater.from(host).inflate(id, new FrameLayout(host), true);
            } catch (Throwable e) {
                broken.add(name + ": " + e);
            }
        }
        // Comparing to an empty list prints every broken entry in the failure message.
        assertEquals(new ArrayList<String>(), broken);
    }
}
