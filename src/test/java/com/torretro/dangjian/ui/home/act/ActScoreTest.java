/*
 * Rates an activity's three grading items on the 评分 page, and checks that a partial rating is
 * refused, a full one is saved and the page is then locked. The rating bars are found by walking
 * the live view tree, and ActShowTest.touch taps each one at a share of its width, so the touch
 * positions decide the saved values.
 */
package com.torretro.dangjian.ui.home.act;

import android.view.View;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Users;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rate an activity's grading items. */
public class ActScoreTest extends AppTest {
    /**
     * Collects visible RatingBars depth-first in child order, so index 0 is the first bar in the
     * tree; isShown is false for a bar that is hidden or has a hidden parent, so such bars are
     * skipped.
     */
    static List<RatingBar> bars(View v, List<RatingBar> out) {
        if (v instanceof RatingBar && v.isShown()) out.add((RatingBar) v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) bars(((android.view.ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void ratesEachItemOnce() throws Exception {
        ActStore.activity(server, Users.add(server, "13900000009", "Secret123!", "0"), "植树活动", 24);
        signedIn("13800000001", "Secret123!");
        phone.tap("植树活动").tap("评分");
        assertTrue(phone.screen(), phone.screen().contains("1.活动组织"));
        List<RatingBar> bars = bars(phone.top().getWindow().getDecorView(), new ArrayList<>());
        assertEquals(phone.screen(), 3, bars.size());
        ActShowTest.touch(bars.get(0), 0.9f);
        ActShowTest.touch(bars.get(1), 0.5f);
        phone.tap("asd_commit");
        assertTrue(phone.screen(), phone.toasts().contains("还有评分项未打分"));
        ActShowTest.touch(bars.get(2), 0.1f);
        phone.tap("asd_commit");
        assertTrue(phone.screen(), phone.toasts().contains("评分成功"));
        List<JsonObject> scores = Tables.rows(server, "gradeScores");
        // Taps at 0.9, 0.5 and 0.1 of the width are expected to read back as 5.0, 3.0 and 1.0, in
        // the order the bars were touched.
        assertEquals(scores.toString(), "[5.0, 3.0, 1.0]", scores.stream().map(g -> g.get("value").getAsDouble()).collect(java.util.stream.Collectors.toList()).toString());
        phone.tap("评分");
        assertFalse(phone.find("asd_commit").isEnabled());
        // After reopening, 3.0分 equals the mean of the three saved values: (5 + 3 + 1) / 3.
        assertTrue(phone.screen(), phone.screen().contains("已评分") && phone.screen().contains("3.0分"));
    }
}
