/*
 * Posts a party-member promise with text, one list item and one photo, then checks the server row
 * and that reopening the form shows them again; a second test has a non-member refused. The photo
 * is a temp PNG whose path is given to both ImageSelectorView.devicePhoto and phone.photo before
 * the image grid is clicked.
 */
package com.torretro.dangjian.ui.publicui;

import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.utils.SPUtils;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Post my party-member promise. */
public class PostPromiseTest extends AppTest {
    @Test
    public void promiseWithItemAndPhotoIsStoredAndReloaded() throws Exception {
        File png = File.createTempFile("photo", ".png");
        // Writes the decoded image bytes so the selector has a real file to load.
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGM4oKAARwzEcQCqQxABtaashgAAAABJRU5ErkJggg=="));
        signedIn("13800000001", "Secret123!").tap("act_main_addfab").tap("mainfun_promise").tap("right");
        // An empty form is refused first, before any content is added.
        assertTrue(phone.toasts().contains("最少从内容、图片、列表中选择一项添加"));
        phone.type("postpromise_content", "带头学习，服务群众").tap("postpromise_addItem").tap("postpromise_addItem_Submit");
        // An empty item is refused before the real one is typed.
        assertTrue(phone.toasts().contains("内容不能为空"));
        phone.type("postpromise_addItem_EditView", "按时交纳党费").tap("postpromise_addItem_Submit");
        ImageSelectorView.devicePhoto = phone.photo = png.getPath();
        ViewGroup grid = (ViewGroup) ((ViewGroup) phone.find("postpromise_imageselector")).getChildAt(0);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        // step() lets the picked photo arrive before right submits the promise.
        phone.step().tap("right");
        assertTrue(phone.screen(), phone.toasts().contains("添加成功"));
        JsonObject p = Tables.rows(server, "promises").get(0);
        assertEquals("带头学习，服务群众", p.get("promiseContent").getAsString());
        // poList is matched as JSON text, and imageList must hold exactly the one photo.
        assertTrue(p.toString(), p.get("poList").toString().contains("按时交纳党费") && p.getAsJsonArray("imageList").size() == 1);
        phone.tap("act_main_addfab").tap("mainfun_promise");
        String s = phone.screen();
        // The reopened form numbers items as 1、 and shows the 1/9 counter for its photo.
        assertTrue(s, s.contains("带头学习，服务群众") && s.contains("1、按时交纳党费") && s.contains("1/9"));
    }

    @Test
    public void onlyPartyMembersMayPromise() {
        // "1" adds a non-member, where the other tests use "0" for party members.
        Users.add(server, "13800000002", "Secret123!", "1");
        // These preferences mark the guide seen and remember the non-member's login, so the start
        // signs in as that user.
        SPUtils.saveString(phone.app(), "version", "1.0");
        SPUtils.saveBoolean(phone.app(), "isChecked", true);
        SPUtils.saveString(phone.app(), "username", "13800000002");
        SPUtils.saveString(phone.app(), "password", "Secret123!");
        phone.start().allow(true).tap("act_main_addfab").tap("mainfun_promise");
        assertTrue(phone.screen(), phone.toasts().contains("您不是党员，不能发布承诺"));
    }
}
