/*
 * Covers login, a forced change of an initial password, registration by picker or branch QR code,
 * password reset and phone binding. Each test seeds users through Users or Accounts, starts at the
 * login screen with atLogin and drives fields by their ids. It then checks the top activity and
 * the server rows, which are live JsonObjects that show the app's changes without a refetch. Field
 * errors are read from EditText.getError through error(), messages through phone.toasts(). A
 * verification code is fetched with Accounts.code only after the send tap, once the app has asked
 * for one.
 */
package com.torretro.dangjian.ui.main;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torretro.dangjian.AppTest;
import com.torretro.dangjian.R;
import com.torretro.dangjian.device.Phone;
import com.torretro.dangjian.server.Accounts;
import com.torretro.dangjian.server.Users;
import com.torretro.dangjian.ui.MainActivity;
import com.torretro.dangjian.ui.home.act.BingPhoneOrEmailActivity;
import com.torretro.dangjian.ui.publicui.QrCodeScanningActivity;
import com.torretro.dangjian.utils.SPUtils;
import com.torretro.zlibrary.views.qrcode.CaptureActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in, initial password, register, forgotten password, contact details. */
public class AccountTest extends AppTest {
    /**
     * The password holds digits, both cases and a symbol, so it meets the app's password rule.
     */
    static final String ACC = "13800000001", PWD = "Secret123!";

    /** Starts the app after an earlier run (guide seen), not remembered: it stops at login. */
    private Phone atLogin() {
        // A stored version marks the guide as seen, so the start goes to login; allow(true) grants
        // the permission request the start raises.
        SPUtils.saveString(phone.app(), "version", "1.0");
        return phone.start().allow(true);
    }

    private Phone login(String account, String password) {
        // The closing step() lets the login's follow-up run, so callers can assert on the screen
        // it leads to.
        return phone.type("login_username", account).type("login_password", password).tap("login_loginbtn").step();
    }

    private String error(String field) {
        // A field without an error gives null, so tests can compare the result with expected text
        // directly.
        CharSequence e = ((EditText) phone.find(field)).getError();
        return e == null ? null : e.toString();
    }

    private void assertTop(Class<?> screen) {
        assertEquals(phone.screen(), screen, phone.top().getClass());
    }

    /** Phone and password, remembered; the chat server is signed in too. */
    @Test
    public void logsInWithPhoneAndPassword() {
        JsonObject u = Users.add(server, ACC, PWD, "0");
        atLogin();
        login(ACC, PWD);
        assertTop(MainActivity.class);
        // The remembered user_id must equal the server's id, and isChecked records that the login
        // is remembered.
        assertEquals(u.get("id").getAsString(), SPUtils.getString(phone.app(), "user_id"));
        assertTrue(SPUtils.getBoolean(phone.app(), "isChecked"));
        assertEquals(3, Accounts.sessions(server, u)); // login, chat sign-in, the main screen's login
    }

    /** A session the server has dropped is renewed with the remembered login, and the request goes through. */
    @Test
    public void droppedSessionIsRenewed() {
        signedIn(ACC, PWD).tap("志愿者趣味运动会");
        // Expiring the server's sessions makes the favourite request meet a dropped session.
        Accounts.expire(server);
        phone.tap("收藏");
        assertEquals(phone.screen(), "已收藏", ((android.widget.TextView) phone.find("tv_Collection")).getText().toString());
    }

    /** An empty or wrong password is refused and the button comes back. */
    @Test
    public void emptyOrWrongPasswordIsRefused() {
        Users.add(server, ACC, PWD, "0");
        // Only the username is typed, so the empty password is refused with the required-field
        // message.
        atLogin().type("login_username", ACC).tap("login_loginbtn");
        assertTrue(phone.toasts().contains("此项不能为空"));
        login(ACC, "Wrong123!");
        assertTrue(phone.screen(), phone.toasts().contains("用户名或密码错误"));
        assertTop(LoginActivity.class);
        // The button must be enabled again after the refusal so the user can retry.
        assertTrue(phone.find("login_loginbtn").isEnabled());
    }

