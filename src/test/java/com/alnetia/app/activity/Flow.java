package com.alnetia.app.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alnetia.app.R;
import com.alnetia.app.StartApp;
import com.lzy.okgo.OkGo;
import com.alnetia.app.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: starts screens as Android does and lets the app's time and HTTP replies pass. */
final class Flow {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The server stand-in, reloaded from its seed. */
    static StubServer server() throws Exception {
        StartApp.installProviders(app());
        StubServer server = TestServer.start();
        server.reset();
        return server;
    }

    static <T extends Activity> T start(Intent intent, Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Destroys the screens a test started, so that none stays on the event bus, and drops pooled connections. */
    static void destroyAll() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        OkGo.getOkHttpClient().connectionPool().evictAll();
    }

    /** The controller of a started screen, to move it through its lifecycle as Android does. */
    static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError(activity + " not started");
    }

    /** Leaves a started screen as Android does after back: paused, stopped and destroyed. */
    static void leave(Activity activity) {
        started.remove(controller(activity).pause().stop().destroy());
    }

    static <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(app(), cls), cls);
    }

    /** Lets up to 10 s pass, on the main looper and in real time, until the condition holds. */
    static void until(BooleanSupplier condition) {
        boolean holds = condition.getAsBoolean();
        for (int i = 0; i < 200 && !holds; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            holds = condition.getAsBoolean();
        }
        assertTrue(holds);
    }

    /** Waits for the app to start an activity, checks it is the expected one and starts it. */
    static <T extends Activity> T follow(Class<T> cls) {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return start(next[0], cls);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen and returns the main screen it leads to. */
    static MainActivity login(String name, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_edt_username, name);
        type(login, R.id.login_edt_pwd, password);
        click(login, R.id.login_btn_login);
        return follow(MainActivity.class);
    }
}
