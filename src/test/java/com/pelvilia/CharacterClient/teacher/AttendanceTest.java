/*
 * Drives the teacher's daily attendance screens under Robolectric against a stub backend that each
 * test starts in setUp and stops in tearDown. The first test corrects one day's status from a
 * trainee's day list and checks the backend record. It then audits the remaining days with one
 * submit and checks that the trainee leaves the outer list. The second test posts a RefreshEvent
 * on the default EventBus before any trainee row is expanded, and checks that the list stays
 * collapsed.
 */
package com.pelvilia.CharacterClient.teacher;

import android.app.Activity;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.teacher.examinedata.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Daily attendance audit (日常考勤): correcting a day and auditing a trainee's days at once. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    /**
     * Assigned in setUp and stopped in tearDown; tests read its records directly to check what the
     * screens sent.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Harness.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aDayIsCorrectedAndTheRestAuditedTogether() throws Exception {
        Activity list = TeacherSteps.module("日常考勤");
        String text = Harness.screenText(list);
        // The text is passed as the assertion message, so a failure prints what was on screen;
        // only the trainee with open days may be listed.
        assertTrue(text, text.contains("张晓明") && !text.contains("陈静"));
        // Clicking the trainee expands the row to show its department, and clicking the department
        // opens that trainee's day list.
        Harness.clickText(list, "张晓明");
        Harness.clickText(list, "心血管内科");
        Activity days = Harness.next(list);
        assertTrue(Harness.screenText(days).contains("缺勤"));

        Harness.clickText(days, "2026-12-15");
        // Choosing the leave status for the day is what the backend stores as "-1" on flow TAT-2.
        Harness.clickText(days, "休假");
        assertEquals("修改成功", Harness.lastToast());
        assertEquals("-1", backend.find("teacherAttendance", "attendanceFlow", "TAT-2").get("attendStatus"));
        // A corrected day drops out of the list of days still awaiting audit.
        assertFalse(Harness.screenText(days).contains("2026-12-15"));

        // The submit audits all remaining days together, which here is record TAT-1.
        Harness.click(days, R.id.tv_submit);
        assertEquals("审核成功", Harness.lastToast());
        assertEquals("Passed", backend.find("teacherAttendance", "attendanceFlow", "TAT-1").get("auditStatusId"));
        // The outer list activity is still alive and reloads, and the trainee has no open days
        // left.
        assertFalse(Harness.screenText(list).contains("张晓明"));
    }

    @Test
    public void aRefreshBeforeAnyTraineeIsOpenedLeavesTheListAlone() throws Exception {
        Activity list = TeacherSteps.module("日常考勤");
        EventBus.getDefault().post(new RefreshEvent());
        // Lets the posted event be handled before the screen is read.
        Harness.idle();
        String text = Harness.screenText(list);
        // No department row on screen shows that the refresh did not expand any trainee.
        assertTrue(text, text.contains("张晓明") && !text.contains("心血管内科"));
    }
}
