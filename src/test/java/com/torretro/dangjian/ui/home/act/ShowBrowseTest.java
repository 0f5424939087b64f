/*
 * Seeds a show through the server API, then has the signed-in user find the activity by search,
 * open its 活动秀 tab, like the show and open its photo. The show belongs to a second account that
 * signed up, so the viewer only reads and likes it.
 */
package com.torretro.dangjian.ui.home.act;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.Users;

import android.view.ViewGroup;
import android.widget.TextView;

import com.torretro.dangjian.Views.imagepager.ViewPagerActivity;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Browse an activity's shows and like one. */
public class ShowBrowseTest extends AppTest {
    @Test
    public void browsesAndLikesAShow() throws Exception {
        JsonObject a = ActStore.activity(server, Users.add(server, "13900000009", "Secret123!", "0"), "植树活动", 24);
        JsonObject n = Users.add(server, "13900000008", "Secret123!", "0");
        ActStore.signUp(server, n, a);
        // The id returned by the upload is what the show's image list refers to.
        int photo = ActStore.upload(server, new byte[0]);
        ActStore.call(server, n, "POST /baoshi/activityShow/create", "activityId", a.get("id"), "content", "种了十棵树", "allScore", 5,
                "image", Collections.singletonList(ActStore.map("id", photo)));
        signedIn("13800000001", "Secret123!");
        phone.tap("search_actbtn").type("search_frame", "植树").tap("search_button").tap("植树活动").tap("活动秀");
        assertTrue(phone.screen(), phone.screen().contains("种了十棵树"));
        phone.tap("item_actShow_like_isbtn");
        // One tap must both raise the shown count to 1 and add one showPraises row.
        assertEquals(phone.screen(), "1", ((TextView) phone.find("item_actshow_praiseCount")).getText().toString());
        assertEquals(1, Tables.rows(server, "showPraises").size());
        ((ViewGroup) phone.find("item_actshow_multiimageview")).getChildAt(0).performClick();
        phone.step();
        assertEquals(phone.screen(), ViewPagerActivity.class, phone.top().getClass());
    }
}
