/*
 * Covers democratic review: answering pending review tasks, seeing the result of one's own review,
 * starting a review of at least twenty party members, and tracking and reminding reviewers. Tasks
 * are made directly on the server by invite(), which calls ActStore as the inviting user, and
 * graded by review(), which takes the reviewer's first pending task and posts a grade to its page.
 * Pages the app opens in its WebView are found by their last loaded URL and fetched with web(), so
 * each test mixes app taps, server calls and plain HTTP requests.
 */
package com.torretro.dangjian.ui.review;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.StandInServer;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.ui.MainActivity;

import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Democratic review. */
public class DemocracyReviewTest extends AppTest {
    private static final String ME = "13800000001", PW = "Secret123!";

    /** What the review page shows, or answers to its form (grade chosen), as a browser gets it. */
    private static String web(String url, String grade) throws IOException {
        // toASCIIString percent-encodes any non-ASCII characters in the URL before it is opened.
        HttpURLConnection c = (HttpURLConnection) new URL(URI.create(url).toASCIIString()).openConnection();
        // A null grade makes a GET; any other grade, even an empty one, turns on output, which
        // makes a POST of a grade form field encoded in UTF-8.
        if (grade != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(("grade=" + URLEncoder.encode(grade, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private String shownPage() {
        // shadowOf gives Robolectric's view of the WebView, whose last loaded URL is the page the
        // app opened.
        return shadowOf((WebView) phone.find("web_webview")).getLastLoadedUrl();
    }

    private void invite(JsonObject by, String type, JsonObject... who) throws Exception {
        // Each invitee's id element is collected and posted as userIds, with the inviter as the
        // calling user.
        Object[] ids = new Object[who.length];
        for (int i = 0; i < who.length; i++) ids[i] = who[i].get("id");
        ActStore.call(server, by, "POST /baoshi/task/addTask", "reviewType", type, "userIds", ids);
    }

    /** The reviewer grades his pending task in the review page. */
    private void review(JsonObject reviewer, String grade) throws Exception {
        // The first task of the type-2 query is graded, so a reviewer with several tasks grades
        // the one listed first.
        JsonObject task = ActStore.call(server, reviewer, "POST /baoshi/task/queryTask", "type", "2").getAsJsonObject()
                .getAsJsonArray("content").get(0).getAsJsonObject();
        web(StandInServer.BASE + "/app_ehome/qunbao/quality.html?loginId=" + reviewer.get("id") + "&taskId=" + task.get("taskId").getAsString(), grade);
    }

    @Test
    public void doMyPendingReviewTasks() throws Exception {
        JsonObject boss = Users.add(server, "13800000009", PW, "0");
        signedIn(ME, PW);
        JsonObject me = Accounts.user(server, ME);
        // Two invitations, of types 1 and 9, give me two pending tasks in the list.
        invite(boss, "1", me);
        invite(boss, "9", me);
        phone.tap("act_main_radiog3").tap("fr_review").tap("用户13800000009邀请您参与党员互评");
        assertEquals(phone.screen(), "党员互评", ((TextView) phone.find("title")).getText().toString());
        String page = shownPage();
        // A GET shows whom the review is about; an empty grade asks for a choice, the first grade
        // is accepted and a second one reports the review already done.
        assertTrue(page, web(page, null).contains("评议对象：用户13800000009"));
        assertTrue(web(page, "").contains("请选择评价"));
        assertTrue(web(page, "优秀").contains("评议已提交"));
        assertTrue(web(page, "优秀").contains("您已完成本次评议"));
        // The finished tab now shows a completion time, and the remaining invitation opens
        // PostReviewActivity.
        phone.back().tap("fd_radioBtn_finished");
        assertTrue(phone.screen(), phone.screen().contains("完成时间"));
        phone.tap("fd_radioBtn_unfinished").tap("邀请您参与支部评议");
        assertEquals(phone.screen(), PostReviewActivity.class, phone.top().getClass());
    }

    /** I invite two members to review me and the first of them reviews; returns the second, who has not yet. */
    private JsonObject secondOfTwoReviewers() throws Exception {
        // Both reviewers are added with "0", as party members.
        JsonObject a = Users.add(server, "13800000011", PW, "0"), b = Users.add(server, "13800000012", PW, "0");
        signedIn(ME, PW);
        invite(Accounts.user(server, ME), "1", a, b);
        review(a, "合格");
        return b;
    }

    @Test
    public void seeTheResultOfMyReview() throws Exception {
        JsonObject b = secondOfTwoReviewers();
        phone.tap("act_main_radiog3").tap("fr_review").tap("评议结果").tap("个人评议结果：进行中");
        assertEquals(phone.screen(), "个人评议结果", ((TextView) phone.find("title")).getText().toString());
        String result = web(shownPage(), null);
        // With one of two reviewers done, the result reads one reviewed and one 合格.
        assertTrue(result, result.contains("已评议 1 人") && result.contains("合格：1"));
        phone.back(); // the tab chosen stays on return
        // Index 1 is the 评议结果 tab the result was opened from.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) phone.find("adr_viewpager")).getCurrentItem());
        // Once the second reviewer grades, the list shows the review as completed.
        review(b, "优秀");
        phone.back().tap("fr_review").tap("评议结果");
        assertTrue(phone.screen(), phone.screen().contains("个人评议结果：已完成"));
    }

    @Test
    public void initiateAReviewOfTwentyPartyMembers() throws Exception {
        // i runs from 10 to 30, adding 21 users; only i 30 gets "1", so 20 are party members and 1
        // is not, the split the confirmation reports.
        for (int i = 10; i < 31; i++) Users.add(server, "138000000" + i, PW, i < 30 ? "0" : "1");
        signedIn(ME, PW);
        invite(Accounts.user(server, "13800000010"), "9", Accounts.user(server, ME));
        phone.tap("act_main_addfab").tap("mainfun_postreview").tap("postreview_next");
        assertTrue(phone.screen(), phone.toasts().contains("请选择评议类型"));
        phone.tap("党员互评").tap("postreview_next").tap("review_invite_user_send");
        assertTrue(phone.screen(), phone.screen().contains("请选择评议人员"));
        phone.tap("用户13800000010").tap("review_invite_user_send");
        assertTrue(phone.screen(), phone.screen().contains("参加评议的党员人数不能少于20人！"));
        // After right, the choice grows to 21 and passes the twenty-member minimum.
        phone.tap("right").tap("review_invite_user_send");
        assertTrue(phone.screen(), phone.screen().contains("您一共选择21人对您进行评议，其中党员20人，群众1人"));
        phone.tap("确定");
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
        // The server's progress must count 21 reviewers, and my own type-2 task query must come
        // back empty.
        String progress = ActStore.call(server, Accounts.user(server, ME), "POST /baoshi/task/showReviewProgress").toString();
        assertTrue(progress, progress.contains("\"reviewTotle\":21"));
        assertTrue(ActStore.call(server, Accounts.user(server, ME), "POST /baoshi/task/queryTask", "type", "2").toString().contains("\"content\":[]"));
    }

    @Test
    public void trackMyReviewAndRemindAReviewer() throws Exception {
        JsonObject b = secondOfTwoReviewers();
        phone.tap("act_main_radiog3").tap("fr_review").tap("right").tap("跟踪评议");
        assertEquals(phone.screen(), InitiateReviewByMeActivity.class, phone.top().getClass());
        // The count is 2 for the two invited reviewers, and only the one who has not graded is
        // listed.
        assertEquals("2", ((TextView) phone.find("irt_initateNum")).getText().toString());
        assertTrue(phone.screen(), phone.screen().contains("用户13800000012") && !phone.screen().contains("用户13800000011"));
        phone.tap("iirbm_remindHim");
        assertTrue(phone.screen(), phone.screen().contains("已提醒"));
        // The reminder reaches the second reviewer, whose remind count becomes "1", stored as a
        // string.
        assertTrue(ActStore.call(server, b, "GET /baoshi/mobile/remind/allRemindCount").toString().contains("\"allRemindCount\":\"1\""));
    }
}
