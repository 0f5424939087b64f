/*
 * Creates polls through the add button's poll form and checks the stored rows and each refusal.
 * options() fills title, content and three option texts after apv_addVotes, leaving the fourth
 * option to each test. The first test adds a picture to an option, sets multi-choice with 1 to 2
 * picks, chooses a scope and a future deadline, then reads the votes and voteOptions tables and
 * the poll list. The second walks the refusals in order and ends with only the seeded poll stored.
 */
package com.torretro.dangjian.ui.publicui;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.ui.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Create a poll with its options and scope; it then shows in the poll list. */
public class PostVoteTest extends AppTest {
    private void options() {
        signedIn("13800000001", "Secret123!").tap("act_main_addfab").tap("mainfun_postPoll");
        phone.type("apv_title_ET", "春游去哪里").type("apv_content_ET", "请大家选择").tap("apv_addVotes");
        phone.type("选项1", "公园").type("选项2", "山上").type("选项3", "湖边");
    }

    @Test
    public void pollIsCreatedAndListed() throws Exception {
        options();
        // The picture chosen from the album is the file png() returns.
        phone.photo = png();
        ((android.view.ViewGroup) ((android.view.ViewGroup) phone.find("aav_nestListView")).getChildAt(0)).getChildAt(1).performClick();
        phone.step().tap("从相册选择");
        phone.type("选项4", "海边").tap("aav_muchChioce").type("aav_minEditText", "1").type("aav_maxEditText", "2").tap("完成");
        assertTrue(phone.screen(), phone.screen().contains("共 4 项 (多选)"));
        phone.tap("apv_scope").tap("iso_checkBox").tap("完成");
        assertTrue(phone.screen(), phone.screen().contains("机关第一党支部"));
        phone.tap("apv_endTime").type("yyyy-MM-dd HH:mm", "2099-01-01 10:00").tap("确定").tap("提交");
        assertTrue(phone.screen(), phone.toasts().contains("投票创建成功"));
        List<JsonObject> votes = Tables.rows(server, "votes");
        assertEquals(2, votes.size()); // the seed's activity poll, and this one
        // The seed's poll comes first, so index 1 is the one just made.
        JsonObject v = votes.get(1);
        // A multi-choice poll is stored with voteType 1 and the chosen maximum of 2.
        assertEquals("1", v.get("voteType").getAsString());
        assertEquals(2, v.get("maxItem").getAsInt());
        List<JsonObject> options = Tables.rows(server, "voteOptions");
        // The seed's poll has three options, so this poll's first option, 公园, sits at index 3.
        assertEquals(3 + 4, options.size());
        assertEquals("公园", options.get(3).get("content").getAsString());
        // The scope picked, 机关第一党支部, appears in visualRangeVos as 111.
        assertTrue(v.get("visualRangeVos").toString().contains("111"));
        assertEquals(MainActivity.class, phone.top().getClass());
        phone.tap("act_main_radiog3").tap("fr_vote").tap("春游去哪里");
        assertTrue(phone.screen(), phone.screen().contains("1.公园") && phone.screen().contains("4.海边"));
    }

    @Test
    public void incompleteOptionsScopeOrPastDeadlineAreRefused() {
        options();
        phone.tap("完成");
        assertTrue(phone.toasts().contains("您还有选项未添加描述"));
        // A maximum of 5 is refused because it is not below the four options; 3 is accepted next.
        phone.type("选项4", "海边").tap("aav_muchChioce").type("aav_minEditText", "1").type("aav_maxEditText", "5").tap("完成");
        assertTrue(phone.toasts().contains("最多选项数需小于投票项总数"));
        phone.type("aav_maxEditText", "3").tap("完成").tap("提交");
        assertTrue(phone.toasts().contains("请选择发布范围"));
        phone.tap("apv_scope").tap("iso_checkBox").tap("完成");
        // A past deadline is refused when picked, so none is set and the submit then asks for one.
        phone.tap("apv_endTime").type("yyyy-MM-dd HH:mm", "2000-01-01 10:00").tap("确定");
        assertTrue(phone.toasts().contains("不能小于当前时间"));
        phone.tap("提交");
        assertTrue(phone.toasts().contains("请选择投票截止日期"));
        assertEquals(1, Tables.rows(server, "votes").size()); // the seed's alone
    }
}
