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

/** J12-J13: filtering activities and searching them. */
public class ActSearchTest extends AppTest {
    boolean shows(String text) {
        try {
            phone.find(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Test
    public void filterByStateTypeAndKeywordOpensTheNativeDetail() throws Exception {
        JsonObject other = Users.add(server, "13900000009", "Secret123!", "0");
        ActStore.activity(server, other, "植树活动", 24).addProperty("type", "2");
        ActStore.activity(server, other, "植树总结会", -48).addProperty("type", "2");
        ActStore.activity(server, other, "植物讲座", 24);
        signedIn("13800000001", "Secret123!");
        phone.tap("search_actbtn").tap("search_stat_spinner").tap("报名中").tap("培训");
        phone.type("search_frame", "植").tap("search_button");
        assertTrue(phone.screen(), shows("植树活动") && !shows("植树总结会") && !shows("植物讲座"));
        phone.tap("植树活动");
        assertEquals(phone.screen(), ActDetailActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), shows("植树活动") && shows("示范路1号"));
    }

    @Test
    public void searchByKeywordThemeOrganisationAndMonth() throws Exception {
        JsonObject other = Users.add(server, "13900000009", "Secret123!", "0");
        ActStore.activity(server, other, "植树活动", 24).addProperty("theme", "02");
        ActStore.activity(server, other, "植树讲座", 24).addProperty("theme", "03");
        ActStore.activity(server, other, "去年植树", -24 * 400).addProperty("theme", "02");
        signedIn("13800000001", "Secret123!");
        phone.tap("left").tap("search_spinner").tap("志愿服务");
        phone.type("search_frame", "植树").type("search_org_name", "机关第一").tap("search_activity_date");
        String month = new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis() + 24 * 3600_000L));
        phone.type(new SimpleDateFormat("yyyy-MM").format(new Date()), month).tap("确定").tap("search_button");
        assertTrue(phone.screen(), shows("植树活动") && !shows("植树讲座") && !shows("去年植树"));
        phone.type("search_org_name", "社区").tap("search_button");
        assertTrue(phone.screen(), !shows("植树活动") && shows("暂无数据"));
        phone.type("search_org_name", "").tap("search_button").tap("植树活动");
        assertEquals(phone.screen(), WebActDetailActivity.class, phone.top().getClass());
    }
}
