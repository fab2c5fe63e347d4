/*
 * Covers adding a device from a scanned QR code, refusing bad codes, a non-numeric id and a wrong
 * verification code, renaming and deleting a device, and refusing these actions to a guest. Each
 * test reloads the stub server's seed and logs in as demo. Results are checked in three places:
 * the server's per-user data, the app's EquipmentApp cache and the main screen's list. scan() goes
 * from the drawer through ScanEquipActivity to AddEquipActivity, handing the scanner's result to
 * the main screen by hand, and openDevice() opens device 10001 from the list after clearing the
 * app's refresh time.
 */
package com.alnetia.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alnetia.app.DustEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.model.DustEquipRealData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static com.alnetia.app.activity.Flow.click;
import static com.alnetia.app.activity.Flow.follow;
import static com.alnetia.app.activity.Flow.text;
import static com.alnetia.app.activity.Flow.type;
import static com.alnetia.app.activity.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a device's QR code and add it, rename a device, delete a device. */
@RunWith(RobolectricTestRunner.class)
public class EquipTest {

    /**
     * Kept so tests can check what the server stored.
     */
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Flow.server();
        main = Flow.login("demo", "demo123");
    }

    @After
    public void tearDown() {
        // Cleared so that a later test does not scan this test's image.
        System.clearProperty("scan.image");
        Flow.destroyAll();
    }

    /** Opens the scanner from the drawer and hands its result back to the main screen. */
    private AddEquipActivity scan() {
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_scan_equip));
        ScanEquipActivity scan = follow(ScanEquipActivity.class);
        // With no image property set, the forward click ends the scan without a code, so the add
        // form opens empty.
        if (System.getProperty("scan.image") == null) {
            scan.onForwardClick(null);
        }
        until(scan::isFinishing);
        // Main started the scanner for a result, so the scanner's result is delivered by hand with
        // main's request code; main then starts the add form.
        main.onActivityResult(MainActivity.REQUEST_TO_CAMERA_SCAN, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        return follow(AddEquipActivity.class);
    }

    /**
     * Linear search through the list's items by EquipId; returns -1 when the device is not listed.
     */
    private int position(long equipId) {
        ListView list = main.findViewById(R.id.lvwRealData);
        for (int i = 0; i < list.getCount(); i++) {
            if (((DustEquipRealData) list.getItemAtPosition(i)).EquipId == equipId) {
                return i;
            }
        }
        return -1;
    }

    private boolean listed(long equipId) {
        return position(equipId) >= 0;
    }

    @Test
    public void scannedCodeFillsTheAddFormAndTheDeviceIsAdded() throws Exception {
        // The code's text is the device id, a dash and its verification code; the add form must
        // split it into 10005 and 567890.
        BitMatrix matrix = new QRCodeWriter().encode("10005-567890", BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Dark modules become black pixels and light ones white, so the image reads back
                // as a plain QR code.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        File png = File.createTempFile("scan", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        System.setProperty("scan.image", png.getPath());

        AddEquipActivity add = scan();
        assertEquals("10005", text(add, R.id.addEquip_et_EquipId));
        assertEquals("567890", text(add, R.id.addEquip_et_VerCode));
        type(add, R.id.addEquip_et_EquipName, "East gate");
        click(add, R.id.btnAddEquip);
        until(add::isFinishing);
        // Checks the server stored the device under user demo as well as the app's local name
        // cache.
        assertTrue(server.user("demo").Equipment.containsKey(10005L));
        assertEquals("East gate", EquipmentApp.getEquipName(10005));
        // The list refreshes asynchronously after the add.
        until(() -> listed(10005));
    }

    @Test
    public void badCodesAreRefused() {
        Intent bad = new Intent().putExtra("RESULT_QRCODE_STRING", "http://x");
        // Even with RESULT_OK, a code without the device format is refused, and main reopens the
        // scanner.
        main.onActivityResult(MainActivity.REQUEST_TO_CAMERA_SCAN, MainActivity.RESULT_OK, bad);
        assertEquals("设备码无效", ShadowToast.getTextOfLatestToast());
        ScanEquipActivity scanner = follow(ScanEquipActivity.class);
        ShadowActivity.PermissionsRequest camera = shadowOf(scanner).getLastRequestedPermission();
        // Denying the camera permission must produce the hint toast.
        scanner.onRequestPermissionsResult(camera.requestCode, camera.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请手动打开相机权限\r\n否则无法扫描二维码", ShadowToast.getTextOfLatestToast());

        AddEquipActivity add = scan();
        assertEquals("", text(add, R.id.addEquip_et_EquipId));
        // A non-numeric id is refused locally, before any request is sent.
        type(add, R.id.addEquip_et_EquipId, "1000x");
        click(add, R.id.btnAddEquip);
        assertEquals("设备编号错误，请检查！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.addEquip_et_EquipId, "10005");
        type(add, R.id.addEquip_et_VerCode, "111111");
        click(add, R.id.btnAddEquip);
        // The wrong verification code is refused by the server, so the wait covers the round trip;
        // neither the form nor the server's data changes.
        until(() -> ShadowToast.getTextOfLatestToast().startsWith("操作失败"));
        assertEquals("操作失败:设备验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertFalse(server.user("demo").Equipment.containsKey(10005L));
    }

    /**
     * Opens device 10001 from the dust list as a tap on its row does, the list's data being older
     * than its refresh span (5 s) as when the user has been on the list a while.
     */
    private DustEquipRealActivity openDevice() {
        until(() -> listed(10001));
        // Marks the list's data as stale, so the device screen reloads it.
        DustEquipApp.clearUpdateRealDataTime();
        int i = position(10001);
        ((ListView) main.findViewById(R.id.lvwRealData)).performItemClick(null, i, i);
        return follow(DustEquipRealActivity.class);
    }

    @Test
    public void renamedDeviceShowsItsNewName() {
        DustEquipRealActivity device = openDevice();
        shadowOf(device).clickMenuItem(R.id.edit_equip);
        EditEquipActivity edit = follow(EditEquipActivity.class);
        assertEquals(EquipmentApp.getEquipName(10001), text(edit, R.id.etEquipName));
        type(edit, R.id.etEquipName, "North gate");
        click(edit, R.id.btnSave);
        until(edit::isFinishing);
        // The new name must reach both the server and the app's cache.
        assertEquals("North gate", server.device(10001).EquipName);
        assertEquals("North gate", EquipmentApp.getEquipName(10001));
        // Reads the row's view for 10001, offset by the first visible position; a null row means
        // it is off screen, so the wait continues.
        until(() -> {
            ListView list = main.findViewById(R.id.lvwRealData);
            View row = list.getChildAt(position(10001) - list.getFirstVisiblePosition());
            return row != null && ((TextView) row.findViewById(R.id.tvEquipName)).getText().toString().endsWith("10001.North gate");
        });
    }

    @Test
    public void deletedDeviceLeavesTheLists() {
        DustEquipRealActivity device = openDevice();
        shadowOf(device).clickMenuItem(R.id.delete_equip);
        // Delete asks for confirmation; the positive button carries it out.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(device::isFinishing);
        assertFalse(server.user("demo").Equipment.containsKey(10001L));
        // The device is gone from the server and from the app's cache.
        assertNull(EquipmentApp.getEquipmentInfo(10001));
        until(() -> !listed(10001));
    }

    @Test
    public void guestIsRefusedScanEditAndDelete() throws Exception {
        // Logs in again as guest; the demo main screen stays among the started screens until
        // tearDown.
        main = Flow.login("guest", "888888");
        // If the guest's scan request had started the scanner, follow inside openDevice would
        // fail, since it expects the device screen as the next started activity.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_scan_equip));
        DustEquipRealActivity device = openDevice();
        // Kept so the next checks can prove that delete opened no confirmation dialog.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(device).clickMenuItem(R.id.edit_equip);
        shadowOf(device).clickMenuItem(R.id.delete_equip);
        // Edit starts no screen for a guest.
        assertNull(shadowOf(Flow.app()).getNextStartedActivity());
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(device.getString(R.string.not_support_guest), ShadowToast.getTextOfLatestToast());
    }
}
