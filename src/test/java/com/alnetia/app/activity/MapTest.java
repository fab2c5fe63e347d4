/*
 * Robolectric tests with native graphics that check Baidu map markers for the three device
 * modules. Each module is checked on its map tab in MainActivity and on the separate map screen
 * opened from a device's screen. tab and screen return a BaiduMap only after placed has seen the
 * expected marker count. marker finds a device's marker by the EquipId int in its extra info and
 * checks its position against the stub server's record. tap clicks a marker and reads one text
 * view from the info window. Dust icons are checked by one pixel's colour, while control and spray
 * icons are compared as whole bitmaps.
 */
package com.alnetia.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.alnetia.app.ControlEquipApp;
import com.alnetia.app.DustEquipApp;
import com.alnetia.app.R;
import com.alnetia.app.SprayDustControlApp;
import com.alnetia.app.fragment.BaiduMapFragment;
import com.alnetia.app.model.ControlEquipRealData;
import com.alnetia.app.model.DustEquipRealData;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import devlight.io.library.ntb.NavigationTabBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.StubData;
import stubserver.StubServer;

import static com.alnetia.app.activity.Flow.app;
import static com.alnetia.app.activity.Flow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Each kind of device on its map tab and on its map screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {

    /** Marker colours by air-quality grade 0 (off line) to 7. */
    private static final int[] GRADE_COLOR = {R.color.offline, R.color.good, R.color.fine,
            R.color.slightly_polluted, R.color.moderately_polluted, R.color.highly_polluted,
            R.color.seriously_polluted, R.color.moderately_polluted};

    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Flow.server();
        // Native graphics mode gives the marker bitmaps real pixels for getPixel and sameAs to
        // read.
        main = Flow.login("demo", "demo123");
    }

    @After
    public void tearDown() {
        Flow.destroyAll();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void dustMapsShowAirQualityAndReadings() {
        // Dust module, tab index 3, with four markers expected.
        BaiduMap map = tab(R.id.nav_dust, 3, 4);
        for (long id : new long[]{10001, 10002, 10003, 10004}) {
            Marker marker = marker(map, id);
            int grade = DustEquipApp.getRealData(id).getAirQuality();
            // Device 10004 is expected to sit below the others with z-index 0, and the rest at 10.
            assertEquals(id == 10004 ? 0 : 10, marker.getZIndex());
            Bitmap icon = marker.getIcon().getBitmap();
            // The grade indexes GRADE_COLOR; for example, grade 1 selects R.color.good. The pixel
            // two columns in from the left, at half the icon's height, must have that colour.
            assertEquals(ContextCompat.getColor(main, GRADE_COLOR[grade]), icon.getPixel(2, icon.getHeight() / 2));
        }
        DustEquipRealData real = DustEquipApp.getRealData(10001);
        // Each tap call clicks the marker again and reads from the new window, so the humidity and
        // name lines come from separate clicks.
        assertEquals("湿度:" + real.Humidity + " %", tap(map, marker(map, 10001), R.id.tvHumidity));
        assertTrue(tap(map, marker(map, 10001), R.id.tvEquipName).contains("工地东门"));
        // Idling lets the shown window lay out before its top edge is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getInfoWindow().getView().getTop() >= 0); // the whole window shows above the marker
        map.clickMap(new LatLng(34.7, 113.6));
        // A plain map click must leave no info window.
        assertNull(map.getInfoWindow());

        // The dust map screen opened for 10002 still places all four markers and centres on 10002,
        // and a different marker's window is then read there.
        map = screen(DustEquipRealActivity.createIntent(app(), 10002), DustEquipRealActivity.class,
                DustEquipBaiduMapViewActivity.class, 4, 10002);
        assertEquals("PM10:" + DustEquipApp.getRealData(10003).Pm10 + " ug/m³",
                tap(map, marker(map, 10003), R.id.tvPm10));
        assertEquals("湿度:" + DustEquipApp.getRealData(10003).Humidity + " %", tap(map, marker(map, 10003), R.id.tvHumidity));
    }

    @Test
    public void controlMapsShowSwitchStateAndTiming() {
        // Control module, tab index 1, with three markers expected.
        BaiduMap map = tab(R.id.nav_control, 1, 3);
        // 20001, 20002 and 20003 are expected to carry the on, off and offline icons respectively.
        assertIcon(R.mipmap.control_equip_switch_on, marker(map, 20001));
        assertIcon(R.mipmap.control_equip_switch_off, marker(map, 20002));
        assertIcon(R.mipmap.control_equip_offline, marker(map, 20003));
        assertEquals("开关:开启", tap(map, marker(map, 20001), R.id.tvSwitchOnState));
        assertTrue(tap(map, marker(map, 20001), R.id.tvEquipName).contains("雾炮一号"));

        map = screen(ControlEquipRealActivity.createIntent(app(), 20002), ControlEquipRealActivity.class,
                ControlEquipBaiduMapViewActivity.class, 3, 20002);
        ControlEquipRealData real = ControlEquipApp.getRealData(20002);
        // The timing line is built from the device's own TimingString, with a space after the
        // colon that the switch line lacks.
        assertEquals("定时: " + real.TimingString(), tap(map, marker(map, 20002), R.id.tvTiming));
        assertEquals("开关:关闭", tap(map, marker(map, 20002), R.id.tvSwitchOnState));
    }

    @Test
    public void sprayMapsShowOnlineStateAndNozzles() {
        // Spray module, tab index 1, with two markers: 30001 online and 30002 offline.
        BaiduMap map = tab(R.id.nav_spray_dust_control, 1, 2);
        assertIcon(R.mipmap.spray_dust_control_online, marker(map, 30001));
        assertIcon(R.mipmap.spray_dust_control_offline, marker(map, 30002));
        assertEquals("设备状态:离线", tap(map, marker(map, 30002), R.id.tvSwitchStatus));

        map = screen(SprayDustControlRealDataActivity.createIntent(app(), 30001),
                SprayDustControlRealDataActivity.class, SprayDustControlBaiduMapViewActivity.class, 2, 30001);
        // The status line is built from the cached real data's SwitchStatusString.
        assertEquals("设备状态:" + SprayDustControlApp.getRealData(30001).SwitchStatusString(),
                tap(map, marker(map, 30001), R.id.tvSwitchStatus));
        assertTrue(tap(map, marker(map, 30001), R.id.tvEquipName).contains("喷淋一号"));
    }

    /** Switches the main screen to a module's tab; its map once the app has placed the markers. */
    private BaiduMap tab(int navId, int tabIndex, int markers) {
        // The drawer picks the module and the tab bar picks the tab; the fragment and its view can
        // appear later, so until waits for both.
        main.onNavigationItemSelected(new RoboMenuItem(navId));
        ((NavigationTabBar) main.findViewById(R.id.ntb)).setModelIndex(tabIndex, false);
        until(() -> main.getCurrentFragment() instanceof BaiduMapFragment && main.getCurrentFragment().getView() != null);
        return placed(main.getCurrentFragment().getView(), markers);
    }

    /** Opens a device's screen, taps its map button and checks the map screen centres on it. */
    private <T extends BaiduMapViewActivity> BaiduMap screen(android.content.Intent intent,
            Class<? extends android.app.Activity> deviceScreen, Class<T> mapScreen,
            int markers, long equipId) {
        // tvMap on the device screen opens the map screen; follow returns it, and bmapView is
        // searched for in its decor view.
        Flow.click(Flow.start(intent, deviceScreen), R.id.tvMap);
        BaiduMap map = placed(Flow.follow(mapScreen).getWindow().getDecorView(), markers);
        LatLng at = marker(map, equipId).getPosition();
        // The centre must match the device's marker within 1e-6 degrees, and the zoom must be
        // exactly 18.
        assertEquals(at.latitude, map.getCenter().latitude, 1e-6);
        assertEquals(at.longitude, map.getCenter().longitude, 1e-6);
        assertEquals(18f, map.getZoom(), 0f);
        return map;
    }

    private static BaiduMap placed(View root, int markers) {
        BaiduMap map = ((TextureMapView) root.findViewById(R.id.bmapView)).getMap();
        // The wait needs exactly the given count; more markers never satisfy it.
        until(() -> map.getMarkers().size() == markers);
        return map;
    }

    /** A device's marker; it stands at the place the server gives for the device. */
    private Marker marker(BaiduMap map, long equipId) {
        for (Marker marker : map.getMarkers()) {
            // Positions are checked against the server's device to 1e-4 degrees, a looser bound
            // than the centre check in screen.
            if (marker.getExtraInfo().getInt("EquipId") == equipId) {
                StubData.Device device = server.device(equipId);
                assertEquals(device.Latitude, marker.getPosition().latitude, 1e-4);
                assertEquals(device.Longitude, marker.getPosition().longitude, 1e-4);
                return marker;
            }
        }
        // fail throws an AssertionError, so the null return is never reached.
        fail("no marker for " + equipId);
        return null;
    }

    private void assertIcon(int mipmap, Marker marker) {
        // sameAs needs equal size and equal pixels between the decoded mipmap and the marker's
        // icon.
        assertTrue(BitmapFactory.decodeResource(main.getResources(), mipmap).sameAs(marker.getIcon().getBitmap()));
    }

    /** Taps a marker and reads one line of the info window the tap shows. */
    private static String tap(BaiduMap map, Marker marker, int viewId) {
        // clickMarker must report the click as handled, and the window read is the one that click
        // opened.
        assertTrue(map.clickMarker(marker));
        return ((TextView) map.getInfoWindow().getView().findViewById(viewId)).getText().toString();
    }
}
