/*
 * Robolectric tests of the device-control screens. setUp opens the control module from the drawer
 * and keeps the view of its device list fragment; open narrows that list to one device id and
 * follows the row to the device screen. Each test then drives a command through a confirmation and
 * checks what the stub server stored for the device. Device 20001 shows the new config panel and
 * device 20002 the old one.
 */
package com.alnetia.app.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alnetia.app.R;
import com.alnetia.app.fragment.ControlEquipRealListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.alnetia.app.activity.Flow.click;
import static com.alnetia.app.activity.DeviceFlow.clickRow;
import static com.alnetia.app.activity.DeviceFlow.confirm;
import static com.alnetia.app.activity.Flow.follow;
import static com.alnetia.app.activity.Flow.text;
import static com.alnetia.app.activity.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Control device list, device screen, manual control, timing (old and new form). */
@RunWith(RobolectricTestRunner.class)
public class ControlEquipTest {
    private StubServer server;
    private View list;

    @Before
    public void setUp() throws Exception {
        server = Flow.server();
        // The list view is kept for every test; open types into its filter field and clicks its
        // rows.
        list = DeviceFlow.fragmentView(DeviceFlow.openModule("control", R.id.nav_control), ControlEquipRealListFragment.class);
    }

    @After
    public void tearDown() {
        DeviceFlow.tearDown("control");
    }

    /** Filters the list by id and opens the row's device screen. */
    private ControlEquipRealActivity open(String equipId) {
        ((TextView) list.findViewById(R.id.editTextEquipIdFilter)).setText(equipId);
        // The filter must leave exactly one row, so row 0 is the wanted device.
        assertEquals(1, ((ListView) list.findViewById(R.id.lvwRealData)).getCount());
        clickRow(list, R.id.lvwRealData, 0);
        return follow(ControlEquipRealActivity.class);
    }

    @Test
    public void listShowsTheDevicesAndARowOpensItsScreen() {
        // Without a filter the list holds all three stub devices.
        assertEquals(3, ((ListView) list.findViewById(R.id.lvwRealData)).getCount());
        ControlEquipRealActivity device = open("20002");
        assertEquals("雾炮二号", text(device, R.id.toolbar_title));
        // version 13: the old panel, with open and close times 1 to 3 only
        assertEquals(View.VISIBLE, device.findViewById(R.id.llOldConfig).getVisibility());
        assertEquals(View.GONE, device.findViewById(R.id.llOpenCloseTime4).getVisibility());
        assertEquals(View.GONE, device.findViewById(R.id.llOpenCloseTime5).getVisibility());
    }

    @Test
    public void deviceScreenShowsStateAndShutsDownAfterConfirming() {
        ControlEquipRealActivity device = open("20001");
        assertEquals("开启", text(device, R.id.tvSwitchOn));
        assertEquals(View.VISIBLE, device.findViewById(R.id.llNewConfig).getVisibility());
        // Device 20001 shows the new panel with five timing rows.
        assertEquals(5, ((ListView) device.findViewById(R.id.lvwTimingList)).getCount());
        click(device, R.id.btnShutdown);
        confirm();
        until(() -> "命令执行成功".equals(ShadowToast.getTextOfLatestToast()));
        // Character 1 of the server's FlagGroup is the switch flag these tests read: '0' after
        // shutdown here, '1' after switching on below.
        assertEquals('0', server.device(20001).FlagGroup.charAt(1));
    }

    @Test
    public void manualControlSwitchesOffAndOnAndRefusesWorkTimeOutOfRange() {
        ControlEquipRealActivity device = open("20001");
        click(device, R.id.btnSwitchControl);
        ControlEquipControlActivity control = follow(ControlEquipControlActivity.class);
        click(control, R.id.btnSwitchOff);
        confirm();
        // until waits for the control screen to finish before the server is read.
        until(control::isFinishing);
        assertEquals('0', server.device(20001).FlagGroup.charAt(1));

        click(device, R.id.btnSwitchControl);
        control = follow(ControlEquipControlActivity.class);
        ((CheckBox) control.findViewById(R.id.cbSwitchOn)).setChecked(true);
        ((TextView) control.findViewById(R.id.etSwitchOn)).setText("3");
        // The dialog shown before the click is kept to prove, by identity, that a work time of 3,
        // below the range 5 to 1440, opens no confirmation.
        Dialog before = ShadowDialog.getLatestDialog();
        click(control, R.id.btnSwitchSetting);
        assertEquals("工作时间设定范围：5~1440 分钟", ShadowToast.getTextOfLatestToast());
        assertTrue(before == ShadowDialog.getLatestDialog());

        click(control, R.id.btnSwitchOn);
        confirm();
        until(control::isFinishing);
        assertEquals('1', server.device(20001).FlagGroup.charAt(1));
    }

