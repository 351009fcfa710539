/*
 * Exercises the head's teaching-activity screens against rows the tests put into the backend's
 * stuActivities and teacherActivities tables. The activity helper writes one row to each table
 * sharing an activityFlow and dated today, so the current month's list includes it, and field
 * finds a form text box by its row label. Tests add an activity with a picture, audit one, view
 * evaluations and delete one, and check that a recreated list still refreshes after a save, each
 * time confirming the result in the backend tables.
 */
package com.pelvilia.CharacterClient.head;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.imagepicker.bean.ImageItem;
import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.student.model.InputEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The department's teaching activities by month; adding one with pictures, its evaluations, auditing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class HeadTeachingTest extends HeadJobs {
    /**
     * Formatted as yyyy-MM-dd in the default time zone; start and end times append a clock time to
     * it, as today + " 08:00", and the list's month label is its first seven characters, yyyy-MM.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** An activity of the department this month, by 刘老师, that the head audits or made. */
    private void activity(String flow, String name, String status, String creator) {
        // The listing row carries the display fields, while the second row under the same flow
        // carries speaker, auditor, creator and status, so one activity needs both rows.
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("activityFlow", flow);
        info.put("activityName", name);
        info.put("speakerName", "刘老师");
        info.put("deptFlow", "D-01");
        info.put("deptName", "心内科");
        info.put("startTime", today + " 08:00");
        info.put("endTime", today + " 09:00");
        info.put("activityAddress", "示教室");
        backend.table("stuActivities").add(info);
        Map<String, Object> side = new LinkedHashMap<>();
        side.put("activityFlow", flow);
        side.put("speakerFlow", "H-TEA-2");
        side.put("auditorFlow", "U-HEAD-1");
        side.put("creatorFlow", creator);
        // The status the screens act on: the tests pass audit for one awaiting the head and pass
        // for one already approved; an empty creator means someone else made it, U-HEAD-1 means
        // the head did.
        side.put("activityStatus", status);
        side.put("activityTypeId", "3");
        side.put("images", new ArrayList<>());
        backend.table("teacherActivities").add(side);
    }

    /** The form row's text box, found by its label. */
    private static EditText field(Activity form, String label) {
        RecyclerView rows = form.findViewById(id(form, "recycleView"));
        // Only rows currently attached to the RecyclerView are searched, so a label below the
        // visible area is found only after the list is scrolled, as the tests do before the lower
        // rows.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView title = row.findViewById(id(form, "tv_title"));
            if (title != null && label.equals(title.getText().toString())) return row.findViewById(id(form, "et_content"));
        }
        // Throwing AssertionError makes a missing label fail the test with the label in the
        // message.
        throw new AssertionError("no row " + label);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void headAddsAnActivityAndItsPictures() throws Exception {
        // A second department for the head gives the department picker one to switch to.
        backend.table("headUserDepts").add(Backend.row("userFlow", "U-HEAD-1", "deptFlow", "D-02", "deptName", "普外科"));
        Activity list = tile("head1", "教学活动");
        assertEquals(today.substring(0, 7), text(list, "tv_time"));
        Harness.click(list, id(list, "iv_right_icon"));
        Activity add = Harness.next(list);
        assertShows(add, "新增教学活动", "心内科", "王老师");
        field(add, "活动名称").setText("心衰病例讨论");
        // the department's speakers, and the speaker's phone
        Harness.clickText(add, "心内科");
        Harness.clickText(add, "普外科");
        Harness.clickText(add, "孙老师");
        Harness.clickText(add, "孙老师");
        // The phone box is filled from the chosen speaker's record, not typed.
        assertEquals("13800000013", field(add, "联系方式").getText().toString());
        RecyclerView rows = add.findViewById(id(add, "recycleView"));
        // Scrolling to the last row attaches the lower rows so field can reach the place box.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Harness.idle();
        field(add, "活动地点").setText("心内科会议室");
        // the date rows as their pickers leave them
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter) rows.getAdapter()).getData()) {
            InputEntity input = (InputEntity) o;
            // The pickers are bypassed by writing the values straight into the adapter's
            // InputEntity items; end is one hour after start on the same day.
            if ("startTime".equals(input.inputId)) input.value = today + " 10:00";
            if ("endTime".equals(input.inputId)) input.value = today + " 11:00";
        }
        Harness.click(add, id(add, "tv_submit"));
        assertEquals("保存成功", Harness.lastToast());
        // The list receives a cancelled result for the add screen; the new activity is then looked
        // for under the 我的教学活动 tab.
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_CANCELED, new Intent());
        Harness.idle();
        Harness.clickText(list, "我的教学活动");
        Harness.clickText(list, "心衰病例讨论");
        Activity detail = Harness.next(list);
        assertShows(detail, "心衰病例讨论", "普外科", "孙老师", "13800000013");
        Harness.click(detail, id(detail, "iv_right_icon"));
        Activity pictures = Harness.next(detail);
        // Pressing the first picture cell opens the chooser that offers 相册.
        Harness.press(((RecyclerView) pictures.findViewById(id(pictures, "recycleView"))).getChildAt(0));
        Harness.clickText(pictures, "相册");
        // A tiny file is written to the cache so the picked path points at a file that exists.
        File file = new File(pictures.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The chosen item is handed back under request code 1004 and the extra_result_items key,
        // and the upload toast must follow from that result.
        shadowOf(pictures).receiveResult(shadowOf(pictures).getNextStartedActivity(), 1004, new Intent().putExtra("extra_result_items", items));
        Harness.idle();
        assertEquals("上传成功", Harness.lastToast());
        // The new activity's flow is read back from stuActivities because it was assigned on save;
        // its side row must then hold exactly one image.
        Map<String, Object> made = backend.where("stuActivities", "activityName", "心衰病例讨论").get(0);
        assertEquals(1, ((List<Object>) backend.find("teacherActivities", "activityFlow", made.get("activityFlow")).get("images")).size());
    }

    /** After the list is recreated, a save refreshes the tabs that it shows. */
    @Test
    public void aRecreatedListShowsWhatASaveAdded() throws Exception {
        Activity list = tile("head1", "教学活动");
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(list.getClass(), list.getIntent()).setup();
        screen.recreate();
        Harness.idle();
        Activity shown = screen.get();
        Harness.click(shown, id(shown, "iv_right_icon"));
        // The row is added only after the add screen was started, so it appears only if the OK
        // result makes the recreated list load again.
        activity("A-Z", "房颤病例讨论", "audit", "");
        shadowOf(shown).receiveResult(shadowOf(shown).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        Harness.idle();
        assertShows(shown, "房颤病例讨论");
    }

    @Test
    public void headAuditsAnActivity() throws Exception {
        // Awaiting audit and made by someone else, so the list offers 审核 for it.
        activity("A-X", "房颤病例讨论", "audit", "");
        Activity list = tile("head1", "教学活动");
        Harness.clickText(list, "审核");
        Activity audit = Harness.next(list);
        RecyclerView rows = audit.findViewById(id(audit, "recycleView"));
        // Scrolling to the last row attaches the opinion row before field looks for it.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Harness.idle();
        field(audit, "审核意见").setText("内容充实，同意");
        Harness.click(audit, id(audit, "tv_pass"));
        assertEquals("保存成功", Harness.lastToast());
        // Passing must write both status pass and the typed opinion to the side row.
        assertEquals("pass", backend.find("teacherActivities", "activityFlow", "A-X").get("activityStatus"));
        assertEquals("内容充实，同意", backend.find("teacherActivities", "activityFlow", "A-X").get("opinion"));
    }

    @Test
    public void headSeesTheEvaluationsAndDeletesAnActivity() throws Exception {
        // Approved and created by the head, the case in which the list offers both 查看评价 and 删除.
        activity("A-Y", "胸痛中心流程培训", "pass", "U-HEAD-1");
        // One evaluation result for the activity by user U-STU-PAID, so the evaluation screen has
        // someone to list.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("resultFlow", "R-Y");
        result.put("activityFlow", "A-Y");
        result.put("userFlow", "U-STU-PAID");
        result.put("siginTime", today + " 07:55");
        result.put("evalScore", "4");
        result.put("isEffective", "Y");
        result.put("targets", new ArrayList<>());
        backend.table("teacherActivityResults").add(result);
        Activity list = tile("head1", "教学活动");
        Harness.clickText(list, "查看评价");
        assertShows(Harness.next(list), "张晓明");
        // The delete is pressed on the list activity, which is still held, not on the evaluation
        // screen opened above it.
        Harness.clickText(list, "删除");
        Harness.clickText(list, "确定");
        assertEquals("删除成功", Harness.lastToast());
        // find gives null once the listing row has been removed.
        assertEquals(null, backend.find("stuActivities", "activityFlow", "A-Y"));
    }
}
