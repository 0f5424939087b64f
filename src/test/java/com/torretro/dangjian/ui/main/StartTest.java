/*
 * Checks the first screens: a fresh start raises a permission request, granting it leads to the
 * guide and then login, denying it shows a warning and asks again, and a remembered user lands on
 * MainActivity.
 */
package com.torretro.dangjian.ui.main;

import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.ui.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start. */
public class StartTest extends AppTest {
    @Test
    public void firstRunAsksPermissionsThenGuidesToLogin() {
        phone.start();
        assertTrue(phone.screen(), phone.permissionRequest() != null);
        phone.allow(true);
        assertEquals(GuideActivity.class, phone.top().getClass());
        // Two swipes page through the guide to reach the 立即体验 button.
        phone.swipe(false).swipe(false).tap("立即体验");
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void deniedPermissionsAreAskedAgain() {
        phone.start().allow(false);
        // After a denial the request must be raised again, not left unanswered.
        assertTrue(phone.screen(), phone.toasts().contains("您必需同意所有权限才能正常使用"));
        assertTrue(phone.permissionRequest() != null);
    }

    @Test
    public void rememberedUserSignsInToTheMainScreen() {
        signedIn("13800000001", "Secret123!");
        assertEquals(phone.screen(), MainActivity.class, phone.top().getClass());
    }
}
