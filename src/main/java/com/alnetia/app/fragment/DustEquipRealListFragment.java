/*
 * Shows the real-time dust equipment records kept by DustEquipApp as a list that can be narrowed
 * by equipment id. filter() takes the all or online list according to the inherited mShowEquipType
 * and keeps rows whose id contains the trimmed filter text. bandAdapter then copies those rows
 * into the adapter. Pull-to-refresh asks AppService for fresh data, stores it in DustEquipApp and
 * filters again. EventBus real-data events refilter, and add, update or delete events for dust
 * equipment start an automatic refresh. mPosition is saved when scrolling stops and restored after
 * each refilter, and tapping a row records its id in DustEquipApp.CurrentEquipId and opens
 * DustEquipRealActivity.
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
import com.alnetia.app.DustEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.activity.DustEquipRealActivity;
import com.alnetia.app.adapter.DustEquipRealDataItemViewHolder;
import com.alnetia.app.event.CustomEvent;
import com.alnetia.app.event.DustEquipRealDataEvent;
import com.alnetia.app.model.DustEquipRealData;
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

public class DustEquipRealListFragment extends CommonFragment {

    public static DustEquipRealListFragment createInstance() {
        return new DustEquipRealListFragment();
    }

    @BindView(R.id.lvwRealData)
    ListView lvwRealData;

    @BindView(R.id.tvNoDataTip)
    TextView tvNoDataTip;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.editTextEquipIdFilter)
    EditText editTextEquipIdFilter;

    @BindView(R.id.ivEditEquipIdFilterClear)
    View ivEditEquipIdFilterClear;


    /**
     * Holds the rows currently shown; bandAdapter replaces its contents in place, and the item
     * click marks the selected row on it.
     */
    private ListViewDataAdapter<DustEquipRealData> mAdapter;

    /**
     * Trimmed filter text from the last edit, used only to toggle the clear button.
     */
    private String inputedString;

    /**
     * First visible row, saved when scrolling stops and restored with setSelection after data is
     * refiltered, so refreshes do not jump back to the top.
     */
    private int mPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The flags are set before super.onCreateView, which is given the layout id. initView must
        // run before initData because filter() needs the adapter and the filter field, and
        // bandAdapter does nothing while mAdapter is null.
        UseEventBus = true;
        menuResId = R.menu.fragment_dust_equip_real_list;

        super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_dust_equip_real_list);

        initView();
        initData();
        initEvent();

        return view;
    }

    @Override
    public void onDestroyView() {
        LogUtil.d("WeighingRealListFragment:onDestroyView");
        // Empties the adapter's rows before the base class tears the view down.
        if (mAdapter != null)
            mAdapter.getDataList().clear();
        super.onDestroyView();
    }

    // 初始化界面
    @Override
    public void initView() {
        super.initView();

        editTextEquipIdFilter.clearFocus();

        // Each row is drawn by a DustEquipRealDataItemViewHolder inflating the item layout.
        mAdapter = new ListViewDataAdapter<DustEquipRealData>(new ViewHolderCreator<DustEquipRealData>() {
            @Override
            public ViewHolderBase<DustEquipRealData> createViewHolder() {
                return new DustEquipRealDataItemViewHolder(mContext, R.layout.item_dust_equip_real_data_view);
            }
        });

        // tvNoDataTip takes the list's place whenever the adapter has no rows, for example when
        // the filter matches nothing.
        lvwRealData.setEmptyView(tvNoDataTip);
        lvwRealData.setAdapter(mAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Only pull-down refresh is used; loading more rows is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        // Pulling down, or autoRefresh from onCustomEvent, runs updateDustEquipRealDataList, which
        // ends the refresh on each of its paths.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                updateDustEquipRealDataList();
            }
        });
    }

    // 初始化数据
    @Override
    public void initData() {
        super.initData();

        filter();
    }

    // 数据 注册事件
    @Override
    public void initEvent() {
        super.initEvent();

        editTextEquipIdFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The trimmed text toggles the clear button; filter() trims the field text too.
                inputedString = StringUtil.getTrimedString(s);

                // Because the text is already trimmed, input made only of spaces hides the clear
                // button.
                if (StringUtil.isNotEmpty(inputedString, true))
                    ivEditEquipIdFilterClear.setVisibility(View.VISIBLE);
                else
                    ivEditEquipIdFilterClear.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("设备过滤");
                // Refilters after every edit, including the clear button's setText, so clearing
                // the field brings back the full list.
                filter();
            }
        });

        ivEditEquipIdFilterClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("清空");
                editTextEquipIdFilter.setText("");
            }
        });

        lvwRealData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The selection is marked before the activity starts, and notifyDataSetInvalidated
                // afterwards redraws the rows with the new selection.
                mAdapter.setSelectedItem(position);
                DustEquipRealData data = (DustEquipRealData) adapterView.getItemAtPosition(position);
                LogUtil.d("点击：" + data.EquipId);
                DustEquipApp.CurrentEquipId = data.EquipId;
                LogUtil.d("App.CurrentSprayDustControlEquipId:" + DustEquipApp.CurrentEquipId);
                toActivity(DustEquipRealActivity.createIntent(mContext, DustEquipApp.CurrentEquipId));
                mAdapter.notifyDataSetInvalidated();
            }
        });

        lvwRealData.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    // Only the idle state updates mPosition, so a refilter during a fling restores
                    // the last resting position.
                    case SCROLL_STATE_IDLE:
                        // 停止滚动时记住列表位置
                        mPosition = lvwRealData.getFirstVisiblePosition();
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    @Override
    protected void filter() {
        LogUtil.d("filter:mShowEquipType=" + mShowEquipType);
        List<DustEquipRealData> list = new ArrayList<>();
        // Any mShowEquipType other than All or Online keeps the empty list, so no rows are shown.
        if (mShowEquipType == ShowEquipTypeEnum.All)
            list = DustEquipApp.getEquipRealDataList();
        else if (mShowEquipType == ShowEquipTypeEnum.Online)
            list = DustEquipApp.getOnlineEquipRealDataList();

        String filterString = editTextEquipIdFilter.getText().toString().trim();
        // Empty text shows every row. Otherwise the match is a substring of the decimal id, so
        // "12" matches 12 and 3120.
        if (filterString.isEmpty())
            bandAdapter(list);
        else {
            // Matches go into a new list, and the source list is only read.
            List<DustEquipRealData> temp = new ArrayList<>();
            for (DustEquipRealData data : list) {
                // With filter "07", id 1070 matches because its decimal text "1070" contains "07",
                // while id 7 does not.
                if (Long.toString(data.EquipId).contains(filterString))
                    temp.add(data);
            }
            bandAdapter(temp);
        }
    }

    private void updateDustEquipRealDataList() {

        // When isNeedUpdateRealData(5) is false, no request is made and the refresh ends as
        // successful with the current rows.
        if(DustEquipApp.isNeedUpdateRealData(5)) {
            AppService.getInstance().getDustEquipRealDataAsync(new JsonCallback<LslResponse<List<DustEquipRealData>>>() {

                @Override
                public void onSuccess(LslResponse<List<DustEquipRealData>> listLslResponse, Call call, Response response) {
                    // Result 0 is treated as success; any other value ends the refresh as failed,
                    // logs Message and shows a retry toast.
                    if (listLslResponse.Result == 0) {
                        LogUtil.d("更新控制设备实时数据：服务器返回成功:" + listLslResponse.Data.size());

                        // The shared list is updated first so filter() reads the new data, then
                        // the saved scroll position is restored.
                        DustEquipApp.updateRealDataList(listLslResponse.Data);
                        filter();
                        lvwRealData.setSelection(mPosition);

                        refreshLayout.finishRefresh();
                    } else {
                        LogUtil.d("更新控制设备实时数据：服务器失败:" + listLslResponse.Message);
                        refreshLayout.finishRefresh(false);
                        showToastLong("刷新失败，请重试!");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogUtil.d("更新控制设备实时数据失败:：" + e.getMessage());
                    refreshLayout.finishRefresh(false);
                    showToastLong("刷新失败，请重试!");
                }
            });
        }
        else
            refreshLayout.finishRefresh();

    }

    /**
     * Delivered on the main thread because it touches the list views; it refilters the shared data
     * without a network call and keeps the scroll position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealData(DustEquipRealDataEvent event) {
        LogUtil.d("onRealData:DustEquipRealDataEvent");

        filter();
        lvwRealData.setSelection(mPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(CustomEvent event) {

        CustomEvent.CustomEventTypeEnum customEventType = event.getEventType();

        if (customEventType == CustomEvent.CustomEventTypeEnum.AddEquip
                || customEventType == CustomEvent.CustomEventTypeEnum.UpdateEquip
                || customEventType == CustomEvent.CustomEventTypeEnum.DeleteEquip) {

            // The event tag must be the decimal equipment id; parseEquipType decides from the id
            // whether it is dust equipment, and other types are ignored.
            long equipId = Long.parseLong(event.getTag().toString());
            int equipType = EquipmentApp.parseEquipType(equipId);
            // 扬尘
            if (equipType == EquipmentApp.DUST_EQUIP) {
                if (customEventType == CustomEvent.CustomEventTypeEnum.AddEquip) {
                    // Only an added device clears the stored update time; autoRefresh then runs
                    // the refresh listener, which goes through isNeedUpdateRealData.
                    DustEquipApp.clearUpdateRealDataTime();
                }

                LogUtil.d("触发自动刷新");
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Replaces the adapter's rows with the given list in place and notifies the list; if called
     * before initView has created the adapter, it only logs and returns.
     */
    public void bandAdapter(List<DustEquipRealData> dustEquipRealDataList) {
        if (mAdapter == null) {
            LogUtil.e("mAdapter==null");
            return;
        }
        mAdapter.getDataList().clear();
        mAdapter.getDataList().addAll(dustEquipRealDataList);
        mAdapter.notifyDataSetChanged();
    }
}
