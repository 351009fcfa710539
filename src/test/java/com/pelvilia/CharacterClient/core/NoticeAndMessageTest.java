/*
 * Exercises list screens built on BaseRecyclerViewActivity against a stub backend started for each
 * test. The tests cover paging in more notices when the list reaches its end, asking again for a
 * failed page, showing the server's refusal message, and marking a message read. Paging is driven
 * by scrolling the RecyclerView and idling. Failures are injected by swapping the backend's route
 * handler and later putting the saved handler back.
 */
package com.pelvilia.CharacterClient.core;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvilia.CharacterClient.Harness;
import com.pelvilia.CharacterClient.base.BaseRecyclerViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;

import stubs.server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Notices, the message centre and the paging rules of the base list screens. */
@RunWith(RobolectricTestRunner.class)
public class NoticeAndMessageTest {
    private Backend backend;

    @Before
    public void start() throws Exception {
        backend = Harness.startBackend();
    }

    @After
    public void stop() {
        backend.stop();
    }

    private static void scrollTo(BaseRecyclerViewActivity list, int position) {
        RecyclerView rv = list.findViewById(Harness.id(list, "recycleView"));
        // A negative position scrolls to the adapter's last item, where the next page is asked
        // for; any other value scrolls to that row.
        rv.scrollToPosition(position < 0 ? list.getAdapter().getItemCount() - 1 : position);
        // Idled twice so that the load started by the scroll and the reply it gets have both run
        // before the caller asserts.
        Harness.idle();
        Harness.idle();
    }

    @Test
    public void noticeListPagesAndOpensANotice() throws Exception {
        Activity home = Harness.login("stu1", "123456");
        Harness.click(home, Harness.id(home, "look_more_layout"));
        BaseRecyclerViewActivity list = Harness.next(home);
        assertEquals("LiveInfoActivity", list.getClass().getSimpleName());
        // The first page holds 10 notices. Scrolling to the end brings in the rest, 12 in all, so
        // the second page carries 2.
        assertEquals(10, list.getAdapter().getData().size());
        scrollTo(list, -1);
        assertEquals(12, list.getAdapter().getData().size());

        scrollTo(list, 0);
        // Back at the top, the notice opens X5WebActivity with a url ending in its own page,
        // N-12.html.
        Harness.clickText(list, "关于住培学员体检的通知");
        Activity web = Harness.next(list);
        assertEquals("X5WebActivity", web.getClass().getSimpleName());
        assertTrue(web.getIntent().getStringExtra("url").endsWith("N-12.html"));
    }

    @Test
    public void failedPageIsAskedForAgainAndServerErrorsAreShown() throws Exception {
        Activity home = Harness.login("stu1", "123456");
        Harness.click(home, Harness.id(home, "look_more_layout"));
        BaseRecyclerViewActivity list = Harness.next(home);
        // The working handler is saved so it can be restored after the failure.
        Backend.Route notices = backend.route("/getZhupeiNotices");
        backend.route("/getZhupeiNotices", call -> {
            throw new IllegalStateException("down");
        });
        scrollTo(list, -1);
        // When the handler throws, the network-failure toast is shown and the 10 rows already
        // loaded stay as they were.
        assertEquals("数据获取失败,请检测您的网络", Harness.lastToast());
        assertEquals(10, list.getAdapter().getData().size());

        // the retry asks for the failed page again, not the one after it
        backend.route("/getZhupeiNotices", notices);
        Harness.click(list, Harness.id(list, "load_more_load_fail_view"));
        List<?> data = list.getAdapter().getData();
        assertEquals(12, data.size());
        // The set being as large as the list means no notice came twice, which shows the retry did
        // not fetch a page already loaded.
        assertEquals(12, new HashSet<>(data).size());

        // a refused request shows the server's own message
        backend.table("notices").clear();
        // With the notices table emptied, opening a notice still on screen is refused, and the
        // toast carries the server's message.
        scrollTo(list, 0);
        Harness.clickText(list, "关于住培学员体检的通知");
        assertEquals("公告不存在", Harness.lastToast());
    }

    @Test
    public void messageIsMarkedReadWhenOpened() throws Exception {
        Activity home = Harness.login("stu1", "123456");
        Harness.click(home, Harness.id(home, "iv_menu"));
        Harness.click(home, Harness.id(home, "layout_message"));
        BaseRecyclerViewActivity messages = Harness.next(home);
        assertEquals("MessageCenterActivity", messages.getClass().getSimpleName());
        BaseQuickAdapter adapter = messages.getAdapter();
        // stu1 starts with three messages.
        assertEquals(3, adapter.getData().size());

        Harness.clickText(messages, "12月18日技能考核请准时到达技能中心。");
        // Tapping the message sets its statusId to IsRead in the backend; the unread dot of row 0
        // must then be invisible.
        assertEquals("IsRead", backend.find("errorNotices", "recordFlow", "E-03").get("statusId"));
        RecyclerView rv = messages.findViewById(Harness.id(messages, "recycleView"));
        View dot = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(Harness.id(messages, "iv_unread_message_tip"));
        assertEquals(View.INVISIBLE, dot.getVisibility());
        Intent web = org.robolectric.Shadows.shadowOf(messages).getNextStartedActivity();
        // The started screen gets the message's own text in its url extra.
        assertEquals("12月18日技能考核请准时到达技能中心。", web.getStringExtra("url"));
    }
}
