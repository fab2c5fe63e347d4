/*
 * Robolectric tests that log in as the stub user "demo", open My Account from the drawer, and
 * drive the account screen and each settings form through Flow's helpers. After each change they
 * check both the stub server's user record and the rows on the screens still open behind the form.
 * Each test starts from a fresh login in setUp and ends with Flow.destroyAll.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alnetia.app.App;
import com.alnetia.app.R;
import com.alnetia.common.util.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static com.alnetia.app.activity.Flow.click;
import static com.alnetia.app.activity.Flow.follow;
import static com.alnetia.app.activity.Flow.text;
import static com.alnetia.app.activity.Flow.type;
import static com.alnetia.app.activity.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My account (from the drawer), my settings and the four changes, about. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StubServer server;
    private MyAccountActivity account;
    private MySettingActivity settings;

    @Before
    public void setUp() throws Exception {
        // Kept so tests can read the server's user records after a change.
        server = Flow.server();
        MainActivity main = Flow.login("demo", "demo123");
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_my));
        // The account screen stays referenced so its rows can be checked after a settings form
        // returns.
        account = follow(MyAccountActivity.class);
    }

    @After
    public void tearDown() {
        Flow.destroyAll();
    }

    @Test
    public void accountShowsTheUserCallsSharesChecksUpdateAndShowsAbout() {
        assertEquals("张工", text(account, R.id.tvUserName));
        assertEquals("13912345678", text(account, R.id.tvMobliePhone));
        click(account, R.id.tvServicePhone);
        // next consumes the recorded start, so each check sees the intent of the click just before
        // it.
        assertEquals("tel:4008001234", next().getDataString());
        click(account, R.id.tvShareApp);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        click(account, R.id.tvCheckAppUpdate);
        // until polls until the expected toast text appears, rather than asserting it right after
        // the click.
        until(() -> "当前已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        click(account, R.id.tvAboutApp);
        AboutActivity about = follow(AboutActivity.class);
        // Only the last line, "1.0", is checked, so the rest of the about text may change freely.
        assertTrue(text(about, R.id.tvAboutAppInfo).endsWith("\n1.0"));
    }

    @Test
    public void userNameChangeReachesServerAndRows() {
        ModifyUserNameActivity modify = openSetting(R.id.tvUserName, ModifyUserNameActivity.class);
        assertEquals("张工", text(modify, R.id.tvUserName));
        type(modify, R.id.tvUserName, "李工");
        click(modify, R.id.btnSubmit);
        until(() -> "李工".equals(server.user("demo").Name));
        // The new name must reach the server and then both the settings row and the account row
        // still open behind the form.
        until(() -> "李工".equals(settings.tvUserName.getRightString()));
        assertEquals("李工", text(account, R.id.tvUserName));
    }

    @Test
    public void mobileChangeBySmsCodeReachesServerAndRowsAndItsCountdownStopsWithIt() {
        ModifyMobileActivity modify = openSetting(R.id.tvMobile, ModifyMobileActivity.class);
        type(modify, R.id.tvMobile, "13700001111");
        click(modify, R.id.btnGetVCode);
        // Waits until the server has issued a code for the new number and the code field is
        // enabled; meanwhile the button shows the countdown suffix.
        until(() -> server.lastCode("13700001111") != null && modify.tvVCode.isEnabled());
        assertTrue(modify.btnGetVCode.getText().toString().endsWith("秒后可重试"));
        type(modify, R.id.tvVCode, server.lastCode("13700001111"));
        click(modify, R.id.btnSubmit);
        until(modify::isFinishing);
        // The button text at finish is kept; after leaving and idling 3 s of main-looper time it
        // must be unchanged, which shows the countdown stopped with the screen.
        String left = modify.btnGetVCode.getText().toString();
        Flow.leave(modify);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, modify.btnGetVCode.getText().toString());
        assertEquals("13700001111", server.user("demo").MobilePhone);
        assertEquals("13700001111", settings.tvMobile.getRightString());
        assertEquals("13700001111", text(account, R.id.tvMobliePhone));
    }

    @Test
    public void loginNameChangeReachesServerAndRows() {
        ModifyLoginNameActivity modify = openSetting(R.id.tvLoginName, ModifyLoginNameActivity.class);
        type(modify, R.id.tvLoginName, "zhanggong");
        click(modify, R.id.btnSubmit);
        until(() -> "zhanggong".equals(settings.tvLoginName.getRightString()));
        // The record moves to the new login name with the same UserId 100001, the old name is
        // gone, and App's stored login name follows.
        assertEquals(100001, server.user("zhanggong").UserId);
        assertNull(server.user("demo"));
        assertEquals("zhanggong", App.getLoginName());
    }

    @Test
    public void passwordChangeNeedsTheRightOldPassword() {
        ModifyPasswordActivity modify = openSetting(R.id.tvPassword, ModifyPasswordActivity.class);
        type(modify, R.id.tvOldPassword, "wrong1");
        type(modify, R.id.tvNewPassword, "new456");
        type(modify, R.id.tvNewPassword2, "new456");
        click(modify, R.id.btnSubmit);
        until(() -> "原密码错误!".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused attempt the stored hash is still that of "demo123".
        assertEquals(Md5Util.md5("demo123"), server.user("demo").PasswordMd5);
        type(modify, R.id.tvOldPassword, "demo123");
        click(modify, R.id.btnSubmit);
        until(modify::isFinishing);
        assertEquals(Md5Util.md5("new456"), server.user("demo").PasswordMd5);
        // App keeps the MD5 of the new password, matching what the server stores.
        assertEquals(Md5Util.md5("new456"), App.getLoginPassword());
    }

    /**
     * Goes through the settings screen each time and stores it in settings, so tests can read its
     * rows after the form closes.
     */
    private <T extends Activity> T openSetting(int row, Class<T> cls) {
        click(account, R.id.tvMySetting);
        settings = follow(MySettingActivity.class);
        click(settings, row);
        return follow(cls);
    }

    private static Intent next() {
        Intent intent = shadowOf(Flow.app()).getNextStartedActivity();
        // Fails the test when the click started no activity.
        assertTrue(intent != null);
        return intent;
    }
}
