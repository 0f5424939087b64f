/*
 * Drives the app's score-sheet, poll and branch-election screens and checks both the toasts and
 * what ends up on the server. Each test first seeds server rows, either through ActStore calls
 * made as another account or by editing table rows directly. It then signs in as the first user,
 * walks the screens with phone taps and asserts on the screen dump. Where the result is only on
 * the server, it reads the result back with call or Tables. The helpers text, call and tick are
 * what the tests share: call always acts as the signed-in account, and tick finds a checkbox by
 * walking up from a candidate's name.
 */
package com.torretro.dangjian.ui.review;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.R;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.Users;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Score sheets, polls, branch elections. */
public class ScoreAndVoteTest extends AppTest {
    /**
     * Reads the visible text of the view the phone finds under that id, so the id must belong to a
     * TextView or a subclass of it.
     */
    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * Sends a request to the server as the account "13800000001", which is the one each test signs
     * in with, so the reply shows what the app's user would see.
     */
    private String call(String route, Object... body) throws Exception {
        return ActStore.call(server, Accounts.user(server, "13800000001"), route, body).toString();
    }

    /** Ticks the box with that id in the row of the named candidate. */
    private void tick(String name, int box) {
        // Begins at the candidate's name and climbs parent by parent until some ancestor holds the
        // box id; the box must exist in that row, or the climb runs off the view tree.
        View row = phone.find(name);
        while (row.findViewById(box) == null) row = (View) row.getParent();
        // The click is followed by a step so the app handles the tick before the next tap or
        // assertion.
        row.findViewById(box).performClick();
        phone.step();
    }

    @Test
    public void fillInAScoreSheet() throws Exception {
        // Activities are created by a second account, so the signed-in user only scores them and
        // never owns them.
        JsonObject boss = Users.add(server, "13800000009", "Secret123!", "0");
        // A negative offset gives an activity whose sheet opens with its button already showing
        // the finished label, which the next assertion checks.
        ActStore.activity(server, boss, "已结束的活动", -5);
        ActStore.activity(server, boss, "支部活动", 24);
        signedIn("13800000001", "Secret123!");
        phone.tap("act_main_radiog3").tap("fr_score").tap("已结束的活动");
        assertEquals(phone.screen(), phone.app().getString(R.string.score_finish), text("asd_commit"));
        // The second activity is still open, so submitting with no ratings must be refused with
        // the "has an item without a score" toast.
        phone.back().tap("支部活动").tap("asd_commit");
        assertTrue(phone.screen(), phone.toasts().contains(phone.app().getString(R.string.hasItemNoScore)));
        ViewGroup list = (ViewGroup) phone.find("asd_nestListView");
        // Sets every row's rating bar straight to 4 instead of tapping stars; the summary below
        // then shows one rater and an average of 4.0.
        for (int i = 0; i < list.getChildCount(); i++) ((RatingBar) list.getChildAt(i).findViewById(R.id.ias_ratingBar)).setRating(4);
        phone.tap("asd_commit");
        assertEquals(phone.screen(), phone.app().getString(R.string.isScoreD), text("asd_commit"));
        // After a successful submit the button shows the scored label and is also disabled, so the
        // sheet cannot be sent twice.
        assertFalse(phone.find("asd_commit").isEnabled());
        assertTrue(phone.screen(), phone.screen().contains("1人已评分") && phone.screen().contains("4.0分"));
    }

