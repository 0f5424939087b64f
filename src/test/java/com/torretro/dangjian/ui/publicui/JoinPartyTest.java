/*
 * Fills the join-party form opened from the main screen's add button and checks that a complete
 * form becomes a row in partyApplies while an empty reason or malformed phone leaves the table
 * empty. fill() types every field but the reason, so each test decides the reason and the phone
 * number.
 */
package com.torretro.dangjian.ui.publicui;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Apply to join the party. */
public class JoinPartyTest extends AppTest {
    private void fill(String phoneNo) {
        signedIn("13800000001", "Secret123!").tap("act_main_addfab").tap("mainfun_joinparty");
        phone.type("姓名", "张三").type("工作单位", "示范公司").type("所在支部", "第一支部").type("联系电话", phoneNo);
    }

    @Test
    public void applicationReachesTheServer() {
        fill("13900000000");
        phone.type("申请理由", "坚定理想信念").tap("提交");
        assertTrue(phone.screen(), phone.toasts().contains("申请成功"));
        List<JsonObject> applies = Tables.rows(server, "partyApplies");
        assertEquals(1, applies.size());
        assertEquals("张三", applies.get(0).get("name").getAsString());
        assertEquals("坚定理想信念", applies.get(0).get("applyReason").getAsString());
        // The typed branch text is not what is stored; the row's teamId is 111.
        assertEquals("111", applies.get(0).get("teamId").getAsString());
    }

    @Test
    public void emptyFieldOrBadPhoneIsRefused() {
        fill("123");
        // The reason is still empty, so the required-field message shows before the phone is
        // judged.
        phone.tap("提交");
        assertTrue(phone.toasts().contains("此项不能为空"));
        phone.type("申请理由", "坚定理想信念").tap("提交");
        // String.valueOf turns a missing error into "null", so the comparison fails rather than
        // throwing.
        assertEquals("手机号码格式错误", String.valueOf(((EditText) phone.find("joinparty_phone")).getError()));
        assertEquals(JoinPartyActivity.class, phone.top().getClass());
        assertTrue(Tables.rows(server, "partyApplies").isEmpty());
    }
}
