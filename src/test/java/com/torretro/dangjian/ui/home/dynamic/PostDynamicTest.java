/*
 * Posts a dynamic from the dynamics tab and follows it into the full-screen viewer. Content, link
 * and photo are added between failed submits through the right button. The saved row and the list
 * item are then checked, and the first picture is long-pressed and saved to a file.
 */
package com.torretro.dangjian.ui.home.dynamic;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.Views.imagepager.ViewPagerActivity;
import com.torretro.dangjian.server.Tables;

import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Post a dynamic with a photo and a link; view its photo full-screen and save it. */
public class PostDynamicTest extends AppTest {
    @Test
    public void postsWithPhotoAndLinkThenSavesThePhoto() throws Exception {
        signedIn("13800000001", "Secret123!").tap("home_radiogroup_two").tap("发布").tap("right");
        assertTrue(phone.toasts().contains("动态内容不能为空"));
        phone.type("postdynamic_content", "今天参加了志愿服务");
        // Text that fails the link format check is refused before the valid link is entered.
        phone.tap("添加链接").type("dialog_editlink", "not a link").tap("确定");
        assertTrue(phone.toasts().contains("连接格式错误"));
        phone.tap("添加链接").type("dialog_editlink", "http://news.server.example/a.html").tap("确定");
        ImageSelectorView.devicePhoto = phone.photo = png();
        ViewGroup grid = (ViewGroup) ((ViewGroup) phone.find("postdynamic_imageselector")).getChildAt(0);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        phone.step().tap("right");
        List<JsonObject> posts = Tables.rows(server, "dynamics");
        assertEquals(1, posts.size());
        assertEquals("http://news.server.example/a.html", posts.get(0).get("thirdLink").getAsString());
        assertEquals(1, posts.get(0).getAsJsonArray("images").size());
        String s = phone.screen();
        // The share URL view carries the link exactly as typed.
        assertTrue(s, s.contains("今天参加了志愿服务") && s.contains("#item_dynamic_share_url http://news.server.example/a.html"));

        ((ViewGroup) phone.find("item_dynamic_multiimageview")).getChildAt(0).performClick();
        phone.step();
        assertEquals(phone.screen(), ViewPagerActivity.class, phone.top().getClass());
        View photo = ((ViewGroup) phone.find("pager")).getChildAt(0);
        photo.performLongClick();
        phone.step().tap("是");
        String saved = phone.toasts().get(0);
        // substring(5) drops the five characters of 保存图片: (four characters and the colon) and
        // leaves the file path; a length above 0 shows that image bytes were written.
        assertTrue(saved, saved.startsWith("保存图片:") && new File(saved.substring(5)).length() > 0);
    }
}