    @Test
    public void oldAndNewTimingFormsAreSentAndPolled() {
        click(open("20002"), R.id.btnTimingControl);
        ControlEquipTimingConfigActivity old = follow(ControlEquipTimingConfigActivity.class);
        assertEquals("07:30:00", text(old, R.id.tvOpenTime1));
        click(old, R.id.tvOpenTimeTitle1);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.id.time_picker)).setCurrentHour(6);
        confirm();
        // Setting only the hour to 6 keeps the minutes and seconds, so 07:30:00 becomes 06:30:00.
        assertEquals("06:30:00", text(old, R.id.tvOpenTime1));
        click(old, R.id.btnTimingControl);
        confirm();
        until(old::isFinishing);
        // The sent timing string begins with the edited open time 063000, followed by 113000.
        assertTrue(server.device(20002).Timing.startsWith("063000113000"));

        click(open("20001"), R.id.btnTimingControl);
        ControlEquipTimingConfig2Activity form = follow(ControlEquipTimingConfig2Activity.class);
        // an empty interval minute is refused with a toast, and the form stays
        Flow.type(form, R.id.etIntervalOpenTime, "");
        // The refusal comes after confirming, so confirm runs before the toast is checked.
        click(form, R.id.btnTimingControl);
        confirm();
        assertEquals("请输入有效的分钟数", ShadowToast.getTextOfLatestToast());
        Flow.type(form, R.id.etIntervalOpenTime, "10");
        // Row 2 of the timing list opens the group dialog with start and end pickers.
        clickRow(form.findViewById(android.R.id.content), R.id.lvwTimingList, 2);
        Dialog group = ShadowDialog.getLatestDialog();
        ((TimePicker) group.findViewById(R.id.time_picker_start)).setCurrentHour(19);
        ((TimePicker) group.findViewById(R.id.time_picker_end)).setCurrentHour(20);
        ((CheckBox) group.findViewById(R.id.cbWeek7)).setChecked(true);
        confirm();
        click(form, R.id.btnTimingControl);
        confirm();
        until(form::isFinishing);
        // AutoConfig is comma-separated, and field 1 holds the timing; at 12 characters per row,
        // row 2 lies at characters 24 to 36 (2 × 12 = 24), read as 19:00:00 to 20:00:00.
        String timing = server.device(20001).AutoConfig.split(",")[1];
        assertEquals("190000200000", timing.substring(24, 36));
    }

    @Test
    public void aFailedTaskPollClosesTheProgressOnEveryControlScreen() {
        ControlEquipRealActivity device = open("20001");
        click(device, R.id.btnShutdown);
        confirm();
        // Each of the four sends is followed by failThePoll on the same server: shutdown on the
        // device screen, switch off on manual control, then the new timing form on 20001 and the
        // old one on 20002.
        DeviceFlow.failThePoll(server);

        click(device, R.id.btnSwitchControl);
        click(follow(ControlEquipControlActivity.class), R.id.btnSwitchOff);
        confirm();
        DeviceFlow.failThePoll(server);

        click(device, R.id.btnTimingControl);
        click(follow(ControlEquipTimingConfig2Activity.class), R.id.btnTimingControl);
        confirm();
        DeviceFlow.failThePoll(server);

        click(open("20002"), R.id.btnTimingControl);
        click(follow(ControlEquipTimingConfigActivity.class), R.id.btnTimingControl);
        confirm();
        DeviceFlow.failThePoll(server);
    }
}
