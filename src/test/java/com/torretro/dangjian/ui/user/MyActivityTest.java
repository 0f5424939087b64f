/*
 * Checks the "my activities" pager and the "my dynamics" list of the signed-in user. The first
 * test seeds three activities: one by another user that the user signed up for, one by another
 * user left alone, and one the user created. It then reads each pager page's text through page and
 * texts and checks the split between joined and created. The second test seeds a dynamic for each
 * of two users, comments and replies on the user's own one, and deletes it by long press. Both the
 * screen and the server tables are checked afterwards.
 */
package com.torretro.dangjian.ui.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.ActStore;
import com.torretro.dangjian.server.MeStore;
import com.torretro.dangjian.server.Users;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My activities (joined, created) and my dynamics. */
public class MyActivityTest extends AppTest {
    @Test
    public void myActivitiesAreSplitIntoJoinedAndCreated() throws Exception {
        signedIn("13800000001", "Secret123!");
        JsonObject me = Accounts.user(server, "13800000001"), other = Users.add(server, "13800000002", "Secret123!", "0");
        // The other user's activity is joined by signing up, so it must appear on the joined page
        // marked as signed up.
        ActStore.signUp(server, me, ActStore.activity(server, other, "支部读书会", 24));
        // Neither created nor joined by the signed-in user, so it may appear on no page.
        ActStore.activity(server, other, "别人的活动", 24);
        ActStore.activity(server, me, "社区义诊", 24);
        phone.tap("act_main_radiog4").tap("我的活动");
        // Page 0 holds joined activities and page 1 created ones; each is read from its fragment's
        // view rather than the visible screen.
        String joined = page(0), created = page(1);
        assertTrue(joined, joined.contains("支部读书会") && joined.contains("已报名") && !joined.contains("社区义诊"));
        assertTrue(created, created.contains("社区义诊") && !created.contains("支部读书会"));
        assertFalse(phone.screen(), phone.screen().contains("别人的活动"));
        phone.tap("社区义诊");
        assertEquals("WebActDetailActivity", phone.top().getClass().getSimpleName());
    }

    @Test
    public void myDynamicsListOnlyMineAndOneIsDeletedByLongPress() throws Exception {
        signedIn("13800000001", "Secret123!");
        JsonObject me = Accounts.user(server, "13800000001"), other = Users.add(server, "13800000002", "Secret123!", "0");
        MeStore.call(server, me, "POST /baoshi/mobile/dynamic/save", null, "content", "今天参加了志愿服务", "type", "1");
        MeStore.call(server, other, "POST /baoshi/mobile/dynamic/save", null, "content", "别人的动态", "type", "1");
        phone.tap("act_main_radiog4").tap("我的动态");
        assertFalse(phone.screen(), phone.screen().contains("别人的动态"));
        // First a comment on the user's own dynamic.
        phone.tap("评论").type("view_commentpopupwindow_et", "写得好").tap("发送");
        // Tapping the posted comment, shown as "user name:text", opens a reply box, giving a
        // second comment.
        phone.tap("用户13800000001:写得好").type("view_commentpopupwindow_et", "补充").tap("发送");
        assertEquals(2, Tables.rows(server, "comments").size());
        // Long press opens a choice popup whose next button deletes the dynamic.
        phone.longTap("今天参加了志愿服务").tap("simpleselect_next");
        assertTrue(phone.screen(), phone.toasts().contains("删除成功") && !phone.screen().contains("今天参加了志愿服务"));
        // Only the other user's dynamic remains in the table after the delete.
        assertEquals(1, Tables.rows(server, "dynamics").size());
    }

    /**
     * Reads the fragment the pager's adapter gives for page i and flattens the text of its view.
     */
    private String page(int i) {
        ViewPager pager = (ViewPager) phone.find("my_viewpager");
        return texts(((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i)).getView());
    }

    /**
     * Walks the view tree depth first, giving each TextView's text (buttons included, as they are
     * TextViews) followed by a newline; any other leaf adds nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }
}
