/*
 * Drives the learn tab through the simulated phone and checks both what the screen shows and what
 * the server's tables hold. Each test signs in as the same account through learnTab, then works
 * the tiles, the banner, a category list, favourites, the mention tile, search or the learning
 * record. tiles() reads the screen's text dump and joins the tile labels with commas, so tile
 * order and the trailing comma belong to every expected value. The expected titles, study types
 * and banner id all come from the server's seeded data.
 */
package com.torretro.dangjian.ui.learn;

import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.ui.publicui.WebViewActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Learning materials. */
public class LearnTest extends AppTest {
    private void learnTab() {
        signedIn("13800000001", "Secret123!");
        phone.tap("act_main_radiog2");
    }

    /**
     * Fails unless the title is listed after the category tap and tapping it brings
     * WebViewActivity to the top; the screen dump is each assertion's message.
     */
    private void openMaterial(String type, String title) {
        phone.tap(type);
        assertTrue(phone.screen(), phone.screen().contains(title));
        phone.tap(title);
        assertEquals(phone.screen(), WebViewActivity.class, phone.top().getClass());
    }

    private String tiles() {
        StringBuilder t = new StringBuilder();
        // The regex drops everything up to the tile marker, plus a trailing space and
        // one-character bracket, so a line ending in '#item_radiobutton_btn 更多 [x]' yields '更多'.
        for (String line : phone.screen().split("\n"))
            if (line.contains("#item_radiobutton_btn ")) t.append(line.replaceAll(".*#item_radiobutton_btn | \\[.]", "")).append(',');
        return t.toString();
    }

    @Test
    public void tilesExpandAndCollapseTheStudyTypes() {
        learnTab();
        assertTrue(phone.screen(), phone.screen().contains("1/3"));
        // Collapsed, the two fixed tiles come first, then the first study type and the 更多 toggle;
        // expanding turns the toggle into 收起 and appends the remaining types.
        assertEquals("@我的,我的收藏,理论学习,更多,", tiles());
        phone.tap("更多");
        assertEquals("@我的,我的收藏,理论学习,收起,政策法规,党史故事,", tiles());
        phone.tap("收起");
        assertEquals("@我的,我的收藏,理论学习,更多,", tiles());
        ViewGroup pager = (ViewGroup) ((ViewGroup) phone.find("view_banner")).getChildAt(0);
        for (int i = pager.getChildCount() - 1; i >= 0; i--) // the first picture (newest material) lies at the left edge
            if (pager.getChildAt(i).getLeft() == 0) {
                pager.getChildAt(i).performClick();
                break;
            }
        phone.step();
        assertEquals(phone.screen(), WebViewActivity.class, phone.top().getClass());
        // The intent must carry the seeded id 403; getIntExtra's default of 0 would show that no
        // id was passed.
        assertEquals(403, phone.top().getIntent().getIntExtra("id", 0));
    }

    @Test
    public void tilesShowWithoutAnyStudyType() {
        // With every STUDY_TYPE dictionary row removed before sign-in, only the fixed tiles and
        // the toggle remain.
        Tables.rows(server, "dicts").removeIf(d -> "STUDY_TYPE".equals(d.get("systemType").getAsString()));
        learnTab();
        assertEquals("@我的,我的收藏,更多,", tiles());
    }

    @Test
    public void categoryListsItsMaterialsAndReadingFavouritesOne() {
        learnTab();
        openMaterial("理论学习", "党章学习要点");
        phone.tap("分享");
        assertTrue(phone.screen(), phone.screen().contains("朋友圈"));
        phone.back().back();
        // The category list holds only its own materials, so the other category's title must be
        // absent.
        assertFalse(phone.screen(), phone.screen().contains("基层组织工作条例解读"));
        // right toggles the favourite: one row after the first tap, none after the second, and a
        // third tap leaves it set for the 我的收藏 check.
        phone.tap("党章学习要点").tap("right");
        // The list is the server's live table, so its size follows the later taps without being
        // fetched again.
        List<JsonObject> collects = Tables.rows(server, "materialCollects");
        assertEquals(1, collects.size());
        phone.tap("right");
        assertEquals(0, collects.size());
        phone.tap("right").back().back().tap("我的收藏");
        String s = phone.screen();
        assertTrue(s, s.contains("党章学习要点") && !s.contains("红色故事"));
    }

    @Test
    public void mentionTileListsTheMaterialsPointedAtMe() {
        learnTab();
        phone.tap("@我的"); // the seed points one at my branch
        String s = phone.screen();
        assertTrue(s, s.contains("红色故事：渡江战役") && !s.contains("党章学习要点"));
    }

    @Test
    public void searchFindsMaterialsByKeyword() {
        learnTab();
        phone.tap("left").type("search_frame", "条例").tap("search_button");
        String s = phone.screen();
        assertTrue(s, s.contains("基层组织工作条例解读") && !s.contains("党章学习要点"));
        phone.type("search_frame", "全部").tap("search_button");
        s = phone.screen();
        assertTrue(s, s.contains("基层组织工作条例解读") && s.contains("党章学习要点"));
    }

    @Test
    public void learningRecordShowsWhatIRead() {
        learnTab();
        openMaterial("理论学习", "党章学习要点");
        phone.back().back().tap("act_main_radiog4").tap("学习记录");
        assertEquals(com.torretro.dangjian.ui.user.LearningRecordActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.screen().contains("党章学习要点"));
    }
}
