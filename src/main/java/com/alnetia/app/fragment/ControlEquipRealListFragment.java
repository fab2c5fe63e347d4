/*
 * Shows the control equipment's live data in a list that is refreshed by pulling down, filtered by
 * equipment number as the user types, and rebuilt whenever new data arrives. onCreateView runs
 * initView, initData and initEvent in that order, so the adapter exists before initData's first
 * filter(); bandAdapter does nothing while the adapter is null. Typing, the clear button, a server
 * refresh and an EventBus data event all rebuild the list through filter(), which reads the shared
 * lists in ControlEquipApp and passes the result to bandAdapter. mPosition keeps the scroll
 * position across these rebuilds. A row click stores the chosen equipment number in
 * ControlEquipApp.CurrentEquipId before it opens the detail activity.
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
import com.alnetia.app.ControlEquipApp;
import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.activity.ControlEquipRealActivity;
import com.alnetia.app.adapter.ControlEquipRealDataItemViewHolder;
import com.alnetia.app.event.ControlEquipRealDataEvent;
import com.alnetia.app.event.CustomEvent;
import com.alnetia.app.model.ControlEquipRealData;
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

/*
实时数据表述
 */
public class ControlEquipRealListFragment extends CommonFragment{
    @BindView(R.id.lvwRealData)
    ListView lvwRealData;
    @BindView(R.id.tvNoDataTip) TextView tvNoDataTip;

    @BindView(R.id.refreshLayout) RefreshLayout refreshLayout;//下拉刷新控件
    @BindView(R.id.editTextEquipIdFilter) EditText editTextEquipIdFilter;
    @BindView(R.id.ivEditEquipIdFilterClear) View ivEditEquipIdFilterClear;

    private ListViewDataAdapter<ControlEquipRealData> mAdapter;
    /**
     * Trimmed copy of the filter text, used only to show or hide the clear button. filter() trims
     * the EditText text too, so leading or trailing spaces take no part in matching.
     */
    private String inputedString;
    /**
     * Index of the first visible row. It is saved each time scrolling stops and restored with
     * setSelection after the list is rebuilt, and it starts at the top.
     */
    private int mPosition = 0;

    public static ControlEquipRealListFragment createInstance() {
        return new ControlEquipRealListFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both are assigned before the base onCreateView call, so they already hold these values
        // when it runs.
        menuResId = R.menu.fragment_control_equip_real_list;
        UseEventBus = true;

        super.onCreateView(inflater, container,savedInstanceState, R.layout.fragment_control_equip_real_list);

        initView();
        initData();
        initEvent();

        return view;
    }


