package com.torretro.dangjian.ui.home.act;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Users;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** J21: vote in an activity's poll, linked to it by voteComefrom. */
public class ActVoteTest extends AppTest {
    @Test
    public void votesInTheActivityPollAndSeesTheCounts() throws Exception {
        JsonObject creator = Users.add(server, "13900000009", "Secret123!", "0");
        JsonObject a = ActStore.activity(server, creator, "植树活动", 24);
        ActStore.call(server, creator, "POST /baoshi/vote/createVote", "voteTitle", "活动地点", "voteType", "0", "overdueDay", "2099-12-31",
                "voteComefrom", a.get("id"), "voteOptionList", Arrays.asList(ActStore.map("content", "公园"), ActStore.map("content", "河边")));
        List<JsonObject> options = Tables.rows(server, "voteOptions");
        ActStore.call(server, Users.add(server, "13900000008", "Secret123!", "0"), "POST /baoshi/vote/save",
                "id", options.get(1).get("voteId"), "voteOpionIdArr", Arrays.asList(options.get(1).get("id")));
        signedIn("13800000001", "Secret123!");
        phone.tap("植树活动").tap("投票");
        assertTrue(phone.screen(), phone.screen().contains("1人已投票"));
        phone.tap("avd_pushVote");
        assertTrue(phone.screen(), phone.toasts().contains("请至少选择一项"));
        phone.tap("1.公园").tap("avd_pushVote");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("2人已投票") && screen.contains("已投票") && screen.contains("50%"));
    }
}
