/*
 * Checks login for each role, its refusals and the hidden screen that changes the server address,
 * against a backend started before and stopped after every test. Harness.login returns the next
 * screen, or null when none follows, and each check pairs that screen with the latest toast.
 * HttpConfig.BASEURL is a static the whole app reads, so the address test changes it and ends with
 * it set back to the address the backend serves.
 */
package com.pelvilia.CharacterClient.start;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.config.HttpConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.server.Backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Started in start and stopped in stop, so each test gets its own backend.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Harness.startBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void eachRoleReachesItsHome() throws Exception {
        // Pairs each account with its home class name below the package root; head1 and sec1 share
        // one home.
        String[][] homes = {
                {"stu1", "student.home.activity.PaidStudentHomeActivity"},
                {"stu2", "student.home.activity.NoPaidStudentHomeActivity"},
                {"teacher1", "teacher.home.activity.TeacherHomeActivity"},
                {"head1", "head.home.HeadHomeActivity"},
                {"sec1", "head.home.HeadHomeActivity"},
                {"admin1", "admin.home.AdminHomeActivity"}};
        for (String[] home : homes) {
            Activity next = Harness.login(home[0], "123456");
            // The toast goes into the message so a failed login shows why it stopped.
            assertNotNull(home[0] + ": " + Harness.lastToast(), next);
            assertEquals("com.pelvilia.CharacterClient." + home[1], next.getClass().getName());
            assertEquals("登录成功", Harness.lastToast());
        }
    }

    @Test
    public void emptyNameAndWrongPasswordAreRefused() throws Exception {
        assertNull(Harness.login("", "123456"));
        assertEquals("请输入用户名", Harness.lastToast());
        assertNull(Harness.login("stu1", "654321"));
        assertEquals("密码错误", Harness.lastToast());

        // the consent given on those tries, taken back, no longer counts here or on the next screen
        Activity login = Robolectric.buildActivity(
                Class.forName("com.pelvilia.CharacterClient.student.start.LoginActivity").asSubclass(Activity.class))
                .setup().get();
        Harness.type(login, Harness.id(login, "et_username"), "stu1");
        Harness.type(login, Harness.id(login, "et_password"), "123456");
        // Consent was left on by the earlier attempts, so this single click turns it off and the
        // login must be refused.
        Harness.click(login, Harness.id(login, "privacy_cb"));
        Harness.click(login, Harness.id(login, "tv_login"));
        assertEquals("请先同意用户协议和隐私政策", Harness.lastToast());
        // No screen may have been started after the refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
        // A second LoginActivity shows whether the unticked box carries over to the next screen.
        Activity again = Robolectric.buildActivity(login.getClass()).setup().get();
        assertFalse(((CompoundButton) again.findViewById(Harness.id(again, "privacy_cb"))).isChecked());
    }

    @Test
    public void hiddenAddressScreenChangesTheServer() throws Exception {
        // The served address is kept so it can be typed back later, after BASEURL is pointed at an
        // address nothing answers.
        String served = HttpConfig.BASEURL;
        HttpConfig.BASEURL = "http://127.0.0.1:9/none";
        Activity login = Robolectric.buildActivity(
                Class.forName("com.pelvilia.CharacterClient.student.start.LoginActivity").asSubclass(Activity.class))
                .setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        int bottom = Harness.id(login, "iv_bottom");
        // Five taps on iv_bottom must open nothing; the sixth opens the address screen.
        for (int i = 0; i < 5; i++) Harness.click(login, bottom);
        assertNull(shadowOf(login).peekNextStartedActivity());
        Harness.click(login, bottom);
        Activity address = Harness.next(login);
        assertEquals("ChangeUrlActivity", address.getClass().getSimpleName());

        Harness.click(address, Harness.id(address, "bt_showurl"));
        // bt_showurl fills the box with the current BASEURL.
        assertEquals(HttpConfig.BASEURL, ((TextView) address.findViewById(Harness.id(address, "et"))).getText().toString());
        // An empty address is refused with a toast and leaves BASEURL as it was.
        Harness.type(address, Harness.id(address, "et"), "");
        Harness.click(address, Harness.id(address, "bt_modifyurl"));
        assertEquals("请输入地址!", Harness.lastToast());
        Harness.type(address, Harness.id(address, "et"), served);
        Harness.click(address, Harness.id(address, "bt_modifyurl"));
        // A non-empty address closes the screen and is written to BASEURL, which here restores the
        // served one for the rest of the test.
        assertTrue(address.isFinishing());
        assertEquals(served, HttpConfig.BASEURL);

        // Logging in afterwards shows the restored address is the one in use.
        Harness.type(login, Harness.id(login, "et_username"), "stu1");
        Harness.type(login, Harness.id(login, "et_password"), "123456");
        Harness.click(login, Harness.id(login, "privacy_cb"));
        Harness.click(login, Harness.id(login, "tv_login"));
        assertEquals("PaidStudentHomeActivity", Harness.next(login).getClass().getSimpleName());
    }
}
