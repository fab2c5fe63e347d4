/*
 * Builds the view for one tree node that shows a day or range statistic for one dust device.
 * DustStatisticalDataItem pairs the record with a device name and a data type. createNodeView
 * inflates a fixed layout and fills name, date span, average, max and min with their times. The
 * air-quality line is shown only for the two particle data types, and it is classified from the
 * average.
 */
package com.alnetia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnetia.TreeView.model.TreeNode;
import com.alnetia.app.R;
import com.alnetia.app.config.Consts;
import com.alnetia.app.model.DayStatisticalData;
import com.alnetia.app.model.DustEquipRealData;
import com.alnetia.common.util.DateUtil;
import com.alnetia.common.util.FloatUtil;
import com.alnetia.common.util.StringUtil;

public class DustStatisticalDataViewHolder extends TreeNode.BaseNodeViewHolder<DustStatisticalDataViewHolder.DustStatisticalDataItem> {

    /**
     * Pairs a statistics record with the equipment name and a DataType. Only DataType 0 and 1 get
     * an air-quality label.
     */
    public static class DustStatisticalDataItem{
        public DayStatisticalData Data;
        public String EquipName;
        /**
         * The constructor always overwrites this default of 0.
         */
        public int DataType = 0;

        public DustStatisticalDataItem(DayStatisticalData dustStatisticalData,String equipName,int dataType){
            Data = dustStatisticalData;
            EquipName = equipName;
            DataType = dataType;
        }

        /**
         * This is true only for the two particle data-type constants. It is private, so only
         * getAirQuality's caller inside this file decides visibility.
         */
        private boolean haveAirQuality(){
            return (DataType == Consts.DataType_Pm25 || DataType == Consts.DataType_Pm10);
        }

        public String getAirQuality(){
            // Both branches classify the same average. DataType 1 uses getAirQuality2 and DataType
            // 0 uses getAirQuality. Any other type yields "--", though createNodeView hides the
            // field then.
            if(DataType == Consts.DataType_Pm10){
                return DustEquipRealData.getAirQualityString(DustEquipRealData.getAirQuality2(Data.getAvgValue()));
            }else if(DataType == Consts.DataType_Pm25){
                return DustEquipRealData.getAirQualityString(DustEquipRealData.getAirQuality(Data.getAvgValue()));
            }
            return "--";
        }
    }

    public DustStatisticalDataViewHolder(Context context) {
        super(context);
    }

    /**
     * The body is empty: these nodes have nothing to change when expanded or collapsed.
     */
    @Override
    public void toggle(boolean active) {

    }

    @Override
    public View createNodeView(TreeNode node, DustStatisticalDataItem dustStatisticalData) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with a null root, so the layout_* attributes on the layout's root
        // are not applied. The tree places the returned view itself.
        final View view = inflater.inflate(R.layout.view_dust_statistical_data, null, false);

        TextView tvEquipName = ((TextView)view.findViewById(R.id.tvEquipName));
        tvEquipName.setText("设    备: "+dustStatisticalData.Data.EquipId+"."+dustStatisticalData.EquipName);

        String startDate = DateUtil.dateToDayString(dustStatisticalData.Data.StartDay);
        String endDate = DateUtil.dateToDayString(dustStatisticalData.Data.EndDay);
        // Equal day strings collapse to one date. Different days become "start~end". The compare
        // uses the formatted day strings, so two times on the same day count as equal.
        if(!StringUtil.isEquals(startDate, endDate)){
            startDate += "~"+endDate;
        }

        TextView tvDate = ((TextView)view.findViewById(R.id.tvDate));
        tvDate.setText("时    间: "+startDate);

        TextView tvAvgValue = (TextView)view.findViewById(R.id.tvAvgValue);
        // The average comes from getAvgValue on the record. The same value drives the air-quality
        // label below.
        tvAvgValue.setText("平均值: "+ FloatUtil.toString(dustStatisticalData.Data.getAvgValue(),1));

        // For other DataTypes the view is GONE, so it takes no space in the node.
        if(dustStatisticalData.haveAirQuality()){
            TextView tvAirQuality = (TextView)view.findViewById(R.id.tvAirQuality);
            tvAirQuality.setText("空气质量: "+dustStatisticalData.getAirQuality());
        }else{
            ((TextView)view.findViewById(R.id.tvAirQuality)).setVisibility(View.GONE);
        }

        TextView tvMaxValue = (TextView)view.findViewById(R.id.tvMaxValue);
        // The max and min values are appended unformatted. Each is followed by its own timestamp
        // in parentheses.
        tvMaxValue.setText("最大值: "+dustStatisticalData.Data.MaxValue+ " ("+DateUtil.dateToString(dustStatisticalData.Data.MaxTime)+")");

        TextView tvMinValue = (TextView)view.findViewById(R.id.tvMinValue);
        tvMinValue.setText("最小值: "+dustStatisticalData.Data.MinValue + " ("+DateUtil.dateToString(dustStatisticalData.Data.MinTime)+")");

        return view;
    }
}
