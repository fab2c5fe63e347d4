/*
 * Shows a filterable, pull-to-refresh list of real-time spray dust control equipment data that is
 * cached in SprayDustControlApp. filter() picks either the full or the online-only cached list
 * according to mShowEquipType. It keeps the items whose EquipId contains the trimmed filter text,
 * and bandAdapter copies them into the adapter's own list. The list is reloaded by a pull gesture,
 * by an add, update or delete of this equipment type, or by a real-data event, and each reload
 * after a network update or real-data event scrolls back to mPosition. Tapping a row stores its
 * EquipId in SprayDustControlApp.CurrentEquipId and opens the detail activity.
 */
package com.alnetia.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alnetia.app.AppService;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.SprayDustControlApp;
import com.alnetia.app.activity.SprayDustControlRealDataActivity;
import com.alnetia.app.adapter.SprayDustControlRealDataItemViewHolder;
import com.alnetia.app.event.CustomEvent;
import com.alnetia.app.event.SprayDustControlRealDataEvent;
import com.alnetia.app.model.SprayDustControlRealData;
import com.alnetia.common.adapter.ListViewDataAdapter;
import com.alnetia.common.adapter.ViewHolderBase;
import com.alnetia.common.adapter.ViewHolderCreator;
import com.alnetia.common.net.okgo.JsonCallback;
import com.alnetia.common.net.okgo.LslResponse;
import com.alnetia.common.util.LogUtil;
import com.alnetia.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 降尘控制设备
 */
