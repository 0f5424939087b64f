/*
 * Tests the team dynamics tab for a user who is shown another member's post and comment, covering
 * the new-message reminder, liking and unliking, and commenting and replying. feed starts the app
 * as a remembered login rather than through signedIn, so each test opens straight onto the
 * dynamics list. Comments saved during a test are read back from the comments table by position,
 * with the seeded comment at 0.
 */
package com.torretro.dangjian.ui.home.dynamic;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.ui.publicui.WebViewActivity;
import com.torretro.dangjian.utils.SPUtils;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The team dynamics feed, its reminders, likes, comments and replies. */
public class DynamicFeedTest extends AppTest {
    /**
     * The posting member, kept so that a reply's byReplyId can be checked against that member's
     * id.
     */
    private JsonObject b;

    /** A is a member when B posts and comments (so A gets a reminder), then A opens the app, remembered, on the dynamics tab. */
    private void feed() throws Exception {
        Users.add(server, "13800000001", "Secret123!", "0");
        b = Users.add(server, "13800000002", "Secret123!", "0");
        ActStore.call(server, b, "POST /baoshi/mobile/dynamic/save", "content", "支部学习心得", "type", "0");
        Object dynamic = Tables.rows(server, "dynamics").get(0).get("id");
        ActStore.call(server, b, "POST /baoshi/mobile/dynamic/comment/save", "dynamicId", dynamic, "comment", "欢迎讨论");
        // The saved version, the isChecked flag and the credentials are what make the start below
        // a remembered login.
        SPUtils.saveString(phone.app(), "version", "1.0");
        SPUtils.saveBoolean(phone.app(), "isChecked", true);
        SPUtils.saveString(phone.app(), "username", "13800000001");
        SPUtils.saveString(phone.app(), "password", "Secret123!");
        phone.start().allow(true).tap("home_radiogroup_two");
    }

    @Test
    public void readsTheFeedAndOpensItsReminders() throws Exception {
        feed();
        String s = phone.screen();
        // The screen text pairs a view id after # with that view's text, so this checks that the
        // reminder count view itself reads 1条新消息.
        assertTrue(s, s.contains("用户13800000002") && s.contains("支部学习心得") && s.contains("#dynamic_remind_count 1条新消息"));
        phone.tap("1条新消息");
        assertEquals(phone.screen(), WebViewActivity.class, phone.top().getClass());
    }

    @Test
    public void likesAndUnlikes() throws Exception {
        feed();
        phone.tap("item_dynamic_like_isbtn");
        assertEquals(1, Tables.rows(server, "praises").size());
        assertTrue(phone.screen(), phone.screen().contains("#item_dynamic_praiseCount 1") && phone.screen().contains("用户13800000001"));
        phone.tap("item_dynamic_like_isbtn");
        // The second tap removes the praise row instead of adding another one.
        assertTrue(Tables.rows(server, "praises").isEmpty());
        assertTrue(phone.screen(), phone.screen().contains("#item_dynamic_praiseCount 0"));
    }

    @Test
    public void commentsAndRepliesToAComment() throws Exception {
        feed();
        phone.tap("评论").tap("发送");
        assertTrue(phone.toasts().contains("评论不能为空"));
        phone.type("view_commentpopupwindow_et", "写得好").tap("发送");
        List<JsonObject> comments = Tables.rows(server, "comments");
        // Index 1 is this comment, after B's seeded comment at 0.
        assertEquals("写得好", comments.get(1).get("comment").getAsString());
        assertTrue(phone.screen(), phone.screen().contains("用户13800000001:写得好"));
        phone.tap("用户13800000002:欢迎讨论").type("view_commentpopupwindow_et", "不客气").tap("发送");
        JsonObject reply = comments.get(2);
        assertEquals("不客气", reply.get("comment").getAsString());
        // A reply to B's comment records B's user id as byReplyId.
        assertEquals(b.get("id").getAsInt(), reply.get("byReplyId").getAsInt());
        assertTrue(phone.screen(), phone.screen().contains("用户13800000001回复用户13800000002:不客气"));
        // From the name view, the 动态 entry leads to a page where a further comment is posted at
        // index 3, and then a reply to it at index 4.
        phone.tap("item_dynamic_nametv").tap("动态").tap("评论").type("view_commentpopupwindow_et", "好").tap("发送");
        phone.tap("用户13800000001:好").type("view_commentpopupwindow_et", "再补充").tap("发送");
        assertEquals("再补充", comments.get(4).get("comment").getAsString());
    }
}
