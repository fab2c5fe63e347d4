package com.alnetia.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnetia.app.App;
import com.alnetia.app.R;
import com.alnetia.app.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper of the device tests: logs in as the app does, opens a module's list and follows the screens. */
final class DeviceFlow {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    static StubServer server() {
        StubServer server = TestServer.start();
        server.reset();
        return server;
    }

    /** Logs in on the login screen with the module chosen in the app settings, and opens its list from the drawer. */
    static MainActivity openModule(String appCode, int navId) {
        App.getAppInfo(appCode).Enable = true;
        LoginActivity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_edt_username)).setText("demo");
        ((TextView) login.findViewById(R.id.login_edt_pwd)).setText("demo123");
        click(login, R.id.login_btn_login);
        MainActivity main = follow(MainActivity.class);
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(navId));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void tearDown(String appCode) {
        App.getAppInfo(appCode).Enable = false;
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
    }

    static <T extends Activity> T start(Intent intent, Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Waits for the app to start the next screen, checks it and starts it. */
    static <T extends Activity> T follow(Class<T> cls) {
        final Intent[] next = new Intent[1];
        until(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return start(next[0], cls);
    }

    /** The view of the main screen's fragment of that class. */
    static View fragmentView(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(cls.getName() + " not shown");
    }

    /** Taps a row of a list and lets the tap's debounce end. */
    static void clickRow(View root, int listId, int position) {
        ListView list = root.findViewById(listId);
        assertTrue(shadowOf(list).performItemClick(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the latest dialog with its positive button. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets up to 10 s pass, on the main looper and in real time, until the condition holds. */
    static void until(BooleanSupplier condition) {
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
