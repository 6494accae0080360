/*
 * Drives the app's account screens under Robolectric against a local server whose state, reached
 * through the server field, the tests read and change directly. Each test opens a screen with
 * open(), fills fields with type(), taps with Ui.click, then waits with Ui.waitFor until a toast,
 * a finishing screen or a started intent shows the server's answer has arrived. Assertions compare
 * up to three places: the server's users table and sessions map, KApplication.loginInfo, and the
 * local store read through UserInfo_DataManager. code() ties a screen's get-code button to the
 * server's smsCodes map, so a test can type the exact code the server expects.
 */
package com.peldevio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldevio.stub.State;
import com.peldevio.user.app.KApplication;
import com.peldevio.user.data.UserInfo_DataManager;
import com.peldevio.user.wxapi.WXEntryActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by SMS code or password, WeChat/QQ/Weibo sign-in and phone binding, register, reset and change password, change phone, sign-out. */
public class AccountTest extends JobTest {
    /** A number no seeded account has. */
    private static final String NEW_PHONE = "13500135000";
    /** The seeded account 1 and its password. */
    private static final String PHONE_1 = "13800138000";
    private static final String PASSWORD_1 = "123456";

    @Test
    public void signInWithAnSmsCodeMakesTheAccount() throws Exception {
        // The main screen is opened first so that it is the running instance the sign-in flow
        // later delivers to.
        Index_Activity index = open(Index_Activity.class, new Intent(app(), Index_Activity.class));
        Ui.click(index, R.id.rl_day);
        User_FastLogin_Activity login = Ui.next(User_FastLogin_Activity.class);
        type(login, R.id.et_login_phone, NEW_PHONE);
        // code() taps the get-code button and reads back what the server stored for NEW_PHONE
        // under code type 10, so the typed code always matches.
        type(login, R.id.et_login_code, code(login, R.id.tv_verify_getcode, NEW_PHONE, 10));
        Ui.click(login, R.id.tv_login);
        // The login screen finishing marks the end of the server round trip; asserting earlier
        // would race the reply.
        Ui.waitFor(() -> login.isFinishing());

        JsonObject user = server.state.find("users", "mobile", NEW_PHONE);
        assertNotNull(user);
        assertEquals(user.get("user_id").getAsLong(), KApplication.loginInfo.getUser_id().longValue());
        // sessions maps the anycode the client holds to a user id, so this checks that the server
        // opened the very session the app uses.
        assertEquals(KApplication.loginInfo.getUser_id(), server.state.sessions.get(KApplication.loginInfo.getAnycode()));
        // The expected nickname ends in the last four digits of NEW_PHONE.
        assertEquals("用户5000", KApplication.loginInfo.getNickname());
        // Both of the screen's starts of the main screen reach the one that is running, on its Orders tab.
        Ui.deliver(index);
        Ui.deliver(index);
        // rl_day being selected is how the Orders tab shows as current.
        assertTrue(index.findViewById(R.id.rl_day).isSelected());
    }

