/*
 * Covers the visit points tab: a point's page with its batches and evaluation count, a batch's
 * evaluations, the score ranking, commenting on a batch with a photo, and rating a point reached
 * by QR scan. Other accounts' evaluations and scores are posted through the server API first, so
 * the screens have data to show. In the scanned-point test, the share of the width passed to rate
 * is expected to be saved as whole stars.
 */
package com.torretro.dangjian.ui.home.vcpoint;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.ui.MainActivity;
import com.torretro.zlibrary.views.qrcode.CaptureActivity;

import org.junit.Test;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Visit points, their batches and evaluations, the ranking, evaluating a batch and a scanned point. */
public class VisitPointTest extends AppTest {
    /**
     * Like ActShowTest.touch, this sends a down and then an up at one point, but it finds the bar
     * by view id and fixes y at one pixel from the bar's top instead of its middle.
     */
    private void rate(String bar, float part) {
        View v = phone.find(bar);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.getWidth() * part, 1, 0));
    }

    @Test
    public void browsesPointsBatchesAndEvaluations() throws Exception {
        JsonObject b = Users.add(server, "13800000002", "Secret123!", "0");
        ActStore.call(server, b, "POST /baoshi/visitEvaluate/visitEvaluate", "visitBatchId", "511", "comment", "讲解很生动");
        signedIn("13800000001", "Secret123!").tap("home_radiogroup_three").tap("革命历史纪念馆");
        String s = phone.screen();
        // 点评人数1人 counts the one evaluation B posted for batch 511 before sign-in.
        assertTrue(s, s.contains("馆藏革命文物三千余件。") && s.contains("王老师/010-00000001") && s.contains("第一期参观") && s.contains("点评人数1人"));
        phone.tap("第一期参观");
        s = phone.screen();
        // Opening the batch lists B's evaluation under B's display name.
        assertTrue(s, s.contains("用户13800000002") && s.contains("讲解很生动"));
    }

    @Test
    public void theTabShowsItsPointsAgainAfterLeavingIt() {
        signedIn("13800000001", "Secret123!").tap("home_radiogroup_three").step();
        phone.tap("home_radiogroup_one").step();
        phone.tap("home_radiogroup_three").step();
        assertTrue(phone.screen(), shows("革命历史纪念馆"));
        // Exactly one VisitPointFragment must exist after leaving the tab and coming back, so a
        // return does not stack a second instance.
        assertEquals(1, ((androidx.fragment.app.FragmentActivity) phone.top()).getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VisitPointFragment).count());
    }

    @Test
    public void ranksPointsByTheChosenScore() throws Exception {
        ActStore.call(server, Users.add(server, "13800000002", "Secret123!", "0"), "POST /baoshi/visitEvaluate/scoreSave", "visitId", "502", "contentScore", 5, "experienceScore", 1);
        ActStore.call(server, Users.add(server, "13800000003", "Secret123!", "0"), "POST /baoshi/visitEvaluate/scoreSave", "visitId", "501", "contentScore", 3, "experienceScore", 4);
        signedIn("13800000001", "Secret123!").tap("home_radiogroup_three").tap("排行榜");
        String s = phone.screen();
        // The default list must show 5.0, the top content score given; the trailing \n makes each
        // match cover a view's whole text.
        assertTrue(s, s.contains("#item_rankinglist_title 党建教育基地\n") && s.contains("#item_rankinglist_hotnum 5.0\n"));
        s = phone.tap("体验推荐度").screen();
        // Under 体验推荐度 the list must show 4.0, the higher of the two experience scores given, 1 and
        // 4.
        assertTrue(s, s.contains("#item_rankinglist_title 革命历史纪念馆\n") && s.contains("#item_rankinglist_hotnum 4.0\n"));
    }

    @Test
    public void commentsOnABatchWithAPhoto() throws Exception {
        signedIn("13800000001", "Secret123!").tap("home_radiogroup_three").tap("革命历史纪念馆").tap("第一期参观").tap("发表评论").tap("提交点评");
        assertTrue(phone.toasts().contains("内容不能为空"));
        phone.type("vevluate_content", "收获很大");
        ImageSelectorView.devicePhoto = phone.photo = png();
        ViewGroup grid = (ViewGroup) ((ViewGroup) phone.find("vevluate_imageselector")).getChildAt(0);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        phone.step().tap("提交点评").step().step(); // the batch page reloads 3 s after the result
        assertTrue(phone.toasts().contains("评论成功"));
        JsonObject e = Tables.rows(server, "evaluations").get(0);
        // The saved evaluation belongs to batch 511, the batch opened as 第一期参观, which is the same
        // batch B evaluated in the first test.
        assertEquals("511", e.get("visitBatchId").getAsString());
        assertEquals(1, e.getAsJsonArray("images").size());
        assertTrue(phone.screen(), phone.screen().contains("收获很大"));
    }

    @Test
    public void evaluatesAScannedPointWithRatings() {
        signedIn("13800000001", "Secret123!").tap("right");
        // A visit point's code is the text visit: followed by the point id, unlike the bare
        // activity id scanned in CheckInTest.
        CaptureActivity.onDecoded("visit:502");
        phone.step().tap("提交点评");
        // Both ratings are still zero here, so the first submit is refused.
        assertTrue(phone.toasts().contains("内容推荐度或体验推荐度评分不能为0"));
        rate("aad_content_ratingBar", 0.7f);
        rate("aad_feel_ratingBar", 0.9f);
        phone.tap("提交点评");
        assertTrue(phone.toasts().contains("评论成功"));
        assertEquals(MainActivity.class, phone.top().getClass());
        JsonObject score = Tables.rows(server, "visitScores").get(0);
        assertEquals("502", score.get("visitId").getAsString());
        assertEquals(4, score.get("contentScore").getAsInt());
        // Taps at 0.7 and 0.9 of each bar's width are expected to save as 4 and 5.
        assertEquals(5, score.get("experienceScore").getAsInt());
        // One submit saves both a visitScores row and an evaluations row for point 502.
        assertEquals("502", Tables.rows(server, "evaluations").get(0).get("visitId").getAsString());
    }
}
