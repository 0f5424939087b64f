/*
 * Submits feedback with text and one screenshot taken through the image selector's camera path.
 * The store must refuse an empty form first, and afterwards the server's feedback row must hold
 * the text and one image. The picture is a small PNG written to a temp file and handed to
 * ImageSelectorView.devicePhoto before the add cell is clicked.
 */
package com.torretro.dangjian.ui.user;

import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.server.Tables;
import com.torretro.dangjian.ui.MainActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback with a screenshot; empty text is refused. */
public class FeedbackTest extends AppTest {
    @Test
    public void feedbackWithAScreenshotIsStored() throws Exception {
        signedIn("13800000001", "Secret123!");
        phone.tap("act_main_radiog4").tap("意见反馈").tap("right");
        // Tapping submit before typing anything gives the empty-content toast and nothing is
        // stored.
        assertTrue(phone.toasts().contains("内容不能为空"));
        File png = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a 4 by 4 ARGB PNG, enough for the selector to load as a real image.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The static devicePhoto path must be set before the add cell is clicked, since that click
        // reads it as the camera's result.
        ImageSelectorView.devicePhoto = png.getPath();
        // The selector's first child is its grid, and cell 0 of that grid is the add cell.
        ViewGroup grid = (ViewGroup) ((ViewGroup) phone.find("feedback_imageselector")).getChildAt(0);
        grid.getChildAt(0).performClick(); // the add cell: the camera takes the picture
        // The step lets the chosen picture land in the grid before text is typed and the form is
        // sent.
        phone.step().type("feedback_content", "希望增加活动提醒").tap("right");
        assertTrue(phone.screen(), phone.toasts().contains("提交成功") && phone.top() instanceof MainActivity);
        JsonObject f = Tables.rows(server, "feedback").get(0);
        assertEquals("希望增加活动提醒", f.get("description").getAsString());
        assertEquals(1, f.getAsJsonArray("images").size());
    }
}