    @Test
    public void phoneAndCodeRules() throws Exception {
        // Opened on its own, without the main screen, because only the field checks and a refused
        // sign-in are exercised.
        User_FastLogin_Activity login = open(User_FastLogin_Activity.class, new Intent(app(), User_FastLogin_Activity.class));
        // With the phone field empty, the client refuses before any request, so the toast can be
        // asserted at once.
        Ui.click(login, R.id.tv_verify_getcode);
        assertEquals("手机号不能为空!", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of an eleven-digit number. Both the get-code and the sign-in
        // buttons refuse it, each with its own message.
        type(login, R.id.et_login_phone, "1350013500");
        Ui.click(login, R.id.tv_verify_getcode);
        assertEquals("非法的手机号!", ShadowToast.getTextOfLatestToast());
        Ui.click(login, R.id.tv_login);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_phone, NEW_PHONE);
        // A code is requested but not yet typed, so the next sign-in tap meets an empty code
        // field.
        String code = code(login, R.id.tv_verify_getcode, NEW_PHONE, 10);
        Ui.click(login, R.id.tv_login);
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // Picks whichever of two fixed values differs from the code sent, so the typed code is
        // wrong even if the server happened to send "000000".
        type(login, R.id.et_login_code, code.equals("000000") ? "000001" : "000000");
        Ui.click(login, R.id.tv_login);
        // The wrong-code refusal comes from the server, hence waitFor instead of a direct
        // assertion.
        Ui.waitFor(() -> "获取失败：验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(KApplication.loginInfo);
        // A refused code must neither sign anyone in nor create the account.
        assertNull(server.state.find("users", "mobile", NEW_PHONE));
    }

    @Test
    public void signInWithAPassword_aWrongOneIsRefused() throws Exception {
        User_FastLogin_Activity fast = open(User_FastLogin_Activity.class, new Intent(app(), User_FastLogin_Activity.class));
        // txt_login_normal leads from the SMS sign-in screen to the password screen.
        Ui.click(fast, R.id.txt_login_normal);
        User_Login_Activity login = Ui.next(User_Login_Activity.class);
        type(login, R.id.et_login_phone, PHONE_1);
        // A wrong password for seeded account 1.
        type(login, R.id.et_login_password, "654321");
        Ui.click(login, R.id.tv_login);
        Ui.waitFor(() -> "获取失败：密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(KApplication.loginInfo);

        // The same screen stays usable after a refusal; only the password is retyped.
        type(login, R.id.et_login_password, PASSWORD_1);
        Ui.click(login, R.id.tv_login);
        Ui.waitFor(() -> login.isFinishing());
        // Seeded account 1 has user id 1.
        assertEquals(1L, KApplication.loginInfo.getUser_id().longValue());
        assertTrue(server.state.sessions.containsKey(KApplication.loginInfo.getAnycode()));
    }

    @Test
    public void weChatSignInRegistersTheAccountThenBindsAPhone() throws Exception {
        // The main screen must already be running so that Ui.deliver at the end reaches it.
        Index_Activity index = open(Index_Activity.class, new Intent(app(), Index_Activity.class));
        User_FastLogin_Activity fast = open(User_FastLogin_Activity.class, new Intent(app(), User_FastLogin_Activity.class));
        Ui.click(fast, R.id.ll_login_weixin);
        // Ui.next takes the WeChat entry screen; the following wait covers the server's reply,
        // which then starts the binding screen.
        Ui.next(WXEntryActivity.class);
        Ui.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        User_Verify_Activity verify = Ui.next(User_Verify_Activity.class);
        assertEquals("绑定手机号", title(verify));

        // The server registers the WeChat account at sign-in, before any phone is bound; open_type
        // 1 marks the WeChat kind.
        JsonObject user = server.state.find("users", "openid", "wx-openid-1");
        assertEquals("微信小鱼", user.get("nickname").getAsString());
        assertEquals(1, user.get("open_type").getAsInt());
        assertEquals(user.get("user_id").getAsLong(), KApplication.loginInfo.getUser_id().longValue());
        // Until a phone is bound, the client holds an empty string, not null, as mobile.
        assertEquals("", KApplication.loginInfo.getMobile());

        type(verify, R.id.et_verify_phone, NEW_PHONE);
        type(verify, R.id.et_verify_code, code(verify, R.id.tv_verify_getcode, NEW_PHONE, 6));
        Ui.click(verify, R.id.tv_verify_next);
        Ui.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // The screen started after binding carries the extra "regester" set to 1.
        assertEquals(1, shadowOf(app()).peekNextStartedActivity().getIntExtra("regester", -1));
        Ui.deliver(index);
        // user was fetched before binding, yet now shows the phone, so the server updated that
        // same row object in place.
        assertEquals(NEW_PHONE, user.get("mobile").getAsString());
        // Binding keeps the account's id and openid; it does not switch to another account.
        assertEquals("wx-openid-1", KApplication.loginInfo.getOpenid());
        assertEquals(user.get("user_id").getAsLong(), KApplication.loginInfo.getUser_id().longValue());
    }

    @Test
    public void qqSignInOfANewAccountBindsAPhone_theMainScreenShowsTheMessage() throws Exception {
        // The system property chooses the openid that QQ sign-in reports, making the account a new
        // one. The finally block clears it, so that qqSignInOfABoundAccountSignsInAtOnce sees its
        // default account again.
        System.setProperty("stub.qq.openid", "qq-openid-new");
        try {
            Index_Activity index = open(Index_Activity.class, new Intent(app(), Index_Activity.class));
            // Here sign-in is reached from the main screen's rl_cashback tab rather than opened
            // directly.
            Ui.click(index, R.id.rl_cashback);
            User_FastLogin_Activity fast = Ui.next(User_FastLogin_Activity.class);
            Ui.click(fast, R.id.ll_login_qq);
            Ui.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
            User_Verify_Activity verify = Ui.next(User_Verify_Activity.class);
            type(verify, R.id.et_verify_phone, NEW_PHONE);
            type(verify, R.id.et_verify_code, code(verify, R.id.tv_verify_getcode, NEW_PHONE, 6));
            Ui.click(verify, R.id.tv_verify_next);
            Ui.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
            Ui.deliver(index);
            assertEquals(NEW_PHONE, server.state.find("users", "openid", "qq-openid-new").get("mobile").getAsString());
            // After binding, the main screen's dialog shows the content of the config row whose
            // type is 0.
            assertEquals(server.state.find("config", "type", 0).get("content").getAsString(),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_message)).getText().toString());
        } finally {
            System.clearProperty("stub.qq.openid");
        }
    }

