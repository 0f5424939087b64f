/*
 * Compares another user's card with the signed-in user's own card, and edits the user's own
 * profile. The other user acts over HTTP through OtherUser: it posts a dynamic and a promise and
 * sends a chat message. Its card is then reached from the resulting notification and the group's
 * member list. The card must show the other user's content and none of the owner-only controls,
 * while the user's own card shows the review wall and an edit button.
 */
package com.torretro.dangjian.ui.user.card;

import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.ui.user.UpUserDataActivity;
import com.torretro.dangjian.ui.user.chat.OtherUser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A user's card (profile, dynamics, promise wall, review wall); edit my profile. */
public class UserCardTest extends AppTest {
    @Test
    public void showsAnotherUsersDynamicsAndPromiseAndMyOwnWalls() throws Exception {
        Users.add(server, "13800000002", "Other123!", "0");
        OtherUser other = new OtherUser("13800000002", "Other123!");
        // The other user's dynamic and promise are saved on the server before the signed-in user
        // ever looks.
        other.call(OtherUser.REST + "/baoshi/mobile/dynamic/save", "{\"content\":\"今天学习了党章\"}");
        other.call(OtherUser.REST + "/baoshi/mobile/webUser/savePromise", "{\"promiseContent\":\"带头学习\",\"poList\":[{\"content\":\"每周读书\"}]}");
        com.torretro.dangjian.ui.user.chat.PrivateChatTest.freshProcess();
        signedIn("13800000001", "Secret123!");
        // The message is addressed to the signed-in user's id, which is read from the app's stored
        // preferences after sign-in.
        other.call(OtherUser.CHAT + "/api/smessage", "{\"toUserId\":\"" + com.torretro.dangjian.utils.SPUtils.getString(phone.app(), "user_id") + "\",\"content\":\"在吗\",\"type\":0}");
        // Opening the push notification, then the joined groups, the branch group and the member
        // is the path to the other user's card.
        phone.push("新消息", "{\"type\":0}").openNotification().tap("已加入群组").tap("机关第一党支部").tap("用户13800000002");
        String card = phone.screen();
        // The dump lists view ids with a "#" prefix, so a missing id means the edit button is not
        // on another user's card.
        assertTrue(card, card.contains("今天学习了党章") && card.contains("带头学习") && card.contains("1. 每周读书") && !card.contains("评议墙")
                && !card.contains("usercard_head_updata"));
        // Three backs return to the main screen before opening the user's own card.
        phone.back().back().back().tap("act_main_radiog4").tap("fuh_card");
        card = phone.screen();
        // The own card has the review wall and no promise of its own, and lacks the focus button
        // shown for others.
        assertTrue(card, card.contains("评议墙") && card.contains("暂无承诺") && !card.contains("带头学习") && !card.contains("reviewwall_focus"));
    }

    @Test
    public void editsMyProfile() {
        signedIn("13800000001", "Secret123!");
        phone.tap("act_main_radiog4").tap("fuh_card").tap("usercard_head_updata");
        assertEquals(phone.screen(), UpUserDataActivity.class, phone.top().getClass());
        // Clearing the address and saving is refused: the edit screen stays on top.
        phone.type("upuserdata_name", "张三").type("upuserdata_addres", "").tap("right");
        assertEquals(UpUserDataActivity.class, phone.top().getClass());
        // With the address filled, the radio buttons picked and the form saved, the card is
        // updated.
        phone.type("upuserdata_addres", "人民路1号").type("upuserdata_introduction", "爱读书").tap("upuserdata_rb_woman").tap("upuserdata_rb_masser").tap("right");
        assertTrue(phone.screen(), phone.toasts().contains("资料修改成功"));
        String card = phone.screen();
        assertTrue(card, card.contains("张三") && card.contains("人民路1号") && card.contains("爱读书"));
        // No user tag view appears on the card after the edit.
        assertFalse(card, card.contains("usercard_usertag"));
    }
}
