/*
 * Shows one dust-monitor live record as a list row. createView inflates the constructor's layout
 * with the constructor's context and binds six TextViews, and showData fills them, so createView
 * has to come first. showData maps the model's air-quality code to a coloured status label. It
 * then writes name, location, receipt time and the two particle readings with fixed prefixes.
 */
package com.alnetia.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.model.DustEquipRealData;
import com.alnetia.common.adapter.ViewHolderBase;

public class DustEquipRealDataItemViewHolder extends ViewHolderBase<DustEquipRealData> {

    @BindView(R.id.tvEquipName) TextView tvEquipName;
    @BindView(R.id.tvEquipState) TextView tvEquipState;
    @BindView(R.id.tvPm10) TextView tvPm10;
    @BindView(R.id.tvPm2Point5) TextView tvPm2Point5;
    @BindView(R.id.tvReceiptTime) TextView tvReceiptTime;
    @BindView(R.id.tvLocation) TextView tvLocation;

    private Context mContext;
    private int mLayoutRes;
    private  DustEquipRealData mModel;

    public  DustEquipRealDataItemViewHolder(Context context, int layoutRes){
        mContext = context;
        mLayoutRes = layoutRes;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutRes, viewGroup, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showData(int i,  DustEquipRealData dustEquipRealData) {
        if(dustEquipRealData == null){
            return;
        }

        // This field is the model that the rest of showData reads. A null record returns before it
        // is replaced.
        mModel = dustEquipRealData;

        // Each of codes 0 to 7 sets both the label and the colour. For example, a code of 3 gives
        // the light-pollution label in sandy_brown, and codes 4 and 7 share red. Any other code
        // matches no case and leaves tvEquipState as an earlier bind left it.
        switch (mModel.getAirQuality()){
            case 0:
            {
                tvEquipState.setText("离线");
                tvEquipState.setTextColor(ContextCompat.getColor(mContext,R.color.gray));
            }
            break;
            case 1:
            {
                tvEquipState.setText("优");
                tvEquipState.setTextColor(ContextCompat.getColor(mContext,R.color.lime_green));
            }
            break;
            case 2:
            {
                tvEquipState.setText("良");
                tvEquipState.setTextColor(ContextCompat.getColor(mContext,R.color.green_yellow));
            }
            break;
            case 3:
            {
                tvEquipState.setText("轻度污染");
                tvEquipState.setTextColor(ContextCompat.getColor(mContext,R.color.sandy_brown));
            }
            break;
            case 4:
            {
                tvEquipState.setText("中度污染");
                tvEquipState.setTextColor(ContextCompat.getColor(mContext,R.color.red));
            }
            break;
            case 5:
            {
                tvEquipState.setText("重度污染");
                tvEquipState.setTextColor(ContextCompat.getColor(mContext,R.color.purple));
            }
            break;
            case 6:
            {
                tvEquipState.setText("严重污染");
                tvEquipState.setTextColor(ContextCompat.getColor(mContext,R.color.maroon4));
            }
            break;
            case 7:
            {
                tvEquipState.setText("较差");
                tvEquipState.setTextColor(ContextCompat.getColor(mContext,R.color.red));
            }
            break;
        }

        // The name is built as id, a dot, then the looked-up name. An EquipId of 12 gives "12."
        // followed by the name that EquipmentApp.getEquipName returns.
        tvEquipName.setText("扬    尘: "+mModel.EquipId+"."+ EquipmentApp.getEquipName(mModel.EquipId));
        tvLocation.setText("位    置: "+mModel.Location);
        tvReceiptTime.setText("时    间: "+ mModel.ReceiptTimeString());
        // The readings are appended as the model holds them, with no rounding here, followed by
        // the unit.
        tvPm2Point5.setText("PM2.5: "+mModel.Pm2Point5 + " ug/m³");
        tvPm10.setText("PM10: "+mModel.Pm10 + " ug/m³");
    }
}