    @Test
    public void weiboSignInRegistersTheAccount_aPhoneInUseIsNotBound() throws Exception {
        User_FastLogin_Activity fast = open(User_FastLogin_Activity.class, new Intent(app(), User_FastLogin_Activity.class));
        Ui.click(fast, R.id.ll_login_weibo);
        Ui.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        User_Verify_Activity verify = Ui.next(User_Verify_Activity.class);
        // Weibo sign-in also registers at once; open_type 2 marks the Weibo kind, against 1 for
        // WeChat.
        JsonObject user = server.state.find("users", "openid", "1000000001");
        assertEquals(2, user.get("open_type").getAsInt());
        assertEquals(user.get("user_id").getAsLong(), KApplication.loginInfo.getUser_id().longValue());

        // PHONE_1 already belongs to account 1, so binding it must be refused.
        type(verify, R.id.et_verify_phone, PHONE_1);
        type(verify, R.id.et_verify_code, code(verify, R.id.tv_verify_getcode, PHONE_1, 6));
        Ui.click(verify, R.id.tv_verify_next);
        // The wait looks for a dialog that has a title view, not merely any latest dialog.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_title) != null);
        assertEquals("该手机号已注册，请直接用手机号登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        // After the refusal the Weibo account stays without a phone, and account 1 keeps PHONE_1.
        assertEquals("", user.get("mobile").getAsString());
        assertEquals(1L, server.state.find("users", "mobile", PHONE_1).get("user_id").getAsLong());
    }

    @Test
    public void aWeiboAnswerWithOnlyACodeSignsNobodyIn() throws Exception {
        // An answer holding only a "code" entry and nothing else.
        Bundle codeOnly = new Bundle();
        codeOnly.putString("code", "4f1c");
        User_FastLogin_Activity fast = open(User_FastLogin_Activity.class, new Intent(app(), User_FastLogin_Activity.class));
        // Both sign-in screens' AuthListeners are fed the bundle directly, as the Weibo SDK's
        // callback would be.
        fast.new AuthListener().onComplete(codeOnly);
        Ui.click(fast, R.id.txt_login_normal);
        User_Login_Activity login = Ui.next(User_Login_Activity.class);
        login.new AuthListener().onComplete(codeOnly);
        // settle lets any queued work run, so the null checks below are not premature.
        Ui.settle();
        assertNull(KApplication.loginInfo);
        // No screen was started, so neither the binding screen nor any other followed.
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void qqSignInOfABoundAccountSignsInAtOnce() throws Exception {
        User_FastLogin_Activity fast = open(User_FastLogin_Activity.class, new Intent(app(), User_FastLogin_Activity.class));
        Ui.click(fast, R.id.txt_login_normal);
        User_Login_Activity login = Ui.next(User_Login_Activity.class);
        // The default QQ account is already bound (user 20, phone 13600136000), so the login
        // screen finishes without starting the binding screen.
        Ui.click(login, R.id.ll_login_qq);
        Ui.waitFor(() -> login.isFinishing());
        assertEquals(20L, KApplication.loginInfo.getUser_id().longValue());
        assertEquals("13600136000", KApplication.loginInfo.getMobile());
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    /** No screen starts registration (typeId 1): started here as User_Verify_Activity.actionStart(ctx, 1, null) starts it. */
    @Test
    public void registerWithAPasswordThenFillTheProfile() throws Exception {
        // The extra "id" set to 1 puts the verify screen in registration mode, whose title the
        // next line checks.
        User_Verify_Activity verify = open(User_Verify_Activity.class, new Intent(app(), User_Verify_Activity.class).putExtra("id", 1));
        assertEquals("注册", title(verify));
        type(verify, R.id.et_verify_phone, NEW_PHONE);
        type(verify, R.id.et_verify_code, code(verify, R.id.tv_verify_getcode, NEW_PHONE, 1));
        Ui.click(verify, R.id.tv_verify_next);
        Ui.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);

        User_Password_Activity password = Ui.next(User_Password_Activity.class);
        type(password, R.id.et_password_one, "abc12345");
        // The second entry is one character short; the mismatch is caught on the client, so the
        // toast is checked without waiting.
        type(password, R.id.et_password_two, "abc1234");
        Ui.click(password, R.id.tv_password_complete);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_password_two, "abc12345");
        Ui.click(password, R.id.tv_password_complete);
        Ui.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("注册成功!", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.state.find("users", "mobile", NEW_PHONE);
        // The server stores State.hash of the password, not the typed text.
        assertEquals(State.hash("abc12345"), user.get("password").getAsString());

        User_Info_Activity info = Ui.next(User_Info_Activity.class);
        Ui.click(info, R.id.tv_info_change);
        // tv_info_change opens a dialog, and txt_lead_bd in it is the entry that leads to picking
        // a picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_lead_bd).performClick();
        // Idling runs the dialog's click, which starts the first screen that is asked for a
        // picture.
        shadowOf(Looper.getMainLooper()).idle();
        Uri picture = Uri.fromFile(new File("stubs/server/files/placeholder.png").getAbsoluteFile());
        // The first OK result makes the screen start a second one, which the next line answers
        // with the same local picture file.
        shadowOf(info).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(info).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        Ui.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The uploaded portrait is served under the local server's /files/ path, and the client's
        // loginInfo holds the same URL.
        assertTrue(user.get("portrait").getAsString().startsWith("http://127.0.0.1:18080/files/"));
        assertEquals(user.get("portrait").getAsString(), KApplication.loginInfo.getPortrait());

        type(info, R.id.et_info_nickname, "小王");
        ((RadioButton) info.findViewById(R.id.rb_userinfo_male)).setChecked(true);
        Ui.click(info, R.id.tv_finish);
        Ui.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Registration ends by starting the main screen with "regester" set to 1.
        assertEquals(1, started(Index_Activity.class).getIntExtra("regester", -1));
        assertEquals("小王", user.get("nickname").getAsString());
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals("小王", KApplication.loginInfo.getNickname());
    }

    @Test
    public void aCodeIsRefusedForTheWrongKindOfPhone() throws Exception {
        // In registration mode (id 1), a phone that is already registered is refused a code; in
        // recovery mode (id 2), an unregistered one is refused. smsCodes staying empty shows that
        // no code was stored for either.
        User_Verify_Activity register = open(User_Verify_Activity.class, new Intent(app(), User_Verify_Activity.class).putExtra("id", 1));
        type(register, R.id.et_verify_phone, PHONE_1);
        Ui.click(register, R.id.tv_verify_getcode);
        Ui.waitFor(() -> "获取失败：该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        User_Verify_Activity recover = open(User_Verify_Activity.class, new Intent(app(), User_Verify_Activity.class).putExtra("id", 2));
        type(recover, R.id.et_verify_phone, NEW_PHONE);
        Ui.click(recover, R.id.tv_verify_getcode);
        Ui.waitFor(() -> "获取失败：该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.state.smsCodes.isEmpty());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        User_Login_Activity login = open(User_Login_Activity.class, new Intent(app(), User_Login_Activity.class));
        Ui.click(login, R.id.tv_user_register);
        User_Verify_Activity verify = Ui.next(User_Verify_Activity.class);
        // The password screen's tv_user_register opens the verify screen in recovery mode.
        assertEquals("找回密码", title(verify));
        type(verify, R.id.et_verify_phone, PHONE_1);
        // Code type 2 is the one recovery's request is stored under.
        type(verify, R.id.et_verify_code, code(verify, R.id.tv_verify_getcode, PHONE_1, 2));
        Ui.click(verify, R.id.tv_verify_next);
        Ui.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);

        User_Password_Activity password = Ui.next(User_Password_Activity.class);
        type(password, R.id.et_password_one, "newpass1");
        type(password, R.id.et_password_two, "newpass1");
        Ui.click(password, R.id.tv_password_complete);
        Ui.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        // After the reset, the app starts the SMS sign-in screen; started() consumes and checks
        // that intent.
        started(User_FastLogin_Activity.class);

        // A fresh login screen: the old password is now refused, and the new one signs account 1
        // in.
        User_Login_Activity again = open(User_Login_Activity.class, new Intent(app(), User_Login_Activity.class));
        type(again, R.id.et_login_phone, PHONE_1);
        type(again, R.id.et_login_password, PASSWORD_1);
        Ui.click(again, R.id.tv_login);
        Ui.waitFor(() -> "获取失败：密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(again, R.id.et_login_password, "newpass1");
        Ui.click(again, R.id.tv_login);
        Ui.waitFor(() -> KApplication.loginInfo != null);
        assertEquals(1L, KApplication.loginInfo.getUser_id().longValue());
    }

    @Test
    public void changePasswordAndPhone() throws Exception {
        signIn();
        User_Setting_Activity setting = open(User_Setting_Activity.class, new Intent(app(), User_Setting_Activity.class));
        Ui.click(setting, R.id.ll_my_security);
        User_Security_Activity security = Ui.next(User_Security_Activity.class);
        assertEquals(PHONE_1, ((TextView) security.findViewById(R.id.txt_my_phone)).getText().toString());

        Ui.click(security, R.id.ll_my_password);
        To_ChangePassword_Activity change = Ui.next(To_ChangePassword_Activity.class);
        // A wrong old password is refused by the server, and the screen stays open for another
        // try.
        type(change, R.id.et_old_password, "000000");
        type(change, R.id.et_new_password, "newpass1");
        type(change, R.id.et_again_password, "newpass1");
        Ui.click(change, R.id.tv_password_complete);
        Ui.waitFor(() -> "修改失败：原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        type(change, R.id.et_old_password, PASSWORD_1);
        Ui.click(change, R.id.tv_password_complete);
        // Success finishes the change screen; the server then holds the hash of the new password.
        Ui.waitFor(() -> change.isFinishing());
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.state.find("users", "user_id", 1);
        assertEquals(State.hash("newpass1"), user.get("password").getAsString());

        Ui.click(security, R.id.ll_my_phone);
        Intent toChangePhone = shadowOf(app()).peekNextStartedActivity();
        User_ChangePhone_Activity phone = Ui.next(User_ChangePhone_Activity.class);
        assertEquals(PHONE_1, ((EditText) phone.findViewById(R.id.tv_old_phone)).getText().toString());
        type(phone, R.id.tv_new_phone, NEW_PHONE);
        // Code type 3 is the one the change-phone request is stored under.
        String sent = code(phone, R.id.tv_code, NEW_PHONE, 3);
        // A code other than the one sent moves nothing.
        type(phone, R.id.et_singleline, sent + "0");
        // layout_other is this screen's submit control.
        Ui.click(phone, R.id.layout_other);
        // A wrong code gives no finishing screen to wait for, so settle runs the pending work and
        // the unchanged state is checked after.
        Ui.settle();
        assertFalse(phone.isFinishing());
        assertEquals(PHONE_1, user.get("mobile").getAsString());
        type(phone, R.id.et_singleline, sent);
        Ui.click(phone, R.id.layout_other);
        Ui.waitFor(() -> phone.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Robolectric does not route results between separately built activities, so the change
        // screen's result code and intent are handed to the security screen by hand.
        shadowOf(security).receiveResult(toChangePhone, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());
        assertEquals(NEW_PHONE, ((TextView) security.findViewById(R.id.txt_my_phone)).getText().toString());
        assertEquals(NEW_PHONE, user.get("mobile").getAsString());
        // The change reaches the server row, the security screen and the local store alike.
        assertEquals(NEW_PHONE, UserInfo_DataManager.getInstanct().getListFromAppDB().get(0).getMobile());
    }

    @Test
    public void signOutAfterARestartEndsTheSessionAndForgetsTheStoredUser() throws Exception {
        String anycode = signIn();
        // The app starts again: KApplication.onCreate reads the stored user back.
        KApplication.loginInfo = null;
        // initUser restores loginInfo from the local store, which is why the same anycode comes
        // back.
        KApplication.initUser();
        assertEquals(anycode, KApplication.loginInfo.getAnycode());

        User_Setting_Activity setting = open(User_Setting_Activity.class, new Intent(app(), User_Setting_Activity.class));
        // Signing out must end the server session, clear loginInfo, empty the local store and
        // finish the settings screen.
        Ui.click(setting, R.id.exit_login);
        Ui.waitFor(() -> KApplication.loginInfo == null);
        assertFalse(server.state.sessions.containsKey(anycode));
        assertTrue(UserInfo_DataManager.getInstanct().getListFromAppDB().isEmpty());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aSessionTheServerEndedLeadsToSignIn() throws Exception {
        // Only the server forgets the session; the client still holds its anycode.
        server.state.sessions.remove(signIn());
        To_ChangePassword_Activity change = open(To_ChangePassword_Activity.class, new Intent(app(), To_ChangePassword_Activity.class));
        type(change, R.id.et_old_password, PASSWORD_1);
        type(change, R.id.et_new_password, "newpass1");
        type(change, R.id.et_again_password, "newpass1");
        Ui.click(change, R.id.tv_password_complete);
        // A request made with the ended session makes the app drop loginInfo and the stored user
        // and start the SMS sign-in screen. The server password stays unchanged.
        Ui.waitFor(() -> KApplication.loginInfo == null);
        started(User_FastLogin_Activity.class);
        assertTrue(UserInfo_DataManager.getInstanct().getListFromAppDB().isEmpty());
        assertEquals(State.hash(PASSWORD_1), server.state.find("users", "user_id", 1).get("password").getAsString());
    }

    /** Signs in account 1 on the password screen; gives its session. */
    private String signIn() throws Exception {
        User_Login_Activity login = open(User_Login_Activity.class, new Intent(app(), User_Login_Activity.class));
        type(login, R.id.et_login_phone, PHONE_1);
        type(login, R.id.et_login_password, PASSWORD_1);
        Ui.click(login, R.id.tv_login);
        Ui.waitFor(() -> KApplication.loginInfo != null);
        return KApplication.loginInfo.getAnycode();
    }

    /** Taps the screen's get-code button until its countdown shows; gives the code the stand-in "sent" for phone and type. */
    private String code(Activity a, int button, String phone, int type) throws Exception {
        Ui.click(a, button);
        // The countdown suffix appears only after the server has accepted the request, so the code
        // is stored by then.
        Ui.waitFor(() -> ((TextView) a.findViewById(button)).getText().toString().endsWith("秒后重试"));
        // Codes are keyed "phone/type", e.g. "13500135000/10" for the fast sign-in.
        return server.state.smsCodes.get(phone + "/" + type);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.txt_include_Title)).getText().toString();
    }

    /** The next screen the app started, checked to be type. */
    private static Intent started(Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent from the queue, so successive calls check
        // started screens in order.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
