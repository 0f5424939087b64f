/*
 * Tests a group's card, group search, following and applying, and the owner's member management.
 * Other accounts act through OtherUser REST calls while the signed-in user works the screens. Each
 * outcome is checked on screen and, where it matters, by querying the server as that user.
 */
package com.torretro.dangjian.ui.user.group;

import android.content.Intent;

import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.ui.publicui.SearchActivity;
import com.torretro.dangjian.ui.user.card.GroupCardActivity;
import com.torretro.dangjian.ui.user.chat.OtherUser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A group's card, follow and apply, group search, manage my groups. */
public class GroupTest extends AppTest {
    /** Creates a group (approval needed) as the owner and returns its id. */
    private static String team(OtherUser owner, String name, String type) throws Exception {
        // The name is placed into the JSON unescaped, so it must contain no quotes.
        owner.call(OtherUser.REST + "/baoshi/mobile/team/createTeam", "{\"teamName\":\"" + name + "\",\"teamType\":\"" + type
                + "\",\"isCheck\":\"1\",\"address\":\"文化宫\",\"phoneNumber\":\"13900000000\",\"teamDesc\":\"每周读一本书\",\"createName\":\"老王\"}");
        // Because the leading .* is greedy, the last "id" in the list reply is the one returned,
        // which matters when several teams match the name.
        return owner.call(OtherUser.REST + "/baoshi/mobile/team/list", "{\"teamName\":\"" + name + "\"}").replaceAll(".*\"id\":(\\d+).*", "$1");
    }

    /**
     * Every extra account shares one password and is returned already usable for REST calls.
     */
    private OtherUser user(String account, String isParty) throws Exception {
        Users.add(server, account, "Other123!", isParty);
        return new OtherUser(account, "Other123!");
    }

    @Test
    public void myBranchCardShowsInfoMembersAndQrCode() throws Exception {
        // The push below goes through the receiver's static chat state, which is reset first.
        com.torretro.dangjian.ui.user.chat.PrivateChatTest.freshProcess();
        signedIn("13800000001", "Secret123!");
        // A bare type 0 push is enough to open the joined-groups list; right opens the selected
        // group's card.
        phone.push("新消息", "{\"type\":0}").openNotification().tap("已加入群组").tap("机关第一党支部").tap("right");
        assertEquals(phone.screen(), GroupCardActivity.class, phone.top().getClass());
        String card = phone.screen();
        // The user already belongs to the branch, so no follow button may show.
        assertTrue(card, card.contains("groupcard_username 机关第一党支部") && card.contains("评议墙") && card.contains("暂无支部计划")
                && card.contains("全部1名成员") && card.contains("用户13800000001") && !card.contains("关注群组"));
        phone.tap("view_groupdata_qcodell");
        assertTrue(phone.screen(), phone.screen().contains("群组二维码"));
    }

    @Test
    public void searchesGroupsByNameAndTypeThenFollowsAndApplies() throws Exception {
        OtherUser owner = user("13800000002", "1");
        String id = team(owner, "读书会", "2");
        // Both names contain 读书, but this one has type 1, so the interest-group search must leave
        // it out.
        team(owner, "读书党小组", "1");
        signedIn("13800000001", "Secret123!");
        // The search screen is opened directly with the group tag and the interest-group name,
        // which limits results to that type.
        phone.start(new Intent(phone.app(), SearchActivity.class).putExtra(SearchActivity.SEARCH_TAG, SearchActivity.GROUP).putExtra("name", "兴趣小组"));
        phone.type("search_frame", "读书").tap("search_button");
        assertFalse(phone.screen(), phone.screen().contains("读书党小组"));
        phone.tap("读书会");
        String card = phone.screen();
        // An interest group's card lacks the review wall and member tags that a branch card shows.
        assertTrue(card, card.contains("老王") && card.contains("文化宫") && card.contains("每周读一本书") && !card.contains("评议墙")
                && !card.contains("groupcard_usertag"));
        OtherUser me = new OtherUser("13800000001", "Secret123!");
        phone.tap("关注群组");
        assertTrue(me.call(OtherUser.REST + "/baoshi/mobile/team/followList", "{}").contains("读书会"));
        phone.tap("取消关注");
        assertFalse(me.call(OtherUser.REST + "/baoshi/mobile/team/followList", "{}").contains("读书会"));
        // find throws if the follow button did not come back after unfollowing.
        phone.find("关注群组");
        phone.tap("加入");
        assertTrue(phone.screen(), phone.toasts().contains("申请成功") && !phone.find("加入").isEnabled());
        // The owner's approve-all reply lists the applicant, which proves the application reached
        // the server.
        assertTrue(owner.call(OtherUser.REST + "/baoshi/mobile/team/member/approveall", "{\"teamId\":\"" + id + "\"}").contains("用户13800000001"));
    }

    @Test
    public void approvesOrRejectsApplicantsAndRemovesMembers() throws Exception {
        signedIn("13800000001", "Secret123!");
        // Here the signed-in user owns the group, so the management screen lists it.
        String id = team(new OtherUser("13800000001", "Secret123!"), "读书会", "2");
        for (String who : new String[]{"13800000002", "13800000003"})
            user(who, who.endsWith("3") ? "0" : "1").call(OtherUser.REST + "/baoshi/mobile/team/member/saveteamMemberTemp/" + id + "/2", null);
        // Trying to delete yourself as owner must be refused with a toast.
        phone.tap("act_main_radiog4").tap("群组管理").tap("用户13800000001").tap("是");
        assertTrue(phone.screen(), phone.toasts().contains("你是群主，不可删除"));
        phone.tap("已审核").tap("待审核").tap("全部").tap("群众");
        // Under this filter, only one of the two applicants is listed.
        assertTrue(phone.screen(), phone.screen().contains("用户13800000002") && !phone.screen().contains("用户13800000003"));
        // The first applicant is approved with 是 and the second rejected with 否, and the rejected
        // one leaves the pending list.
        phone.tap("群众").tap("全部").tap("用户13800000002").tap("是").tap("用户13800000003").tap("否");
        assertFalse(phone.screen(), phone.screen().contains("用户13800000003"));
        phone.tap("待审核").tap("已审核");
        String list = phone.screen();
        assertTrue(list, list.contains("用户13800000002") && !list.contains("用户13800000003"));
        phone.tap("用户13800000002").tap("是");
        assertTrue(phone.screen(), phone.toasts().contains("删除成功") && !phone.screen().contains("用户13800000002"));
        OtherUser me = new OtherUser("13800000001", "Secret123!");
        // The server's member list confirms the removal as well as the screen.
        assertFalse(me.call(OtherUser.REST + "/baoshi/mobile/team/member/list", "{\"teamId\":\"" + id + "\"}").contains("用户13800000002"));
    }
}
