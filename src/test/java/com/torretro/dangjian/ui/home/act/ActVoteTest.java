/*
 * Votes in the poll of the seed's 志愿服务进社区 after another account has already voted, and checks the
 * empty-choice toast and the updated totals.
 */
package com.torretro.dangjian.ui.home.act;

import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Users;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/** Vote in an activity's poll (the seed's, from the back office), linked to it by voteComefrom. */
public class ActVoteTest extends AppTest {
    @Test
    public void votesInTheActivityPollAndSeesTheCounts() throws Exception {
        // This earlier vote makes the page start at 1人已投票.
        ActStore.call(server, Users.add(server, "13900000008", "Secret123!", "0"), "POST /baoshi/vote/save", "id", 231, "voteOpionIdArr", Arrays.asList(233));
        signedIn("13800000001", "Secret123!").tap("view_spinner_type").tap("志愿服务").tap("志愿服务进社区").tap("投票");
        assertTrue(phone.screen(), phone.screen().contains("1人已投票"));
        phone.tap("avd_pushVote");
        assertTrue(phone.screen(), phone.toasts().contains("请至少选择一项"));
        phone.tap("1.义务理发").tap("avd_pushVote");
        String screen = phone.screen();
        // 2人已投票 counts the earlier voter and this one; 50% means one of those two votes went to
        // 义务理发.
        assertTrue(screen, screen.contains("2人已投票") && screen.contains("已投票") && screen.contains("50%"));
    }
}
