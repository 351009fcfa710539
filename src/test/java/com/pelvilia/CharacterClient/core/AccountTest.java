/*
 * Drives the account screens end to end under Robolectric, against a stub backend started anew
 * before each test and stopped after it. Each test logs in through Harness, taps views found by
 * their resource names, and then checks toasts, the screens started and the backend's tables.
 * Changed passwords, verified phones and sign-ins therefore stay within one test. Where a screen
 * is opened for a result, the test takes the request intent from the opener before moving on, then
 * hands the child's result code and intent back by hand with receiveResult, because Robolectric
 * does not deliver results itself.
 */
package com.pelvilia.CharacterClient.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.util.SPUtil;
import com.pelvilia.CharacterClient.util.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Person centre, role switch, password, phone verification, forgotten password, QR sign-in, leaving. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Stub server for the running test; start() sets it before each test and stop() shuts it down
     * after.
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

    private static int id(Activity a, String name) {
        return Harness.id(a, name);
    }

    /**
     * The side menu must be opened first so the person-info row can be tapped; the screen returned
     * is the one that tap started.
     */
    private Activity personCenter(Activity home) throws Exception {
        Harness.click(home, id(home, "iv_menu"));
        Harness.click(home, id(home, "layout_person_info"));
        return Harness.next(home);
    }

    /** The intent `from` last started for a result, to give the reply back with. */
    private static Intent requestOf(Activity from) {
        // Peeks rather than takes, which leaves the entry queued for the Harness.next call that
        // each caller makes right after this one.
        ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
        return request.intent;
    }

    private String code(String phone) {
        // The code the backend stored in verifyCodes for that phone when a code was asked for, so
        // the test never has to know how the code is chosen.
        return String.valueOf(backend.find("verifyCodes", "userPhone", phone).get("verifyCode"));
    }

    @Test
    public void personCenterChangesPasswordShowsPrivacyAndLogsOut() throws Exception {
        Activity home = Harness.login("stu1", "123456");
        Activity person = personCenter(home);
        String screen = Harness.screenText(person);
        // stu1's user code, name and phone must all appear; the whole screen text is the failure
        // message.
        assertTrue(screen, screen.contains("stu1") && screen.contains("张晓明") && screen.contains("13800000001"));

        Harness.click(person, id(person, "layout_modify_password"));
        Activity pwd = Harness.next(person);
        // With its three fields still empty, the confirm button starts disabled.
        assertFalse(pwd.findViewById(id(pwd, "tv_confirm")).isEnabled());
        Harness.type(pwd, id(pwd, "et_pwd"), "000000");
        Harness.type(pwd, id(pwd, "et_newpwd"), "abc123");
        Harness.type(pwd, id(pwd, "et_comfirm_pwd"), "abc123");
        Harness.click(pwd, id(pwd, "tv_confirm"));
        // A wrong old password only shows a toast and keeps the screen open; the next step
        // corrects just the old-password field, and both new-password fields keep abc123.
        assertEquals("原密码错误", Harness.lastToast());
        assertFalse(pwd.isFinishing());
        Harness.type(pwd, id(pwd, "et_pwd"), "123456");
        Harness.click(pwd, id(pwd, "tv_confirm"));
        assertEquals("修改成功", Harness.lastToast());
        assertTrue(pwd.isFinishing());
        // The change must reach the user's row in the backend, not only the screen.
        assertEquals("abc123", backend.find("users", "userCode", "stu1").get("userPasswd"));
        // the login screen fills in the new password
        Activity login = Robolectric.buildActivity(com.pelvilia.CharacterClient.student.start.LoginActivity.class).setup().get();
        // setup() runs the new login screen through its start-up callbacks before the password
        // field is read.
        assertEquals("abc123", ((TextView) login.findViewById(id(login, "et_password"))).getText().toString());

        // The person centre stays usable after the password screen finishes, so the privacy row is
        // tapped on the same activity.
        Harness.click(person, id(person, "layout_privacy"));
        assertTrue(Harness.screenText(Harness.next(person)).contains("不会向第三方出售"));

        Harness.click(person, id(person, "tv_exit"));
        Harness.clickText(person, "确定");
        // Confirming the exit dialog starts LoginActivity; the regex strips everything up to the
        // last dot, so only the simple name is compared. Both home and the person centre must be
        // finishing.
        assertEquals("LoginActivity", shadowOf(person).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", ""));
        assertTrue(home.isFinishing() && person.isFinishing());
    }

    @Test
    public void twoBacksLeaveTheApp() throws Exception {
        Activity home = Harness.login("stu1", "123456");
        // The first back press only warns and keeps home open; a second press straight after
        // finishes it.
        home.onBackPressed();
        assertEquals("再按一次退出程序", Harness.lastToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void roleSwitchOpensTheOtherRolesHome() throws Exception {
        // A teacher's person centre carries the role-switch icon; nothing changes until the dialog
        // is confirmed.
        Activity home = Harness.login("teacher1", "123456");
        Harness.click(home, id(home, "iv_person_info"));
        Activity person = Harness.next(home);
        Harness.click(person, id(person, "iv_right_icon"));
        assertTrue(Harness.screenText(person).contains("确定切换到科主任端吗？"));
        Harness.clickText(person, "确定");
        // Confirming stores Head as the role id, opens HeadHomeActivity and finishes the person
        // centre.
        assertEquals("Head", SPUtil.getRoleId());
        assertEquals("HeadHomeActivity", Harness.next(person).getClass().getSimpleName());
        assertTrue(person.isFinishing());
    }

    @Test
    public void phoneVerificationFromTheHomePromptReturnsThePhone() throws Exception {
        // stu2 starts unverified, so its home shows the phone prompt, and the prompt's sure button
        // opens MobileVerifyActivity for a result.
        Activity home = Harness.login("stu2", "123456");
        Harness.click(home, id(home, "sure"));
        Intent request = requestOf(home);
        Activity verify = Harness.next(home);
        assertEquals("MobileVerifyActivity", verify.getClass().getSimpleName());
        Harness.type(verify, id(verify, "et_phone"), "13900000002");
        Harness.click(verify, id(verify, "tv_get_code"));
        assertEquals("验证码已发送", Harness.lastToast());
        // Picks a code sure to differ from the stored one: 111111 if the backend stored 000000,
        // and 000000 otherwise.
        Harness.type(verify, id(verify, "et_code"), "000000".equals(code("13900000002")) ? "111111" : "000000");
        Harness.click(verify, id(verify, "tv_submit"));
        assertEquals("验证码错误", Harness.lastToast());
        Harness.type(verify, id(verify, "et_code"), code("13900000002"));
        Harness.click(verify, id(verify, "tv_submit"));
        // The right code finishes the screen with result code 2 and writes isVerify Y and the new
        // phone to the user's row.
        assertEquals(2, shadowOf(verify).getResultCode());
        assertTrue(verify.isFinishing());

        Map<String, Object> user = backend.find("users", "userCode", "stu2");
        assertEquals("Y", user.get("isVerify"));
        assertEquals("13900000002", user.get("userPhone"));
        // The result goes back to home by hand with the saved request. After idling, home's person
        // centre must show the new phone and the 修改 option.
        shadowOf(home).receiveResult(request, 2, shadowOf(verify).getResultIntent());
        Harness.idle();
        Harness.click(home, id(home, "iv_icon"));
        String person = Harness.screenText(Harness.next(home));
        assertTrue(person, person.contains("13900000002") && person.contains("修改"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        // The flow begins on a login screen with no user logged in.
        Activity login = Robolectric.buildActivity(com.pelvilia.CharacterClient.student.start.LoginActivity.class).setup().get();
        Harness.click(login, id(login, "tv_findpwd"));
        Activity find = Harness.next(login);
        Harness.type(find, id(find, "et_username"), "stu1");
        Harness.type(find, id(find, "et_phone"), "13900009999");
        Harness.click(find, id(find, "tv_get_code"));
        // A phone that is not stu1's verified number is refused before any code is sent.
        assertEquals("手机号与账号不匹配或未验证", Harness.lastToast());
        Harness.type(find, id(find, "et_phone"), "13800000001");
        Harness.click(find, id(find, "tv_get_code"));
        // The matching phone gets a code, which is read back from the backend. The first submit
        // reveals the new-password fields, and the second submit on the same button resets the
        // password.
        Harness.type(find, id(find, "et_code"), code("13800000001"));
        Harness.click(find, id(find, "tv_submit"));
        assertEquals(View.VISIBLE, find.findViewById(id(find, "layout_new_pwd")).getVisibility());
        Harness.type(find, id(find, "et_new_pwd"), "newpass");
        Harness.type(find, id(find, "et_re_new_pwd"), "newpass");
        Harness.click(find, id(find, "tv_submit"));
        assertEquals("密码重置成功", Harness.lastToast());
        assertTrue(find.isFinishing());
        // Reaching PaidStudentHomeActivity with the new password shows that the stored password
        // really changed.
        assertEquals("PaidStudentHomeActivity", Harness.login("stu1", "newpass").getClass().getSimpleName());
    }

    @Test
    public void scannedLectureCodeSignsIn() throws Exception {
        // The camera permission is granted before login, so the scan tile can open
        // CaptureActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = Harness.login("stu1", "123456");
        Harness.click(home, id(home, "iv_sys"));
        Intent request = requestOf(home);
        CaptureActivity scan = Harness.next(home);
        // the camera's frame: the lecture's code, as the luminance plane of a preview frame
        assertTrue(scan.decodeFrame(Harness.qrFrame("func://L-01"), 240, 240));
        assertTrue(scan.isFinishing());
        shadowOf(home).receiveResult(request, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Harness.idle();
        assertEquals("签到成功", Harness.lastToast());
        // The sign-in record is picked from L-01's registrations by stu1's user flow, U-STU-PAID,
        // and must be marked signed.
        Map<String, Object> regist = backend.where("stuLectureRegists", "lectureFlow", "L-01").stream()
                .filter(r -> "U-STU-PAID".equals(r.get("userFlow"))).findFirst().get();
        assertEquals("Y", regist.get("signed"));
    }
}
