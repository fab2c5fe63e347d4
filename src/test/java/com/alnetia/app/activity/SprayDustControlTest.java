/*
 * Robolectric tests of the spray dust control module. setUp opens the module from the drawer
 * through DeviceFlow and keeps the root view of the list fragment. open filters that list by
 * equipment id, requires a single row and clicks it to reach the device screen. Commands are
 * confirmed with confirm, then checked through the success toast and through the stub server's
 * device record (FlagGroup, SprayTime, HeartbeatCycle). tearDown passes the module name to
 * DeviceFlow.tearDown.
 */
package com.alnetia.app.activity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alnetia.ShoppinCartButton.ShoppingCarButton;
import com.alnetia.app.R;
import com.alnetia.app.SprayDustControlApp;
import com.alnetia.app.fragment.SprayDustControlRealListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static com.alnetia.app.activity.Flow.click;
import static com.alnetia.app.activity.DeviceFlow.clickRow;
import static com.alnetia.app.activity.DeviceFlow.confirm;
import static com.alnetia.app.activity.Flow.follow;
import static com.alnetia.app.activity.Flow.text;
import static com.alnetia.app.activity.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Spray dust control list, device screen with remote power, remote configuration. */
@RunWith(RobolectricTestRunner.class)
public class SprayDustControlTest {
    /**
     * Module key shared by openModule in setUp and by tearDown.
     */
    private static final String MODULE = "app_spray_dust_control";
    private StubServer server;
    private View list;

    @Before
    public void setUp() throws Exception {
        server = Flow.server();
        list = DeviceFlow.fragmentView(DeviceFlow.openModule(MODULE, R.id.nav_spray_dust_control), SprayDustControlRealListFragment.class);
    }

    @After
    public void tearDown() {
        DeviceFlow.tearDown(MODULE);
    }

    private SprayDustControlRealDataActivity open(String equipId) {
        ((TextView) list.findViewById(R.id.editTextEquipIdFilter)).setText(equipId);
        // The filter must leave exactly one row, so row 0 is the requested device.
        assertEquals(1, ((ListView) list.findViewById(R.id.lvwSprayDustControlRealData)).getCount());
        clickRow(list, R.id.lvwSprayDustControlRealData, 0);
        return follow(SprayDustControlRealDataActivity.class);
    }

    @Test
    public void listShowsTheDevicesAndARowOpensItsScreen() {
        // Unfiltered, the list shows both devices, 30001 and 30002.
        assertEquals(2, ((ListView) list.findViewById(R.id.lvwSprayDustControlRealData)).getCount());
        SprayDustControlRealDataActivity device = open("30002");
        assertEquals("喷淋二号", text(device, R.id.toolbar_title));
        assertEquals("离线", text(device, R.id.tvSwitchStatus));
    }

    @Test
    public void powerOffAndOnArePolledToDoneAndTheScreenFollowsTheRefresh() {
        SprayDustControlRealDataActivity device = open("30001");
        assertEquals("开启", text(device, R.id.tvSwitchStatus));
        // Device 30001 shows five nozzle cells.
        assertEquals(5, ((GridView) device.findViewById(R.id.gridSprayStatus)).getCount());
        click(device, R.id.btnSwitchOff);
        confirm();
        until(() -> "命令执行成功".equals(ShadowToast.getTextOfLatestToast()));
        // Character 0 of the server's FlagGroup is read as the power flag: '0' after switching off
        // and '1' after switching on.
        assertEquals('0', server.device(30001).FlagGroup.charAt(0));
        // the main screen's periodic refresh posts the new data to the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        until(() -> "关闭".equals(text(device, R.id.tvSwitchStatus)));
        // Once the status reads off, the switch-on button must be visible.
        assertEquals(View.VISIBLE, device.findViewById(R.id.btnSwitchOn).getVisibility());

        // The toast from the power-off command is cleared, so the next wait cannot match it.
        ShadowToast.reset();
        click(device, R.id.btnSwitchOn);
        confirm();
        until(() -> "命令执行成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals('1', server.device(30001).FlagGroup.charAt(0));
    }

    @Test
    public void remoteConfigurationSendsTheEnteredValues() {
        click(open("30001"), R.id.btnRemoteConfig);
        SprayDustControlRemoteConfigActivity config = follow(SprayDustControlRemoteConfigActivity.class);
        ((ViewGroup) config.findViewById(R.id.btnSprayCount)).getChildAt(2).performClick();
        ((ViewGroup) config.findViewById(R.id.btnSprayTime1)).getChildAt(0).performClick();
        // Spinner position 1 is expected to reach the server as HeartbeatCycle 2.
        assertEquals(1, ((Spinner) config.findViewById(R.id.spinnerHeartbeatCycle)).getSelectedItemPosition());
        click(config, R.id.btnConfig);
        confirm();
        until(config::isFinishing);
        assertEquals(2, server.device(30001).HeartbeatCycle);
        // The whole SprayTime string and character 5 of FlagGroup must carry the two button taps.
        assertEquals("059060060060060120", server.device(30001).SprayTime);
        assertEquals('4', server.device(30001).FlagGroup.charAt(5));
    }

    // the server's reset also ends the session that spray commands need, so one failed poll per test
    @Test
    public void aFailedPowerPollClosesTheProgress() {
        click(open("30001"), R.id.btnSwitchOff);
        confirm();
        // DeviceFlow.failThePoll makes the server fail the command's poll and checks the outcome.
        DeviceFlow.failThePoll(server);
    }

    @Test
    public void aFailedConfigurationPollClosesTheProgress() {
        click(open("30001"), R.id.btnRemoteConfig);
        click(follow(SprayDustControlRemoteConfigActivity.class), R.id.btnConfig);
        confirm();
        DeviceFlow.failThePoll(server);
    }

    @Test
    public void aRecordWithoutSprayTimesAndAnglesShowsZerosAndIsConfigured() {
        // With SprayTime and SprayAngle nulled in the cached data, the config screen must show
        // zero counts and still send a configuration.
        SprayDustControlApp.getRealData(30001).SprayTime = null;
        SprayDustControlApp.getRealData(30001).SprayAngle = null;
        click(open("30001"), R.id.btnRemoteConfig);
        SprayDustControlRemoteConfigActivity config = follow(SprayDustControlRemoteConfigActivity.class);
        assertEquals(0, ((ShoppingCarButton) config.findViewById(R.id.btnSprayTime1)).getCount());
        click(config, R.id.btnConfig);
        confirm();
        until(config::isFinishing);
        // The sent string then has zeros in place of the missing times.
        assertEquals("000000000000000120", server.device(30001).SprayTime);
    }
}
