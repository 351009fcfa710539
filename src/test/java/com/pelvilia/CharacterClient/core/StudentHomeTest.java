/*
 * Logs in as the unpaid student stu2 or the paid student stu1, against a stub backend started for
 * each test, and checks what each home shows and where its tiles lead. Tiles are tapped by their
 * label text. Screens that only need to be started are identified by the class name in the started
 * intent. For web screens, the page at the WebView's URL is fetched and searched for the server's
 * content. One test edits the user's row before logging in, so the home is built from the changed
 * flags.
 */
package com.pelvilia.CharacterClient.core;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvilia.CharacterClient.Harness;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two student home screens and the screens behind their tiles. */
@RunWith(RobolectricTestRunner.class)
public class StudentHomeTest {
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
     * The \A delimiter matches only at the start of input, so next() returns the whole response
     * body as one string.
     */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    private static String webUrl(Activity web) {
        // The URL the screen's X5 WebView was told to load.
        return ((com.tencent.smtt.sdk.WebView) web.findViewById(id(web, "webView"))).getUrl();
    }

    @Test
    public void unpaidHomeShowsProfileTipAndPhonePrompt() throws Exception {
        Activity home = Harness.login("stu2", "123456");
        String screen = Harness.screenText(home);
        // The remaining-days counter is matched with the tab the screen text holds between the
        // number and its unit.
        assertTrue(screen, screen.contains("李华") && screen.contains("第二人民医院") && screen.contains("107\t天"));
        assertTrue(screen, screen.contains("请按时完成轮转登记") && screen.contains("您的手机号尚未验证"));

        // The phone prompt is dismissed through cancel and its confirmation before the other tiles
        // are tapped.
        Harness.click(home, id(home, "cancel"));
        Harness.clickText(home, "确定");
        Harness.click(home, id(home, "tv_enter"));
        // The short class name can begin with a dot, so the regex keeps only the part after the
        // last dot.
        assertEquals("DeptSelectActivity", shadowOf(home).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
        // the exit exam is refused by the server for this student: its message is shown
        Harness.click(home, id(home, "tv_ckks"));
        Activity exam = Harness.next(home);
        assertEquals("ExamineActivity", exam.getClass().getSimpleName());
        assertEquals("暂无可参加的考试", Harness.lastToast());
    }

    @Test
    public void paidHomeShowsDashboardNewestNoticesAndUnreadDot() throws Exception {
        Activity home = Harness.login("stu1", "123456");
        String screen = Harness.screenText(home);
        assertTrue(screen, screen.contains("472") && screen.contains("2025级") && screen.contains("第一人民医院"));
        RecyclerView list = home.findViewById(id(home, "recycleView"));
        // Scrolls to the end of the notice list so every row is bound. One notice held by the
        // backend, 心肺复苏技能培训报名, must be absent, and the more link must be visible.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Harness.idle();
        screen = Harness.screenText(home);
        assertTrue(screen, screen.contains("关于住培学员体检的通知") && screen.contains("年度考核理论考试说明"));
        assertTrue(screen, !screen.contains("心肺复苏技能培训报名"));
        assertEquals(View.VISIBLE, home.findViewById(id(home, "look_more_layout")).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(id(home, "iv_unread_message_tip")).getVisibility());
    }

    @Test
    public void paidHomeTilesOpenTheirScreens() throws Exception {
        Activity home = Harness.login("stu1", "123456");
        // Each label is paired with the simple name of the screen it must start; the label doubles
        // as the failure message.
        String[][] tiles = {{"培训手册", "DeptSelectActivity"}, {"日常考勤", "DailyAttendanceActivity"},
                {"出科考试", "ExamineActivity"}, {"出科评价", "EvaluateActivity"}, {"教学活动", "TeachingExerciseActivity"},
                {"讲座信息", "LectureInfoActivity"}, {"技能考核", "SkillAssessmentActivity"},
                {"结业查询", "GraduationQueryActivity"}, {"住培反馈", "FeedBackActivity"},
                {"年度考核", "YearTestActivity"}, {"轮转日志", "CalendarActivity"}, {"请假管理", "QingjiaActivity"}};
        for (String[] tile : tiles) {
            Harness.clickText(home, tile[0]);
            // getNextStartedActivity removes the intent from the queue, so each pass of the loop
            // sees only its own tile's start.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(tile[0], tile[1], started.getComponent().getClassName().replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void paidHomeGatesManualExamAndYearTestByTheServersFlags() throws Exception {
        // The row is changed before login so the home is built from the cleared flags.
        Map<String, Object> user = backend.find("users", "userCode", "stu1");
        user.put("isPxsc", false);
        user.put("isCkk", false);
        user.put("isNdks", "N");
        Activity home = Harness.login("stu1", "123456");
        for (String tile : new String[]{"培训手册", "出科考试", "年度考核"}) {
            Harness.clickText(home, tile);
            // A gated tile starts nothing and shows the no-permission toast instead.
            assertNull(tile, shadowOf(home).getNextStartedActivity());
            assertEquals("暂无权限使用该功能", Harness.lastToast());
        }
    }

    @Test
    public void examsAndGraduationQueryShowTheServersPages() throws Exception {
        Activity home = Harness.login("stu1", "123456");
        // Each tile is paired with text that must appear in the page the server serves for it.
        String[][] tiles = {{"出科考试", "心力衰竭的分级标准"}, {"年度考核", "糖尿病的诊断标准"}, {"结业查询", "ZP-2026-000128"}};
        for (String[] tile : tiles) {
            Harness.clickText(home, tile[0]);
            Activity web = Harness.next(home);
            assertTrue(Harness.screenText(web).contains(tile[0]));
            // Fetching the WebView's URL checks the served page itself, not just the screen's
            // title.
            assertTrue(tile[0], page(webUrl(web)).contains(tile[1]));
        }
        // the mock graduation test opens the web screen on the test the server gives
        Harness.clickText(home, "结业理论模拟考核");
        Activity web = Harness.next(home);
        assertTrue(Harness.screenText(web).contains("结业理论模拟考核"));
        assertTrue(page(webUrl(web)).contains("简述心肺复苏的操作步骤"));
    }
}
