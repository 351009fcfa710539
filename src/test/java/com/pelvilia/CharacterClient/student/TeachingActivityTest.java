/*
 * A Robolectric test of the teaching-activity list against a stub backend that is restarted for
 * each test. By default the list shows the current rotation department. The student signs up for
 * an activity and then cancels it, with both steps confirmed in a dialog and checked against
 * stuActivityRegists. Finally another department is chosen from the picker.
 */
package com.pelvilia.CharacterClient.student;

import android.app.Activity;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Teaching activities (教学活动): the latest activities by department, signing up and cancelling. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class TeachingActivityTest {
    /**
     * Assigned in setUp and stopped in tearDown, so sign-ups do not carry over between tests.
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
    public void signsUpForAnActivityCancelsAndBrowsesAnotherDepartment() throws Exception {
        Activity activities = StudentSteps.module("教学活动");
        String text = Harness.screenText(activities);
        // the current rotation department (心内科) only
        assertTrue(text, text.contains("心电图判读教学查房") && text.contains("急性心梗病例讨论"));
        assertFalse(text.contains("腹腔镜基础技能培训"));

        // For an activity the student has not joined, the button signs up after 确定.
        StudentSteps.pressIn(activities, "心电图判读教学查房", R.id.tv_sign);
        Harness.clickText(activities, "确定");
        assertEquals("报名成功", Harness.lastToast());
        // Two rows mean one registration existed before and one was added here; the cancel brings
        // the count back to one.
        assertEquals(2, backend.where("stuActivityRegists", "userFlow", "U-STU-PAID").size());
        // Pressing the same button again asks whether to cancel.
        StudentSteps.pressIn(activities, "心电图判读教学查房", R.id.tv_sign);
        assertTrue(Harness.screenText(activities).contains("要取消报名吗 ?"));
        Harness.clickText(activities, "确定");
        assertEquals("取消报名成功", Harness.lastToast());
        assertEquals(1, backend.where("stuActivityRegists", "userFlow", "U-STU-PAID").size());

        // tv_dept opens the department picker. Choosing 普外科 replaces the list's rows.
        Harness.click(activities, R.id.tv_dept);
        Harness.clickText(activities, "普外科");
        text = Harness.screenText(activities);
        assertTrue(text, text.contains("腹腔镜基础技能培训") && !text.contains("心电图判读教学查房"));
    }
}
