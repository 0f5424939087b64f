package com.torretro.dangjian.ui.main;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.StandInServer;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.ui.MainActivity;
import com.torretro.dangjian.ui.home.act.PostActActivity;
import com.torretro.dangjian.ui.home.act.WebActDetailActivity;
import com.torretro.dangjian.ui.home.dynamic.PostDynamicActivity;
import com.torretro.dangjian.ui.review.PostReviewActivity;
import com.torretro.dangjian.utils.SPUtils;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start: shortcuts, an activity link, the update, the exit. */
public class LaunchTest extends AppTest {
    static final String ACC = "13800000001", PWD = "Secret123!";

    /** The three shortcuts the app registers open their screens for a remembered user. */
    @Test
    public void shortcutsOpenTheirScreens() {
        signedIn(ACC, PWD);
        List<ShortcutInfo> shortcuts = phone.app().getSystemService(ShortcutManager.class).getDynamicShortcuts();
        List<Class<?>> screens = Arrays.asList(PostDynamicActivity.class, PostActActivity.class, PostReviewActivity.class);
        assertEquals(3, shortcuts.size());
        for (int i = 0; i < 3; i++) {
            phone.start(shortcuts.get(i).getIntent()).allow(true).step();
            assertEquals(phone.screen(), screens.get(i), phone.top().getClass());
        }
    }

    /** An activity link opens that activity after the first-run guide and login, then after auto-login; other links open the main screen. */
    @Test
    public void activityLinkOpensTheActivityAfterLogin() {
        Users.add(server, ACC, PWD, "0");
        JsonObject act = Accounts.activity(server, "植树");
        Intent link = new Intent(phone.app(), WelcomeActivity.class)
                .setData(Uri.parse("http://app.server.example/app_homeH5/activity.html?id=" + act.get("id")));
        phone.start(link).allow(true).swipe(false).swipe(false).tap("立即体验");
        phone.type("login_username", ACC).type("login_password", PWD).tap("login_loginbtn").step();
        assertEquals(phone.screen(), WebActDetailActivity.class, phone.top().getClass());
        assertEquals(act.get("id").getAsInt(), phone.top().getIntent().getIntExtra("id", 0));
        assertEquals(1, act.get("readCount").getAsInt());
        phone.start(link).allow(true);
        assertEquals(phone.screen(), WebActDetailActivity.class, phone.top().getClass());
        assertEquals(2, act.get("readCount").getAsInt());
        for (String query : new String[]{"", "?id=abc"}) { // a link without an activity, or with a broken id: the main screen
            phone.start(new Intent(link).setData(Uri.parse("http://app.server.example/app_homeH5/activity.html" + query))).allow(true);
            assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
        }
    }

    /** Restarts the server stand-in with its release setting, as the device's start passes it on. */
    private void offer(String release) throws java.io.IOException {
        server.stop();
        System.setProperty("standin.release", release);
        server = StandInServer.startProxy();
        System.clearProperty("standin.release");
    }

    /** An optional update is offered at the start and at login; skipping it goes on. */
    @Test
    public void optionalUpdateCanBeSkipped() throws Exception {
        offer("2.0,1");
        Users.add(server, ACC, PWD, "0");
        SPUtils.saveString(phone.app(), "version", "1.0");
        phone.start().allow(true);
        assertTrue(phone.screen(), phone.screen().contains("发现新版本 2.0"));
        phone.tap("跳过");
        phone.type("login_username", ACC).type("login_password", PWD).tap("login_loginbtn").tap("跳过").step();
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
    }

    /** A mandatory update offers only exit or download; the download fetches the server's package. */
    @Test
    public void mandatoryUpdateIsDownloadedOrTheAppExits() throws Exception {
        offer("2.0,2");
        signedIn(ACC, PWD);
        assertFalse(phone.screen(), phone.screen().contains("跳过"));
        phone.tap("退出");
        assertNull(phone.screen(), phone.top());
        phone.start().allow(true).tap("立即更新");
        File dir = phone.app().getExternalCacheDir() != null ? phone.app().getExternalCacheDir() : phone.app().getCacheDir();
        assertEquals("DangJian 2.0", new String(Files.readAllBytes(new File(dir, "DangJian_2.0.apk").toPath()), "UTF-8"));
        assertNull(phone.screen(), phone.top());
    }

    /** Back once warns, back twice logs out and closes the main screen. */
    @Test
    public void backTwiceOnMainLogsOut() {
        signedIn(ACC, PWD);
        JsonObject u = Accounts.user(server, ACC);
        long sessions = Accounts.sessions(server, u);
        phone.back();
        assertTrue(phone.toasts().contains("再按一次退出"));
        assertEquals(MainActivity.class, phone.top().getClass());
        phone.back();
        assertNull(phone.screen(), phone.top());
        assertEquals(sessions - 1, Accounts.sessions(server, u));
    }
}
