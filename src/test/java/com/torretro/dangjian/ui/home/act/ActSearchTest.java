/*
 * Covers two search entries on the home screen: the search_actbtn page, with state, type and
 * keyword filters, and the left page, with keyword, theme, organisation and month. Each test
 * narrows the seed's activities until one title remains and then opens it. The first test lands on
 * the native ActDetailActivity and the second on WebActDetailActivity.
 */
package com.torretro.dangjian.ui.home.act;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Users;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Filtering activities and searching them. */
public class ActSearchTest extends AppTest {
    @Test
    public void filterByStateTypeAndKeywordOpensTheNativeDetail() throws Exception {
        JsonObject other = Users.add(server, "13900000009", "Secret123!", "0");
        ActStore.activity(server, other, "植树大会", 24);
        signedIn("13800000001", "Secret123!");
        phone.tap("search_actbtn").tap("search_stat_spinner").tap("报名中").tap("培训");
        phone.type("search_frame", "会").tap("search_button"); // of the seed's: an open 培训, an ended 培训, an open 公益
        // 植树大会 also contains the keyword, so its absence rests on the state and type filters.
        assertTrue(phone.screen(), shows("党史学习报告会") && !shows("志愿服务总结会") && !shows("志愿者趣味运动会") && !shows("植树大会"));
        phone.tap("党史学习报告会");
        assertEquals(phone.screen(), ActDetailActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), shows("党史学习报告会") && shows("示范路88号"));
        phone.tap("lr_radioBtn_in"); // its live broadcast
        assertEquals(phone.screen(), LivingWebViewActivity.class, phone.top().getClass());
        // The extra named livingId carries a whole page URL, not a bare id.
        assertEquals("http://app.server.example/app_homeH5/living.html?liveId=254", phone.top().getIntent().getStringExtra("livingId"));
    }

    @Test
    public void searchByKeywordThemeOrganisationAndMonth() throws Exception {
        signedIn("13800000001", "Secret123!");
        phone.tap("left").tap("search_spinner").tap("志愿服务"); // the seed's: 志愿服务 in 2030-05 and 2025-03, 文体活动 in 2030-05
        phone.type("search_frame", "志愿").type("search_org_name", "机关第一").tap("search_activity_date");
        // The date picker is addressed by today's year-month rather than by an id, so this line
        // depends on the clock; 2030-05 is typed in its place.
        phone.type(new SimpleDateFormat("yyyy-MM").format(new Date()), "2030-05").tap("确定").tap("search_button");
        assertTrue(phone.screen(), shows("志愿服务进社区") && !shows("志愿服务总结会") && !shows("志愿者趣味运动会"));
        phone.type("search_org_name", "社区").tap("search_button");
        // Changing only the organisation to 社区, with the other filters kept, must leave the list
        // empty.
        assertTrue(phone.screen(), !shows("志愿服务进社区") && shows("暂无数据"));
        phone.type("search_org_name", "").tap("search_button").tap("志愿服务进社区");
        assertEquals(phone.screen(), WebActDetailActivity.class, phone.top().getClass());
    }
}
