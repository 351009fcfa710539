/*
 * Logs in as head1 or sec1 against the backend from HeadJobs and checks the head home's counters,
 * tiles, notices and unread dot. It also checks the message centre, person centre, lecture screen
 * and entry-education screen. Text checks go through assertShows, which reports the whole screen
 * text when a string is missing.
 */
package com.pelvilia.CharacterClient.head;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvilia.CharacterClient.Harness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The head's home, its notices and messages, the person centre, lectures and entry education. */
@RunWith(RobolectricTestRunner.class)
public class HeadHomeTest extends HeadJobs {
    /**
     * The eight tiles that both head1 and sec1 must show.
     */
    private static final String[] TILES = {"培训管理", "科室人员", "日常考勤", "教学活动", "评价查询", "入科教育", "讲座信息", "出科审核"};

    @Test
    public void homeShowsTheCountersNoticesAndTiles() throws Exception {
        Activity home = Harness.login("head1", "123456");
        assertShows(home, "赵主任", "请假审批");
        assertShows(home, TILES);
        // The training counters, 6 in total and 2 current, are read from their own views rather
        // than from the screen text.
        assertEquals("6", text(home, "tv_sum_training"));
        assertEquals("2", text(home, "tv_current_training"));
        assertEquals(View.VISIBLE, home.findViewById(id(home, "iv_unread_message_tip")).getVisibility());
        RecyclerView list = home.findViewById(id(home, "recycleView"));
        // Scrolls to the last notice so its row is bound and can be tapped by text.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Harness.idle();
        Harness.clickText(home, "心肺复苏技能培训报名");
        assertEquals("X5WebActivity", Harness.next(home).getClass().getSimpleName());
    }

    @Test
    public void secretaryHasNoLeaveApproval() throws Exception {
        Activity home = Harness.login("sec1", "123456");
        assertShows(home, TILES);
        // sec1 sees the same tiles but no leave-approval entry.
        assertFalse(Harness.screenText(home).contains("请假审批"));
    }

    @Test
    public void readingASystemMessageMarksItRead() throws Exception {
        Activity home = Harness.login("head1", "123456");
        Harness.click(home, id(home, "layout_message"));
        Activity messages = Harness.next(home);
        assertShows(messages, "关于做好年度出科考核工作的通知", "教学活动登记说明");
        Harness.clickText(messages, "关于做好年度出科考核工作的通知");
        assertEquals("X5WebActivity", Harness.next(messages).getClass().getSimpleName());
        // Opening the system message sets isRead to Y on its headSysNotices row, HN-1.
        assertEquals("Y", backend.find("headSysNotices", "recordFlow", "HN-1").get("isRead"));
    }

    @Test
    public void personCentreShowsTheUser() throws Exception {
        Activity home = Harness.login("head1", "123456");
        Harness.click(home, id(home, "iv_person_info"));
        assertShows(Harness.next(home), "head1", "赵主任");
    }

    @Test
    public void lecturesOpenFromTheHome() throws Exception {
        assertEquals("LectureInfoActivity", tile("head1", "讲座信息").getClass().getSimpleName());
    }

    @Test
    public void entryEducationOfTheOneDepartmentOpensDirectly() throws Exception {
        // head1 has one department, so the tile opens EducationActivity straight away with that
        // department's content.
        Activity education = tile("head1", "入科教育");
        assertEquals("EducationActivity", education.getClass().getSimpleName());
        assertShows(education, "入科教育", "科室简介", "心内科开放床位60张");
    }

    @Test
    public void withSeveralDepartmentsTheHeadPicksOne() throws Exception {
        Activity depts = tile("sec1", "入科教育");
        assertShows(depts, "心内科", "儿科");
        Harness.clickText(depts, "儿科");
        // A department with no education content only shows a toast; one with content opens
        // EducationActivity.
        assertEquals("该科室暂未维护入科教育信息", Harness.lastToast());
        Harness.clickText(depts, "心内科");
        assertEquals("EducationActivity", Harness.next(depts).getClass().getSimpleName());
    }
}
