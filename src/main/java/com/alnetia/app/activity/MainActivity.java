/*
 * Runs the app's main screen, which has a drawer menu, a tab bar and a fragment area. The drawer
 * lists the enabled app modules and the settings actions, the tab bar shows the current module's
 * tabs, one fragment per tab is shown, and a weather panel sits in the drawer header. onCreate
 * calls initView, then initData, then initEvent. Picking a module rebuilds the tab bar and sets
 * App.CurrentAppCode. Picking a tab maps the module and tab to a slot in the shared fragments
 * array, creates that fragment lazily and swaps it in with hide/show. A self-repeating Handler
 * task polls equipment real-time data, weather and online state, stores the results in static
 * holders and posts EventBus events.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.ControlEquipApp;
import com.alnetia.app.DustEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.SprayDustControlApp;
import com.alnetia.app.config.AppInfo;
import com.alnetia.app.config.Consts;
import com.alnetia.app.event.ControlEquipRealDataEvent;
import com.alnetia.app.event.CustomEvent;
import com.alnetia.app.event.DustEquipRealDataEvent;
import com.alnetia.app.event.SprayDustControlRealDataEvent;
import com.alnetia.app.fragment.CommonFragment;
import com.alnetia.app.fragment.ControlEquipBaiduMapFragment;
import com.alnetia.app.fragment.ControlEquipRealListFragment;
import com.alnetia.app.fragment.DustEquipBaiduMapFragment;
import com.alnetia.app.fragment.DustEquipRealListFragment;
import com.alnetia.app.fragment.DustLineChartFragment;
import com.alnetia.app.fragment.DustStatisticalDataFragment;
import com.alnetia.app.fragment.SprayDustControlBaiduMapFragment;
import com.alnetia.app.fragment.SprayDustControlRealListFragment;
import com.alnetia.app.model.ControlEquipRealData;
import com.alnetia.app.model.DustEquipRealData;
import com.alnetia.app.model.SprayDustControlRealData;
import com.alnetia.app.model.WebApiWeatherForecastInfo;
import com.alnetia.app.util.StringUtil;
import com.alnetia.citypicker.CityPickerActivity;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.net.okgo.SimpleResponse;
import com.alnetia.common.ui.dialog.AlertDialog;
import com.alnetia.common.util.LogUtil;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the header city views, the receiver of dialog button results, and
 * the drawer menu's item listener.
 */
