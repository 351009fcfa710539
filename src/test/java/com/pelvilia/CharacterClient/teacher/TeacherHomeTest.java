/*
 * Checks the teacher's home after logging in: the greeting, counters, unread-notice tip and saved
 * search entries, and which activity each of the nine module tiles opens. Other tests read a
 * notice, which records a read and clears the tip after the home restarts. Another visits the
 * person center's sub-pages, switches to the department head role, stored as role id Head through
 * SPUtil, and logs out to the login screen. The last approves a trainee's leave request from its
 * tile.
 */
package com.pelvilia.CharacterClient.teacher;

import android.app.Activity;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The teacher's home (counters, greeting, module tiles), system notices and own account. */
@RunWith(RobolectricTestRunner.class)
public class TeacherHomeTest {
    /**
     * Assigned in setUp and stopped in tearDown; queried for notice reads and leave status.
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

    /**
     * Reads the text of a TextView on the given activity by view id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) Harness.find(a, id)).getText().toString();
    }

    @Test
    public void homeShowsCountersAndOpensEveryModule() throws Exception {
        Activity home = Harness.login("teacher1", "123456");
        assertEquals("王老师，您好", text(home, R.id.tv_teacher_name));
        assertEquals("2", text(home, R.id.tv_current_teacher_num));
        assertEquals("4", text(home, R.id.tv_sum_student_num));
        assertTrue(Harness.find(home, R.id.iv_unread_message_tip).isShown());
        // After login SPUtil holds three search entries.
        assertEquals(3, SPUtil.getSearchData().size());

        // Each pair is a tile label and the simple class name of the activity it must open; every
        // click starts from the same home screen.
        String[][] modules = {{"数据审核", "ExamineDataActivity"}, {"出科审核", "ExamineDeptActivity"},
                {"日常考勤", "AttendanceActivity"}, {"学员列表", "StudentListActivity"}, {"学员考评", "StudentEvaluationActivity"},
                {"教学活动", "TeachingExerciseActivity"}, {"技能评估", "SkillEvaluationActivity"},
                {"讲座信息", "LectureInfoActivity"}, {"请假审批", "ShengHeQingJiaActivity"}};
        for (String[] module : modules) {
            Harness.clickText(home, module[0]);
            assertEquals(module[1], Harness.next(home).getClass().getSimpleName());
        }
    }

    @Test
    public void readingANoticeMarksItReadAndClearsTheTip() throws Exception {
        Activity home = Harness.login("teacher1", "123456");
        Harness.click(home, R.id.layout_message);
        Activity notices = Harness.next(home);
        assertTrue(Harness.screenText(notices).contains("带教老师培训安排"));

        Harness.clickText(notices, "关于完成本月学员考评的通知");
        // Notices open in a web view activity, and the teacher's user flow then has two read
        // marks.
        assertEquals("X5WebActivity", Harness.next(notices).getClass().getSimpleName());
        assertEquals(2, backend.where("teacherNoticeReads", "userFlow", "U-TEA-1").size());

        // Restarting the home makes it reload its unread state; the tip is looked up under
        // rootView.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(home);
        Harness.idle();
        assertFalse(Harness.find(home, R.id.rootView).findViewById(R.id.iv_unread_message_tip).isShown());
    }

    @Test
    public void personCenterSwitchesToTheHeadRoleAndLogsOut() throws Exception {
        Activity home = Harness.login("teacher1", "123456");
        Harness.click(home, R.id.iv_person_info);
        Activity me = Harness.next(home);
        String text = Harness.screenText(me);
        assertTrue(text, text.contains("王老师") && text.contains("带教老师"));
        Harness.click(me, R.id.layout_modify_password);
        assertEquals("ModifyPwdActivity", Harness.next(me).getClass().getSimpleName());
        Harness.click(me, R.id.layout_privacy);
        assertEquals("PrivacyActivity", Harness.next(me).getClass().getSimpleName());

        // The right icon in the person center switches role once the dialog is confirmed, which
        // opens the head's home.
        Harness.click(me, R.id.iv_right_icon);
        Harness.clickText(me, "确定");
        Activity headHome = Harness.next(me);
        assertEquals("HeadHomeActivity", headHome.getClass().getSimpleName());
        assertEquals("Head", SPUtil.getRoleId());

        Harness.click(headHome, R.id.iv_person_info);
        me = Harness.next(headHome);
        assertTrue(Harness.screenText(me).contains("科主任"));
        // Exiting also asks for confirmation and then opens the login screen.
        Harness.click(me, R.id.tv_exit);
        Harness.clickText(me, "确定");
        Activity login = Harness.next(me);
        assertNotNull(login);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
    }

    @Test
    public void aTraineesLeaveIsApprovedFromTheHomeTile() throws Exception {
        Activity leaves = TeacherSteps.module("请假审批");
        Harness.clickText(leaves, "张晓明的请假");
        Activity leave = Harness.next(leaves);
        Harness.clickText(leave, "审批");
        // Agreeing and confirming sets LR-04 to TeacherPass and closes the leave detail.
        Harness.clickText(leave, "同意");
        Harness.clickText(leave, "确定");
        assertEquals("审核成功!", Harness.lastToast());
        assertTrue(leave.isFinishing());
        assertEquals("TeacherPass", backend.find("stuLeaves", "recordFlow", "LR-04").get("auditStatusId"));
    }
}
