package com.torretro.dangjian.device;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.tdroid.imageselector.library.imageselelctor.ImageSelectorView;
import com.torretro.dangjian.server.StandInServer;
import com.torretro.zlibrary.views.qrcode.CaptureActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Device stand-in launcher: runs the app in Robolectric with the server stand-in, prints the screen
 * after each step and reads the person's actions from standard input, one a line:
 * tap ID|TEXT, hold ID|TEXT (a long press; where nothing long-clicks, held over a second), type ID|TEXT WORDS
 * (NAME[N]: its N-th row, page or child; NAME[N]/KEY: KEY inside that),
 * swipe [back], scroll ID (a list), pull ID (a list: pulled down to refresh), rate ID N (N stars on a rating bar), back, allow,
 * deny, pick FILE (the photo the album or camera gives next), scan TEXT (what the camera reads), push ALERT JSON (a push
 * notification with that JSON extra), notice (taps the newest notification), js NAME.METHOD ARGS (the web page on screen
 * calls the app's bridge), shortcut LABEL (the launcher starts the app from that shortcut), wait, screen, shot FILE.png, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
    public static void main(String[] args) throws java.io.IOException {
        StandInServer.tls(); // the phone trusts the stand-in's certificate before the app starts
        System.exit(new JUnitCore().run(Request.method(Device.class, "session")).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        StandInServer server = StandInServer.startProxy();
        Phone phone = new Phone();
        phone.start();
        System.out.print(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] cmd = line.trim().split("\\s+", 2);
            String arg = cmd.length > 1 ? cmd[1] : "";
            try {
                switch (cmd[0]) {
                    case "quit": server.stop(); return;
                    case "tap": phone.tap(arg); break;
                    case "hold": phone.longTap(arg); break;
                    case "type": { String[] a = arg.split("\\s+", 2); phone.type(a[0], a.length > 1 ? a[1] : ""); break; }
                    case "back": phone.back(); break;
                    case "swipe": phone.swipe(arg.equals("back")); break;
                    case "scroll": phone.scroll(arg); break;
                    case "pull": phone.pull(arg); break;
                    case "rate": phone.rate(arg.substring(0, arg.lastIndexOf(' ')), Integer.parseInt(arg.substring(arg.lastIndexOf(' ') + 1))); break;
                    case "js": { String[] a = arg.split("\\s+"); phone.js(a[0], java.util.Arrays.copyOfRange(a, 1, a.length)); break; }
                    case "shortcut": phone.shortcut(arg); break;
                    case "allow": phone.allow(true); break;
                    case "deny": phone.allow(false); break;
                    case "pick": EasyPhotos.devicePhoto = ImageSelectorView.devicePhoto = phone.photo = arg; System.out.println("[next photo: " + arg + "]"); continue;
                    case "scan": if (!CaptureActivity.onDecoded(arg)) ZBarView.scan(arg); phone.step(); break;
                    case "push": { String[] a = arg.split("\\s+", 2); phone.push(a[0], a.length > 1 ? a[1] : "{}"); break; }
                    case "notice": phone.openNotification(); break;
                    case "shot": phone.shot(new File(arg)); System.out.println("[saved " + arg + "]"); continue;
                    case "wait": case "screen": case "": phone.step(); break;
                    default: System.out.println("? tap|hold|type|swipe|scroll|pull|rate|back|allow|deny|pick|scan|push|notice|js|shortcut|wait|screen|shot|quit"); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("[" + e.getMessage().split("\n")[0] + "]");
            }
            System.out.print(phone.screen());
            phone.toasts();
        }
        server.stop();
    }
}
