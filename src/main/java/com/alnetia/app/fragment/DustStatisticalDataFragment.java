/*
 * Shows dust statistics per equipment group as an expandable tree. After a half-second delay,
 * initData requests the equipment group list (only when App holds none) and the statistics list in
 * parallel. The two callbacks can finish in either order: the tree is built through fillTreeView
 * once both mDayStatisticalDatas and the cached groups are present. hideLoading counts finished
 * requests so the loading indicator stops after two. The menu item or a bottom drag opens
 * DustDayStatisticalQueryEditActivity with the current query. Its result, read back in
 * onActivityResult under the same keys, replaces the query fields, and queryData reloads the
 * statistics and rebuilds the tree.
 */
package com.alnetia.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alnetia.TreeView.model.TreeNode;
import com.alnetia.TreeView.view.AndroidTreeView;
import com.alnetia.app.App;
import com.alnetia.app.AppService;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.activity.DustDayStatisticalQueryEditActivity;
import com.alnetia.app.adapter.DustStatisticalDataViewHolder;
import com.alnetia.app.adapter.GroupHeaderHolder;
import com.alnetia.app.adapter.IconTreeItemHolder;
import com.alnetia.app.config.Consts;
import com.alnetia.app.interfaces.OnBottomDragListener;
import com.alnetia.app.model.DayStatisticalData;
import com.alnetia.app.model.WebApiEquipmentGroupInfo;
import com.alnetia.app.util.TimeUtil;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.util.FloatUtil;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.StringUtil;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class DustStatisticalDataFragment extends CommonFragment implements OnBottomDragListener {
    //region 成员
    private List<DayStatisticalData> mDayStatisticalDatas;
    /**
     * Created on the first fill that reaches the tree step and reused afterwards, with setRoot
     * swapping in each newly built tree.
     */
    private AndroidTreeView tView;
    /**
     * Equipment id filter sent by queryData; the initial load in initData passes an empty string
     * instead.
     */
    private String mEquipIds = "";
    private int mDataType = Consts.DataType_Pm10;
    /**
     * 0, 1 and 2 select day, week and month statistics and the matching word in the title; it
     * starts at 0.
     */
    private int mStatisticalWay = 0;
    /**
     * Set from TimeUtil in initData and replaced by the query editor's result; when start and end
     * are equal, only one date is shown.
     */
    private String mStartDate;
    private String mEndDate;
    @BindView(R.id.tvStatisticalTitle)
    TextView tvStatisticalTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.container)
    ViewGroup containerView;
    /**
     * Number of finished requests counted by hideLoading; nothing resets it, so it only grows.
     */
    private int loadDataCount = 0;
    //endregion

    public static DustStatisticalDataFragment createInstance() {
        return new DustStatisticalDataFragment();
    }

    //region 生命周期
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields are set before the base onCreateView call, which receives the layout id;
        // initData then runs after initView and before initEvent.
        this.UseEventBus = false;
        this.menuResId = R.menu.fragment_dust_line_chart;
        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_dust_statistical_data);
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        LogUtil.d("initData");
        mStartDate = TimeUtil.getStartDate();
        mEndDate = TimeUtil.getEndDate();
        // The requests start 500 ms later through a Handler bound to the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading();
                // The group list is cached in App, so it is requested only when nothing is cached
                // yet; each branch adds exactly one count to hideLoading, on success, error or the
                // cached path.
                if(App.getDustEquipmentGroupInfoList() == null){
                    AppService.getInstance().getDustEquipGroupInfoListAsync(new JsonCallback<LslResponse<List<WebApiEquipmentGroupInfo>>>() {
                        @Override
                        public void onSuccess(LslResponse<List<WebApiEquipmentGroupInfo>> rlt, Call call, Response response) {
                            if (rlt.Result == 0) {
                                LogUtil.d("扬尘设备组数据：服务器返回成功！");
                                App.updateDustEquipmentGroupInfoList(rlt.Data);
                                // The tree needs both lists, so it is built here only if the
                                // statistics have already arrived; otherwise the statistics
                                // callback builds it.
                                if (mDayStatisticalDatas != null) fillTreeView();
                            } else {
                                LogUtil.e(DustStatisticalDataFragment.this.getString(R.string.get_data_failed) + rlt.Message);
                                showToast(R.string.get_data_failed);
                            }
                            hideLoading();
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            LogUtil.e(e.getMessage());
                            hideLoading();
                        }
                    });
                } else {
                    //设备组已加载，计为一次请求完成
                    hideLoading();
                }
                // This runs without waiting for the group list request above. If the groups
                // arrive later, their callback fills the tree.
                AppService.getInstance().getDustDayStatisticalDataListAsync("", mDataType, mStatisticalWay, mStartDate, mEndDate, new JsonCallback<LslResponse<List<DayStatisticalData>>>() {
                    @Override
                    public void onSuccess(LslResponse<List<DayStatisticalData>> rlt, Call call, Response response) {
                        if (rlt.Result == 0) {
                            LogUtil.d("扬尘统计数据：服务器返回成功！");
                            mDayStatisticalDatas = rlt.Data;
                            fillTreeView();
                        } else {
                            LogUtil.e(mainActivityContext.getResources().getString(R.string.get_data_failed) + rlt.Message);
                            showToast(R.string.get_data_failed);
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        LogUtil.e(e.getMessage());
                        hideLoading();
                    }
                });
            }
        }, 500);//延迟0.5秒

    }

    /**
     * Each finished request, success or error, calls this, and stopLoading runs once the count
     * reaches 2. Example: groups arrive (1), statistics arrive (2), stopLoading runs. Later
     * queryData calls find the count already at 2 or more and stop loading on their first
     * completion.
     */
    private void hideLoading(){
        loadDataCount++;
        if(loadDataCount >= 2)
        {
            stopLoading();
        }
    }

    private void fillTreeView() {
        LogUtil.d("fillTreeView");
        // An empty or missing result only shows a toast, leaving the title, date and any earlier
        // tree unchanged.
        if (mDayStatisticalDatas == null || mDayStatisticalDatas.isEmpty()) {
            LogUtil.w("mDayStatisticalDatas==null ||mDayStatisticalDatas.isEmpty()");
            showToastLong("没有满足条件的记录！");
            return;
        }
        String s = "数据";
        // Any way other than 0, 1 or 2 keeps the generic word. For example, way 1 with PM2.5 gives
        // "PM2.5 周统计(ug/m³)".
        switch (mStatisticalWay) {
            case 0:
                s = "日";
                break;
            case 1:
                s = "周";
                break;
            case 2:
                s = "月";
                break;
        }
        if (tvStatisticalTitle == null) {
            LogUtil.e("tvStatisticalTitle == null");
        }
        if (mDataType == Consts.DataType_Pm10) {
            tvStatisticalTitle.setText("PM10 " + s + "统计(ug/m³)");
        } else if (mDataType == Consts.DataType_Pm25) {
            tvStatisticalTitle.setText("PM2.5 " + s + "统计(ug/m³)");
        } else if (mDataType == Consts.DataType_Noise) {
            tvStatisticalTitle.setText("噪音 " + s + "统计(db)");
        } else if (mDataType == Consts.DataType_Temp) {
            tvStatisticalTitle.setText("温度 " + s + "统计(℃)");
        } else {
            tvStatisticalTitle.setText(s + "统计");
        }
        // Start and end are compared with StringUtil.isEquals; a range is written as start~end.
        if (StringUtil.isEquals(mStartDate, mEndDate)) {
            tvDate.setText(mStartDate);
        } else {
            tvDate.setText(mStartDate + "~" + mEndDate);
        }
        // Title and date are already updated by this point. Without the groups the tree waits
        // for their callback.
        if (App.getDustEquipmentGroupInfoList() == null)
        {
            return;
        }
        TreeNode root = TreeNode.root();
        // Groups keep the cached list's order, and a group is skipped when none of the records
        // belongs to it, so empty groups never appear.
        for (WebApiEquipmentGroupInfo vw : App.getDustEquipmentGroupInfoList()) {
            //判断如果分组里面没有设备记录，则不显示分组
            boolean bHaveRecord = false;
            for (DayStatisticalData data : mDayStatisticalDatas) {
                if (vw.contains(data.EquipId)) {
                    bHaveRecord = true;
                    break;
                }
            }
            if (bHaveRecord == false) {
                LogUtil.d(vw.GroupName + "没有设备记录");
                continue;
            }
            // The header label carries the group's weighted average, formatted with one decimal
            // place; initTreeNote then adds one child per matching record.
            TreeNode group = new TreeNode(new IconTreeItemHolder.IconTreeItem(R.drawable.group, vw.GroupName + " 平均值:" + FloatUtil.toString(getGroupAvg(vw), 1))).setViewHolder(new GroupHeaderHolder(getActivity()));
            initTreeNote(group, vw);
            root.addChild(group);
        }
        // On later fills the existing tree view gets the new root, and the container is emptied
        // before the view is added again, so only one tree is shown.
        if (tView == null) {
            tView = new AndroidTreeView(getActivity(), root);
            tView.setDefaultAnimation(true);
            tView.setDefaultContainerStyle(R.style.TreeNodeStyleDivided, true);
        } else {
            tView.setRoot(root);
            containerView.removeAllViews();
        }
        containerView.addView(tView.getView());
        tView.expandAll();
    }

    /**
     * Weighted average over all records the group contains: the sum of TotalValue divided by the
     * sum of TotalCount. Example: records of 120 over 4 and 60 over 2 give 180 / 6 = 30.0. A total
     * count of zero returns 0 instead of dividing.
     */
    private float getGroupAvg(WebApiEquipmentGroupInfo vw) {
        double total = 0;
        int count = 0;
        for (DayStatisticalData data : mDayStatisticalDatas) {
            if (vw.contains(data.EquipId)) {
                total += data.TotalValue;
                count += data.TotalCount;
            }
        }
        float f = 0;
        if (count == 0) {
            return f;
        }
        if (count != 0) {
            f = (float) (total / (double) count);
        }
        return f;
    }

    private void initTreeNote(TreeNode rootNode, WebApiEquipmentGroupInfo vw) {
        // Records keep the server's order; a record whose EquipId several groups contain appears
        // under each of them.
        for (DayStatisticalData data : mDayStatisticalDatas) {
            if (!vw.contains(data.EquipId)) {
                continue;
            }
            // Each leaf shows the record together with its equipment name from EquipmentApp and
            // the current data type.
            TreeNode node = new TreeNode(new DustStatisticalDataViewHolder.DustStatisticalDataItem(data, EquipmentApp.getEquipName(data.EquipId), mDataType)).setViewHolder(new DustStatisticalDataViewHolder(getActivity()));
            rootNode.addChildren(node);
        }
    }

    @Override
    public void onDragBottom(boolean bDraggedFromBottom) {
        LogUtil.d("onDragBottom:rightToLeft");
        showStatisticalQueryEditActivity();
    }

    //endregion

    //region 菜单
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LogUtil.d("onOptionsItemSelected:" + item.getItemId());
        // Only the query edit item is handled here, and every item still goes on to the base
        // class.
        switch (item.getItemId()) {
            case R.id.menu_query_edit:
                showStatisticalQueryEditActivity();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    //region ActivityResult回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed edit leaves the current query unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 1 matches the one passed by showStatisticalQueryEditActivity.
            case 1:
                if (data != null) {
                    // A missing string extra becomes null, while the integer extras fall back to
                    // their current values.
                    mEquipIds = data.getStringExtra("INTENT_EQUIPIDS");
                    mStartDate = data.getStringExtra("STARTDATE");
                    mEndDate = data.getStringExtra("ENDDATE");
                    mDataType = data.getIntExtra("INTENT_DATA_TYPE", mDataType);
                    mStatisticalWay = data.getIntExtra("INTENT_Statistical_TYPE", mStatisticalWay);
                    LogUtil.d("GET_QUERY->mEquipIds:" + mEquipIds);
                    LogUtil.d("GET_QUERY->mDataType:" + mDataType);
                    LogUtil.d("GET_QUERY->mStatisticalWay:" + mStatisticalWay);
                    LogUtil.d("GET_QUERY->mStartDate:" + mStartDate);
                    LogUtil.d("GET_QUERY->mEndDate:" + mEndDate);
                    queryData();
                }
                break;
        }
    }
    //endregion

    //region 网络请求
    private void queryData() {
        LogUtil.d("queryData");
        // Same request as the initial load but filtered by mEquipIds; on success the statistics
        // are replaced and the tree is rebuilt with the cached groups.
        showLoading();
        AppService.getInstance().getDustDayStatisticalDataListAsync(mEquipIds, mDataType, mStatisticalWay, mStartDate, mEndDate, new JsonCallback<LslResponse<List<DayStatisticalData>>>() {
            @Override
            public void onSuccess(LslResponse<List<DayStatisticalData>> rlt, Call call, Response response) {
                if (rlt.Result == 0) {
                    LogUtil.d("扬尘统计数据：服务器返回成功！");
                    mDayStatisticalDatas = rlt.Data;
                    fillTreeView();
                } else {
                    LogUtil.e(getString(R.string.get_data_failed) + rlt.Message);
                    showToast(R.string.get_data_failed);
                }
                hideLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                LogUtil.e(e.getMessage());
                hideLoading();
            }
        });
    }
    //endregion
    //region 页面跳转
    private void showStatisticalQueryEditActivity() {
        Intent intent = new Intent(mainActivityContext, DustDayStatisticalQueryEditActivity.class);
        // The extras use the same keys that onActivityResult reads back.
        intent.putExtra("INTENT_EQUIPIDS", mEquipIds);
        intent.putExtra("STARTDATE", mStartDate);
        intent.putExtra("ENDDATE", mEndDate);
        intent.putExtra("INTENT_DATA_TYPE", mDataType);
        intent.putExtra("INTENT_Statistical_TYPE", mStatisticalWay);
        startActivityForResult(intent, 1);
    }
    //endregion

}
