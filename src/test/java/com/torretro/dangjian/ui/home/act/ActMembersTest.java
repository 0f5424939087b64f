/*
 * Checks that an activity's 群聊 page lists the members who signed up, and that 创建讨论组 both opens a
 * chat room and stores one group. An organiser account creates the activity, a second account and
 * the signed-in user each sign up, and then the user taps through from the home list.
 */
package com.torretro.dangjian.ui.home.act;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.ui.user.chat.ChatRoomActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** See who joined an activity and open its discussion group. */
public class ActMembersTest extends AppTest {
    @Test
    public void seesMembersAndCreatesTheGroupChat() throws Exception {
        JsonObject a = ActStore.activity(server, Users.add(server, "13900000009", "Secret123!", "0"), "植树活动", 24);
        ActStore.signUp(server, Users.add(server, "13900000008", "Secret123!", "0"), a);
        signedIn("13800000001", "Secret123!");
        ActStore.signUp(server, Accounts.user(server, "13800000001"), a);
        phone.tap("植树活动").tap("群聊");
        System.out.println(phone.screen());
        // Both sign-ups must appear by display name: the one made through another account and the
        // one made for the signed-in user after login.
        assertTrue(phone.screen(), phone.screen().contains("用户13900000008") && phone.screen().contains("用户13800000001"));
        phone.tap("创建讨论组");
        System.out.println(phone.screen());
        assertEquals(phone.screen(), ChatRoomActivity.class, phone.top().getClass());
        JsonObject group = Tables.rows(server, "groups").get(0);
        assertEquals(group.toString(), "植树活动", group.get("name").getAsString());
        // Two member ids, the same count as the accounts that signed up.
        assertEquals(group.toString(), 2, group.getAsJsonArray("memberIds").size());
    }
}
