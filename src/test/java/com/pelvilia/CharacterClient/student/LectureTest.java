/*
 * Robolectric tests of the student's lecture list against a stub backend that is restarted for
 * each test. They cover registering and cancelling through confirmation dialogs, evaluating a past
 * lecture with stars and a comment, and signing in through a scanner result. Screen text and
 * toasts are checked, then the stored stuLectureRegists rows.
 */
package com.pelvilia.CharacterClient.student;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.widget.StarBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lectures (讲座信息): registering and cancelling, evaluating a past one, signing in by QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LectureTest {
    /**
     * Assigned in setUp and stopped in tearDown, so registrations made by one test do not reach
     * the next.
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
    public void registersForALectureAndCancelsAnother() throws Exception {
        Activity lectures = StudentSteps.module("讲座信息");
        // pressIn presses tv_sign inside the row that holds the title. The first 确定 confirms the
        // registration.
        StudentSteps.pressIn(lectures, "心肺复苏实操训练", R.id.tv_sign);
        Harness.clickText(lectures, "确定");
        assertTrue(Harness.screenText(lectures).contains("您已报名《心肺复苏实操训练》"));
        // The success message comes in a dialog, and this second 确定 dismisses it.
        Harness.clickText(lectures, "确定");
        // The same button on a lecture that is already registered offers to cancel instead.
        StudentSteps.pressIn(lectures, "高血压的规范化管理", R.id.tv_sign);
        Harness.clickText(lectures, "确定");
        assertEquals("取消报名成功", Harness.lastToast());
        // left registered: L-02 (new), not L-01 (cancelled)
        assertEquals("L-02", backend.where("stuLectureRegists", "signed", "N").get(0).get("lectureFlow"));
        // Together with the line above, this means exactly one unsigned registration remains, and
        // it is L-02.
        assertEquals(1, backend.where("stuLectureRegists", "signed", "N").size());
    }

    @Test
    public void pastLectureIsEvaluatedWithStarsAndTheEvaluationShown() throws Exception {
        Activity lectures = StudentSteps.module("讲座信息");
        // Switches to the past-lectures tab.
        Harness.clickText(lectures, "历史讲座");
        assertEquals("past lectures show their type", View.VISIBLE,
                StudentSteps.row(lectures, "抗菌药物的合理使用").findViewById(R.id.iv_type).getVisibility());
        // On a past lecture, tv_sign opens an evaluation screen rather than a registration dialog.
        StudentSteps.pressIn(lectures, "抗菌药物的合理使用", R.id.tv_sign);
        Activity detail = Harness.next(lectures);
        Harness.type(detail, R.id.et_comment, "很实用");
        ((StarBar) detail.findViewById(R.id.starBar)).setStarMark(4);
        Harness.click(detail, R.id.tv_submit);
        assertEquals("评价成功", Harness.lastToast());
        // The list must receive the detail's result before a second press opens the saved
        // evaluation.
        StudentSteps.backWithResult(detail, lectures);
        StudentSteps.pressIn(lectures, "抗菌药物的合理使用", R.id.tv_sign);
        Activity view = Harness.next(lectures);
        assertTrue(Harness.screenText(view).contains("我的评价：很实用"));
        // A tolerance of 0 requires the mark to be exactly 4.
        assertEquals(4f, ((StarBar) view.findViewById(R.id.starBar)).getStarMark(), 0);
    }

    @Test
    public void signsInToALectureByItsQrCode() throws Exception {
        Activity lectures = StudentSteps.module("讲座信息");
        // The right icon starts the scanner. Its result is then fed back by hand.
        Harness.click(lectures, R.id.iv_right_icon);
        Intent scanner = shadowOf(lectures).getNextStartedActivity();
        // Result code 0 is answered with a scanned text that names lecture L-01, plus a time
        // string.
        shadowOf(lectures).receiveResult(scanner, 0,
                new Intent().putExtra("result", "func://L-01").putExtra("time", "20300108140512"));
        Harness.idle();
        assertEquals("签到成功", Harness.lastToast());
        // The sign-in is checked on the server: L-01's registration turns signed to Y.
        assertEquals("Y", backend.find("stuLectureRegists", "lectureFlow", "L-01").get("signed"));
    }
}
