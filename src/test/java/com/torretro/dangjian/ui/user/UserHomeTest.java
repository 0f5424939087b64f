/*
 * Checks that the "me" tab header shows the signed-in user's name and points and reloads them from
 * the user's own card. A rename made straight on the server shows only after the own card is
 * opened and closed. Opening another user's card must leave the header on the user's own name.
 */
package com.torretro.dangjian.ui.user;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.MeStore;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.ui.user.card.UserCardActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The "me" tab: own name and points; the header follows what one's own card loads, not another's. */
public class UserHomeTest extends AppTest {
    @Test
    public void headerShowsMeAndFollowsMyCard() throws Exception {
        signedIn("13800000001", "Secret123!");
        phone.tap("act_main_radiog4");
        // Before any change the header shows the default name and zero points, as id-prefixed text
        // in the dump.
        assertTrue(phone.screen(), phone.screen().contains("#fuh_name 用户13800000001") && phone.screen().contains("#fuh_integral 积分：0"));
        // The rename goes through the server only, so the header stays stale until something
        // reloads it.
        MeStore.call(server, Accounts.user(server, "13800000001"), "POST /baoshi/mobile/webUser/update", null, "userName", "张三"); // renamed on another phone
        phone.tap("我的名片");
        assertEquals(UserCardActivity.class, phone.top().getClass());
        phone.back();
        // Opening the own card loaded the new name and the header picked it up.
        assertTrue(phone.screen(), phone.screen().contains("#fuh_name 张三"));
        JsonObject other = Users.add(server, "13800000002", "Secret123!", "0");
        // Opens another user's card by passing that user's id in CARD_ID.
        phone.start(new android.content.Intent(phone.app(), UserCardActivity.class).putExtra(UserCardActivity.CARD_ID, other.get("id").getAsString()));
        phone.back();
        // The other user's data must not replace the header.
        assertTrue(phone.screen(), phone.screen().contains("#fuh_name 张三"));
    }
}
