/*
 * Drives the feedback screens under Robolectric against the shared test `server` and checks both
 * what the list shows and what the server received. Each test seeds posts for one account, logs
 * in, and opens the list either through the home screen's Settings route or directly. The helpers
 * read row contents from the list's adapter items, scroll a row into view so its own reply box can
 * be reached, and type and send a reply. Seeded contents carry System.nanoTime(), so each test
 * finds its own post by exact text even when posts from earlier tests stay on the server. Replies
 * are tied to their thread through the server-side topPostId.
 */
package com.quarefen.energy;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.quarefen.energy.dto.FeedBackDTO;
import com.quarefen.energy.ui.FeedBackActivity;
import com.quarefen.energy.ui.FeedBackEditActivity;
import com.quarefen.energy.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import nevsapi.NevsApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs of the feedback: threads with inline replies, new feedback. */
public class FeedBackTest extends AppTest {
    /**
     * The account every test logs in with; the posts are seeded under this same user so they
     * appear in that user's list.
     */
    private static final String PHONE = "13800000002";

    /** The feedback list, opened as the logged-in user does: tab 3, its right button (Settings), 意见反馈. */
    private FeedBackActivity feedbackList() {
        logIn(PHONE);
        MainActivity main = home();
        // The tab is switched only once the pager's adapter exists, so the tabs are in place
        // before tab 3 is chosen.
        waitFor(() -> ((ViewPager) main.findViewById(R.id.vp)).getAdapter() != null);
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(3);
        waitFor(() -> true);
        // The first tap opens the screen behind the top-right button on tab 3 and the second taps
        // its feedback entry; the cast fails the test if any other screen opened.
        return (FeedBackActivity) tap(tap(main, R.id.rl_top_right), R.id.ll_feedback);
    }

