package com.torretro.dangjian;

import com.torretro.dangjian.common.DangJianApplication;
import com.torretro.dangjian.device.Phone;
import com.torretro.dangjian.server.StandInServer;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

/** The app on the phone stand-in (its graphics mode too), reaching the server stand-in as its HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected StandInServer server;
    protected Phone phone;

    @BeforeClass
    public static void trustTheServer() throws IOException { // on the phone, before the app makes its HTTPS clients
        StandInServer.tls();
    }

    @Before
    public void startServer() throws IOException {
        server = StandInServer.startProxy();
        phone = new Phone();
    }

    @After
    public void stopServer() {
        server.stop();
        DangJianApplication.AppContext = null; // the next test's app sets itself up anew, as a new process would
    }

    /** Starts the app as a user who logged in before with "remember me": it signs in by itself. */
    protected Phone signedIn(String account, String password) {
        Users.add(server, account, password, "0");
        SPUtils.saveString(phone.app(), "version", "1.0");
        SPUtils.saveBoolean(phone.app(), "isChecked", true);
        SPUtils.saveString(phone.app(), "username", account);
        SPUtils.saveString(phone.app(), "password", password);
        return phone.start().allow(true);
    }

    /** A small photo file, for the camera or the album to give. */
    protected static String png() throws IOException {
        File f = File.createTempFile("photo", ".png");
        Files.write(f.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        return f.getPath();
    }

    /** Whether a view with that id or text is on screen. */
    protected boolean shows(String text) {
        try {
            phone.find(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
