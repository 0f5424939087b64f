/*
 * Drives a group chat from creating it to a message after rename, with user B acting over HTTP
 * through OtherUser. The flow starts in the joined branch group, selects members and sends a
 * message, then checks it on B's side of the chat server. Next it renames the group and checks
 * both the title and the name B sees. It finally receives B's group messages through push
 * notifications, including after leaving through B's private room.
 */
package com.torretro.dangjian.ui.user.chat;

import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Users;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My joined groups, a group chat started with members; chat in it and rename it. */
public class GroupChatTest extends AppTest {
    @Test
    public void startsAGroupChatWithMembersChatsAndRenamesIt() throws Exception {
        PrivateChatTest.freshProcess();
        String b = Users.add(server, PrivateChatTest.B, PrivateChatTest.PWD, "1").get("id").getAsString();
        OtherUser other = new OtherUser(PrivateChatTest.B, PrivateChatTest.PWD);
        signedIn("13800000001", "Secret123!");
        // A first private message from B puts B in the chat lists before the group is opened.
        PrivateChatTest.messageFromB(phone, other, b, "在吗");
        phone.tap("act_main_radiog4").tap("我的聊天").tap("已加入群组").tap("机关第一党支部").tap("发起群聊").tap("进入群聊");
        // With no member picked the room is not created: at least one member besides oneself is
        // needed.
        assertTrue(phone.screen(), phone.toasts().contains("至少需要选择一名除自己以外成员"));
        phone.tap("全选").tap("进入群聊");
        assertEquals(phone.screen(), ChatRoomActivity.class, phone.top().getClass());
        phone.type("cahtroom_ek_bar", "大家好").tap("发送");
        String groups = other.call(OtherUser.CHAT + "/api/findMyGroup", null);
        // Pulls the group id out of B's group list: the greedy match keeps the last "_id" of the
        // form g plus digits, e.g. "g12"; with no match the whole reply is left unchanged.
        String gid = groups.replaceAll(".*\"_id\":\"(g\\d+)\".*", "$1");
        assertTrue(groups, other.call(OtherUser.CHAT + "/api/findGMessage", "id=" + gid).contains("大家好"));
        // Confirming the rename dialog with an empty name is refused with a toast.
        phone.tap("title").tap("是");
        assertTrue(phone.screen(), phone.toasts().contains("群聊名称不能为空"));
        phone.tap("title").type("请输入群聊名称", "读书小组").tap("是");
        assertTrue(phone.screen(), phone.find("title").toString().length() > 0 && other.call(OtherUser.CHAT + "/api/findMyGroup", null).contains("读书小组"));
        assertEquals("读书小组", ((android.widget.TextView) phone.find("title")).getText().toString());
        other.call(OtherUser.CHAT + "/api/gmessage", "{\"to\":\"" + gid + "\",\"content\":\"开会\",\"type\":0}");
        // A type 5 push naming the group as team brings B's new message into the open room.
        phone.push("新消息", "{\"type\":5,\"uid\":0,\"team\":\"" + gid + "\"}");
        phone.tap("chat_item_in_user").tap("usercard_sendmsg").back().back(); // B's own room opened over the group's
        // After backing out of B's room the group room is on top again, so this message goes to
        // the group.
        phone.type("cahtroom_ek_bar", "散会").tap("发送");
        assertTrue(other.call(OtherUser.CHAT + "/api/findGMessage", "id=" + gid).contains("散会"));
        other.call(OtherUser.CHAT + "/api/gmessage", "{\"to\":\"" + gid + "\",\"content\":\"好的\",\"type\":0}");
        phone.push("新消息", "{\"type\":5,\"uid\":0,\"team\":\"" + gid + "\"}");
        // The later group message from B also shows in the group room after its push.
        assertTrue(phone.screen(), phone.screen().contains("好的"));
    }
}
