/*
 * Drives the app through the phone of the signed-in user while a second account, B, acts on the
 * server through OtherUser calls. Each message from B is written to the server first and then
 * announced by a simulated push, so the app learns of it the way it would from the push service.
 * freshProcess runs at the start of each test so that static chat flags and the push count do not
 * carry over from an earlier test. The first test sends text, an emoji, an image and a voice
 * message. The second checks how a push leads to the sessions list and clears the red dot.
 */
package com.torretro.dangjian.ui.user.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.ui.user.card.UserCardActivity;
import com.torretro.dangjian.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Private chat with a user met through a joined group; told of new messages by a push. */
public class PrivateChatTest extends AppTest {
    /**
     * B's account and password serve twice: to create B on the server and to log in as B through
     * OtherUser.
     */
    static final String B = "13800000002", PWD = "Other123!";

    /** The app's process starts afresh: no chat screen of an earlier test counts as open. */
    public static void freshProcess() {
        // A chained assignment clears both isRun flags in one statement.
        ChatRoomActivity.isRun = com.torretro.dangjian.ui.user.chat.fragment.ChatListFragment.isRun = false;
        // The second test expects the notification to read 1 after one chat push, which holds only
        // if the count starts from 0 here.
        com.torretro.dangjian.jpush.JPushReceiver.chatCount = 0;
    }

    /** B writes to the signed-in user and the push service tells the phone; the user taps the notification. */
    public static String messageFromB(com.torretro.dangjian.device.Phone phone, OtherUser b, String bId, String text) throws Exception {
        // The user id comes from shared preferences, so signedIn must run before this; it is
        // returned so callers can query B's history by refId.
        String me = SPUtils.getString(phone.app(), "user_id");
        // The text goes into the JSON without escaping, so it must hold no quote or backslash.
        b.call(OtherUser.CHAT + "/api/smessage", "{\"toUserId\":\"" + me + "\",\"content\":\"" + text + "\",\"type\":0}");
        // The push extra carries B's id unquoted as uid and an empty team, the fields the app's
        // receiver reads.
        phone.push("新消息", "{\"type\":0,\"uid\":" + bId + ",\"team\":\"\"}");
        return me;
    }

    @Test
    public void chatsWithAGroupMemberAndSeesTheReply() throws Exception {
        freshProcess();
        // B's server id is kept because every push from B names it as uid.
        String b = Users.add(server, B, PWD, "1").get("id").getAsString();
        OtherUser other = new OtherUser(B, PWD);
        signedIn("13800000001", "Secret123!");
        String me = messageFromB(phone, other, b, "在吗");
        // The notification opens the list of joined groups, and the branch's member list is where
        // B appears as 用户 plus the account.
        phone.openNotification().tap("已加入群组").tap("机关第一党支部");
        phone.tap("用户" + B);
        assertEquals(phone.screen(), UserCardActivity.class, phone.top().getClass());
        // The chat room opens already showing the message B sent before the push.
        phone.tap("usercard_sendmsg");
        assertTrue(phone.screen(), phone.screen().contains("在吗"));
        phone.type("cahtroom_ek_bar", "你好").tap("发送").tap("表情");
        // grid returns the first shown GridView inside the bar, which is the emoji page that was
        // just opened.
        GridView emoji = grid(phone.find("cahtroom_ek_bar"));
        emoji.getChildAt(0).performClick();
        // step lets the chosen emoji reach the text field before it is sent.
        phone.step().tap("发送");
        // The photo must be set before the album is opened, because the phone hands it back as the
        // picked picture.
        phone.photo = png();
        phone.tap("+").tap("图片");
        String seen = other.call(OtherUser.CHAT + "/api/findSMessage", "refId=" + me);
        assertTrue(seen, seen.contains("\"content\":\"你好\"") && seen.contains("\"type\":1"));
        // Microphone writes 56 bytes: a 6-byte header, then 50 bytes of 0x7C; frame type
        // (0x7C>>3)&15 = 15 has size 0, so 50 one-byte frames × 20 ms give 1000 ms.
        phone.tap("语音").longTap("按住 说话"); // over a second of speech
        seen = other.call(OtherUser.CHAT + "/api/findSMessage", "refId=" + me);
        assertTrue(seen, seen.contains("\"type\":3"));
        phone.tap("chat_item_out_vicoe"); // plays to its end
        // That 1000 ms is what the screen shows as length 1.
        assertTrue(phone.screen(), phone.screen().contains("#chat_item_out_voice_length 1\""));
        View voice = phone.find("chat_item_out_vicoe");
        voice.performClick();
        assertTrue(voice.isSelected());
        voice.performClick(); // a second tap stops it
        assertFalse(voice.isSelected());
        // This reply arrives while the chat room is open, so it must appear without any
        // navigation.
        messageFromB(phone, other, b, "收到");
        assertTrue(phone.screen(), phone.screen().contains("收到"));
    }

