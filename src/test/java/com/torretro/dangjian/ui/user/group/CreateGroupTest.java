/*
 * Fills the create-group form for an interest group and checks its validation messages in the
 * order the form reports them: missing introduction, missing logo, malformed phone. The test then
 * checks the newest teams row on the server for its name, type 2 and isApprove 0. Finally it
 * checks that the row's imageId names an uploaded file.
 */
package com.torretro.dangjian.ui.user.group;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.ui.MainActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Create a group (party branch or interest group) with a picture. */
public class CreateGroupTest extends AppTest {
    @Test
    public void interestGroupWithLogoIsCreated() throws Exception {
        File png = File.createTempFile("photo", ".png");
        // The bytes go to a real .png file so the album can hand back a file path.
        Files.write(png.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGM4oKAARwzEcQCqQxABtaashgAAAABJRU5ErkJggg=="));
        signedIn("13800000001", "Secret123!").tap("act_main_addfab").tap("mainfun_creategroup");
        phone.type("群组名称", "读书会").type("地址", "示范路2号").tap("creategroup_type").tap("兴趣小组").tap("否").tap("确定");
        // The introduction was left empty, so its field is the one reported here.
        assertTrue(phone.toasts().contains("此项不能为空"));
        phone.type("简介", "每周读一本书").tap("确定");
        assertTrue(phone.toasts().contains("请添加群组logo"));
        phone.photo = png.getPath();
        phone.tap("creategroup_logo_iv").tap("从相册选择").type("creategroup_phone", "12345").tap("确定");
        // This error is set on the phone field itself, not shown as a toast.
        assertEquals("请填写正确联系方式", String.valueOf(((android.widget.EditText) phone.find("creategroup_phone")).getError()));
        phone.type("creategroup_phone", "13800000001").tap("确定");
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
        List<JsonObject> teams = Tables.rows(server, "teams");
        // Taking the last row assumes the server lists teams in insertion order.
        JsonObject t = teams.get(teams.size() - 1);
        assertEquals("读书会", t.get("teamName").getAsString());
        assertEquals("2", t.get("type").getAsString());
        assertEquals("0", t.get("isApprove").getAsString());
        assertTrue(t.toString(), Tables.rows(server, "uploads").stream().anyMatch(u -> u.get("id").getAsString().equals(t.get("imageId").getAsString())));
    }
}
