/*
 * Posts an activity show as a signed-up user and checks four things: the empty-content refusal,
 * the saved text and score, the saved photo, and the return to WebActDetailActivity. touch is also
 * used by ActScoreTest, so changing where it places the finger changes both tests.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Users;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Post an activity show. */
public class ActShowTest extends AppTest {
    /** A finger on the view at that share of its width. */
    static void touch(View v, float at) {
        // Sends a down and then an up at one point, a tap whose x is the given share of the view's
        // width and whose y is half its height.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getWidth() * at, v.getHeight() / 2f, 0));
    }

    @Test
    public void postsAShowWithRatingTextAndPhoto() throws Exception {
        JsonObject a = ActStore.activity(server, Users.add(server, "13900000009", "Secret123!", "0"), "植树活动", 24);
        signedIn("13800000001", "Secret123!");
        ActStore.signUp(server, Accounts.user(server, "13800000001"), a);
        phone.tap("植树活动").tap("活动秀").tap("发表评价");
        // The first 发表评价 is tapped with nothing filled in, so the toast comes from the
        // empty-content check.
        assertTrue(phone.screen(), phone.toasts().contains("内容不能为空"));
        touch(phone.find("actreview_score"), 0.7f);
        phone.type("actreview_content", "树苗种好了");
        // The selector's device photo and phone.photo both get the same image before the grid's
        // last cell is clicked to start the pick.
        ImageSelectorView.devicePhoto = phone.photo = png();
        ViewGroup grid = (ViewGroup) ((ViewGroup) phone.find("actreview_imageselector")).getChildAt(0);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        phone.step().tap("发表评价");
        JsonObject show = Tables.rows(server, "shows").get(0);
        assertEquals(show.toString(), "树苗种好了", show.get("content").getAsString());
        // A tap at 0.7 of the bar's width is expected to save as an allScore of 4.
        assertEquals(4, show.get("allScore").getAsInt());
        assertEquals(1, show.getAsJsonArray("images").size());
        assertEquals(phone.screen(), WebActDetailActivity.class, phone.top().getClass());
    }
}
