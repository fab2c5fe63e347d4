/*
 * Robolectric tests of start-up and account flows against the stub server from Flow.server():
 * splash, login, guest access, the version prompt, registration and password reset. Screens are
 * opened with Flow.start, filled with type and click, and the next screen is taken with follow.
 * The server's lastCode returns the code it recorded for a phone, and user returns the stored
 * account, so tests can type the code and check the result. Checks that nothing opens assert that
 * the application's next started activity is null.
 */
package com.alnetia.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alnetia.app.App;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.common.util.Md5Util;
import com.alnetia.common.util.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static com.alnetia.app.activity.Flow.click;
import static com.alnetia.app.activity.Flow.follow;
import static com.alnetia.app.activity.Flow.type;
import static com.alnetia.app.activity.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, log in, guest, register, reset password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Flow.server();
    }

    @After
    public void tearDown() {
        Flow.destroyAll();
    }

    @Test
    public void startKeepsSplashInfoAndLogsInWithTheStoredPassword() {
        // Credentials are stored before launch, so the splash goes on to MainActivity without the
        // login screen.
        App.saveLoginInfo("demo", "demo123");
        // The launcher intent comes from the package manager, so the start uses the app's declared
        // entry point.
        Intent launch = Flow.app().getPackageManager().getLaunchIntentForPackage(Flow.app().getPackageName());
        Flow.start(launch, SplashActivity.class);
        follow(MainActivity.class);
        // The splash must have stored non-empty SplashInfo by the time the main screen opens.
        assertFalse(SharePreferenceUtil.getString(Flow.app(), "SplashInfo").isEmpty());
        assertEquals("demo", App.getUserInfo().LoginName);
    }

    @Test
    public void leavingTheSplashBeforeItsCountdownEndsOpensNoScreen() {
        SplashActivity splash = Flow.start(SplashActivity.class);
        until(() -> splash.findViewById(R.id.sp_jump_btn).getVisibility() == View.VISIBLE);
        // Once the jump button shows, the splash is left; five seconds of main-looper time then
        // pass, and no activity may have been started.
        Flow.leave(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(Flow.app()).getNextStartedActivity());
    }

    @Test
    public void loginLoadsTheEquipmentThenShowsTheMainScreen() {
        Flow.login("demo", "demo123");
        assertEquals("demo", App.getLoginName());
        assertTrue(EquipmentApp.getDustEquipCount() > 0);
    }

    @Test
    public void newerVersionIsOfferedAndLaterTheStartGoesOn() {
        // With version code 15 on the server, a dialog must appear. Its negative button declines
        // it, and the splash must then go on to show the jump button.
        server.setVersionCode(15);
        SplashActivity splash = Flow.start(SplashActivity.class);
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        until(() -> splash.findViewById(R.id.sp_jump_btn).getVisibility() == View.VISIBLE);
        click(splash, R.id.sp_jump_btn);
        follow(LoginActivity.class);
    }

    @Test
    public void loginRefusesAnEmptyPasswordAndAWrongOne() {
        LoginActivity login = Flow.start(LoginActivity.class);
        type(login, R.id.login_edt_username, "demo");
        click(login, R.id.login_btn_login);
        // With only a username, the login is refused at once with this toast.
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_edt_pwd, "wrong1");
        click(login, R.id.login_btn_login);
        // With a wrong password, the test waits for a different toast, and no screen may start.
        until(() -> !"密码不能为空！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(Flow.app()).getNextStartedActivity());
    }

    @Test
    public void guestLogsInButIsRefusedTheSettings() {
        click(Flow.start(LoginActivity.class), R.id.btnGuestLogin);
        follow(MainActivity.class);
        assertTrue(App.isGuest());
        click(Flow.start(MyAccountActivity.class), R.id.tvMySetting);
        // A guest tapping the settings row must open nothing.
        assertNull(shadowOf(Flow.app()).getNextStartedActivity());
    }

    @Test
    public void registerWithTheSmsCode() {
        click(Flow.start(LoginActivity.class), R.id.linear_layout_btn_register);
        RegisterActivity register = follow(RegisterActivity.class);
        type(register, R.id.register_phone, "13800001111");
        click(register, R.id.register_get_code);
        // The code is read back from the server for that phone once it exists, then typed into the
        // form.
        until(() -> server.lastCode("13800001111") != null);
        type(register, R.id.register_code, server.lastCode("13800001111"));
        click(register, R.id.register_title_commit);
        follow(LoginActivity.class);
        // The server must now hold a user for the phone number.
        assertNotNull(server.user("13800001111"));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        LoginActivity login = Flow.start(LoginActivity.class);
        // The phone number typed on the login screen is carried to the reset screen; the reset
        // then changes the demo account, so the server ties that phone to demo.
        type(login, R.id.login_edt_username, "13912345678");
        click(login, R.id.login_find_pwd);
        ResetPwdActivity reset = follow(ResetPwdActivity.class);
        click(reset, R.id.reset_pwd_get_code);
        until(() -> server.lastCode("13912345678") != null);
        type(reset, R.id.reset_pwd_code, server.lastCode("13912345678"));
        type(reset, R.id.reset_pwd_pwd1, "newpass1");
        type(reset, R.id.reset_pwd_pwd2, "newpass1");
        click(reset, R.id.reset_pwd_title_commit);
        follow(LoginActivity.class);
        // The server stores the MD5 of the new password, and logging in with the new password must
        // succeed.
        assertEquals(Md5Util.md5("newpass1"), server.user("demo").PasswordMd5);
        Flow.login("demo", "newpass1");
    }
}
