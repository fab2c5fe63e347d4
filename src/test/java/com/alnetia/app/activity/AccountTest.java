package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.R;
import com.alnetia.app.TestServer;
import com.alnetia.app.model.UserInfo;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.util.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 28-29: my account, my settings and the four changes, about. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final List<ActivityController<?>> started = new ArrayList<>();
    private StubServer server;
    private MyAccountActivity account;
    private MySettingActivity settings;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
        login("demo", "demo123");
        account = start(new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class), MyAccountActivity.class);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void accountShowsTheUserCallsSharesChecksUpdateAndShowsAbout() {
        assertEquals("张工", text(account, R.id.tvUserName));
        assertEquals("13912345678", text(account, R.id.tvMobliePhone));
        click(account, R.id.tvServicePhone);
        assertEquals("tel:4008001234", next().getDataString());
        click(account, R.id.tvShareApp);
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        click(account, R.id.tvCheckAppUpdate);
        until(() -> "当前已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        click(account, R.id.tvAboutApp);
        AboutActivity about = follow(AboutActivity.class);
        assertTrue(text(about, R.id.tvAboutAppInfo).endsWith("\n1.0"));
    }

    @Test
    public void userNameChangeReachesServerAndRows() {
        ModifyUserNameActivity modify = openSetting(R.id.tvUserName, ModifyUserNameActivity.class);
        assertEquals("张工", text(modify, R.id.tvUserName));
        type(modify, R.id.tvUserName, "李工");
        click(modify, R.id.btnSubmit);
        until(() -> "李工".equals(server.user("demo").Name));
        until(() -> "李工".equals(settings.tvUserName.getRightString()));
        assertEquals("李工", text(account, R.id.tvUserName));
    }

    @Test
    public void mobileChangeBySmsCodeReachesServerAndRows() {
        ModifyMobileActivity modify = openSetting(R.id.tvMobile, ModifyMobileActivity.class);
        type(modify, R.id.tvMobile, "13700001111");
        click(modify, R.id.btnGetVCode);
        until(() -> server.lastCode("13700001111") != null && modify.tvVCode.isEnabled());
        assertTrue(modify.btnGetVCode.getText().toString().endsWith("秒后可重试"));
        type(modify, R.id.tvVCode, server.lastCode("13700001111"));
        click(modify, R.id.btnSubmit);
        until(modify::isFinishing);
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
        assertEquals(Md5Util.md5("demo123"), server.user("demo").PasswordMd5);
        type(modify, R.id.tvOldPassword, "demo123");
        click(modify, R.id.btnSubmit);
        until(modify::isFinishing);
        assertEquals(Md5Util.md5("new456"), server.user("demo").PasswordMd5);
        assertEquals(Md5Util.md5("new456"), App.getLoginPassword());
    }

    @Test
    public void guestIsRefusedMySettings() {
        login("guest", "888888");
        click(account, R.id.tvMySetting);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(account.getString(R.string.not_support_guest), ShadowToast.getTextOfLatestToast());
    }

    /** Logs in as LoginActivity does: the server's user is kept, with the name and password. */
    private void login(String name, String password) {
        final boolean[] done = new boolean[1];
        AppService.getInstance().loginAsync(name, password, true, new JsonCallback<LslResponse<UserInfo>>() {
            @Override
            public void onSuccess(LslResponse<UserInfo> response) {
                App.saveUserInfo(response.Data);
                App.saveLoginInfo(name, password);
                done[0] = true;
            }
        });
        until(() -> done[0]);
    }

    private <T extends Activity> T openSetting(int row, Class<T> cls) {
        click(account, R.id.tvMySetting);
        settings = follow(MySettingActivity.class);
        click(settings, row);
        return follow(cls);
    }

    private <T extends Activity> T start(Intent intent, Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private <T extends Activity> T follow(Class<T> cls) {
        Intent intent = next();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(intent, cls);
    }

    private static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the main looper run, so the tap's debounce ends. */
    private static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets up to 10 s pass, on the main looper and in real time, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }
}
