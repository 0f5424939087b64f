package com.torretro.dangjian.ui.home.act;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.MeStore;
import com.torretro.dangjian.server.Users;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home activity feed, a theme's activities, my favourites and @me. */
public class ActFeedTest extends AppTest {
    JsonObject other, open, over;

    void seed() throws Exception {
        other = Users.add(server, "13900000009", "Secret123!", "0");
        open = ActStore.activity(server, other, "植树活动", 24);
        over = ActStore.activity(server, other, "读书会", -48);
    }

    /** Scrolls the home list until the text shows (or it ends). */
    boolean seek(String text) {
        for (int i = 0; i < 4 && !shows(text); i++) phone.scroll("home_activity_recyclerview");
        return shows(text);
    }

    @Test
    public void feedListsSortsExpandsAndOpens() throws Exception {
        seed();
        signedIn("13800000001", "Secret123!");
        assertTrue(phone.screen(), shows("植树活动")); // the open one in the "活动" preview
        assertTrue(phone.screen(), !shows("收起") && seek("读书会") && shows("已结束"));
        phone.tap("view_spinner_sort").tap("关注的"); // none followed yet
        assertTrue(phone.screen(), shows("is_isempty") && !shows("植树活动"));
        android.view.ViewGroup pager = (android.view.ViewGroup) ((android.view.ViewGroup) phone.find("view_banner")).getChildAt(0);
        pager.getChildAt(0).performClick(); // the banner's picture of the newest activity with one (the seed's), whatever the list
        phone.step();
        assertEquals(phone.screen(), "志愿者趣味运动会", ((android.widget.TextView) phone.find("title")).getText().toString());
        phone.back();
        phone.tap("view_spinner_sort").tap("全部").tap("展开"); // only the activities open for sign-up
        assertTrue(phone.screen(), shows("收起") && seek("植树活动"));
        phone.tap("植树活动");
        assertEquals(phone.screen(), WebActDetailActivity.class, phone.top().getClass());
        assertEquals(phone.screen(), "植树活动", ((android.widget.TextView) phone.find("title")).getText().toString());
        assertTrue(phone.screen(), !phone.back().screen().contains("读书会") && !seek("读书会"));
        phone.tap("home_radiogroup_three").tap("home_radiogroup_one"); // the visit points' tab folds the list
        assertTrue(phone.screen(), !shows("收起"));
    }

    @Test
    public void themeFavouritesAndMentionsListTheirOwn() throws Exception {
        seed();
        signedIn("13800000001", "Secret123!");
        phone.tap("view_spinner_type").tap("志愿服务"); // the seed's activities of that theme
        assertTrue(phone.screen(), shows("志愿服务进社区") && shows("志愿服务总结会") && !shows("党史学习报告会") && !shows("植树活动"));
        phone.back().tap("@我"); // the seed's activity pointed at my branch
        assertTrue(phone.screen(), shows("重温入党誓词主题党日") && !shows("植树活动"));
        phone.back().tap("我的收藏");
        assertTrue(phone.screen(), shows("暂无数据"));
        MeStore.call(server, Accounts.user(server, "13800000001"), "GET /baoshi/mobile/activity/collect/saveOrdelete/*", over.get("id").getAsString());
        phone.back().tap("我的收藏");
        assertTrue(phone.screen(), shows("读书会") && !shows("植树活动"));
    }
}