    @Override
    public void onDestroyView() {
        LogUtil.d("WeighingRealListFragment:onDestroyView");
        // Empties only the adapter's own list. bandAdapter copied the items into it with addAll,
        // so the list that was passed in is a different object and is not cleared here.
        if(mAdapter != null){mAdapter.getDataList().clear();}
        super.onDestroyView();
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {
        super.initView();

        //清除过滤输入框的焦点
        editTextEquipIdFilter.clearFocus();

        mAdapter = new ListViewDataAdapter<>(new ViewHolderCreator<ControlEquipRealData>() {
            @Override
            public ViewHolderBase<ControlEquipRealData> createViewHolder() {
                return new ControlEquipRealDataItemViewHolder(mContext,R.layout.item_control_equip_real_data_view);
            }
        });

        // When filtering leaves no rows, the list view shows tvNoDataTip instead.
        lvwRealData.setEmptyView(tvNoDataTip);
        lvwRealData.setAdapter(mAdapter);

        //下拉刷新，关闭上拉加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // Only pull-down refresh is used. Each pull calls updateRealDataList, and every branch
        // there ends the refresh with finishRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                updateRealDataList();
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData(){
        super.initData();

        // Fills the list for the first time from the data ControlEquipApp already holds, using
        // whatever text the filter box contains.
        filter();
    }

    /**
     * 初始化事件
     */
    @Override
    public void initEvent() {
        super.initEvent();

        editTextEquipIdFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button only shows whether trimmed text remains: "  " hides it and " 7" shows
                // it.
                inputedString = StringUtil.getTrimedString(s);

                if (!StringUtil.isNotEmpty(inputedString, true)) {
                    ivEditEquipIdFilterClear.setVisibility(View.GONE);
                } else {
                    ivEditEquipIdFilterClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("设备过滤");
                // Refilters after every edit, so each keystroke rebuilds the list.
                filter();
            }
        });

        ivEditEquipIdFilterClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i("清空");
                // Setting empty text fires the watcher above, which hides this button and
                // refilters to the full list.
                editTextEquipIdFilter.setText("");
            }
        });

        lvwRealData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row, then keeps its equipment number in the static
                // ControlEquipApp.CurrentEquipId and starts ControlEquipRealActivity with the same
                // number. notifyDataSetInvalidated then redraws the rows.
                mAdapter.setSelectedItem(position);
                ControlEquipRealData ceRealData = (ControlEquipRealData) parent.getItemAtPosition(position);

                LogUtil.d("点击：" + ceRealData.EquipId);

                ControlEquipApp.CurrentEquipId = ceRealData.EquipId;//记下控制设备序号

                LogUtil.d("ControlEquipApp.CurrentEquipId:" + ControlEquipApp.CurrentEquipId);

                //跳转
                toActivity(ControlEquipRealActivity.createIntent(mContext, ControlEquipApp.CurrentEquipId));
                mAdapter.notifyDataSetInvalidated();
            }
        });

        lvwRealData.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state is recorded, so mPosition is the top row after the last
                // scroll came to rest.
                if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE)//空闲状态
                {
                    mPosition = lvwRealData.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });
    }

    /**
     * 过滤
     **/
    @Override
    protected void filter(){
        LogUtil.d("filter:mShowEquipType=" + mShowEquipType);

        // Stays empty when mShowEquipType is neither All nor Online, and the list then shows the
        // empty tip.
        List<ControlEquipRealData> list = new ArrayList<>();
        if(mShowEquipType == ShowEquipTypeEnum.All) {
            list = ControlEquipApp.getEquipRealDataList();
        }else if(mShowEquipType == ShowEquipTypeEnum.Online) {
            list = ControlEquipApp.getOnlineEquipRealDataList();
        }

        LogUtil.d("filter:list.size()=" + list.size());

        // Matching is a substring test on the decimal equipment number: the filter "12" keeps 1203
        // and 512 but not 21.
        String filterString = editTextEquipIdFilter.getText().toString().trim();
        if (filterString.isEmpty()) {
            bandAdapter(list);
            return;
        }

        List<ControlEquipRealData> newList = new ArrayList<>();
        for (ControlEquipRealData item : list) {
            if (Long.toString(item.EquipId).contains(filterString)) {
                newList.add(item);
            }
        }
        bandAdapter(newList);
    }

    /**
     * 更新实时数据
     */
    private void updateRealDataList(){
        // When isNeedUpdateRealData(5) returns false, no request is sent and the refresh ends as
        // successful, leaving the list unchanged.
        if(ControlEquipApp.isNeedUpdateRealData(5) == true) {
            AppService.getInstance().getControlEquipRealDataAsync(new JsonCallback<LslResponse<List<ControlEquipRealData>>>() {
                @Override
                public void onSuccess(LslResponse<List<ControlEquipRealData>> listLslResponse, Call call, Response response) {
                    // Result 0 is the only success branch. The shared store is updated first, then
                    // filter() rebuilds the list from it and the list returns to mPosition.
                    if(listLslResponse.Result == 0){
                        LogUtil.d("更新控制设备实时数据：服务器返回成功:" + listLslResponse.Data.size());
                        ControlEquipApp.updateRealDataList(listLslResponse.Data);
                        filter();
                        lvwRealData.setSelection(mPosition);//停留在此处
                        refreshLayout.finishRefresh();
                    }else{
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
        }else{
            refreshLayout.finishRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealData(ControlEquipRealDataEvent event) {
        LogUtil.d("onRealData:ControlEquipRealDataEvent");
        filter();//更新列表
        lvwRealData.setSelection(mPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomEvent(CustomEvent event) {
        // Only add, update and delete events are handled. Their tag must hold the equipment number
        // as text, because Long.parseLong reads it to find the equipment type.
        CustomEvent.CustomEventTypeEnum eventType = event.getEventType();

        if (eventType == CustomEvent.CustomEventTypeEnum.AddEquip
                || eventType == CustomEvent.CustomEventTypeEnum.UpdateEquip
                || eventType == CustomEvent.CustomEventTypeEnum.DeleteEquip) {

            //只处理控制设备
            if (EquipmentApp.parseEquipType(Long.parseLong(event.getTag().toString())) != EquipmentApp.CONTROL_EQUIP) {
                return;
            }
            // Only an added device clears the last update time. For updates and deletes, the
            // refresh may still end without a request if isNeedUpdateRealData(5) returns false.
            if(eventType == CustomEvent.CustomEventTypeEnum.AddEquip){
                ControlEquipApp.clearUpdateRealDataTime();
            }

            LogUtil.d("触发自动刷新");
            // Starts the pull-down refresh from code, which calls updateRealDataList through the
            // listener set in initView.
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 绑定数据源
     */
    public void bandAdapter(List<ControlEquipRealData> controlEquipRealDatas){
        // Skipped while initView has not yet built the adapter.
        if(mAdapter == null){
            LogUtil.e("mAdapter==null");
            return;
        }

        // Clearing and then calling addAll replaces the rows in place, and notifyDataSetChanged
        // redraws them.
        mAdapter.getDataList().clear();
        mAdapter.getDataList().addAll(controlEquipRealDatas);
        mAdapter.notifyDataSetChanged();
    }

}