    @Test
    public void voteInAPollAndShareIt() throws Exception {
        JsonObject boss = Users.add(server, "13800000009", "Secret123!", "0");
        // Poll visible only to point 111 with exactly two choices allowed (minItem and maxItem
        // both 2), so both the lower and the upper bound can be hit.
        ActStore.call(server, boss, "POST /baoshi/vote/createVote", "voteTitle", "春游去哪", "voteContent", "选两个", "voteType", "1",
                "minItem", 2, "maxItem", 2, "overdueDay", "2030-01-01 00:00", "visualRangeVos", new Object[]{Map.of("pointId", "111")},
                "voteOptionList", new Object[]{Map.of("content", "公园"), Map.of("content", "山上"), Map.of("content", "湖边")});
        // Second poll scoped to point 121; the signed-in user's list must not show it.
        ActStore.call(server, boss, "POST /baoshi/vote/createVote", "voteTitle", "社区春游", "voteType", "0", "overdueDay", "2030-01-01 00:00",
                "visualRangeVos", new Object[]{Map.of("pointId", "121")}, "voteOptionList", new Object[]{Map.of("content", "公园")});
        signedIn("13800000001", "Secret123!");
        phone.tap("act_main_radiog3").tap("fr_vote");
        assertFalse(phone.screen(), phone.screen().contains("社区春游")); // not in my branch's scope
        // Voting with nothing picked gives the choose-one toast before any count rule is checked.
        phone.tap("春游去哪").tap("avd_pushVote");
        assertTrue(phone.screen(), phone.toasts().contains(phone.app().getString(R.string.please_chioceOne)));
        // Taps toggle options: after this tap one is picked, so the minimum of 2 fails.
        phone.tap("1.公园").tap("avd_pushVote");
        assertTrue(phone.screen(), phone.toasts().contains("最少选择2项"));
        // Picking options 2 and 3 brings the count to three, over the maximum of 2.
        phone.tap("2.山上").tap("3.湖边").tap("avd_pushVote");
        assertTrue(phone.screen(), phone.toasts().contains("最多选择2项"));
        // Tapping option 3 again unpicks it, leaving options 1 and 2, so the vote goes through.
        phone.tap("3.湖边").tap("avd_pushVote");
        assertEquals(phone.screen(), phone.app().getString(R.string.voted), text("avd_pushVote"));
        assertTrue(phone.screen(), phone.screen().contains("1人已投票"));
        // Shares the finished poll with a typed note; the feed read below must carry both the note
        // and the poll title.
        phone.tap("right").tap("分享").type("edittextpop_content", "一起去吧").tap("edittextpop_confirm");
        assertTrue(phone.screen(), phone.toasts().contains("分享成功"));
        String feed = call("POST /baoshi/mobile/dynamic/team/list");
        assertTrue(feed, feed.contains("一起去吧") && feed.contains("春游去哪"));
    }

    @Test
    public void electionWithoutACommitteeColumnTakesASecretary() throws Exception {
        // Marks every teamVotes row as not using committee members, so the only choice left in the
        // election is a secretary.
        Tables.rows(server, "teamVotes").forEach(v -> v.addProperty("committeeMember", "N"));
        signedIn("13800000001", "Secret123!");
        phone.tap("act_main_radiog3").tap("fr_vote").tap("机关第一党支部委员会换届选举");
        tick("赵一", R.id.new_vote_item_sj);
        phone.tap("new_vote_submit").tap("确定");
        assertEquals(phone.screen(), VoteListActivity.class, phone.top().getClass());
        // Reads the first stored ballot straight from the table to check that the secretary tick
        // was recorded as "Y".
        String ballot = Tables.rows(server, "teamBallots").get(0).toString();
        assertTrue(ballot, ballot.contains("\"recommendedSecretary\":\"Y\""));
    }

    @Test
    public void recommendCandidatesInABranchElection() throws Exception {
        signedIn("13800000001", "Secret123!");
        phone.tap("act_main_radiog3").tap("fr_vote");
        // The other branch's election is outside this user's scope and must not be listed.
        assertFalse(phone.screen(), phone.screen().contains("社区第一党支部委员会换届选举")); // another branch's
        phone.tap("机关第一党支部委员会换届选举");
        assertFalse(phone.screen(), phone.screen().contains("添加候选人"));
        // Opening a candidate shows their details, here a job title and a date.
        phone.tap("赵一");
        assertTrue(phone.screen(), phone.screen().contains("科长") && phone.screen().contains("2001-07"));
        phone.back().tap("new_vote_submit");
        assertTrue(phone.screen(), phone.toasts().contains("请选择候选人"));
        tick("赵一", R.id.new_vote_item_sj);
        phone.tap("new_vote_submit");
        // One secretary ticked and no committee members falls short of the two committee seats, so
        // a confirm dialog asks first; cancelling keeps the form open.
        assertTrue(phone.screen(), phone.screen().contains("委员职数为2名，尚未投满，确认提交吗？"));
        phone.tap("取消");
        tick("钱二", R.id.new_vote_item_wy);
        tick("孙三", R.id.new_vote_item_wy);
        phone.tap("new_vote_submit");
        // Secretary plus two committee ticks is three picks, more than the two allowed, so the
        // submit is refused.
        assertTrue(phone.screen(), phone.toasts().contains("选择的候选人不能大于2人"));
        // Unticking one committee candidate leaves two picks, and the submit now returns to the
        // vote list.
        tick("孙三", R.id.new_vote_item_wy);
        phone.tap("new_vote_submit");
        assertEquals(phone.screen(), VoteListActivity.class, phone.top().getClass());
        String ballot = call("POST /baoshi/teamVote/queryVoteDetail", "voteId", 701);
        assertTrue(ballot, ballot.contains("\"voteState\":\"0\""));
        phone.tap("机关第一党支部委员会换届选举");
        // Once voted, reopening the election shows no submit button in the screen dump.
        assertFalse(phone.screen(), phone.screen().contains("#new_vote_submit"));
    }
}