    /** Contents of the list's rows, in the order shown. */
    private static List<String> contents(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.lv_feedback_list);
        List<String> contents = new ArrayList<>();
        // Items are read through getItemAtPosition, not child views, so rows scrolled off screen
        // count too; every item is expected to be a FeedBackDTO.
        for (int i = 0; i < list.getCount(); i++) contents.add(((FeedBackDTO) list.getItemAtPosition(i)).getContent());
        return contents;
    }

    /** The row showing the given content, scrolled into view. */
    private static View row(Activity screen, String content) {
        ListView list = (ListView) screen.findViewById(R.id.lv_feedback_list);
        // The content must already be listed (callers wait for it first); indexOf gives the
        // adapter position.
        int position = contents(screen).indexOf(content);
        list.setSelection(position);
        // An always-true wait, so the layout asked for by setSelection has run before the child
        // views are read.
        waitFor(() -> true);
        // getChildAt counts only views on screen, so the adapter position is shifted by the first
        // visible one: position 7 with rows 5 to 9 showing gives child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Types the text in the row's reply box and taps its send button. */
    private static void reply(View row, int box, int button, String text) {
        ((EditText) row.findViewById(box)).setText(text);
        // The reply box and button are looked up inside the row, not the screen: top posts use the
        // first-level pair (et_response1/bt_response1), replies the second-level pair.
        row.findViewById(button).performClick();
    }

    @Test
    public void settingsOpenTheThreadsAndAReplyJoinsItsThread() {
        // A null last argument seeds a top post with no thread above it.
        NevsApiServer.FeedBack top = server.addFeedBack(user(PHONE), "反馈", "冬天续航下降 " + System.nanoTime(), null);
        FeedBackActivity screen = feedbackList();
        waitFor(() -> contents(screen).contains(top.content));
        View row = row(screen, top.content);
        // A top post without replies shows its first-level reply box.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_response_first).getVisibility());
        reply(row, R.id.et_response1, R.id.bt_response1, "补充：低温下约少三成");
        waitFor(() -> ShadowToast.showedToast("回复成功"));
        // The newest server post is the reply just sent, and its topPostId must name the seeded
        // post.
        NevsApiServer.FeedBack sent = server.feedbacks.get(server.feedbacks.size() - 1);
        assertEquals(top.id, sent.topPostId);
        waitFor(() -> contents(screen).contains("补充：低温下约少三成"));
        // The reply is listed directly below its top post.
        assertEquals(contents(screen).indexOf(top.content) + 1, contents(screen).indexOf("补充：低温下约少三成"));
    }

    @Test
    public void newFeedbackIsFiled() {
        FeedBackActivity list = feedbackList();
        Activity edit = tap(list, R.id.bt_add_feedback);
        assertTrue(edit instanceof FeedBackEditActivity);
        String content = "希望增加充电预约 " + System.nanoTime();
        ((EditText) edit.findViewById(R.id.et_feedback_title)).setText("功能建议");
        ((EditText) edit.findViewById(R.id.et_feedback_content)).setText(content);
        edit.findViewById(R.id.bt_commit_feedback).performClick();
        // Submitting finishes the edit screen, which marks that the server has answered.
        waitFor(edit::isFinishing);
        assertTrue(ShadowToast.showedToast(edit.getString(R.string.success_text)));
        NevsApiServer.FeedBack sent = server.feedbacks.get(server.feedbacks.size() - 1);
        // server.users.get(1) is taken to be the logged-in account, so title, content and poster
        // are checked together.
        assertEquals(List.of("功能建议", content, server.users.get(1).id), List.of(sent.title, sent.content, sent.userId));
        // A new post starts its own thread, so it has no top post.
        assertNull(sent.topPostId);
    }

    @Test
    public void aReplyToAReplyStaysInTheThreadOfItsFirstPost() {
        // Thread A gets one reply, and a later top post B follows, so a new reply must land
        // between A's reply and B.
        NevsApiServer.FeedBack a = server.addFeedBack(user(PHONE), "反馈", "充电桩地图不准 " + System.nanoTime(), null);
        server.addFeedBack(user(PHONE), "", "已转交地图组", a);
        NevsApiServer.FeedBack b = server.addFeedBack(user(PHONE), "反馈", "希望支持夜间模式 " + System.nanoTime(), null);
        logIn(PHONE);
        // Opened directly rather than through the home screen.
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        waitFor(() -> contents(screen).contains(b.content));
        // Once a top post has a reply, its first-level reply box is hidden.
        assertEquals(View.GONE, row(screen, a.content).findViewById(R.id.ll_response_first).getVisibility());
        // The reply is sent from the existing reply's row through its second-level box.
        reply(row(screen, "已转交地图组"), R.id.et_response2, R.id.bt_response2, "人民广场那个位置偏了");
        waitFor(() -> contents(screen).contains("人民广场那个位置偏了"));
        List<String> shown = contents(screen);
        int first = shown.indexOf(a.content);
        // The new reply sits after the earlier reply in A's thread and before B.
        assertEquals(List.of(a.content, "已转交地图组", "人民广场那个位置偏了", b.content), shown.subList(first, first + 4));
    }

    @Test
    public void emptyFeedbackFieldsAreRefused() {
        logIn(PHONE);
        NevsApiServer.FeedBack top = server.addFeedBack(user(PHONE), "反馈", "导航偶尔卡顿 " + System.nanoTime(), null);
        // The post count before both attempts; neither refused attempt may add to it.
        int filed = server.feedbacks.size();
        FeedBackEditActivity edit = Robolectric.buildActivity(FeedBackEditActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_feedback_title)).setText("标题");
        ((EditText) edit.findViewById(R.id.et_feedback_content)).setText("   ");
        edit.findViewById(R.id.bt_commit_feedback).performClick();
        assertTrue(ShadowToast.showedToast(edit.getString(R.string.error_feedback_null)));

        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        waitFor(() -> contents(screen).contains(top.content));
        // A single space as a reply is refused as well.
        reply(row(screen, top.content), R.id.et_response1, R.id.bt_response1, " ");
        waitFor(() -> true);
        // edit is used here only to read the string resource.
        assertTrue(ShadowToast.showedToast(edit.getString(R.string.error_response_null)));
        assertEquals(filed, server.feedbacks.size());
    }
}
