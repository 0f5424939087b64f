/*
 * Checks that a comment on an activity is refused when empty, shown once sent, and stored for the
 * activity's creator.
 */
package com.torretro.dangjian.ui.home.act;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Users;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comment on an activity. */
public class ActCommentTest extends AppTest {
    @Test
    public void commentsOnTheActivity() throws Exception {
        // The activity belongs to another user, 13900000009, and begins in 24 hours, so it is open
        // for sign-up.
        ActStore.activity(server, Users.add(server, "13900000009", "Secret123!", "0"), "植树活动", 24);
        signedIn("13800000001", "Secret123!");
        phone.tap("search_actbtn").type("search_frame", "植树").tap("search_button").tap("植树活动").tap("actdetail_comment").tap("发送");
        assertTrue(phone.screen(), phone.toasts().contains("评论不能为空"));
        phone.type("view_commentpopupwindow_et", "我也想参加").tap("发送");
        assertTrue(phone.screen(), phone.screen().contains("我也想参加"));
        // Row 0 of "actComments" is taken as this comment, because the test adds no other
        // comments.
        JsonObject c = Tables.rows(server, "actComments").get(0);
        assertEquals(c.toString(), "我也想参加", c.get("comment").getAsString());
        // byReplyId holds the creator's id, so the comment is addressed to the activity's owner.
        assertEquals(c.toString(), Accounts.user(server, "13900000009").get("id").getAsInt(), c.get("byReplyId").getAsInt());
    }
}
