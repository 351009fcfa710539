/*
 * Robolectric tests that drive the paid student's leave screens against a stub backend, which is
 * started before each test and stopped after it. Each test enters the module through
 * StudentSteps.module and acts through Harness clicks and typing. It then checks screen text,
 * toasts and the rows the backend stores. The form helper fills the add screen in a fixed order:
 * type, start, end, department and day count. It uses pick for both date-time dialogs. The tests
 * vary the start offset and the day count to reach the approver ranges and the validation
 * messages.
 */
package com.pelvilia.CharacterClient.student;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubs.server.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leave management (请假管理), reached from the paid student's home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LeaveTest {
    /**
     * Written to a cache file as the chosen picture. The upload check reads the served file back
     * and must get exactly these bytes.
     */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, 7, 7, 7, 7, (byte) 0xFF, (byte) 0xD9};
    /**
     * Assigned in setUp and stopped in tearDown, so each test starts from the seed rows and no
     * test sees another's deletions.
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
    public void listIsFilteredByTypeAndOpensTheDetailWithItsLog() throws Exception {
        // module logs in as stu1 and taps this tile, so every test here works on that student's
        // records.
        Activity list = StudentSteps.module("请假管理");
        String text = Harness.screenText(list);
        // each row shows its approval status and its duration in days
        assertTrue(text, text.contains("张晓明的请假") && text.contains("待审核") && text.contains("带教老师审核不通过")
                && text.contains("请假时长:3天"));
        // Choosing 病假 in the type picker filters the list. The next two assertions need both
        // sick-leave rows and no row for 家中有事.
        Harness.click(list, R.id.type);
        Harness.clickText(list, "病假");
        text = Harness.screenText(list);
        assertTrue(text, text.contains("请假事由:牙科手术复诊") && text.contains("请假事由:感冒发烧，需要休息"));
        assertFalse(text.contains("家中有事"));
        // Tapping a row starts the detail screen, which Harness.next returns.
        Harness.clickText(list, "请假事由:感冒发烧，需要休息");
        text = Harness.screenText(Harness.next(list));
        assertTrue(text, text.contains("科主任审核通过") && text.contains("审核意见: 同意") && text.contains("无附件")
                && text.contains("\n2天\n"));
        assertFalse("log entries not to be shown stay hidden", text.contains("通知科主任"));
    }

    @Test
    public void auditingRequestIsRevokedThenDeleted() throws Exception {
        Activity list = StudentSteps.module("请假管理");
        // A long press opens the row's action menu. After the revoke the row stays and shows 已撤销,
        // so the second long press still finds it and 删除申请 can be chosen.
        StudentSteps.longPress(list, "牙科手术复诊");
        Harness.clickText(list, "撤销申请");
        assertEquals("撤销成功!", Harness.lastToast());
        assertTrue(Harness.screenText(list).contains("已撤销"));
        StudentSteps.longPress(list, "牙科手术复诊");
        Harness.clickText(list, "删除申请");
        assertEquals("删除成功!", Harness.lastToast());
        assertFalse(Harness.screenText(list).contains("牙科手术复诊"));
        // find returns null once the LR-04 row is gone, so the delete is checked on the server as
        // well as on screen.
        assertNull(backend.find("stuLeaves", "recordFlow", "LR-04"));
    }

    @Test
    public void leaveIsAppliedForWithAPhotoAndTheMiddleRangeApprovers() throws Exception {
        Activity list = StudentSteps.module("请假管理");
        // The start is one day from today, which passes the after-today rule. The day count "5"
        // picks which approvers are listed.
        Activity add = form(list, 1, "5");
        // 5 days lies between the two limits (3 and 7): the middle range's approvers are asked
        String text = Harness.screenText(add);
        assertTrue(text, text.contains("王老师") && text.contains("赵主任") && !text.contains("孙管理员"));
        Harness.type(add, R.id.qingjia_reason, "结婚");

        // The picture must exist on disk before the picker result names its path.
        File photo = new File(add.getCacheDir(), "note.jpg");
        Files.write(photo.toPath(), PHOTO);
        RecyclerView pictures = add.findViewById(R.id.qingjia_pic_recycler_view);
        // The grid's first child is the add tile. Pressing it offers a source choice, and 相册
        // starts the external picker.
        Harness.press(pictures.getChildAt(0).findViewById(R.id.item_grid_image));
        Harness.clickText(add, "相册");
        Intent picker = null;
        // Drains every started intent and keeps the last one, so any earlier starts are skipped
        // and the picker's intent is the one answered.
        for (Intent i; (i = shadowOf(add).getNextStartedActivity()) != null; ) picker = i;
        ArrayList<BaseMedia> chosen = new ArrayList<>();
        chosen.add(new ImageMedia(photo.getPath()));
        // Answers that intent with RESULT_OK and the chosen list under Boxing.EXTRA_RESULT, as the
        // picker would.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, chosen));
        // Lets the upload and the adapter refresh finish before the items are counted.
        Harness.idle();
        // Two items: the uploaded picture plus the add tile.
        assertEquals(2, pictures.getAdapter().getItemCount());
        List<Map<String, Object>> files = backend.table("stuLeaveFiles");
        // The first stuLeaveFiles row's filePath is opened as a URL. Reading it back proves that
        // the stored bytes match what was picked.
        try (InputStream in = new URL((String) files.get(0).get("filePath")).openStream()) {
            assertArrayEquals("the picture is kept and served back", PHOTO, in.readAllBytes());
        }

        Harness.click(add, R.id.btn_submit);
        assertEquals("保存成功!", Harness.lastToast());
        assertTrue(add.isFinishing());
        // The list shows the new request only after it receives the add screen's result, so that
        // result is handed down explicitly.
        StudentSteps.backWithResult(add, list);
        text = Harness.screenText(list);
        assertTrue(text, text.contains("请假类型:婚假") && text.contains("请假事由:结婚"));
    }

    @Test
    public void submitRefusesAStartNotAfterTodayAndDaysNotInHalves() throws Exception {
        // A start of 0 days is today, which trips the after-today rule before the day count is
        // checked.
        Activity add = form(StudentSteps.module("请假管理"), 0, "1");
        Harness.type(add, R.id.qingjia_reason, "看病");
        Harness.click(add, R.id.btn_submit);
        assertEquals("请假时间必须大于今天", Harness.lastToast());
        // Moves the start to tomorrow, so the following refusals come only from the day count.
        pick(add, R.id.qingjia_start_date, 1, 8);
        // a lone decimal point, as typed on the way to ".5", is refused like any other bad count
        Harness.type(add, R.id.qingjia_day, ".");
        Harness.click(add, R.id.btn_submit);
        assertEquals("请假天数必须是数字且是0.5的倍数", Harness.lastToast());
        // 1.2 is refused because it is not a multiple of 0.5; 1.0 and 1.5 would be.
        Harness.type(add, R.id.qingjia_day, "1.2");
        Harness.click(add, R.id.btn_submit);
        assertEquals("请假天数必须是数字且是0.5的倍数", Harness.lastToast());
        // No refused submit closes the form.
        assertFalse(add.isFinishing());
    }

    /** Opens the add form and fills type, start (days from today), end, rotation and day count. */
    private static Activity form(Activity list, int startInDays, String days) throws Exception {
        // With startInDays 1, the start is tomorrow at 8:00 and the end is five days ahead at
        // 18:00. The day count is typed separately and is not worked out from the two dates.
        Harness.click(list, R.id.tv_add);
        Activity add = Harness.next(list);
        Harness.click(add, R.id.qingjia_type);
        Harness.clickText(add, "婚假");
        pick(add, R.id.qingjia_start_date, startInDays, 8);
        pick(add, R.id.qingjia_end_date, startInDays + 4, 18);
        Harness.click(add, R.id.qingjia_keshi);
        Harness.clickText(add, "心内科");
        Harness.type(add, R.id.qingjia_day, days);
        // Lets the screen update after the day count is typed, before callers read the approvers
        // shown.
        Harness.idle();
        return add;
    }

    /** Picks a date (days from today) and an hour in the form's date-time dialog. */
    private static void pick(Activity add, int field, int inDays, int hour) {
        // Clicking the field opens the date-time dialog, which getLatestAlertDialog then picks up.
        Harness.click(add, field);
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls across month ends. For example, Jan 30 plus 4 days gives Feb 3, so
        // offsets near a month end stay valid.
        day.add(Calendar.DAY_OF_MONTH, inDays);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) dialog.findViewById(R.id.timepicker)).setHour(hour);
        // The positive button commits the picked date and hour to the field. The idle afterwards
        // lets the form show them.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.idle();
    }
}
