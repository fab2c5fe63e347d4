/*
 * Edits which apps are selected, using two drag grids over one working list built from
 * App.App_Infos. The select grid shows App.getSelectedAppInfo of that list, and the recommend grid
 * shows every entry that is not both enabled and opened. Removing a cell from one grid flips that
 * entry's Enable flag and rebuilds the other grid's adapter from the same list. Saving refuses an
 * empty selection, copies Index and Enable from the select adapter back onto App.App_Infos by
 * Code, stores the whole list as JSON in preferences and finishes with RESULT_OK.
 */
package com.alnetia.app.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alnetia.app.App;
import com.alnetia.app.R;
import com.alnetia.app.config.AppInfo;
import com.alnetia.app.ui.draggridview.DragCallback;
import com.alnetia.app.ui.draggridview.DragGridView;
import com.alnetia.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AppSettingActivity extends CommonActivity {
    public static final String TAG = "AppSettingActivity";

    @BindView(R.id.dgvRecommendApp)
    DragGridView dgvRecommendApp;
    @BindView(R.id.dgvSelectApp)
    DragGridView dgvSelectApp;
    private MyAdapter selectedAdapter;
    /**
     * Filled in initData with the clone() of each App.App_Infos entry. Both grids and their remove
     * callbacks change Enable and Index here, and App.App_Infos itself is only assigned to in
     * onViewClicked.
     */
    private List<AppInfo> appInfoDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_setting);

        // Must be set before initEvent runs, because CommonActivity.initEvent registers with
        // EventBus only when this flag is true.
        UseEventBus = false;
        initView();
        initData();
        initEvent();
    }

    @Override
    public void initData() {
        for(AppInfo appInfo:App.App_Infos){
            appInfoDatas.add((AppInfo)appInfo.clone());
        }
        // The working list has to be filled before either grid is built, since both adapters and
        // both remove callbacks read from it.
        initSelectApp();
        initRecommendApp();
    }

    public  List<AppInfo> getSelectedAppInfo(){
       return  App.getSelectedAppInfo(appInfoDatas);
    }

    public List<AppInfo>getRecommendAppInfo(){
        List<AppInfo> recommendAppInfo = new ArrayList<>();
        for(AppInfo appInfo : appInfoDatas) {
            // An entry is left out only when it is both enabled and opened, so a disabled entry,
            // or an enabled one whose isOpened() is false, still appears here.
            if(appInfo.Enable && appInfo.isOpened())
                continue;
            recommendAppInfo.add(appInfo);
        }
        return recommendAppInfo;
    }
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Linear search by Code that returns the first match, or null when nothing matches; the remove
     * callbacks skip the change in that case. An entry with a null Code would throw here.
     */
    public AppInfo getAppInfo(String appCode){
        for(AppInfo appInfo : appInfoDatas){
            if(appInfo.Code.equals(appCode)){
                return appInfo;
            }
        }
        return null;
    }

    private void initSelectApp(){
        List<AppInfo> appSelectedInfoList = getSelectedAppInfo();
        // A new adapter replaces this field on every call, including calls from the recommend
        // grid's remove callback, so onViewClicked reads the adapter that is currently shown.
        selectedAdapter = new MyAdapter(this);
        selectedAdapter.setDatas(appSelectedInfoList, 2);
        selectedAdapter.setRemovedCallback(new DragGridCellRemoveInterface() {
            @Override
            public void removed(String itemId) {
                // Moving a cell out of the select grid disables its entry and rebuilds the
                // recommend grid, which lists disabled entries, so the entry shows up there.
                AppInfo appInfo = getAppInfo(itemId);
                if(appInfo != null) {
                    appInfo.Index = 100;
                    appInfo.Enable = false;
                    initRecommendApp();
                }
            }
        });
        dgvSelectApp.setAdapter(selectedAdapter);
        dgvSelectApp.setDragCallback(new DragCallback() {
            @Override
            public void startDrag(int position) {
                LogUtil.i("start drag at " +position);
            }

            @Override
            public void endDrag(int position) {
                LogUtil.i("end drag at " +position);
            }
        });

        dgvSelectApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                LogUtil.i("onItemClick："+"position="+position+",id="+id);
                dgvSelectApp.clicked(position);
            }
        });

        dgvSelectApp.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dgvSelectApp.startDrag(position);
                return false;
            }
        });
    }

    private void initRecommendApp(){
        List<AppInfo> appRecommendInfoList = getRecommendAppInfo();
        MyAdapter adapter = new MyAdapter(this);
        adapter.setDatas(appRecommendInfoList, 1);
        adapter.setRemovedCallback(new DragGridCellRemoveInterface() {
            @Override
            public void removed(String itemId) {
                // The reverse move: the entry is enabled and the select grid is rebuilt from the
                // working list.
                AppInfo appInfo = getAppInfo(itemId);
                if(appInfo != null) {
                    appInfo.Index = 100;
                    appInfo.Enable = true;
                    initSelectApp();
                }
            }
        });
        dgvRecommendApp.setAdapter(adapter);
        dgvRecommendApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                dgvRecommendApp.clicked(position);
            }
        });
    }

    @OnClick(R.id.btnSave)
    public void onViewClicked() {

        LogUtil.d("onViewClicked");
        if(getSelectedAppInfo().size() == 0){
            showAlertDialog("提示", "请至少选择一个应用!",false, 0, null);
            return;
        }
        // Called before the loop so that the Index values copied below are the ones the adapter
        // holds after its reset.
        selectedAdapter.resetAppInfoIndex();
        // Entries are matched by Code. A global entry that the select adapter does not return is
        // disabled; any other takes that adapter's Index and is enabled.
        for(AppInfo appInfo : App.App_Infos){
            AppInfo selectedAppInfo = selectedAdapter.getAppInfo(appInfo.Code);
            if(selectedAppInfo == null){
                LogUtil.d("selectedAppInfo == null,Code="+appInfo.Code);
                appInfo.Enable = false;
            }
            else{
                LogUtil.d("selectedAppInfo.Code="+selectedAppInfo.Code+",Index="+selectedAppInfo.Index);
                appInfo.Index = selectedAppInfo.Index;
                appInfo.Enable = true;
            }
        }
        saveAppInfo();
        setResult(RESULT_OK);
        finish();
    }

    private void saveAppInfo(){
        Gson gson = new Gson();
        // Serializes the whole App.App_Infos list, disabled entries included, under key Data in
        // the private app_infos preferences; apply() writes to disk in the background.
        String json = gson.toJson(App.App_Infos);
        SharedPreferences preferences = getSharedPreferences("app_infos",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        LogUtil.d("saveAppInfo="+json);
        editor.putString("Data", json);
        editor.apply();
    }
}
