package com.torretro.dangjian.ui.user;

import com.torretro.dangjian.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** J70: about us shows the organisation the server keeps and the app's version. */
public class AboutUsTest extends AppTest {
    @Test
    public void aboutUsShowsTheOrganisationAndVersion() {
        signedIn("13800000001", "Secret123!");
        phone.tap("act_main_radiog4").tap("关于我们");
        String s = phone.screen();
        assertTrue(s, s.contains("#about_addres 示范路1号") && s.contains("#about_app 社区党建服务平台")
                && s.contains("#about_phone 4001234567") && s.contains("#about_version 1.0"));
    }
}