    @Test
    public void pushLeadsToTheSessionsAndReadingThemClearsTheRedDot() throws Exception {
        freshProcess();
        Users.add(server, B, PWD, "1");
        // A's id is needed before A signs in, because B writes to A and invites A first.
        String a = Users.add(server, "13800000001", "Secret123!", "0").get("id").getAsString();
        OtherUser other = new OtherUser(B, PWD);
        other.call(OtherUser.CHAT + "/api/smessage", "{\"toUserId\":\"" + a + "\",\"content\":\"在吗\",\"type\":0}");
        // The regex keeps the group _id from the reply; if nothing matches, replaceAll returns the
        // whole reply unchanged.
        String gid = other.call(OtherUser.CHAT + "/api/invite", "{\"members\":[{\"type\":\"U\",\"refId\":" + a + "}]}").replaceAll(".*\"_id\":\"(g\\d+)\".*", "$1");
        other.call(OtherUser.CHAT + "/api/gmessage", "{\"to\":\"" + gid + "\",\"content\":\"开会\",\"type\":0}");
        signedIn("13800000001", "Secret123!");
        // The unread messages were stored before sign-in, so the badge must already show.
        assertTrue(redDot());
        // A type 9 push is not a chat message, so it must not raise the chat count.
        phone.push("系统通知", "{\"type\":9,\"uid\":0,\"team\":\"\"}"); // no chat message
        phone.push("新消息", "{\"type\":5,\"uid\":0,\"team\":\"" + gid + "\"}");
        android.app.NotificationManager nm = (android.app.NotificationManager) phone.app().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals("您有1条聊天消息", org.robolectric.Shadows.shadowOf(nm).getAllNotifications().get(0).extras.getString("android.text"));
        phone.openNotification();
        String list = phone.screen();
        assertTrue(list, list.contains("在吗") && list.contains("用户" + B + "：开会"));
        // Opening each session and going back marks it read; the last back returns to the main
        // screen that holds the badge.
        phone.tap("在吗").back().tap("用户" + B + "：开会").back().back();
        assertTrue(phone.screen(), !redDot());
    }

    /**
     * Reads the private fields mBadge and then mShowing by reflection; if the view class lacks
     * either field, a NoSuchFieldException is thrown.
     */
    private boolean redDot() throws Exception {
        java.lang.reflect.Field f = phone.find("act_main_radiog4").getClass().getDeclaredField("mBadge");
        f.setAccessible(true);
        Object badge = f.get(phone.find("act_main_radiog4"));
        java.lang.reflect.Field showing = badge.getClass().getDeclaredField("mShowing");
        showing.setAccessible(true);
        return showing.getBoolean(badge);
    }

    /**
     * Searches depth-first and returns null when no shown GridView lies under v.
     */
    private static GridView grid(View v) {
        if (v instanceof GridView && v.isShown()) return (GridView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) return g;
        }
        return null;
    }
}
