/*
 * Follows a reward from the check-in that earns it to claiming it and copying its code. checkIn
 * makes an activity, signs up for it, checks in, and returns the newest prize row. The first test
 * opens the claim page in a WebView and makes the server-side claim itself. It then calls the
 * page's JavaScript interface the way the page would and expects the reward list to show the code
 * and copy it. The second test drives the native claim screen directly: it needs a type picked,
 * then claims once and refuses a second claim.
 */
package com.torretro.dangjian.ui.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.MeStore;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.ui.publicui.WebViewActivity;
import com.torretro.dangjian.ui.user.rewards.ReceiveRewardsActivity;
import com.torretro.dangjian.ui.user.rewards.UserRewardsActivity;

import org.junit.Test;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A check-in earns a reward; it is claimed on the server's page and its code copied. */
public class RewardsTest extends AppTest {
    @Test
    public void aCheckInEarnsARewardThatIsClaimedAndItsCodeCopied() throws Exception {
        signedIn("13800000001", "Secret123!");
        // The prize row created by the check-in supplies the id and code the later assertions
        // compare against.
        JsonObject me = Accounts.user(server, "13800000001"), prize = checkIn(me);
        phone.tap("act_main_radiog4").tap("我的奖励");
        assertTrue(phone.screen(), phone.screen().contains("活动签到纪念品"));
        phone.tap("立即领取");
        assertEquals(WebViewActivity.class, phone.top().getClass());
        // The claim opens a web page whose URL ends with this prize's user id, e.g.
        // "...prizeUserId=5" when the id is 5.
        assertTrue(phone.top().getIntent().getStringExtra("url_target").endsWith("prizeUserId=" + prize.get("id")));
        // the server's page: the person picks a souvenir, the page claims it and tells the app
        MeStore.call(server, me, "POST /baoshi/prize/receivePrize", null, "prizeUserId", prize.get("id").getAsString(), "prizeId", "811");
        // Gets the object the app registered on the WebView under the name "mobile", the one the
        // page's script would call.
        Object mobile = shadowOf((WebView) phone.find("web_webview")).getJavascriptInterface("mobile");
        Method done = mobile.getClass().getMethod("onReceiveSuccess");
        // setAccessible lets the reflective call work even when the interface's class is not
        // public.
        done.setAccessible(true);
        done.invoke(mobile);
        // The step lets the callback's work reach the screen before the assertions.
        phone.step();
        String code = prize.get("code").getAsString();
        // After the claim the reward shows its code and no longer offers the claim button.
        assertTrue(phone.screen(), phone.top() instanceof UserRewardsActivity && phone.screen().contains(code) && !phone.screen().contains("立即领取"));
        phone.tap("iur_copyKey");
        assertTrue(phone.toasts().contains("复制成功"));
        // The copy button must put exactly the prize code on the system clipboard.
        assertEquals(code, ((ClipboardManager) phone.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void theClaimScreenWantsATypeAndClaimsOnce() throws Exception {
        // The user is only added on the server and not signed in through the UI; the claim screen
        // is started directly.
        JsonObject me = Users.add(server, "13800000001", "Secret123!", "0"), prize = checkIn(me); // the server has me signed in
        // The claim screen takes a reward type id and this prize's user id as extras; starting the
        // same Intent again reopens the screen.
        Intent claim = new Intent(phone.app(), ReceiveRewardsActivity.class).putExtra("rewardsTypeId", "801")
                .putExtra("rewardsUserId", prize.get("id").getAsString());
        // Going on without picking a type gives the pick-a-type toast.
        phone.start(claim).tap("下一步").tap("arr_receive");
        assertTrue(phone.toasts().contains("请选择类型！"));
        phone.back().start(claim).tap("党建笔记本").tap("下一步").tap("arr_receive");
        assertTrue(phone.toasts().contains("领取成功"));
        // prize is not reloaded, so this reads the row object the claim updated.
        assertEquals(1, prize.get("isReceive").getAsInt());
        // The second prize option's stock stands at 99 after the claim.
        assertEquals(99, Tables.rows(server, "prizeOptions").get(1).get("num").getAsInt());
        // A repeat claim on the same prize gives the already-received toast.
        phone.start(claim).tap("党建笔记本").tap("下一步").tap("arr_receive");
        assertTrue(phone.toasts().contains("已领取"));
        phone.back();
    }

    private JsonObject checkIn(JsonObject me) throws Exception {
        JsonObject act = ActStore.activity(server, me, "支部读书会", 24);
        ActStore.signUp(server, me, act);
        // The check-in request puts the activity id in the path's wildcard; the prize it creates
        // is then read as the newest row.
        MeStore.call(server, me, "GET /baoshi/mobile/activity/sign/*", act.get("id").getAsString());
        return MeStore.last(server, "prizes");
    }
}