    /** The seed's account made by the back office must change its initial password; the rules are checked, then the new one logs in. */
    @Test
    public void initialPasswordIsChangedThenUsed() {
        JsonObject u = Accounts.user(server, "13700000001");
        atLogin();
        login("13700000001", "Init1234");
        assertTop(ResetPwdActivity.class);
        // abcdefgh has only lower case, so the rule names the three missing kinds.
        phone.type("reset_pwd_old_password", "Init1234").type("reset_pwd_new_password", "abcdefgh")
                .type("reset_pwd_new_password_repeat", "abcdefgh").tap("reset_pwd_submit");
        assertEquals("必须使用数字、大写字母、小写字母、特殊符号中的至少3种，当前密码缺少:数字、大写字母、特殊符号", error("reset_pwd_new_password"));
        // NewPass123 has digits, upper and lower case and passes the rule, but the repeat field
        // still holds abcdefgh, so the mismatch error shows.
        phone.type("reset_pwd_new_password", "NewPass123").tap("reset_pwd_submit");
        assertEquals("两次输入的密码不一致", error("reset_pwd_new_password_repeat"));
        phone.type("reset_pwd_new_password_repeat", "NewPass123").tap("reset_pwd_submit");
        assertTop(LoginActivity.class);
        // The row now holds the new password and isUpdate false, which is why the next login
        // reaches MainActivity instead of ResetPwdActivity.
        assertEquals("NewPass123", u.get("password").getAsString());
        assertEquals(false, u.get("isUpdate").getAsBoolean());
        // Nothing is typed here, so the login form has to come back filled with working
        // credentials.
        phone.tap("login_loginbtn").step();
        assertTop(MainActivity.class);
    }

    /**
     * Fills the first signup panel after asking for a code; a null code means the one the server
     * issued, any other value is typed as given, such as a wrong one.
     */
    private void signupPanel1(String account, String code) {
        phone.tap("login_singup").type("signup_emailorphone", account).tap("signup_sendcode");
        phone.type("signup_password", "abc123").type("signup_password2", "abc123")
                .type("signup_code", code != null ? code : Accounts.code(server, account));
    }

    /** Register by picking the organisation; a wrong code is refused; then log in by e-mail. */
    @Test
    public void registersByPickingTheOrganisation() {
        String mail = "new@example.com";
        atLogin();
        signupPanel1(mail, "000000");
        phone.type("signup_password", "abc   ").type("signup_password2", "abc   ").tap("signup_signupbtn"); // three letters padded to six
        // The padded password must fail the length check with the app's own string resource.
        assertEquals(phone.app().getString(R.string.Password_is_soShort), error("signup_password"));
        phone.type("signup_password", "abc123").type("signup_password2", "abc123");
        // The real code is fetched now but typed only after the wrong one has failed at final
        // confirmation.
        String code = Accounts.code(server, mail);
        // The picks go from committee to sub-branch to branch, then the 群众 status; the wrong code
        // is only reported after the final yes.
        phone.tap("signup_signupbtn").type("signupuser_name", "张三")
                .tap("signupuser_partycommittee").tap("第一党委").tap("signupuser_partycommittee_lower").tap("第一党委机关党总支")
                .tap("signupuser_team").tap("机关第二党支部").tap("signupuser_partyOR").tap("群众")
                .tap("signupuser_ok").tap(phone.app().getString(R.string.yes));
        assertTrue(phone.screen(), phone.screen().contains("验证码错误"));
        assertNull(Accounts.user(server, mail));
        // left returns to the first panel; the second panel is submitted without picking again, so
        // it keeps its earlier choices.
        phone.tap("left").type("signup_code", code).tap("signup_signupbtn").tap("signupuser_ok");
        // The signup activity is held before confirming so it can still be checked once
        // LoginActivity is on top.
        android.app.Activity signup = phone.top();
        phone.tap(phone.app().getString(R.string.yes));
        assertTop(LoginActivity.class);
        assertTrue(signup.isFinishing() || signup.isDestroyed()); // not left behind the login screen
        JsonObject u = Accounts.user(server, mail);
        // The ids 1/11/112 follow the three picked levels, and isParty 1 follows the 群众 choice,
        // where 党员 below gives 0.
        assertEquals("张三/1/11/112/1", u.get("aliasName").getAsString() + "/" + u.get("partyId").getAsString() + "/"
                + u.get("branchId").getAsString() + "/" + u.get("teamId").getAsString() + "/" + u.get("isParty").getAsString());
        login(mail, "abc123");
        assertTop(MainActivity.class);
    }

