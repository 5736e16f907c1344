/*
 * Robolectric tests that drive the sign-up, sign-in and password-reset screens against the local
 * BackendServer from Backend.get. They type into fields, click buttons, and read toasts, started
 * activities and the stored account. Waits go through Backend.await, which idles the main looper
 * until a condition holds, and some tests switch RxJava's io scheduler to trampoline so requests
 * finish before the looper is idled. SMS codes come from SMSSDK log lines and image codes from the
 * server, so each test uses its own phone number. Sign-up screens are destroyed before a sign-in
 * runs.
 */
package com.dratenix.fangxinjie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dratenix.fangxinjie.entity.UserEntity;
import com.dratenix.fangxinjie.ui.ForgetActivity;
import com.dratenix.fangxinjie.ui.LoginActivity;
import com.dratenix.fangxinjie.ui.MainActivity;
import com.dratenix.fangxinjie.ui.NewRegistActivity;
import com.dratenix.fangxinjie.ui.RegistActivity;
import com.dratenix.fangxinjie.utils.AccountManage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Jobs 3, 13, 14, 15: phone sign-up, password sign-in, password sign-up and password reset. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void tearDown() {
        // Undoes the trampoline io scheduler that some tests install, so it does not carry into
        // later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void phoneSignUpWithImageAndSmsCodesOpensMain() throws Exception {
        BackendServer server = Backend.get();
        String first = server.getImageCode();
        NewRegistActivity a = newRegist();
        // The screen loads a fresh image code when it opens; waiting until the server's code
        // differs from the one seen before means the code typed next belongs to this screen.
        Backend.await(() -> server.getImageCode() != null && !server.getImageCode().equals(first));
        String phone = "13571000001";
        type(a, R.id.regist_phone_et_phone, phone);
        // The extra X makes the image code wrong, so no SMS code may be issued for the phone.
        type(a, R.id.edt_pic_code, server.getImageCode() + "X");
        a.findViewById(R.id.regist_tuxing_tv_yanzhengma).performClick();
        Backend.await(() -> myToast("图形验证码错误"));
        assertNull(server.getSmsCode(phone));

        String wrong = server.getImageCode();
        a.findViewById(R.id.ll_pic_code).performClick(); // a tap loads a new image code
        // Waits for the reload to reach the server before reading the new code.
        Backend.await(() -> !wrong.equals(server.getImageCode()));
        type(a, R.id.edt_pic_code, server.getImageCode());
        TextView getCode = a.findViewById(R.id.regist_tuxing_tv_yanzhengma);
        getCode.performClick();
        Backend.await(() -> myToast("发送验证码成功"));
        // While the countdown runs, the button's text ends in s后再次获取 and the button stays
        // disabled.
        Backend.await(() -> getCode.getText().toString().endsWith("s后再次获取"));
        assertFalse(getCode.isEnabled());

        type(a, R.id.regist_tuxing_et_yanzhengma, server.getSmsCode(phone));
        // Ticks the agreement box; without it the sign-up button only toasts 请勾选协议, as the third
        // test checks.
        a.findViewById(R.id.iv_agree).performClick();
        a.findViewById(R.id.regist_button_regist).performClick();
        assertStartsMain(a);
        assertSignedIn(phone);
    }

    @Test
    public void phoneSignUpOfKnownNumberStillNeedsTheSmsCode() throws Exception {
        String phone = "13571000002";
        signUp(phone, "secret2");
        // requests run on the caller's thread, so isRegister has answered once the looper is idle
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        BackendServer server = Backend.get();
        String first = server.getImageCode();
        NewRegistActivity a = newRegist();
        // Same wait as in the first test, so the image code read below is this screen's.
        Backend.await(() -> server.getImageCode() != null && !server.getImageCode().equals(first));
        type(a, R.id.regist_phone_et_phone, phone);
        // Lets the reply to the number check reach the screen before the account is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("not signed in by the number alone", "", account().getUserId());
        type(a, R.id.edt_pic_code, server.getImageCode());
        a.findViewById(R.id.regist_tuxing_tv_yanzhengma).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A known number must not jump to another screen; it still goes through the SMS code.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(myToast("发送验证码成功"));
        type(a, R.id.regist_tuxing_et_yanzhengma, server.getSmsCode(phone));
        a.findViewById(R.id.iv_agree).performClick();
        a.findViewById(R.id.regist_button_regist).performClick();
        assertStartsMain(a);
        assertSignedIn(phone);
    }

    @Test
    public void phoneSignUpChecksPhoneImageCodeAndAgreement() throws Exception {
        NewRegistActivity a = newRegist();
        // An eleven-digit number the screen rejects; the message is checked with ShadowToast's
        // text lookup rather than myToast.
        type(a, R.id.regist_phone_et_phone, "12345678901");
        a.findViewById(R.id.regist_tuxing_tv_yanzhengma).performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));

        String phone = "13571000003";
        type(a, R.id.regist_phone_et_phone, phone);
        a.findViewById(R.id.regist_tuxing_tv_yanzhengma).performClick();
        assertTrue(myToast("请输入图形验证码"));

        // Both codes are filled but the agreement is unticked, so sign-up stops at the agreement
        // check, no SMS code is ever requested and no account is stored.
        type(a, R.id.edt_pic_code, "ABCD");
        type(a, R.id.regist_tuxing_et_yanzhengma, "123456");
        a.findViewById(R.id.regist_button_regist).performClick();
        assertTrue(myToast("请勾选协议"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(Backend.get().getSmsCode(phone));
        assertEquals("", account().getUserId());
    }

    @Test
    public void passwordSignUpChecksSmsCodeAndTheUserCanSignIn() throws Exception {
        String phone = "13571000004";
        ActivityController<RegistActivity> c = openSignUp(phone, "secret4");
        RegistActivity a = c.get();
        a.findViewById(R.id.regist_tuxing_tv_yanzhengma).performClick(); // a quick second tap
        // Fails unless, after the double tap, the button shows exactly one tick of a countdown.
        assertCountdownTicksOnce(a.findViewById(R.id.regist_tuxing_tv_yanzhengma));
        // Appending a digit makes the SMS code wrong, so the screen must stay open.
        type(a, R.id.regist_tuxing_et_yanzhengma, smsCode(phone) + "0");
        a.findViewById(R.id.regist_button_regist).performClick();
        Backend.await(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(a.isFinishing());

        type(a, R.id.regist_tuxing_et_yanzhengma, smsCode(phone));
        a.findViewById(R.id.regist_button_regist).performClick();
        Backend.await(a::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Tears the screen down before signing in, so its SMSSDK handler is unregistered first.
        c.pause().stop().destroy();
        signIn(phone, "secret4");
    }

    @Test
    public void passwordSignInChecksPasswordLengthPhoneAndServerAnswer() throws Exception {
        LoginActivity a = login().get();
        type(a, R.id.login_phone_et_phone, "13571000005");
        // Lengths 5 and 17 sit just outside the allowed 6-16 range, and both must be refused.
        for (String pass : new String[]{"12345", "12345678901234567"}) {
            type(a, R.id.login_pass_et_pass, pass);
            // Clears earlier toasts so the latest toast read below is the one from this click.
            ShadowToast.reset();
            a.findViewById(R.id.login_button_login).performClick();
            assertEquals(pass, "密码长度必须是6-16位~", ShadowToast.getTextOfLatestToast());
        }
        // Ten digits with a valid password length, so only the phone check can fail.
        type(a, R.id.login_phone_et_phone, "1357100000");
        type(a, R.id.login_pass_et_pass, "123456");
        a.findViewById(R.id.login_button_login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        type(a, R.id.login_phone_et_phone, "13571000005"); // no such user
        a.findViewById(R.id.login_button_login).performClick();
        Backend.await(() -> myToast("手机号或密码错误"));
        assertFalse(a.isFinishing());
        assertEquals("", account().getUserId());
    }

    @Test
    public void passwordResetSavesAccountAndNewPasswordSignsIn() throws Exception {
        String phone = "13571000006";
        signUp(phone, "oldpass");
        LoginActivity login = login().get();
        login.findViewById(R.id.login_tv_forget).performClick();
        // Opens the reset screen from the intent the forget link started, as the app would.
        ActivityController<ForgetActivity> c =
                Robolectric.buildActivity(ForgetActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        ForgetActivity a = c.get();
        type(a, R.id.forget_phone_et_phone, phone);
        a.findViewById(R.id.forget_tuxing_tv_yanzhengma).performClick();
        // the countdown starts with the request; the SMS service's "sent" report starts no second one
        assertCountdownTicksOnce(a.findViewById(R.id.forget_tuxing_tv_yanzhengma));
        type(a, R.id.forget_tuxing_et_yanzhengma, smsCode(phone));
        type(a, R.id.forget_pass_et_pass, "newpass6");
        a.findViewById(R.id.forget_button_change).performClick();
        Backend.await(a::isFinishing);
        // The reset leaves the phone number saved as the current account.
        assertEquals(phone, account().getUserNumber());
        c.pause().stop().destroy();
        signIn(phone, "newpass6");
        // passwords are neither kept on the device nor put in a URL (sign-up, reset, sign-in)
        assertEquals("", account().getUserPasswd());
        // Scans every request URI the back end has recorded for a pass= parameter.
        for (String uri : Backend.get().getRequestUris()) {
            assertFalse(uri, uri.contains("pass="));
        }
    }

    // --- the screens as the app starts them ---

    private static NewRegistActivity newRegist() throws Exception {
        // Starts the back end first so the proxy settings are in place before the screen's first
        // request.
        Backend.get();
        return Robolectric.buildActivity(NewRegistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewRegistActivity.class)).setup().get();
    }

    /** LoginActivity as MeFragment opens it. */
    private static ActivityController<LoginActivity> login() throws Exception {
        Backend.get();
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("tag", 1)).setup();
    }

    /** RegistActivity through LoginActivity's link, phone and password typed, SMS code requested. */
    private static ActivityController<RegistActivity> openSignUp(String phone, String pass) throws Exception {
        LoginActivity login = login().get();
        login.findViewById(R.id.login_tv_regist).performClick();
        ActivityController<RegistActivity> c =
                Robolectric.buildActivity(RegistActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        type(c.get(), R.id.regist_phone_et_phone, phone);
        type(c.get(), R.id.regist_pass_et_pass, pass);
        // Tapping the code button makes SMSSDK log a code, which smsCode reads later.
        c.get().findViewById(R.id.regist_tuxing_tv_yanzhengma).performClick();
        return c;
    }

    /** A user with a password, made through the app's password sign-up. */
    private static void signUp(String phone, String pass) throws Exception {
        ActivityController<RegistActivity> c = openSignUp(phone, pass);
        type(c.get(), R.id.regist_tuxing_et_yanzhengma, smsCode(phone));
        c.get().findViewById(R.id.regist_button_regist).performClick();
        // Sign-up is done once the screen finishes.
        Backend.await(c.get()::isFinishing);
        c.pause().stop().destroy(); // unregisters its SMSSDK handler
    }

    private static void signIn(String phone, String pass) throws Exception {
        LoginActivity a = login().get();
        type(a, R.id.login_phone_et_phone, phone);
        type(a, R.id.login_pass_et_pass, pass);
        a.findViewById(R.id.login_button_login).performClick();
        // A successful sign-in finishes the login screen.
        Backend.await(a::isFinishing);
        assertSignedIn(phone);
    }

    // --- checks ---

    private static void assertStartsMain(Activity a) throws Exception {
        // Peeks so the intent stays in place for the check below, which consumes it.
        Backend.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** About 1.5 s after the code request, one countdown has ticked once. */
    private static void assertCountdownTicksOnce(TextView button) throws Exception {
        // Idling first runs the tap's posted work so the button is already disabled; after 1.5 s
        // of real time and another idle, one tick has passed and the text reads 59后再次获取.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59后再次获取", button.getText().toString());
    }

    private static void assertSignedIn(String phone) {
        assertEquals(phone, account().getUserNumber());
        // A signed-in account has a non-empty user id; the signed-out checks in other tests expect
        // an empty string.
        assertFalse(account().getUserId().isEmpty());
    }

    private static UserEntity account() {
        // Reads the account the app stored for the application context.
        return AccountManage.getUserEntitiy(RuntimeEnvironment.getApplication());
    }

    /**
     * setText also notifies the field's text watchers, as typing would.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Whether the latest toast is MyToast (ToastUtils.sayToast) with this text. */
    private static boolean myToast(String text) {
        // MyToast's text sits in the chapterName view of the toast's custom view; a null toast or
        // view gives false.
        Toast t = ShadowToast.getLatestToast();
        return t != null && t.getView() != null
                && text.equals(((TextView) t.getView().findViewById(R.id.chapterName)).getText().toString());
    }

    /** The SMS code the SMSSDK stand-in logged for the phone. */
    private static String smsCode(String phone) {
        // Scans every SMSSDK log line for this phone and keeps the last match, so after two
        // requests logging 1111 and then 2222 it returns 2222.
        String prefix = "verification code for " + phone + ": ";
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.startsWith(prefix)) {
                code = item.msg.substring(prefix.length());
            }
        }
        // Fails the test if no code was logged, rather than typing null.
        assertTrue("no SMS code for " + phone, code != null);
        return code;
    }
}