public class SprayDustControlRealListFragment extends CommonFragment {
    /**
     * These five view fields are assigned by SprayDustControlRealListFragment_ViewBinding and set
     * back to null by its unbind(), so they must stay visible to that class in the same package.
     */
    @BindView(R.id.lvwSprayDustControlRealData)
    ListView lvwRealData;
    @BindView(R.id.tvNoDataTip)
    TextView tvNoDataTip;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.editTextEquipIdFilter)
    EditText editTextEquipIdFilter;
    @BindView(R.id.ivEditEquipIdFilterClear)
    View ivEditEquipIdFilterClear;

    //列表中第一个可见项的位置
    private int mPosition = 0;
    //数据adapter
    private ListViewDataAdapter<SprayDustControlRealData> mAdapter;
    //输入框中的字符串
    private String inputedString;

    public SprayDustControlRealListFragment() {
    }

    public static SprayDustControlRealListFragment createInstance() {
        return new SprayDustControlRealListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_spray_dust_control_real_list);
        UseEventBus = true;
        menuResId = R.menu.fragment_spray_dust_control_real_list;
        initView();
        // The order matters: initData's filter() reaches bandAdapter, which only logs an error and
        // returns if initView has not yet created mAdapter.
        initData();
        initEvent();
        return view;
    }

    @Override
    public void onDestroyView() {
        LogUtil.d("WeighingRealListFragment:onDestroyView");
        // Only the rows are dropped; the list object itself stays, because bandAdapter always
        // refills that same list.
        if (mAdapter != null)
            mAdapter.getDataList().clear();//清空列表数据
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        super.initView();
        editTextEquipIdFilter.clearFocus();

        //初始化适配器
        mAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<SprayDustControlRealData>() {
            @Override
            public ViewHolderBase<SprayDustControlRealData> createViewHolder() {
                return new SprayDustControlRealDataItemViewHolder(mContext, R.layout.item_spray_dust_control_real_data_view);
            }
        });
        // The tip shows whenever the adapter holds zero rows, including when a filter matches
        // nothing.
        lvwRealData.setEmptyView(tvNoDataTip);//设置无数据时提示
        lvwRealData.setAdapter(mAdapter);

        //刷新设置
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Only pull-down refresh is used; the data arrives as one full list, so there are no
        // further pages to load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Every branch of this call ends with finishRefresh, so the header never stays
                // spinning.
                updateSprayDustControlRealDataList();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first fill comes from the cached data only; no request is made here.
        filter();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //设备编号过虑
        editTextEquipIdFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputedString = StringUtil.getTrimedString(s);
                // Whitespace-only input counts as empty after trimming, so the clear icon stays
                // hidden for it.
                if (!StringUtil.isNotEmpty(inputedString, true))
                    ivEditEquipIdFilterClear.setVisibility(View.GONE);
                else
                    ivEditEquipIdFilterClear.setVisibility(View.VISIBLE);;
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("设备过滤");
                // Runs on every edit, including the setText("") from the clear icon, so clearing
                // the field rebinds the whole source list.
                filter();
            }
        });
        //单击一键清空
        ivEditEquipIdFilterClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("清空");
                // The TextWatcher reacts to this call, hiding the icon and rebinding the
                // unfiltered list.
                editTextEquipIdFilter.setText("");
            }
        });

        //单击ListView显示详情(显示数据 降尘控制实时数据)
        lvwRealData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectedItem(position);
                SprayDustControlRealData curData = (SprayDustControlRealData) parent.getItemAtPosition(position);
                LogUtil.d("点击：" + curData.EquipId);
                // A static value shared across the app, set only here on a tap, not when the list
                // reloads.
                SprayDustControlApp.CurrentEquipId = curData.EquipId;//单击后才设置
                LogUtil.d("App.CurrentSprayDustControlEquipId:" + SprayDustControlApp.CurrentEquipId);
                toActivity(SprayDustControlRealDataActivity.createIntent(mContext, SprayDustControlApp.CurrentEquipId));

                //取消选择状态
                mAdapter.notifyDataSetInvalidated();
            }
        });
        //因为刷新后要跳到指定的location,这里需要监听滚动，记录mPosition
        lvwRealData.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // mPosition is recorded only when scrolling stops, so it stays 0 until the first
                // scroll ends.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //保存记录离开时屏幕上可见的第一个item index
                    mPosition = lvwRealData.getFirstVisiblePosition();
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void filter() {
        List<SprayDustControlRealData> tmpDataList = new ArrayList<>();

        // mShowEquipType comes from the base class; any value other than All selects the
        // online-only list.
        if (mShowEquipType == ShowEquipTypeEnum.All)
            tmpDataList = SprayDustControlApp.getRealDataList();
        else
            tmpDataList = SprayDustControlApp.getOnlineEquipRealDataList();

        String strFilter = editTextEquipIdFilter.getText().toString().trim();
        // Matching uses the trimmed field text, as the clear icon does, so an empty field binds the
        // whole source list.
        if (strFilter.isEmpty()) {
            bandAdapter(tmpDataList);
            return;
        }

        List<SprayDustControlRealData> list = new ArrayList<>();
        // Matching is a substring test on the decimal EquipId: filter "12" keeps 1203 and 4512 but
        // not 1023.
        for (SprayDustControlRealData item : tmpDataList)
            if (Long.toString(item.EquipId).contains(strFilter))
                list.add(item);
        bandAdapter(list);
    }

    //region 获取设备实时数据
    private void updateSprayDustControlRealDataList() {
        // When no update is needed, the header is closed as a success and the cached list is left
        // as it is.
        if (SprayDustControlApp.isNeedUpdateRealData(5)) {
            //下拉立即刷新
            AppService.getInstance().getSprayDustControlRealDataAsync(new JsonCallback<LslResponse<List<SprayDustControlRealData>>>(){
                @Override
                public void onSuccess(LslResponse<List<SprayDustControlRealData>> listLslResponse, Call call, Response response) {
                    // Result 0 is the only success case: the new data replaces the cache, the
                    // filter is applied again, and the list returns to the last recorded position.
                    if (listLslResponse.Result == 0) {
                        LogUtil.d("更新降尘控制设备实时数据：服务器返回成功:" + listLslResponse.Data.size());
                        SprayDustControlApp.updateRealDataList(listLslResponse.Data);
                        filter();
                        lvwRealData.setSelection(mPosition);

                        refreshLayout.finishRefresh();
                    } else {
                        LogUtil.d("更新降尘控制设备实时数据：服务器失败:" + listLslResponse.Message);
                        // Passing false marks the refresh as failed; the cached data and the
                        // current rows stay unchanged.
                        refreshLayout.finishRefresh(false);
                        showToastLong("刷新失败，请重试!");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogUtil.d("更新降尘控制设备实时数据失败:：" + e.getMessage());
                    refreshLayout.finishRefresh(false);
                    showToastLong("刷新失败，请重试!");
                }

            });
        } else {
            refreshLayout.finishRefresh();
        }
    }
    //endregion

    //region 消息处理
    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void onRealData(SprayDustControlRealDataEvent realDataEvent) {
        LogUtil.d("onRealData:SprayDustControlRealDataEvent");
        // Rebinds from the cache SprayDustControlApp already holds, with no request, then restores
        // the scroll position.
        filter();
        lvwRealData.setSelection(mPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在UI线程执行
    public void onCustomEvent(CustomEvent customEvent) {
        //添加、修改或删除降尘控制设备时触发刷新
        CustomEvent.CustomEventTypeEnum eventType = customEvent.getEventType();
        // Because && short-circuits, the tag is parsed as a long equipment id only for the three
        // equipment events; a non-numeric tag there makes parseLong throw NumberFormatException.
        if ((eventType == CustomEvent.CustomEventTypeEnum.AddEquip || eventType == CustomEvent.CustomEventTypeEnum.UpdateEquip || eventType == CustomEvent.CustomEventTypeEnum.DeleteEquip) &&
                EquipmentApp.parseEquipType(Long.parseLong(customEvent.getTag().toString())) == EquipmentApp.SPRAY_DUST_CONTROL_EQUIP) {
            // Only AddEquip clears the update time, so after an update or delete the refresh can
            // still end without a request if isNeedUpdateRealData returns false.
            if (eventType == CustomEvent.CustomEventTypeEnum.AddEquip)
                SprayDustControlApp.clearUpdateRealDataTime();//添加设备后清除刷新时间，以便立即刷新

            LogUtil.d("触发自动刷新");
            // autoRefresh shows the header and calls the OnRefreshListener set in initView, which
            // leads to updateSprayDustControlRealDataList.
            refreshLayout.autoRefresh();//触发自动刷新
        }
    }
    //endregion

    public void bandAdapter(List<SprayDustControlRealData> list) {
        // mAdapter is null until initView has run.
        if (mAdapter == null) {
            LogUtil.e("mAdapter==null");
            return;
        }

        //必须绑定clear()，因为内部adapter是直接作用在这个list上的-ListViewDataAdapter<T>
        mAdapter.getDataList().clear();
        //汇总需要展示的若干条数据
        mAdapter.getDataList().addAll(list);
        // Redraws the rows; when the list is empty, the ListView shows tvNoDataTip.
        mAdapter.notifyDataSetChanged();
    }
}
