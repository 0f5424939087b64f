/*
 * Creates an activity through the floating button's 发起活动 form and then finds it on the search
 * page. The form is filled field by field between two failed submits, and each failure is read
 * from the field's error text rather than from a toast.
 */
package com.torretro.dangjian.ui.home.act;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Create an activity. */
public class CreateActTest extends AppTest {
    /**
     * Opens the field's picker and types the time into the element addressed by the current year's
     * text.
     */
    private void pick(String field, String time) {
        phone.tap(field).type(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), time).tap("确定");
    }

    /**
     * Returns null when the field shows no error, so assertEquals can compare the result directly
     * with a message.
     */
    private String error(String field) {
        CharSequence e = ((TextView) phone.find(field)).getError();
        return e == null ? null : e.toString();
    }

    @Test
    public void createsAnActivityThatShowsInTheFeed() throws Exception {
        signedIn("13800000001", "Secret123!");
        phone.tap("act_main_addfab").tap("发起活动").tap("提交");
        assertEquals(phone.screen(), "请填写活动名称", error("postact_actname"));
        phone.type("postact_actname", "植树活动").type("postact_actaddres", "示范路1号");
        pick("postact_starttime", "2099-03-12 09:00");
        pick("postact_endtime", "2099-03-12 11:00");
        // The sign-up deadline falls on the evening before the start, and the end comes two hours
        // after the start.
        pick("postact_signEnd", "2099-03-11 18:00");
        phone.tap("提交");
        assertEquals(phone.screen(), "请选择活动可见范围", error("postact_scope"));
        phone.tap("postact_scope");
        phone.tap("iso_checkBox").tap("完成");
        phone.tap("postact_acttype").tap("会议");
        phone.photo = png();
        phone.tap("postact_actlogo_iv").tap("从相册选择");
        phone.type("postact_remark", "一起植树").tap("提交");
        assertTrue(phone.screen(), phone.toasts().contains("发布成功"));
        JsonObject a = Tables.rows(server, "activities").get(0);
        // The scope ticked through iso_checkBox is saved as the first entry of pointIds.
        assertEquals(a.toString(), "111", a.getAsJsonArray("pointIds").get(0).getAsString());
        phone.tap("search_actbtn").tap("search_button");
        assertTrue(phone.screen(), phone.screen().contains("植树活动"));
    }
}
