/*
 * Drives an activity's detail page as user 13800000001, with the activity created by another user.
 * Most tests first call open, which creates the activity, signs in and taps it on the home feed.
 * They then check the web page's URL and its JavaScript bridge, sign-up and group chat,
 * favourites, link checking and sharing. The server's rows are read back through rows, filtered to
 * this activity and this user.
 */
package com.torretro.dangjian.ui.home.act;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.common.DangJianApplication;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.ui.user.card.UserCardActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An activity's detail page, signing up, favourites and sharing. */
public class ActDetailTest extends AppTest {
    /**
     * Set by open; rows reads act and me from here, so rows works only after open.
     */
    JsonObject other, act, me;

    /** Signs in and opens the activity from the home feed. */
    void open() throws Exception {
        other = Users.add(server, "13900000009", "Secret123!", "0");
        act = ActStore.activity(server, other, "植树活动", 24);
        signedIn("13800000001", "Secret123!");
        me = Accounts.user(server, "13800000001");
        phone.tap("植树活动");
    }

    /**
     * Keeps rows whose activityId and userId equal those of act and me, compared as Gson elements.
     */
    List<JsonObject> rows(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : Tables.rows(server, table))
            if (act.get("id").equals(o.get("activityId")) && me.get("id").equals(o.get("userId"))) l.add(o);
        return l;
    }

    @Test
    public void detailPageBridgeCallsCardDialerLiveAndSavesPictures() throws Exception {
        open();
        WebView web = (WebView) phone.find("web_webview_activity");
        // The loaded page's URL carries the activity id and the signed-in user's id.
        assertEquals("http://app.server.example/app_homeH5/?activityId=" + act.get("id") + "&userId=" + me.get("id"),
                shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("mobile"); // the page the phone loaded calls it
        // The bridge is called by reflection because only its JavaScript name is known here.
        // CallPhone must start a dial intent, which does not place the call itself.
        bridge.getClass().getMethod("CallPhone", String.class).invoke(bridge, "13900000009");
        Intent dial = shadowOf(phone.top()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:13900000009", dial.getAction() + " " + dial.getData());
        phone.step().js("mobile.UserCard");
        assertEquals(phone.screen(), UserCardActivity.class, phone.top().getClass());
        // String.valueOf on the numeric id element gives its digits, which must match the "ID"
        // extra of the creator's card.
        assertEquals(String.valueOf(other.get("id")), phone.top().getIntent().getStringExtra("ID"));
        phone.back().js("mobile.living", "true"); // no live broadcast: the live page says so and closes
        assertTrue(phone.screen(), phone.toasts().contains("暂无直播") && phone.top() instanceof WebActDetailActivity);
        phone.js("mobile.saveImage", "https://cdn.server.example/activities/255.png");
        assertTrue(phone.screen(), phone.toasts().contains("保存图片成功"));
        android.app.Activity detail = phone.top();
        phone.tap("left");
        // The title bar's left button returns to the main screen and destroys the detail activity.
        assertTrue(phone.screen(), phone.top() instanceof com.torretro.dangjian.ui.MainActivity && detail.isDestroyed());
    }

    @Test
    public void signUpChecksTheNameDialogAndJoinsTheGroupChat() throws Exception {
        open();
        JsonObject first = Accounts.user(server, "13900000009");
        // Another user signs up and opens the group chat before this user joins.
        ActStore.signUp(server, first, act);
        ActStore.call(server, first, "POST /baoshi/mobile/activity/creatingGroup", "activityId", act.get("id"));
        phone.back().tap("植树活动"); // reopened: the activity has its group chat now
        // An empty name must be refused.
        phone.tap("报名").type("actentername_name", "").tap("确定");
        assertTrue(phone.screen(), phone.toasts().contains("姓名或联系方式不能为空"));
        phone.type("actentername_name", "张三").type("actentername_phone", "12345").tap("确定");
        // "12345" is not accepted as a contact number.
        assertTrue(phone.screen(), phone.toasts().contains("请输入正确的联系方式"));
        phone.type("actentername_phone", "13800000001").tap("确定");
        // The stored sign-up row of this user holds the typed name.
        assertEquals("张三", rows("signups").get(0).get("name").getAsString());
        assertTrue(phone.screen(), phone.find("tv_sign_up").isShown() && "已报名".equals(((android.widget.TextView) phone.find("tv_sign_up")).getText().toString()));
        JsonObject group = Tables.rows(server, "groups").get(0);
        // Signing up also adds this user to the activity's group chat.
        assertTrue(group.toString(), group.getAsJsonArray("memberIds").contains(me.get("id")));
    }

    @Test
    public void favouriteToggles() throws Exception {
        open();
        phone.tap("收藏");
        // One tap stores one favourite row and relabels the button "已收藏".
        assertTrue(phone.screen(), rows("collects").size() == 1 && "已收藏".equals(((android.widget.TextView) phone.find("tv_Collection")).getText().toString()));
        phone.tap("已收藏");
        // A second tap deletes the row and restores the label.
        assertTrue(phone.screen(), rows("collects").isEmpty() && "收藏".equals(((android.widget.TextView) phone.find("tv_Collection")).getText().toString()));
    }

    @Test
    public void pageLinksAreCheckedBeforeTheyLoad() throws Exception {
        open();
        WebView web = (WebView) phone.find("web_webview_activity");
        String page = shadowOf(web).getLastLoadedUrl();
        // Offers the page a link to a page that does not exist; step lets the check finish.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.server.example/no-such-page");
        phone.step();
        // The error shows and the earlier page stays loaded.
        assertTrue(phone.screen(), phone.screen().contains("网络错误") && page.equals(shadowOf(web).getLastLoadedUrl()));
        phone.tap("确定");
        // Confirming the error dialog leaves the detail page for the main screen.
        assertTrue(phone.screen(), phone.top() instanceof com.torretro.dangjian.ui.MainActivity);
    }

    @Test
    public void shareToDynamicsNeedsWordsAndShowsInTheFeed() throws Exception {
        open();
        phone.tap("分享").tap("微信好友"); // this activity has no picture: the share goes without one
        assertTrue(phone.screen(), phone.top() instanceof WebActDetailActivity);
        phone.tap("分享").tap("分享到动态").tap("edittextpop_confirm");
        assertTrue(phone.screen(), phone.toasts().contains("内容不能为空哦"));
        phone.type("edittextpop_content", "一起来植树").tap("edittextpop_confirm");
        assertTrue(phone.screen(), phone.toasts().contains("分享成功"));
        // The second home tab shows the shared words together with the activity.
        phone.back().tap("home_radiogroup_two");
        assertTrue(phone.screen(), phone.find("一起来植树").isShown() && phone.find("植树活动").isShown());
    }

    @Test
    public void shareToWechatHandsTheLinkToWechat() throws Exception {
        signedIn("13800000001", "Secret123!").tap("志愿者趣味运动会"); // a seeded activity with a cover
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        DangJianApplication app = (DangJianApplication) phone.app();
        IWXAPI sdk = app.api; // the phone's WeChat, which can't run here, takes what the SDK is given
        // The proxy records each sendReq request and passes every call on to the real SDK object.
        app.api = (IWXAPI) java.lang.reflect.Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            if (m.getName().equals("sendReq")) sent.add((SendMessageToWX.Req) a[0]);
            return m.invoke(sdk, a);
        });
        phone.tap("分享").tap("微信好友");
        // Polls for up to 50 × 100 ms, five seconds in all, for the request to arrive.
        for (int i = 0; i < 50 && sent.isEmpty(); i++) Thread.sleep(100);
        SendMessageToWX.Req req = sent.get(0);
        // Scene 0 is the SDK's chat-session scene, which sends to a WeChat friend.
        assertEquals("志愿者趣味运动会 0", req.message.title + " " + req.scene);
        // Activity 255 is the seeded activity, and the link names it, the user and the WeChat
        // source.
        assertEquals("http://app.server.example/app_homeH5/weChatShare?activityId=255&userId=" + Accounts.user(server, "13800000001").get("id") + "&source=wechat",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
