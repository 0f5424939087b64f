package com.torretro.dangjian.ui.user;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.torretro.dangjian.AppTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** About us shows the organisation the server keeps, the app's version and its download QR code (an https picture). */
public class AboutUsTest extends AppTest {
    @Test
    public void aboutUsShowsTheOrganisationVersionAndQrCode() {
        signedIn("13800000001", "Secret123!");
        phone.tap("act_main_radiog4").tap("关于我们");
        String s = phone.screen();
        assertTrue(s, s.contains("#about_addres 示范路1号") && s.contains("#about_app 社区党建服务平台")
                && s.contains("#about_phone 4001234567") && s.contains("#about_version 1.0"));
        ImageView qr = (ImageView) phone.find("ssa_qcode");
        int pixel = 0;
        for (int i = 0; i < 10 && Color.green(pixel) < 200; i++) { // the stand-in's picture is green; the placeholder is not
            phone.step();
            pixel = ((BitmapDrawable) qr.getDrawable()).getBitmap().getPixel(0, 0);
        }
        assertTrue(Integer.toHexString(pixel), Color.green(pixel) >= 200 && Color.red(pixel) < 50);
    }
}
