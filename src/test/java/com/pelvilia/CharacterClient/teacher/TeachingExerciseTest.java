/*
 * Robolectric tests of the teacher's 教学活动 screens against the in-memory Backend, checking both
 * what the screens show and what the Backend's tables hold afterwards. Each test logs in through
 * TeacherSteps.module, opens each further screen with Harness.next on the screen that started it,
 * and reads activity rows by their activityFlow through activity(). Screens stay alive after they
 * start others, so a test can keep pressing rows in the list after opening a detail.
 */
package com.pelvilia.CharacterClient.teacher;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The teacher's teaching activities (教学活动): detail, audit, trainees, ratings, pictures, delete.
 * 王老师 speaks at 心电图判读教学查房 (passed) and 高血压指南解读 (over) and audits 房颤抗凝治疗小讲课.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class TeachingExerciseTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test gets the backend Harness.startBackend gives, with
        // the tables loaded from the data files.
        backend = Harness.startBackend();
    }

    @After
    public void tearDown() {
        // Stops the HTTP server after each test; Backend.stop does nothing if the server never
        // started.
        backend.stop();
    }

    /**
     * Backend.find compares values as text and gives the first matching row, or null when none is
     * left, which the delete test relies on.
     */
    private Map<String, Object> activity(String flow) {
        return backend.find("teacherActivities", "activityFlow", flow);
    }

    @Test
    public void anActivityIsShownAndAnotherPassedInAudit() throws Exception {
        Activity list = TeacherSteps.module("教学活动");
        Harness.clickText(list, "心电图判读教学查房");
        Activity detail = Harness.next(list);
        String text = Harness.screenText(detail);
        // The text must lack 提交, so the detail of an activity in this state offers no submit
        // action.
        assertTrue(text, text.contains("心内科示教室") && text.contains("2030-01-10 14:00") && !text.contains("提交"));

        TeacherSteps.pressIn(list, "房颤抗凝治疗小讲课", R.id.audit);
        // Harness.next(list) takes the screen the list started last, the audit screen, not the
        // detail opened before.
        Activity audit = Harness.next(list);
        ((EditText) TeacherSteps.row(audit, "审核意见").findViewById(R.id.et_content)).setText("内容充实");
        Harness.clickText(audit, "通过");
        assertEquals("审核成功", Harness.lastToast());
        assertEquals("pass", activity("A-T1").get("activityStatus"));
        assertEquals("内容充实", activity("A-T1").get("opinion"));
        // Without this, the list never hears that the audit finished and keeps its row bound as
        // before.
        TeacherSteps.backWithResult(audit, list);
        // the row, bound again as passed, no longer offers the audit
        assertFalse(TeacherSteps.row(list, "房颤抗凝治疗小讲课").findViewById(R.id.audit).isShown());
    }

    @Test
    public void traineesAreListedAndARatingIsMarkedInvalid() throws Exception {
        Activity list = TeacherSteps.module("教学活动");
        TeacherSteps.pressIn(list, "高血压指南解读", R.id.tv_show_stu);
        Activity trainees = Harness.next(list);
        String text = Harness.screenText(trainees);
        assertTrue(text, text.contains("李华") && !text.contains("张晓明"));
        // Before this tab is chosen only 李华 is listed; the 签到学员 tab adds 张晓明.
        Harness.clickText(trainees, "签到学员");
        assertTrue(Harness.screenText(trainees).contains("张晓明"));

        TeacherSteps.pressIn(list, "高血压指南解读", R.id.tv_show_score);
        Activity ratings = Harness.next(list);
        TeacherSteps.pressIn(ratings, "李华", R.id.layout_save);
        Harness.clickText(ratings, "确定");
        assertEquals("修改成功！", Harness.lastToast());
        // The rating is marked invalid both in the results table, as isEffective "N", and on the
        // row, as 无效.
        assertEquals("N", backend.find("teacherActivityResults", "resultFlow", "AR-2").get("isEffective"));
        assertEquals("无效", ((TextView) TeacherSteps.row(ratings, "李华").findViewById(R.id.tv_effective)).getText().toString());
    }

    @Test
    public void aPictureIsDeletedAndAnActivityToo() throws Exception {
        Activity list = TeacherSteps.module("教学活动");
        Harness.clickText(list, "高血压指南解读");
        Activity detail = Harness.next(list);
        Harness.clickText(detail, "活动图片");
        Activity pictures = Harness.next(detail);
        // 1/2 is the pager's position over two pictures; after the delete it reads 1/1 and the
        // activity keeps one image.
        assertTrue(Harness.screenText(pictures).contains("1/2"));
        // the pictures load on Glide's threads; their pages must be done before one is removed
        Harness.idleWhileLoading(pictures);
        Harness.click(pictures, R.id.iv_right_icon);
        assertEquals("删除成功", Harness.lastToast());
        assertTrue(Harness.screenText(pictures).contains("1/1"));
        assertEquals(1, ((List<?>) activity("A-05").get("images")).size());

        TeacherSteps.pressIn(list, "心电图判读教学查房", R.id.tv_show_qr_code);
        // Pressing the QR code opens a dialog whose 关闭 is found among the screen's roots; it is
        // closed before the delete so the later 确定 tap belongs to the delete confirmation.
        assertTrue(Harness.screenText(list).contains("关闭"));
        Harness.clickText(list, "关闭");
        TeacherSteps.pressIn(list, "心电图判读教学查房", R.id.bt_del);
        Harness.clickText(list, "确定");
        assertEquals("删除成功", Harness.lastToast());
        // The row is gone from the table, so find gives null, and the list no longer shows its
        // name.
        assertNull(activity("A-01"));
        assertFalse(Harness.screenText(list).contains("心电图判读教学查房"));
    }
}
