/*
 * Robolectric tests that log in as the administrator through Harness, tap a tile on the admin home
 * and check the screens, toasts and backend records that result. Each test gets a new Backend in
 * setUp, and Harness points the app's base URL at it, so every request the screens make goes to
 * that test's backend. Tests that need certain dates change the backend's rotation records before
 * opening the screen that reads them. Harness.next idles until the app's HTTP calls finish and
 * then sets up the activity that was started, so assertions run on loaded data.
 */
package com.pelvilia.CharacterClient.admin;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The administrator's jobs, each from the admin home's tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AdminTest {
    /**
     * Created fresh in setUp and stopped in tearDown; tests read and change its tables through
     * find, where and put.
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

    /** Logs in as the administrator and taps the home tile; the screen it opens. */
    private static <T extends Activity> T tile(int id) throws Exception {
        // Each call logs in again through the launcher screen, so every tile test begins from a
        // newly built admin home.
        Activity home = Harness.login("admin1", "123456");
        Harness.click(home, id);
        // The activity the tile started, already set up and idled, or null when the tap started
        // none.
        return Harness.next(home);
    }

    private static void assertShows(Activity a, String... texts) {
        // screenText puts each visible text view on its own line, so an expected text with
        // newlines checks views that follow each other in that order.
        String screen = Harness.screenText(a);
        for (String t : texts) assertTrue("\"" + t + "\" not on\n" + screen, screen.contains(t));
    }

    private static String text(Activity a, int id) {
        // Looks only in the activity's own layout, so views in dialogs or popups are not seen
        // here, unlike Harness.find.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Map<String, Object> rotation(String docFlow) {
        // The adminRotations record whose docFlow field equals the argument; tests change its
        // dates with put.
        return backend.find("adminRotations", "docFlow", docFlow);
    }

    @Test
    public void homeOpensThePersonCentreAndAsksBeforeLeaving() throws Exception {
        Activity home = Harness.login("admin1", "123456");
        assertEquals("AdminHomeActivity", home.getClass().getSimpleName());
        Harness.click(home, R.id.iv_back);
        Activity centre = Harness.next(home);
        assertEquals("TeacherPersonCenterActivity", centre.getClass().getSimpleName());
        assertShows(centre, "孙管理员");
        // The first back press only shows the toast; the activity must still be running
        // afterwards.
        home.onBackPressed();
        assertEquals("再按一次退出程序", Harness.lastToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void departmentsShowTheirRotationCountsStudentsAndDetail() throws Exception {
        // For the current month M, A-DOC-2 runs from M's first day to its last, and A-DOC-4 starts
        // on the first day of M+1. This gives 普外科 one student this month, one leaving and one
        // arriving next month.
        LocalDate month = LocalDate.now().withDayOfMonth(1);
        rotation("A-DOC-2").put("schStartDate", month.toString());
        rotation("A-DOC-2").put("schEndDate", month.plusMonths(1).minusDays(1).toString());
        rotation("A-DOC-4").put("schStartDate", month.plusMonths(1).toString());
        rotation("A-DOC-4").put("schEndDate", month.plusMonths(3).toString());
        Activity depts = tile(R.id.lzxy);
        assertShows(depts, "轮转学员", "心内科", "普外科\n本月轮转\n1人\n本月出科\n1人\n下月入科\n1人", "儿科");

        Harness.clickText(depts, "普外科");
        Activity students = Harness.next(depts);
        assertShows(students, "普外科", "郑爽", "冯涛");
        // A student who has no rotation in 普外科 must not be listed.
        assertFalse(Harness.screenText(students).contains("吴磊"));

        Harness.clickText(students, "郑爽");
        // Tapping a student shows the detail on the same screen, so no new activity is set up.
        assertShows(students, "2026级 儿科", "轮转科室：普外科", "轮转时间：" + month, "带教老师：孙老师");
    }

    @Test
    public void aNoticeToExitAnomalyStudentsReachesTheirMessages() throws Exception {
        // An end date of yesterday makes this rotation overdue, which adds 吴磊 to the exit
        // anomalies.
        rotation("U-STU-PAID").put("schEndDate", LocalDate.now().minusDays(1).toString());
        Activity errors = tile(R.id.ckyc);
        assertShows(errors, "心内科", "张晓明", "普外科", "李华", "吴磊");

        Harness.click(errors, R.id.tv_bianji);
        // Tapping the department header selects its single student 张晓明, hence 已选择1人.
        Harness.clickText(errors, "心内科");
        assertEquals("已选择1人", text(errors, R.id.tv_sel_title));
        Harness.type(errors, R.id.et_msg, "请尽快办理心内科出科手续。");
        Harness.click(errors, R.id.bt_sendmsg);
        assertEquals("发送成功", Harness.lastToast());
        assertEquals(1, backend.where("errorNotices", "noticeContent", "请尽快办理心内科出科手续。").size());

        // The student logs in against the same backend, so the saved notice is there to read.
        Activity home = Harness.login("stu1", "123456");
        Harness.click(home, Harness.id(home, "iv_menu"));
        Harness.click(home, Harness.id(home, "layout_message"));
        assertShows(Harness.next(home), "请尽快办理心内科出科手续。");
    }

    @Test
    public void editingAgainStartsWithNobodySelected() throws Exception {
        Activity errors = tile(R.id.ckyc);
        Harness.click(errors, R.id.tv_bianji);
        Harness.click(errors, R.id.tv_sleall);
        // Without the overdue change above, only two students are listed, so select all gives 2.
        assertEquals("已选择2人", text(errors, R.id.tv_sel_title));
        // Cancel and then edit again must clear the selection and reset the toggle label.
        Harness.click(errors, R.id.tv_cancel);
        Harness.click(errors, R.id.tv_bianji);
        assertEquals("已选择0人", text(errors, R.id.tv_sel_title));
        assertEquals("全选", text(errors, R.id.tv_sleall));
        Harness.click(errors, R.id.tv_sleall);
        assertEquals("已选择2人", text(errors, R.id.tv_sel_title));
    }

    @Test
    public void sendingNeedsATextAndAStudent() throws Exception {
        Activity errors = tile(R.id.ckyc);
        Harness.click(errors, R.id.tv_bianji);
        // Empty text is checked before an empty selection, so this order of taps gets both toasts.
        Harness.click(errors, R.id.bt_sendmsg);
        assertEquals("发送内容不能为空", Harness.lastToast());
        Harness.type(errors, R.id.et_msg, "请尽快出科。");
        Harness.click(errors, R.id.bt_sendmsg);
        assertEquals("请选择学员", Harness.lastToast());
        ArrayList<View> names = new ArrayList<>();
        errors.getWindow().getDecorView().findViewsWithText(names, "吴磊", View.FIND_VIEWS_WITH_TEXT);
        // The photo sits in the same row as the name; press clicks it or the nearest parent that
        // takes clicks.
        Harness.press(((View) names.get(0).getParent()).findViewById(R.id.iv_photo));
        Harness.click(errors, R.id.bt_sendmsg);
        assertEquals(1, backend.where("errorNotices", "noticeContent", "请尽快出科。").size());
        assertEquals("A-DOC-1", backend.find("errorNotices", "noticeContent", "请尽快出科。").get("userFlow"));
    }

    @Test
    public void statisticsOfTheLatestSessionAndOfAPickedYear() throws Exception {
        Activity statistic = tile(R.id.tjcx);
        // Before any year is picked, the newest session, 2026, is shown.
        assertEquals("2026", text(statistic, R.id.tv_selnianji));
        assertEquals("1人", text(statistic, R.id.zybg_tv));
        assertEquals("2人", text(statistic, R.id.jdbg_tv));
        assertEquals("6人", text(statistic, R.id.zpry_tv));
        assertEquals("2026级各专业培训学员数据统计(7人)", text(statistic, R.id.charttitle));
        HorizontalBarChart chart = statistic.findViewById(R.id.chart);
        BarDataSet bars = (BarDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(3, bars.getValues().size());
        // Bar index 2 is labelled 内科 and has height 3.
        assertEquals("内科", chart.getXAxis().getFormattedLabel(2f));
        assertEquals(3f, bars.getValues().get(2).getY(), 0f);

        Harness.click(statistic, R.id.tv_selnianji);
        // get(0) is the topmost window, the year popup opened by the tap before.
        ListView years = Harness.roots(statistic).get(0).findViewById(R.id.lv);
        // the list shows a few years from the current one, so 2025 is picked by its position
        years.performItemClick(null, 2025 - 1900, 0);
        // performItemClick is not routed through press, so the request it starts must be idled
        // here.
        Harness.idle();
        assertEquals("2025", text(statistic, R.id.nianfen));
        assertEquals("1人", text(statistic, R.id.tpxy_tv));
        assertEquals("5人", text(statistic, R.id.zpry_tv));
        assertEquals("2025级各专业培训学员数据统计(6人)", text(statistic, R.id.charttitle));
        assertEquals(4, ((BarDataSet) chart.getData().getDataSetByIndex(0)).getValues().size());
    }

    @Test
    public void eachCountOpensItsStudents() throws Exception {
        Activity statistic = tile(R.id.tjcx);
        // The statistics screen stays underneath each list, so next(statistic) finds each new
        // screen in turn.
        Harness.click(statistic, R.id.zybg);
        assertShows(Harness.next(statistic), "专业变更", "许诺", "外科 → 内科");
        Harness.click(statistic, R.id.jdbg);
        Activity jdbg = Harness.next(statistic);
        assertShows(jdbg, "基地变更", "何静", "第三人民医院 → 第一人民医院");
        // The tab switches lists inside the same activity.
        Harness.clickText(jdbg, "转出学员");
        assertShows(jdbg, "李华", "第一人民医院 → 第二人民医院");
        Harness.click(statistic, R.id.zpry);
        BaseRecyclerViewActivity training = Harness.next(statistic);
        assertShows(training, "在培人员", "李华\n2026级\n第二人民医院  外科", "吴磊");
        // The adapter holds all six in-training students, the same number as zpry_tv shows.
        assertEquals(6, training.getAdapter().getData().size());

        Harness.click(statistic, R.id.yqxy);
        assertShows(Harness.next(statistic), "延期学员", "何静", "内科：产假", "2030年结业");
        Harness.click(statistic, R.id.tpxy);
        assertShows(Harness.next(statistic), "退培学员", "卢阳", "儿科：考取研究生");
        Harness.click(statistic, R.id.yjry);
        Activity graduated = Harness.next(statistic);
        assertShows(graduated, "已毕业人员");
        assertFalse(Harness.screenText(graduated).contains("张晓明"));
    }

    @Test
    public void opinionsAreRepliedTo() throws Exception {
        Activity opinions = tile(R.id.yjfk);
        assertShows(opinions, "意见反馈", "夜班餐供应时间太短。\n2026-12-01 20:15\n【未回复】");
        Harness.clickText(opinions, "夜班餐供应时间太短。");
        // Nothing is typed, so 回复 must refuse with a toast.
        Harness.click(opinions, R.id.et_reply);
        Harness.clickText(opinions, "回复");
        assertEquals("请输入回复内容", Harness.lastToast());

        // The reply box is opened again after the refused attempt.
        Harness.clickText(opinions, "夜班餐供应时间太短。");
        Harness.type(opinions, R.id.et_reply, "已与食堂协调，延长到晚上十点。");
        Harness.clickText(opinions, "回复");
        assertEquals("回复成功", Harness.lastToast());
        assertShows(opinions, "夜班餐供应时间太短。\n2026-12-01 20:15\n【回复】\n已与食堂协调，延长到晚上十点。");
        // The reply is also stored on the backend's opinion record OP-02.
        assertEquals("已与食堂协调，延长到晚上十点。", backend.find("stuOpinions", "trainingOpinionFlow", "OP-02").get("opinionReplyContent"));
    }
}