    /** A branch QR code fills the organisation; an unknown code is refused. */
    @Test
    public void registersByScanningTheBranchCode() {
        atLogin();
        signupPanel1("13900000009", null);
        phone.tap("signup_qcode");
        assertTop(QrCodeScanningActivity.class);
        // onDecoded hands a value to the scanner as if it were read; 999 matches no branch and is
        // refused.
        CaptureActivity.onDecoded("999");
        phone.step();
        assertTrue(phone.screen(), phone.toasts().contains("扫码失败，请重试"));
        phone.tap("signup_qcode");
        // 121 fills party 1, branch 12 and team 121, so only the name and status are entered.
        CaptureActivity.onDecoded("121");
        phone.step().type("signupuser_name", "李四").tap("signupuser_partyOR").tap("党员")
                .tap("signupuser_ok").tap(phone.app().getString(R.string.yes));
        assertTop(LoginActivity.class);
        JsonObject u = Accounts.user(server, "13900000009");
        assertEquals("1/12/121/0", u.get("partyId").getAsString() + "/" + u.get("branchId").getAsString() + "/"
                + u.get("teamId").getAsString() + "/" + u.get("isParty").getAsString());
    }

    /** A code is sent, a wrong one is refused, the new password is set and logs in. */
    @Test
    public void forgottenPasswordIsReset() {
        JsonObject u = Users.add(server, ACC, PWD, "0");
        atLogin().tap("login_forget_password").type("forgotpwd_emailorphone", ACC).tap("forgotpwd_sendcode");
        String code = Accounts.code(server, ACC);
        // The code has a digit appended and the passwords differ, so the mismatch error shows
        // first.
        phone.type("forgotpwd_code", code + "0").type("forgotpwd_password", "New456")
                .type("forgotpwd_password2", "New457").tap("forgotpwd_submit");
        assertEquals("两次输入的密码不一致", error("forgotpwd_password2"));
        phone.type("forgotpwd_password2", "New456").tap("forgotpwd_submit");
        // With matching passwords, the wrong code is refused and the stored password stays as it
        // was.
        assertTrue(phone.screen(), phone.toasts().contains("验证码错误") && PWD.equals(u.get("password").getAsString()));
        phone.type("forgotpwd_code", code).tap("forgotpwd_submit");
        assertTop(LoginActivity.class);
        assertEquals("New456", u.get("password").getAsString());
        login(ACC, "New456");
        assertTop(MainActivity.class);
    }

    /** A user with no phone is asked to complete it; the code is checked, then the phone is bound. */
    @Test
    public void phoneNumberIsBoundWhenAsked() {
        JsonObject u = Users.add(server, ACC, PWD, "0");
        // Without a phoneNumber in the live row, the login asks for one, and 是 accepts.
        u.remove("phoneNumber");
        atLogin();
        login(ACC, PWD).tap("是");
        assertTop(BingPhoneOrEmailActivity.class);
        // Ten digits fail the phone format check.
        phone.type("abpe_account", "1391234567").tap("abpe_sendcode");
        assertEquals("手机号格式错误", error("abpe_account"));
        phone.type("abpe_account", "13912345678").tap("abpe_sendcode");
        String code = Accounts.code(server, "13912345678");
        // The wrong code is picked to differ from the real one whatever it is.
        phone.type("abpe_code", code.equals("111111") ? "222222" : "111111").tap("abpe_submit");
        assertTrue(phone.screen(), phone.toasts().contains("验证码错误"));
        phone.type("abpe_code", code).tap("abpe_submit");
        assertTrue(phone.toasts().contains("绑定成功"));
        assertTop(MainActivity.class);
        // The bound number is stored as a number, so it is read with getAsLong.
        assertEquals(13912345678L, u.get("phoneNumber").getAsLong());
    }
}
