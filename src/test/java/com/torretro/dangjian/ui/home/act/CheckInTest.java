/*
 * Checks QR check-in for an activity the user signed up for, reached first from the home screen's
 * scanner and then from the activity's own 扫码签到 entry. CaptureActivity.onDecoded delivers the
 * scanned text, here the activity id, and phone.step lets the resulting screen open.
 */
package com.torretro.dangjian.ui.home.act;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Users;
import com.torretro.zlibrary.views.qrcode.CaptureActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Check in at an activity by scanning its QR code. */
public class CheckInTest extends AppTest {
    @Test
    public void scansTheCodeAndChecksIn() throws Exception {
        JsonObject a = ActStore.activity(server, Users.add(server, "13900000009", "Secret123!", "0"), "植树活动", 24);
        signedIn("13800000001", "Secret123!");
        ActStore.signUp(server, Accounts.user(server, "13800000001"), a);
        phone.tap("right");
        CaptureActivity.onDecoded(a.get("id").getAsString());
        phone.step();
        assertEquals(phone.screen(), ActivityScanActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.screen().contains("植树活动") && phone.screen().contains("用户13800000001"));
        phone.tap("aasi_signIn");
        assertTrue(phone.screen(), phone.toasts().contains("签到成功"));
        // Row 0 is the user's sign-up, since signUp runs only once in this test.
        assertTrue(Tables.rows(server, "signups").get(0).get("signIn").getAsBoolean());
        phone.back().tap("search_actbtn").type("search_frame", "植树").tap("search_button").tap("植树活动").tap("right").tap("扫码签到");
        // The second scan, now started from the detail page, first tries text that is not an
        // activity id.
        CaptureActivity.onDecoded("ABC");
        assertTrue(phone.step().screen(), phone.toasts().contains("这不是活动二维码"));
        CaptureActivity.onDecoded(a.get("id").getAsString());
        phone.step();
        // Scanning the same id again opens the page with check-in disabled, because signIn is
        // already true.
        assertFalse(phone.screen(), phone.find("aasi_signIn").isEnabled());
        assertTrue(phone.screen(), phone.screen().contains("已签到"));
    }
}
