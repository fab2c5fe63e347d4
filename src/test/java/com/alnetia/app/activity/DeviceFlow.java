package com.alnetia.app.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alnetia.app.App;
import com.alnetia.app.R;

import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper of the device tests: logs in as the app does, opens a module's list and follows the screens. */
final class DeviceFlow {

    /** Logs in with the module chosen in the app settings, and opens its list from the drawer. */
    static MainActivity openModule(String appCode, int navId) {
        App.getAppInfo(appCode).Enable = true;
        MainActivity main = Flow.login("demo", "demo123");
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(navId));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void tearDown(String appCode) {
        App.getAppInfo(appCode).Enable = false;
        Flow.destroyAll();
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

    /** Once a command's progress shows, the server forgets its task: the failed poll must close the progress. */
    static void failThePoll(StubServer server) {
        Flow.until(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        server.reset();
        Dialog progress = ShadowDialog.getLatestDialog();
        Flow.until(() -> !progress.isShowing());
    }
}