public class MainActivity extends CommonActivity
        implements View.OnClickListener, AlertDialog.OnDialogButtonClickListener, NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity";
    public static final int REQUEST_TO_CAMERA_SCAN = 22;
    /**
     * Request code for the dialog saying a module is not enabled. onDialogButtonClick takes no
     * action for it, so confirming only closes the dialog.
     */
    private static final int AlertDialogRequestCode4AppNavigation = 1;
    /**
     * Request code for the logout confirmation, equal to 2. It is the only dialog code that
     * onDialogButtonClick acts on.
     */
    private static final int AlertDialogRequestCode4Logout = AlertDialogRequestCode4AppNavigation + 1;
    /**
     * Assigned in the constructor, so it always refers to the most recently constructed instance,
     * and getMainActivity returns null until one exists.
     */
    private static MainActivity mainActivity;
    public static MainActivity getMainActivity() { return mainActivity;  }

    private TextView tvCity, tvWeek, tvDate, tvQuality;
    private TextView tvTemp, tvTempLowHigh, tvWeather;
    private ImageView ivWeather;
    /**
     * Maps a weather image code, as a string, to a mipmap resource id. It is filled in initData
     * and read only by getWeatherImage.
     */
    private HashMap mWeatherImageMap = new HashMap();

    /**
     * Time in milliseconds of the back press that started the two-press exit window. At 0, the
     * first press is always treated as a first press.
     */
    private long firstTime = 0;


    private NavigationTabBar navigationTabBar;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    private Toolbar mToolbar;
    /**
     * Index into fragments of the fragment currently shown. This is a slot index from
     * getFragmentIndex, not a tab position.
     */
    protected int currentPosition = 0;
    /**
     * Holds getCount() slots and is created in initView. It is shared by all modules;
     * getFragmentIndex gives each module its own range of slots, so switching modules keeps
     * earlier fragments for reuse.
     */
    protected Fragment[] fragments;

    /**
     * Kept so that selectTab can pass the current dust equipment id to the chart fragment when its
     * tab is chosen again.
     */
    DustLineChartFragment lineChartTabFragment;

    /**
     * One-based dust module tab positions, as passed to selectFragment after the bar's zero-based
     * index plus one.
     */
    private final int LineChartTabIndex = 2;
    private final int StatisticalDataTabIndex = 3;
    private final int MapTabIndex = 4;

    private int mTabPosition = 0;

    /**
     * Polling interval in milliseconds. It starts at 60000. A successful control or spray data
     * response lowers it to 10000, and nothing in this class raises it again. The runnable reads
     * it each time it reschedules, so a change applies from the next cycle.
     */
    private int mUpdateSpan = 60 * 1000;
    private Handler realDataUpdateHandler = new Handler();
    /**
     * Runs one poll and then re-posts itself, which makes an endless loop. initData starts it
     * after 30 s, and onDestroy stops it by removing pending callbacks.
     */
    private Runnable realDataUpdateRunnable = new Runnable() {    @Override    public void run() {
        updateRealData();
        realDataUpdateHandler.postDelayed(this, mUpdateSpan);   }
    };

    private boolean isDestroyed = false;
    /**
     * Animation resource ids that finish applies as the transition. The override runs only when
     * both ids are positive.
     */
    protected int exitAnim = R.anim.right_push_out;
    protected int enterAnim = R.anim.fade;
    private boolean isAlive = false;
    protected FragmentManager fragmentManager = null;
    /**
     * This activity typed as MainActivity. It is set in onCreate and used as the context for
     * dialogs, intents and string resources.
     */
    protected MainActivity context = null;

    public MainActivity() {
        mainActivity = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.d("onCreate");

        // Set before super.onCreate so the flag is in place while the base class runs. onDestroy
        // unregisters this instance from the default EventBus.
        UseEventBus = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The fragment manager is taken before initView because the tab bar listener set up there
        // calls selectFragment, which begins transactions on it.
        fragmentManager = getSupportFragmentManager();
        context = (MainActivity) getActivity();

        isAlive = true;
        // The order matters. initView finds the header views and builds the drawer menu, initData
        // can write weather into those views, and initEvent adds a listener to tvCity, which
        // initView found.
        initView();
        initData();
        initEvent();

        // Resets the current module to the default after initView, because updateNavigationTabBar
        // sets App.CurrentAppCode to whatever code it was last called with.
        App.CurrentAppCode = App.DefaultAppCode;

        LogUtil.d("onCreate:selectFragment(1)");
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("\n onDestroy <<<<<<<<<<<<<<<<<<<<<<<");
        isDestroyed = true;
        dismissProgressDialog();
        // Stops the polling loop. Without this, the runnable would keep re-posting itself after
        // the activity is gone.
        realDataUpdateHandler.removeCallbacks(realDataUpdateRunnable);

        isAlive = false;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        fragmentManager = null;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /**
     * Tab icon lookup in the Consts table by module row and zero-based tab column.
     */
    private int getTabImage(int appIndex, int tabIndex) {
        return Consts.APP_TAB_IMAGE[appIndex][tabIndex];
    }

    private String getTabText(int appIndex, int tabIndex) {
        return Consts.APP_TAB_TEXT[appIndex][tabIndex];
    }

    /**
     * Title text for a module and a one-based tab position, delegated to the module's AppInfo.
     */
    private String getAppTitle(String appCode, int tabIndex) {
        return App.getAppInfo(appCode).getAppTitle(tabIndex);
    }

    /**
     * Only "dust", "control" and "app_spray_dust_control" switch modules, by rebuilding the tab
     * bar. Any other code, such as "air" from the drawer, shows a dialog naming the module as not
     * enabled, and the current module stays as it was.
     */
    private void OnChangeApp(String appCode) {
        LogUtil.d("onSelectApp：切换应用模块:" + App.CurrentAppCode + "-->" + appCode);
        if (appCode.equals("dust") || appCode.equals("control") || appCode.equals("app_spray_dust_control")) {
            LogUtil.d("OnChangeApp:updateNavigationTabBar:appCode=" + appCode);
            updateNavigationTabBar(appCode);
            return;
        }

        AppInfo appInfo = App.getAppInfo(appCode);
        String msg = "当前您尚未开通[" + appInfo.getName() + "]模块!";
        showAlertDialog(context, "提醒", msg,
                AlertDialogRequestCode4AppNavigation, this);
    }

    /**
     * updateNavigationTabBar is called twice. The first call runs before navigationTabBar is
     * looked up, so it only sets App.CurrentAppCode and stops at the null check. The second call,
     * made after the listener is attached, installs the models and selects tab 0. The listener
     * adds one to the bar's zero-based index because selectFragment expects one-based positions.
     */
    private void initNavigationTabBar() {
        LogUtil.d("initNavigationTabBar");
        updateNavigationTabBar(App.DefaultAppCode);

        navigationTabBar = (NavigationTabBar) findViewById(R.id.ntb);
        App.CurrentAppCode = App.DefaultAppCode;

        navigationTabBar.setIsBadged(false);
        navigationTabBar.setOnTabBarSelectedIndexListener(
                new NavigationTabBar.OnTabBarSelectedIndexListener() {
            @Override
            public void onStartTabSelected(NavigationTabBar.Model model, int index) {
                LogUtil.d("onStartTabSelected:Model=" + model.getTitle() + ",index:" + index);
            }            @Override
            public void onEndTabSelected(NavigationTabBar.Model model, int index) {
                LogUtil.d("onEndTabSelected:Model=" + model.getTitle() + ",index:" + index);
                selectFragment(index + 1);
            }        }        );

        LogUtil.d("initNavigationTabBar:updateNavigationTabBar:App.DefaultAppCode=" + App.DefaultAppCode);
        updateNavigationTabBar(App.DefaultAppCode);
    }

    /**
     * Sets App.CurrentAppCode before the null check, so an unknown code still becomes current even
     * though the bar is left unchanged. It builds one model per entry in the module's APP_TAB_TEXT
     * row, and every model uses the first colour of R.array.default_preview.
     */
    private void updateNavigationTabBar(String appCode) {
        App.CurrentAppCode = appCode;

        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();

        AppInfo appInfo = App.getAppInfo(appCode);
        if (appInfo == null) {
            LogUtil.e("appInfo == null:appCode=" + appCode);
            return;
        }

        int appIndex = appInfo.getAppIndex();
        LogUtil.d("appIndex=" + appIndex);
        // The tab count comes from the text table's row length, so the image table row must have
        // at least as many entries, or getTabImage goes out of bounds.
        int tabCount = Consts.APP_TAB_TEXT[appIndex].length;
        LogUtil.d("appIndex=" + appIndex + ",tabCount=" + tabCount);

        String[] colors = getResources().getStringArray(R.array.default_preview);
        for (int i = 0; i < tabCount; i++) {
            String itemName = getTabText(appIndex, i);
            int itemIcon = getTabImage(appIndex, i);

            LogUtil.d("addSpaceItem:itemName=" + itemName + ",itemIcon=" + itemIcon);
            models.add(
                    new NavigationTabBar.Model.Builder(
                            ContextCompat.getDrawable(getActivity(), itemIcon), Color.parseColor(colors[0])
                    ).title(itemName).build());
        }

        if (navigationTabBar == null) {
            LogUtil.e("navigationTabBar == null");
            return;
        }
        navigationTabBar.setModels(models);
        // Moves the bar back to its first tab after a module switch. The title below uses position
        // 1 because bar index 0 is one-based position 1.
        navigationTabBar.setModelIndex(0, true);

        updateTitle(getAppTitle(App.CurrentAppCode,1));
    }

    /**
     * Fills the weather icon map, then shows weather. It fetches fresh weather after a one-second
     * delay when App reports it is stale, or otherwise shows App's cached forecast right away.
     * Finally it starts the polling loop with a first run after 30000 ms.
     */
    @Override
    public void initData() {
        LogUtil.d("initData");
        mWeatherImageMap.put("0", R.mipmap.weather_0);
        mWeatherImageMap.put("1", R.mipmap.weather_1);
        mWeatherImageMap.put("2", R.mipmap.weather_2);
        mWeatherImageMap.put("3", R.mipmap.weather_3);
        mWeatherImageMap.put("4", R.mipmap.weather_4);
        mWeatherImageMap.put("5", R.mipmap.weather_5);
        mWeatherImageMap.put("6", R.mipmap.weather_6);
        mWeatherImageMap.put("7", R.mipmap.weather_7);
        mWeatherImageMap.put("8", R.mipmap.weather_8);
        mWeatherImageMap.put("9", R.mipmap.weather_9);
        mWeatherImageMap.put("10", R.mipmap.weather_10);
        mWeatherImageMap.put("11", R.mipmap.weather_11);
        // Each entry pairs an image code with the resource updateWeather will show for it. Codes
        // missing from this map fall back to the "99" entry.
        mWeatherImageMap.put("12", R.mipmap.weather_15);
        mWeatherImageMap.put("13", R.mipmap.weather_13);
        mWeatherImageMap.put("14", R.mipmap.weather_14);
        mWeatherImageMap.put("15", R.mipmap.weather_15);
        mWeatherImageMap.put("16", R.mipmap.weather_16);
        mWeatherImageMap.put("17", R.mipmap.weather_17);
        mWeatherImageMap.put("18", R.mipmap.weather_18);
        mWeatherImageMap.put("19", R.mipmap.weather_19);
        mWeatherImageMap.put("20", R.mipmap.weather_20);
        mWeatherImageMap.put("21", R.mipmap.weather_21);
        mWeatherImageMap.put("22", R.mipmap.weather_22);
        mWeatherImageMap.put("23", R.mipmap.weather_23);
        mWeatherImageMap.put("24", R.mipmap.weather_24);
        mWeatherImageMap.put("25", R.mipmap.weather_25);
        mWeatherImageMap.put("26", R.mipmap.weather_26);
        mWeatherImageMap.put("27", R.mipmap.weather_27);
        mWeatherImageMap.put("28", R.mipmap.weather_28);
        mWeatherImageMap.put("29", R.mipmap.weather_29);
        mWeatherImageMap.put("30", R.mipmap.weather_30);
        mWeatherImageMap.put("31", R.mipmap.weather_31);
        mWeatherImageMap.put("32", R.mipmap.weather_32);
        mWeatherImageMap.put("39", R.mipmap.weather_39);
        mWeatherImageMap.put("49", R.mipmap.weather_49);
        mWeatherImageMap.put("53", R.mipmap.weather_53);
        mWeatherImageMap.put("54", R.mipmap.weather_54);
        mWeatherImageMap.put("55", R.mipmap.weather_55);
        mWeatherImageMap.put("56", R.mipmap.weather_56);
        mWeatherImageMap.put("57", R.mipmap.weather_57);
        mWeatherImageMap.put("58", R.mipmap.weather_58);
        mWeatherImageMap.put("99", R.mipmap.weather_99);
        mWeatherImageMap.put("301", R.mipmap.weather_301);
        mWeatherImageMap.put("302", R.mipmap.weather_302);

        // updateWeather fills the header views, which initView found earlier, so initData must run
        // after initView.
        if (App.isNeedUpdateWeather()) {
            getWeatherFromServerRun(App.City);
        } else {
            updateWeather(App.getWeatherForecastInf());
        }

        realDataUpdateHandler.postDelayed(realDataUpdateRunnable, 30000);
    }

    /**
     * Wires the drawer toggle to the toolbar and collects the drawer header's weather views. It
     * sizes the fragment array, then builds the drawer menu before the tab bar, because
     * initNavigationMenu may choose App.DefaultAppCode and initNavigationTabBar reads it.
     */
    @Override
    public void initView() {
        super.initView();
        initToolBar();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);

        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        View mHeadView = navigationView.getHeaderView(0);

        tvCity = (TextView) mHeadView.findViewById(R.id.tvCity);
        tvDate = (TextView) mHeadView.findViewById(R.id.tvDate);
        tvWeek = (TextView) mHeadView.findViewById(R.id.tvWeek);
        tvQuality = (TextView) mHeadView.findViewById(R.id.tvQuality);

        ivWeather = (ImageView) mHeadView.findViewById(R.id.ivWeather);
        tvTemp = (TextView) mHeadView.findViewById(R.id.tvTemp);
        tvTempLowHigh = (TextView) mHeadView.findViewById(R.id.tvTempLowHigh);
        tvWeather = (TextView) mHeadView.findViewById(R.id.tvWeather);

        // The location icon and tvCity share one handler in onClick; both open the city picker.
        mHeadView.findViewById(R.id.ivLocation).setOnClickListener(this);

        fragments = new Fragment[getCount()];

        initNavigationMenu();

        initNavigationTabBar();
    }

    /**
     * Rebuilds the whole drawer menu from scratch, which lets onActivityResult call it again after
     * app settings change. Example: with selected apps dust and control and a blank default, dust
     * gets order 0, becomes the default and is checked; control gets order 1; the five settings
     * items then take orders 2 to 6.
     */
    private void initNavigationMenu() {
        navigationView.getMenu().clear();

        int index = 0;

        for (AppInfo appInfo : App.getSelectedAppInfo()) {
            MenuItem appItem = navigationView.getMenu().add(
                    R.id.nav_group_app, appInfo.getMenuId(), index++, appInfo.getName());
            appItem.setIcon(appInfo.getImageId());

            // Only a blank default is filled, so only the first selected app gets the checkmark
            // here. When the default is already set, the loop checks no item.
            if (!StringUtil.isNotEmpty(App.DefaultAppCode, true)) {
                App.DefaultAppCode = appInfo.Code;
                appItem.setChecked(true);
            }
        }

        // The default is still blank only when no app is selected. In that case, the package
        // checks pick the module first, then equipment counts, then dust as the last resort. The
        // chosen module is enabled, given Index 0 and added as the only checked app item.
        if (!StringUtil.isNotEmpty(App.DefaultAppCode, true)) {
            AppInfo appInfo = null;
            if (App.IsDustPackage()) {
                LogUtil.d("当前应用：扬尘监测");
                appInfo = App.getAppInfo("dust");
            } else if (App.IsControlPackage()) {
                LogUtil.d("当前应用：菲雾控制");
                appInfo = App.getAppInfo("control");
            } else if (App.IsSprayDustControlPackage()) {
                LogUtil.d("当前应用：降尘控制");
                appInfo = App.getAppInfo("app_spray_dust_control");
            } else if (EquipmentApp.getDustEquipCount() > 0) {
                LogUtil.d("强制启用扬尘监测");
                appInfo = App.getAppInfo("dust");
            } else if (EquipmentApp.getControlEquipCount() > 0) {
                LogUtil.d("强制启用菲雾控制");
                appInfo = App.getAppInfo("control");
            } else if (EquipmentApp.getSprayDustControlEquipCount() > 0) {
                LogUtil.d("强制启用降尘控制");
                appInfo = App.getAppInfo("app_spray_dust_control");
            } else {
                LogUtil.d("强制启用扬尘监测");
                appInfo = App.getAppInfo("dust");
            }
            appInfo.Enable = true;
            appInfo.Index = 0;
            MenuItem appItem = navigationView.getMenu().add(
                    R.id.nav_group_app, appInfo.getMenuId(), index++, appInfo.getName());
            App.DefaultAppCode = appInfo.Code;
            appItem.setIcon(appInfo.getImageId());
            appItem.setChecked(true);
        }

        // Makes the app group exclusive, so checking one module item unchecks the others. The
        // settings group added below is not made checkable here.
        navigationView.getMenu().setGroupCheckable(R.id.nav_group_app, true, true);

        // The order argument continues from the app items, so the settings entries always appear
        // after them.
        MenuItem menuItem = navigationView.getMenu().add(
                R.id.nav_group_setting, R.id.nav_scan_equip, index++, R.string.scan_equip);
        menuItem.setIcon(R.drawable.scan_qc_code);

        menuItem = navigationView.getMenu().add(
                R.id.nav_group_setting, R.id.nav_app_infos, index++, R.string.app_infos);
        menuItem.setIcon(R.drawable.ic_menu_app_infos);

        menuItem = navigationView.getMenu().add(
                R.id.nav_group_setting, R.id.nav_my, index++, R.string.my);
        menuItem.setIcon(R.drawable.ic_menu_my);

        menuItem = navigationView.getMenu().add(
                R.id.nav_group_setting, R.id.nav_about, index++, R.string.about);
        menuItem.setIcon(R.drawable.ic_menu_about);

        menuItem = navigationView.getMenu().add(
                R.id.nav_group_setting, R.id.nav_logout, index++, R.string.logout);
        menuItem.setIcon(R.drawable.ic_menu_logout);
    }

    /**
     * Hides the action bar's own title because titles go to the custom toolbar_title TextView
     * through updateTitle. Without a toolbar in the layout, tvToolbarTitle stays unassigned.
     */
    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            tvToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
            setSupportActionBar(mToolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    /**
     * Null-guarded so title updates are skipped when initToolBar found no toolbar title view.
     */
    private void updateTitle(String title) {
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(title);
        }
    }

    /**
     * Module items go through OnChangeApp and setting items open their screens. Logout asks for
     * confirmation under AlertDialogRequestCode4Logout. The drawer closes after any item, and
     * returning true marks the selection as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_dust) {
            OnChangeApp("dust");
        } else if (id == R.id.nav_control) {
            OnChangeApp("control");
        } else if (id == R.id.nav_spray_dust_control) {
            OnChangeApp("app_spray_dust_control");
        } else if (id == R.id.nav_air) {
            OnChangeApp("air");
        } else if (id == R.id.nav_scan_equip) {
            showScanEquipActivity();
        } else if (id == R.id.nav_app_infos) {
            startAppSettingActivity();
        } else if (id == R.id.nav_my) {
            toActivity(MyAccountActivity.class);
        } else if (id == R.id.nav_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.nav_logout) {
            showAlertDialog(context, "退出应用", "确定退出应用？", true, AlertDialogRequestCode4Logout, this);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Adds tvCity as a second way to open the city picker, next to the location icon wired in
     * initView.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        tvCity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLocation:
            case R.id.tvCity:
                Intent cityPickerIntent = new Intent(this, CityPickerActivity.class);
                startActivityForResult(cityPickerIntent, REQUEST_CODE_PICK_CITY);
                break;
        }
    }

    /**
     * Back exits only on a second press within 2000 ms. Example: with firstTime 0, a press at
     * 10000 ms shows a toast and sets firstTime to 10000. A press at 11500 ms (1500 ms later)
     * moves the task to the back and calls logout(false). A press after more than 2000 ms restarts
     * the window. Back is always consumed here.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long curTime = System.currentTimeMillis();

                if ((curTime - firstTime) > 2000) {
                    showToast("再按一次退出");
                    firstTime = curTime;
                } else {
                    moveTaskToBack(false);
                    logout(false);
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        String scanCodeString;
        switch (requestCode) {
            // A successful pick is passed to changeCity, which fetches weather only when the city
            // differs from App.City.
            case REQUEST_CODE_PICK_CITY: // city picker
                String city = data.getStringExtra("picked_city");
                LogUtil.d("当前选择：" + city);
                changeCity(city);
                break;

            case REQUEST_TO_CAMERA_SCAN:
                if (data != null) {
                    scanCodeString = data.getStringExtra("RESULT_QRCODE_STRING");
                    // An empty result skips validation and goes to AddEquipActivity with an empty
                    // code for manual input.
                    if (scanCodeString.length() > 0) {
                        LogUtil.d("扫码条码:" + scanCodeString);

                        // A valid code has at least two dash-separated parts and the first two are
                        // numeric. For example, "12-345" passes, while "12" or "ab-3" shows a
                        // toast and reopens the scanner under the same request code.
                        String[] strs = scanCodeString.split("-");
                        if (strs.length < 2 || !StringUtil.isNumer(strs[0]) || !StringUtil.isNumer(strs[1])) {
                            showToast("设备码无效");
                            Intent intent = ScanEquipActivity.createIntent(context);
                            toActivity(intent, REQUEST_TO_CAMERA_SCAN);
                            return ;
                        }
                        showToast("扫码设备码\n" + scanCodeString);
                    } else {
                        LogUtil.d("手动输入:" + scanCodeString);
                        LogUtil.d("手动输入:" + scanCodeString);
                    }

                    Intent intent = AddEquipActivity.createIntent(context, scanCodeString);
                    toActivity(intent);
                }
                break;
            // App settings may change which modules are selected, so the drawer menu is rebuilt.
            case REQUEST_CODE_APP_SETTING: // app settings
                initNavigationMenu();
                break;

            default:
                break;
        }
    }

    /**
     * Takes a one-based tab position within the current module. It updates the title first, then
     * finds the fragment's slot. Nothing happens when that slot is already current and visible. A
     * module without a fragment for the position leaves the screen unchanged.
     */
    private void selectFragment(int position) {
        LogUtil.d("selectFragment:CurrentAppCode=" + App.CurrentAppCode + ",tabIndex=" + position);

        selectTab(position);

        AppInfo appInfo = App.getAppInfo(App.CurrentAppCode);
        int appIndex = appInfo.getAppIndex();

        int fragmentIndex = getFragmentIndex(appIndex, position);

        Fragment fragment = fragments[fragmentIndex];
        if (currentPosition == fragmentIndex && fragment != null && fragment.isVisible()) {
            LogUtil.e("selectFragment currentPosition == position >> fragments[position] != null && fragments[position].isVisible() >> return;\t");
            return;
        }

        // Fragments are created on first use and kept in their slot, so revisiting a tab reuses
        // the same instance and its state.
        if (fragment == null) {
            fragment = createFragment(appIndex, position);
            fragments[fragmentIndex] = fragment;
        }
        if (fragment == null) {
            LogUtil.e("createFragment(" + appIndex + "," + position + ") == null");
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The previous fragment may belong to a different module, since the slots are shared.
        // Hiding it by slot keeps only one fragment visible after a module switch.
        Fragment fromFragment = fragments[currentPosition];

        if (fromFragment != null) {
            transaction.hide(fromFragment);
        }

        // Adding a fragment that is already added would fail, so each fragment is added once and
        // only shown or hidden after that.
        if (!fragment.isAdded()) {  // 先判断是否被 add过
            LogUtil.d("selectFragment.isAdded() == false");
            transaction.add(getFragmentContainerResId(), fragment);
        }

        transaction.show(fragment).commit();

        // Updated only after the commit. The early-return check and the next hide both rely on it
        // naming the slot that is now shown.
        currentPosition = fragmentIndex;
        LogUtil.i("currentPosition=" + currentPosition);
    }

    /**
     * Returns null before any tab has been selected. currentPosition starts at 0, and slot 0 is
     * filled only for position 0, which the tab bar never passes.
     */
    public CommonFragment getCurrentFragment() {
        return (CommonFragment)fragments[currentPosition];
    }

    /**
     * Dust has fragments for positions 1 to 4; control and spray dust control have them for 1 and
     * 2. Any other position or module index returns null, which selectFragment logs and ignores.
     * The dust chart fragment is also kept in lineChartTabFragment.
     */
    private Fragment createFragment(int appIndex, int position) {
        LogUtil.d("createFragment:appIndex=" + appIndex + ",tabIndex = " + position);
        Fragment fragment = null;

        switch (appIndex) {
            case Consts.APP_INDEX_DUST:
            {
                switch (position) {
                    case 1:// 实时数据
                        fragment = DustEquipRealListFragment.createInstance();
                        break;
                    case LineChartTabIndex:// 线形图表
                        lineChartTabFragment = DustLineChartFragment.createInstance();
                        fragment = lineChartTabFragment;
                        break;
                    case StatisticalDataTabIndex: // 统计数据
                        fragment = DustStatisticalDataFragment.createInstance();
                        break;
                    case MapTabIndex:// 地图定位
                        fragment = DustEquipBaiduMapFragment.createInstance();
                        break;
                }
            }
            break;

            case Consts.APP_INDEX_CONTROL: {
                switch (position) {
                    case 1:// 实时数据
                        fragment = ControlEquipRealListFragment.createInstance();
                        break;
                    case 2:// 地图定位
                        fragment = ControlEquipBaiduMapFragment.createInstance();
                        break;
                }
            }
            break;

            case Consts.APP_INDEX_SPRAY_DUST_CONTROL: {
                switch (position) {
                    case 1:// 实时数据
                        fragment = SprayDustControlRealListFragment.createInstance();
                        break;
                    case 2:// 地图定位
                        fragment = SprayDustControlBaiduMapFragment.createInstance();
                        break;
                }
            }
            break;
        }

        return fragment;
    }

    /**
     * The slot is the position plus the total tab count of all modules with a lower index.
     * Example: if row 0 of APP_TAB_TEXT has 4 entries, module 1's position 2 maps to slot 4 + 2 =
     * 6. Position 0 always maps to slot 0. The total must stay below getCount() to fit the array.
     */
    private int getFragmentIndex(int AppIndex, int position) {
        LogUtil.d("getFragmentIndex:AppIndex=" + AppIndex + ",tabIndex=" + position);
        int index = 0;

        if (position != 0) {
            int count = 0;
            for (int i = 0; i < AppIndex; i++) {
                count += Consts.APP_TAB_TEXT[i].length;
            }

            index = position + count;
        }

        LogUtil.d("getFragmentIndex(AppIndex=" + AppIndex + ",tabIndex=" + position + ")=" + index);
        return index;
    }

    protected void selectTab(int position) {
        LogUtil.d("getFragmentIndex:tabIndex=" + position);
        mTabPosition = position;

        // selectFragment calls this before creating the fragment. On the chart tab's first visit
        // lineChartTabFragment is still null, so the equipment id is passed only on later visits.
        if ("dust".equals(App.CurrentAppCode) && position == LineChartTabIndex) {
            if (lineChartTabFragment != null) {
                LogUtil.e("DustEquipApp.CurrentEquipId:" + DustEquipApp.CurrentEquipId);
                lineChartTabFragment.UpdateEquipId(DustEquipApp.CurrentEquipId);
            }
        }

        updateTitle(getAppTitle(App.CurrentAppCode, position));
    }

    /**
     * One poll. Each equipment kind is fetched only when its holder reports the data as stale.
     * Successful results replace the holder's list and post an event for the screens that listen.
     * A non-zero Result or a network error is only logged, and the next cycle tries again.
     */
    private void updateRealData() {
        if (DustEquipApp.isNeedUpdateRealData(0)) {
            AppService.getInstance().getDustEquipRealDataAsync(
                    new JsonCallback<LslResponse<List<DustEquipRealData>>>() {
                @Override
                public void onSuccess(LslResponse<List<DustEquipRealData>> listLslResponse, Call call, Response response) {
                    if (listLslResponse.Result == 0) {
                        LogUtil.d("更新扬尘设备实时数据：服务器返回成功:" + listLslResponse.Data.size());
                        DustEquipApp.updateRealDataList(listLslResponse.Data);
                        EventBus.getDefault().post(new DustEquipRealDataEvent());
                    } else {
                        LogUtil.d("更新扬尘设备实时数据：服务器失败:" + listLslResponse.Message);
                    }
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogUtil.d("更新扬尘设备实时数据:：" + e.getMessage());
                }
            });
        }

        if (ControlEquipApp.isNeedUpdateRealData(0)) {
            AppService.getInstance().getControlEquipRealDataAsync(
                    new JsonCallback<LslResponse<List<ControlEquipRealData>>>() {
                @Override
                public void onSuccess(LslResponse<List<ControlEquipRealData>> listLslResponse, Call call, Response response) {
                    if (listLslResponse.Result == 0) {
                        LogUtil.d("更新控制设备实时数据：服务器返回成功,设备数量：" + listLslResponse.Data.size());
                        ControlEquipApp.updateRealDataList(listLslResponse.Data);

                        // Once control equipment data arrives, polling speeds up to every 10 s
                        // from the next reschedule on. Values already at or below that are kept.
                        if (mUpdateSpan > 10*1000) {
                            mUpdateSpan = 10*1000;
                        }

                        EventBus.getDefault().post(new ControlEquipRealDataEvent());
                    } else {
                        LogUtil.d("更新控制设备实时数据：服务器失败:" + listLslResponse.Message);
                    }
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogUtil.d("更新控制设备实时数据失败:：" + e.getMessage());
                }
            });
        }

        updateSprayDustControlRealData();

        // Unlike the other weather fetches, this one is not delayed, since the poll already runs
        // on a timer.
        if (App.isNeedUpdateWeather()) {
            getWeatherFromServer(App.City);
        }

        // Records the time of each successful online-state refresh in
        // App.lastUpdateOnlineStateTime. Failures leave it unchanged.
        if (App.isNeedUpdateOnlineState()) {
            AppService.getInstance().updateOnlineStateAsync(
                    new JsonCallback<SimpleResponse>() {
                @Override
                public void onSuccess(SimpleResponse simpleResponse, Call call, Response response) {
                    if (simpleResponse.Result == 0) {
                        LogUtil.d("刷新在线状态成功！");
                        App.lastUpdateOnlineStateTime = new Date();
                    } else {
                        LogUtil.e("刷新在线状态失败:" + simpleResponse.Message);
                    }
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogUtil.e("刷新在线状态异常:：" + e.getMessage());
                }
            });
        }
    }

    /**
     * Kept as its own method so onCustomEvent can force a spray dust control refresh outside the
     * polling timer.
     */
    private void updateSprayDustControlRealData() {
        if (SprayDustControlApp.isNeedUpdateRealData(0)) {
            AppService.getInstance().getSprayDustControlRealDataAsync(
                    new JsonCallback<LslResponse<List<SprayDustControlRealData>>>() {
                @Override
                public void onSuccess(LslResponse<List<SprayDustControlRealData>> listLslResponse, Call call, Response response) {
                    if (listLslResponse.Result == 0) {
                        LogUtil.d("更新降尘控制设备实时数据：服务器返回成功:" + listLslResponse.Data.size());
                        SprayDustControlApp.updateRealDataList(listLslResponse.Data);

                        if (mUpdateSpan > 10*1000) {
                            mUpdateSpan = 10*1000;
                        }

                        EventBus.getDefault().post(new SprayDustControlRealDataEvent());
                    } else {
                        LogUtil.d("更新降尘控制设备实时数据：服务器失败:" + listLslResponse.Message);
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogUtil.d("更新降尘控制设备实时数据失败:：" + e.getMessage());
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(CustomEvent customEvent) {
        CustomEvent.CustomEventTypeEnum eventTypeEnum = customEvent.getEventType();
        // A restart request logs out with true, and no other event handling runs afterward.
        if (eventTypeEnum == CustomEvent.CustomEventTypeEnum.Restart) {
            LogUtil.w("通知退出重启");
            logout(true);
            return;
        }

        // The tag is parsed as a long serial number, and its equipment type decides whether to
        // refresh.
        if (eventTypeEnum == CustomEvent.CustomEventTypeEnum.Task) {
            long sn = Long.parseLong(customEvent.getTag().toString());
            int equipType = EquipmentApp.parseEquipType(sn);
            // 70: spray dust control equipment
            if (equipType == EquipmentApp.SPRAY_DUST_CONTROL_EQUIP) {
                // Clearing the last-update time makes isNeedUpdateRealData allow the immediate
                // fetch that follows.
                SprayDustControlApp.clearUpdateRealDataTime();
                updateSprayDustControlRealData();
            }
        }
    }

    /**
     * The transition override is posted with runUiThread after super.finish. A failure to apply it
     * is caught and logged, so finishing still completes.
     */
    @Override
    public void finish() {
        super.finish();
        runUiThread(new Runnable() {
            @Override
            public void run() {
                if (enterAnim > 0 && exitAnim > 0) {
                    try {
                        overridePendingTransition(enterAnim, exitAnim);
                    } catch (Exception e) {
                        LogUtil.e("finish overridePendingTransition(enterAnim, exitAnim); >> catch (Exception e) {  " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * When checkGuest returns true, the scanner is not opened. The scan result comes back to
     * onActivityResult under REQUEST_TO_CAMERA_SCAN.
     */
    private void showScanEquipActivity() {
        if (checkGuest()) {
            return;
        }

        Intent intent = ScanEquipActivity.createIntent(context);
        toActivity(intent, REQUEST_TO_CAMERA_SCAN);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The toolbar menu offers the same app settings and scan actions as the drawer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.d("MainActivity:onOptionsItemSelected");

        int id = item.getItemId();
        switch (id) {
            case R.id.menu_app_infos:
                startAppSettingActivity();
                return true;
            case R.id.menu_scan_equip:
                showScanEquipActivity();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Started for result so that onActivityResult can rebuild the drawer menu when settings
     * return.
     */
    private void startAppSettingActivity() {
        Intent intent = new Intent(this, AppSettingActivity.class);
        startActivityForResult(intent, REQUEST_CODE_APP_SETTING);
    }

    /**
     * Returns this activity, which onCreate casts to set context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Only a positive click on the logout confirmation acts. Negative clicks and other request
     * codes do nothing.
     */
    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive, Object[] objs) {
        if (!isPositive) {
            return;
        }
        if (requestCode == AlertDialogRequestCode4Logout) {
            logout(false);
        }
    }

    /**
     * Choosing the current city again is ignored. App.City changes only after the weather request
     * succeeds, in getWeatherFromServer.
     */
    private void changeCity(String city) {
        if (App.City.equals(city)) {
            LogUtil.d("changeCity:城市没有更新:" + city);
            return;
        }

        getWeatherFromServerRun(city);
    }

    /**
     * Last requested city. The delayed runnable reads this field when it runs, not when it is
     * posted.
     */
    private String mCity = "";

    /**
     * Waits 1000 ms and then fetches weather for mCity. Because mCity is read at run time, picking
     * city A and then city B within that second makes both pending runs fetch B.
     */
    private void getWeatherFromServerRun(String city) {
        mCity = city;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getWeatherFromServer(mCity);
            }
        }, 1000);
    }

    /**
     * The final city parameter is captured for the callbacks. A failed Result shows the server
     * message with the failure title, and a network error shows only the title.
     */
    private void getWeatherFromServer(final String city) {
        mCity = city;
        LogUtil.d("开始更新城市(" + mCity + ")天气信息");
        AppService.getInstance().getWeatherForecastAsync(city,
                new JsonCallback<LslResponse<WebApiWeatherForecastInfo>>() {
            @Override
            public void onSuccess(LslResponse<WebApiWeatherForecastInfo> response, Call call, Response response2) {
                // Only Result 0 applies the data, switches App to the requested city and updates
                // the header.
                if (response.Result != 0) {
                    String title = context.getResources().getString(R.string.get_weather_failed);
                    String contentStr = title + "\r\n" + response.Message;
                    LogUtil.e("获取城市(" + city + ")天气失败:" + contentStr);
                    showToast(contentStr);
                    return;
                }
                LogUtil.d("获取城市(" + city + ")天气成功！");
                App.getInstance().changeCity(city);
                App.updateWeatherForecastInfo(response.Data);
                updateWeather(response.Data);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                String title = context.getResources().getString(R.string.get_weather_failed);
                LogUtil.e("获取城市(" + city + ")天气失败:" + e.getMessage());
                showToast(title);
            }
        });
    }

    /**
     * Writes the forecast into the drawer header. Color.parseColor throws IllegalArgumentException
     * for a colour string it does not recognise, and then the fields after it are not set.
     */
    private void updateWeather(WebApiWeatherForecastInfo weatherForecastInfo) {
        LogUtil.d("updateWeather:");

        tvCity.setText(weatherForecastInfo.City);
        tvWeek.setText(weatherForecastInfo.Week);
        tvDate.setText(weatherForecastInfo.Date);
        tvQuality.setText(weatherForecastInfo.Quality);
        tvQuality.setTextColor(Color.parseColor(weatherForecastInfo.AqiColor));

        // Img is turned into a string so it matches the map's string keys.
        ivWeather.setImageResource(getWeatherImage("" + weatherForecastInfo.Img));
        tvTemp.setText(weatherForecastInfo.Temp + "℃");
        tvTempLowHigh.setText(weatherForecastInfo.TempLow + "℃～" + weatherForecastInfo.TempHigh + "℃");
        tvWeather.setText(weatherForecastInfo.Weather);
    }

    /**
     * Unknown or missing codes fall back to the "99" resource, so a valid id is returned as long
     * as initData has filled the map.
     */
    private int getWeatherImage(String img) {
        if (mWeatherImageMap.containsKey(img))
            return (Integer) mWeatherImageMap.get(img);
        else {
            return (Integer) mWeatherImageMap.get("99");
        }
    }

    /**
     * Number of fragment slots. getFragmentIndex results must stay below this value.
     */
    public int getCount() {
        return 20;
    }

    /**
     * Container view that selectFragment adds fragments into.
     */
    public int getFragmentContainerResId() {
        return R.id.flMainTabFragmentContainer;
    }
}
