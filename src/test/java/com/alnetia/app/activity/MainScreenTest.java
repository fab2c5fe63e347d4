/*
 * Robolectric tests that drive MainActivity against the stub server from Flow.server(). Each test
 * starts from the activity that Flow.login returns, after setUp has cleared App.DefaultAppCode and
 * enabled only the app entry whose Code is "dust". Tests reach the drawer through
 * main.navigationView and the tabs through the ntb bar, and take the next screen with follow.
 * Asynchronous results are awaited with until instead of being asserted at once. Results from
 * child screens are handed to main.onActivityResult by hand, using the presenter's request codes.
 * App keeps City, App_Infos and the login name as static state, and tearDown calls Flow.destroyAll
 * after each test.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnetia.app.App;
import com.alnetia.app.ControlEquipApp;
import com.alnetia.app.DustEquipApp;
import com.alnetia.app.R;
import com.alnetia.app.SprayDustControlApp;
import com.alnetia.app.config.AppInfo;
import com.alnetia.app.event.ControlEquipRealDataEvent;
import com.alnetia.app.event.DustEquipRealDataEvent;
import com.alnetia.app.event.SprayDustControlRealDataEvent;
import com.alnetia.app.fragment.ControlEquipRealListFragment;
import com.alnetia.app.fragment.DustLineChartFragment;
import com.alnetia.app.interfaces.MyPresenter;
import com.alnetia.app.ui.draggridview.DragGridView;
import com.alnetia.citypicker.CityPickerActivity;

import devlight.io.library.ntb.NavigationTabBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.alnetia.app.activity.Flow.click;
import static com.alnetia.app.activity.Flow.follow;
import static com.alnetia.app.activity.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: drawer and tabs, weather and city, refresh, app settings, logout. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Flow.server();
        App.DefaultAppCode = "";
        for (AppInfo appInfo : App.App_Infos) {
            // Only the "dust" entry stays enabled, so the drawer read by the first test starts
            // with nav_dust, and the settings test still finds "control" in the recommended grid.
            appInfo.Enable = appInfo.Code.equals("dust");
        }
        main = Flow.login("demo", "demo123");
    }

    @After
    public void tearDown() {
        Flow.destroyAll();
    }

    @Test
    public void drawerSwitchesModuleAndTabsShowTheirFragments() {
        Menu menu = main.navigationView.getMenu();
        assertEquals(R.id.nav_dust, menu.getItem(0).getItemId());
        assertTrue(menu.findItem(R.id.nav_logout) != null && menu.findItem(R.id.nav_scan_equip) != null);
        ((NavigationTabBar) main.findViewById(R.id.ntb)).setModelIndex(1, false);
        // Tab index 1 of the dust module is expected to show the line chart.
        assertTrue(main.getCurrentFragment() instanceof DustLineChartFragment);
        // Selecting nav_control in the drawer switches module even though only dust was enabled,
        // and that module's first fragment is its real-time list.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_control));
        assertTrue(main.getCurrentFragment() instanceof ControlEquipRealListFragment);
    }

    @Test
    public void pickedCityIsKeptAndItsWeatherShown() {
        TextView tvCity = main.navigationView.getHeaderView(0).findViewById(R.id.tvCity);
        tvCity.performClick();
        CityPickerActivity picker = follow(CityPickerActivity.class);
        ((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
        // The picker's result code and intent are read from its shadow and passed to
        // onActivityResult with the pick-city request code, as the return from the picker would.
        main.onActivityResult(MyPresenter.REQUEST_CODE_PICK_CITY, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The header text updates asynchronously, so the test polls for it, then checks that
        // App.City holds the same name.
        until(() -> "上海".equals(tvCity.getText().toString()));
        assertEquals("上海", App.City);
    }

    /**
     * EventBus subscriber that counts the three real-data events separately. The bus picks an on
     * overload by its parameter type, so one registered object hears all three.
     */
    public static class Events {
        int dust, control, spray;

        @Subscribe
        public void on(DustEquipRealDataEvent e) {
            dust++;
        }

        @Subscribe
        public void on(ControlEquipRealDataEvent e) {
            control++;
        }

        @Subscribe
        public void on(SprayDustControlRealDataEvent e) {
            spray++;
        }
    }

    @Test
    public void periodicRefreshPostsTheRealDataEvents() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // All three update times are cleared before 30 seconds of main-looper time pass. The test
        // then waits until every counter is above zero, so each module must post at least one
        // event.
        DustEquipApp.clearUpdateRealDataTime();
        ControlEquipApp.clearUpdateRealDataTime();
        SprayDustControlApp.clearUpdateRealDataTime();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        until(() -> events.dust > 0 && events.control > 0 && events.spray > 0);
        // The default bus is process-wide, so the subscriber is removed before the test ends.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void appSettingsSavedAndTheDrawerFollows() {
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_app_infos));
        AppSettingActivity settings = follow(AppSettingActivity.class);
        DragGridView recommend = settings.findViewById(R.id.dgvRecommendApp);
        int control = 0;
        // The loop has no upper bound, so a "control" entry must exist in the recommended grid's
        // adapter.
        while (!((AppInfo) recommend.getAdapter().getItem(control)).Code.equals("control")) {
            control++;
        }
        // Tapping control_img on the view built for that position adds the control app to the
        // selection.
        recommend.getAdapter().getView(control, null, recommend).findViewById(R.id.control_img).performClick();
        DragGridView selected = settings.findViewById(R.id.dgvSelectApp);
        // A long click on selected position 1 is followed by a click on position 0. The assertions
        // after saving expect control first and dust second in the drawer.
        selected.getOnItemLongClickListener().onItemLongClick(selected, null, 1, 1);
        selected.performItemClick(null, 0, 0);
        click(settings, R.id.btnSave);
        // Settings' OK result is delivered to main by hand, and the drawer order read next must
        // follow the saved list.
        main.onActivityResult(MyPresenter.REQUEST_CODE_APP_SETTING, Activity.RESULT_OK, null);
        Menu menu = main.navigationView.getMenu();
        assertEquals(R.id.nav_control, menu.getItem(0).getItemId());
        assertEquals(R.id.nav_dust, menu.getItem(1).getItemId());
        // The saved list is also read straight from the app_infos preferences under key Data. With
        // nothing saved, the empty default makes the contains check fail.
        assertTrue(settings.getSharedPreferences("app_infos", Context.MODE_PRIVATE).getString("Data", "").contains("control"));
    }

    @Test
    public void drawerLogoutEndsTheSessionAndCloses() {
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_logout));
        // The positive button of the latest alert confirms logout, and the activity must then be
        // finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until(main::isFinishing);
    }

    @Test
    public void accountLogoutClearsTheStoredNameAndRestarts() {
        TextView tvCity = main.navigationView.getHeaderView(0).findViewById(R.id.tvCity);
        // The city text must be non-empty before logout, so a forecast exists to carry into the
        // second login.
        until(() -> tvCity.length() > 0);
        click(Flow.start(MyAccountActivity.class), R.id.tvLogout);
        follow(SplashActivity.class);
        assertEquals("", App.getLoginName());
        // logged in again, the new main screen shows the forecast kept from the first
        MainActivity again = Flow.login("demo", "demo123");
        // App.City survives logout as static state, and the new header must show it.
        assertEquals(App.City, ((TextView) again.navigationView.getHeaderView(0).findViewById(R.id.tvCity)).getText().toString());
    }
}
