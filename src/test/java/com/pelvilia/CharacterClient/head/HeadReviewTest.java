/*
 * Drives the department head's review screens end to end: each test opens a home tile as head1,
 * taps through the screens, then checks both the text shown and the rows the backend holds
 * afterwards. The helpers tile, assertShows, id and text and the backend field come from HeadJobs.
 * Leave approval is checked for both outcomes, for the reason a refusal demands, and for the tab
 * counts after the other tab loads and after the screen is recreated.
 */
package com.pelvilia.CharacterClient.head;

import android.app.Activity;

import com.pelvilia.CharacterClient.Harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Daily attendance, the exit review and leave approval. */
@RunWith(RobolectricTestRunner.class)
public class HeadReviewTest extends HeadJobs {

    @Test
    public void attendanceListsTheDepartmentsTrainees() throws Exception {
        Activity attendance = tile("head1", "日常考勤");
        assertShows(attendance, "日常考勤", "出勤", "缺勤", "王芳", "陈强", "张晓明");
    }

    @Test
    public void exitReviewSignsTheHandedInForm() throws Exception {
        Activity review = tile("head1", "出科审核");
        Harness.clickText(review, "王芳");
        Harness.clickText(review, "心血管内科");
        Activity form = Harness.next(review);
        assertShows(form, "王芳", "刘老师", "赵主任");
        Harness.click(form, id(form, "tv_submit"));
        assertEquals("提交成功", Harness.lastToast());
        // The exit form is keyed by afterRecFlow HA-2; submitting must set its headStatusId to
        // Submit, and the trainee must then drop off the review list, which is read on the first
        // screen rather than on the form.
        assertEquals("Submit", backend.find("teacherRotations", "afterRecFlow", "HA-2").get("headStatusId"));
        assertFalse(Harness.screenText(review).contains("王芳"));
    }

    /** The leave approval lists; the list and the detail give the duration in days. */
    @Test
    public void headApprovesALeave() throws Exception {
        Activity leaves = tile("head1", "请假审批");
        assertShows(leaves, "待我审批的(1)", "陈强的请假", "请假时长:5天");
        Harness.clickText(leaves, "陈强的请假");
        Activity detail = Harness.next(leaves);
        assertEquals("5天", text(detail, "qingjia_days"));
        // a refusal given up at its confirmation leaves no reason behind for the approval
        Harness.click(detail, id(detail, "btn_submit"));
        Harness.type(detail, id(detail, "shenhe_yijian"), "科室人手紧张");
        Harness.click(detail, id(detail, "bt_no"));
        // Cancelling the refusal's confirmation dialog leaves the leave pending, so the panel is
        // opened a second time before agreeing.
        Harness.clickText(detail, "取消");
        Harness.click(detail, id(detail, "btn_submit"));
        Harness.click(detail, id(detail, "bt_agree"));
        Harness.clickText(detail, "确定");
        assertEquals("审核成功!", Harness.lastToast());
        assertEquals("HeadPass", backend.find("stuLeaves", "recordFlow", "LR-H1").get("auditStatusId"));
        List<Map<String, Object>> logs = backend.where("stuLeaveLogs", "recordFlow", "LR-H1");
        // logs.size() - 1 picks the newest log row, the one the approval wrote; with no rows at
        // all this line throws instead of passing.
        assertEquals("", logs.get(logs.size() - 1).get("auditInfo"));
    }

    @Test
    public void refusingNeedsAReason() throws Exception {
        Activity leaves = tile("head1", "请假审批");
        Harness.clickText(leaves, "陈强的请假");
        Activity detail = Harness.next(leaves);
        Harness.click(detail, id(detail, "btn_submit"));
        Harness.click(detail, id(detail, "bt_no"));
        // Refusing with the opinion box empty is stopped by this toast, and only the second press,
        // after typing, reaches the confirmation dialog.
        assertEquals("请填写不同意理由", Harness.lastToast());
        Harness.type(detail, id(detail, "shenhe_yijian"), "科室人手紧张");
        Harness.click(detail, id(detail, "bt_no"));
        Harness.clickText(detail, "确定");
        assertEquals("HeadUnPass", backend.find("stuLeaves", "recordFlow", "LR-H1").get("auditStatusId"));
    }

    /** Each tab's count stays on its own label when the other tab loads. */
    @Test
    public void bothTabsKeepTheirCounts() throws Exception {
        Activity leaves = tile("head1", "请假审批");
        // yi_pingjai is the second tab; once it loads, the first tab's label must still read 1
        // while the second shows 2.
        Harness.click(leaves, id(leaves, "yi_pingjai"));
        assertShows(leaves, "待我审批的(1)", "我已审批的(2)");
    }

    /** A recreated screen keeps counting on the tabs that it shows. */
    @Test
    public void tabsCountAgainAfterTheScreenIsRecreated() throws Exception {
        Activity leaves = tile("head1", "请假审批");
        // A fresh controller is built from the same class and intent, set up, then recreated, so
        // the count must come from the instance that exists after recreation.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(leaves.getClass(), leaves.getIntent()).setup();
        screen.recreate();
        // Lets the recreated screen's requests finish before the label is read.
        Harness.idle();
        assertShows(screen.get(), "待我审批的(1)");
    }
}
