/*
 * Runs the student's daily sign-in against a backend started before each test, with fine location
 * granted and a last-known GPS fix set by locate. One test picks a place on the map, signs in
 * twice and checks that both of today's stuSignIns rows keep workingDaySign Y. The other two set a
 * cached address with either a distant fix or none, and expect a refusal toast with no row
 * written.
 */
package com.pelvilia.CharacterClient.student;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Map;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Daily attendance (日常考勤): sign-in at a place picked nearby, within the hospital's range. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DailyAttendanceTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Harness.startBackend();
        // Granted before the module opens, so the screen can read the location without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signsInOnAWorkDayAtAPlacePickedNearby() throws Exception {
        locate(32.0601, 118.7801);
        Activity sign = StudentSteps.module("日常考勤");
        // tv_address opens the map picker; the chosen place's address comes back through
        // backWithResult and replaces the label.
        Harness.click(sign, R.id.tv_address);
        Activity map = Harness.next(sign);
        Harness.clickText(map, "市第一人民医院行政楼");
        StudentSteps.backWithResult(map, sign);
        assertEquals("中山路100号院内", ((TextView) sign.findViewById(R.id.tv_address)).getText().toString());
        Harness.type(sign, R.id.tv_remark, "早班");
        Harness.click(sign, R.id.frame_sign);
        // The first sign-in of the day asks whether it is a work day.
        Harness.clickText(sign, "工作日");
        Harness.clickText(sign, "确定");
        assertEquals("签到成功", Harness.lastToast());
        String text = Harness.screenText(sign);
        assertTrue(text, text.contains("中山路100号院内") && text.contains("备注：早班"));
        // a second sign-in of the day keeps the day's kind without asking again
        Harness.click(sign, R.id.frame_sign);
        Harness.clickText(sign, "确定");
        int signs = 0;
        // Rows are matched by today's ISO date from LocalDate.now; both must carry Y from the
        // first answer.
        for (Map<String, Object> row : backend.where("stuSignIns", "date", LocalDate.now().toString())) {
            assertEquals("Y", row.get("workingDaySign"));
            signs++;
        }
        assertEquals(2, signs);
    }

    @Test
    public void signInFarFromTheHospitalIsRefused() throws Exception {
        // A cached address together with a fix several kilometres from the first test's point,
        // which must be refused as out of range.
        com.pelvilia.CharacterClient.util.SPUtil.setAddress("中山路100号");
        locate(31.9500, 118.8400);
        Activity sign = StudentSteps.module("日常考勤");
        Harness.click(sign, R.id.frame_sign);
        Harness.clickText(sign, "非工作日");
        Harness.clickText(sign, "确定");
        assertTrue(Harness.lastToast(), Harness.lastToast().startsWith("对不起，您当前定位位置不在指定区域范围"));
        assertTrue(backend.where("stuSignIns", "date", LocalDate.now().toString()).isEmpty());
    }

    @Test
    public void signInWithACachedAddressButNoPositionAsksForThePlaceAgain() throws Exception {
        // The same cached address but no fix set, so the screen has an address without a position
        // and asks to relocate.
        com.pelvilia.CharacterClient.util.SPUtil.setAddress("中山路100号");
        Activity sign = StudentSteps.module("日常考勤");
        Harness.click(sign, R.id.frame_sign);
        Harness.clickText(sign, "非工作日");
        Harness.clickText(sign, "确定");
        assertEquals(sign.getString(R.string.relocation), Harness.lastToast());
        assertTrue(backend.where("stuSignIns", "date", LocalDate.now().toString()).isEmpty());
    }

    private static void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Set on the shadow, this makes getLastKnownLocation for the GPS provider return the fix
        // built above.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }
}
