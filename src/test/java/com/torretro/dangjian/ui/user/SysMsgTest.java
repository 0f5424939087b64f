/*
 * Checks that comments on the user's own dynamic arrive as system messages and how they are marked
 * read. Another user comments twice, so the "me" tab's label shows two unread. Dragging the red
 * badge off one message marks only that one read, and the clear action marks the rest. The final
 * check counts the user's unread rows in the reminds table, which must be zero.
 */
package com.torretro.dangjian.ui.user;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.MeStore;
import com.torretro.dangjian.server.Users;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Comments on my dynamic come as system messages; one, then all, are marked read. */
public class SysMsgTest extends AppTest {
    @Test
    public void commentsOnMyDynamicAreMessagesMarkedReadOneThenAll() throws Exception {
        signedIn("13800000001", "Secret123!");
        JsonObject me = Accounts.user(server, "13800000001"), other = Users.add(server, "13800000002", "Secret123!", "0");
        MeStore.call(server, me, "POST /baoshi/mobile/dynamic/save", null, "content", "今天参加了志愿服务", "type", "1");
        // The comments below need the id of the dynamic just saved, read as the newest dynamics
        // row.
        String d = MeStore.last(server, "dynamics").get("id").getAsString();
        MeStore.call(server, other, "POST /baoshi/mobile/dynamic/comment/save", null, "dynamicId", d, "comment", "写得好");
        MeStore.call(server, other, "POST /baoshi/mobile/dynamic/comment/save", null, "dynamicId", d, "comment", "向你学习");
        // The entry's label carries the unread count, so tapping it by text also checks there are
        // two.
        phone.tap("act_main_radiog4").tap("系统消息（2条未读）");
        assertTrue(phone.screen(), phone.screen().contains("用户13800000002评论了您的动态：写得好"));
        // Dragging one message's badge away marks that message read; back on the tab the count
        // drops to one.
        dragBadge(phone.find("item_sysmsgBadge"));
        phone.back();
        assertTrue(phone.screen(), phone.screen().contains("系统消息（1条未读）"));
        // Clear, confirmed with yes, marks all remaining messages read.
        phone.tap("系统消息（1条未读）").tap("清空").tap("是");
        assertTrue(phone.toasts().contains("成功"));
        phone.back();
        // With nothing unread the label is followed straight by a newline in the dump, meaning no
        // count is shown.
        assertTrue(phone.screen(), phone.screen().contains("系统消息\n"));
        assertEquals(0L, Tables.rows(server, "reminds").stream().filter(m -> !m.get("read").getAsBoolean() && m.get("userId").equals(me.get("id"))).count());
    }

    /** Drags the red point off the row, as a finger would. */
    private void dragBadge(View row) {
        // Draws the row once into an off-screen bitmap so anything the view works out while
        // drawing exists before the touch arrives.
        row.draw(new Canvas(Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888)));
        // The press point is 6 dp in from the top-right corner; at density 2 on a 720 px wide row
        // that is x = 708, y = 12.
        float dp = row.getResources().getDisplayMetrics().density, x = row.getWidth() - 6 * dp;
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 6 * dp, 0));
        // Lifts 100 ms later, 80 dp left of and 80 dp below... at density 2, to x = 548, y = 160,
        // with no move events in between.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 80 * dp, 80 * dp, 0));
        phone.step();
    }
}
