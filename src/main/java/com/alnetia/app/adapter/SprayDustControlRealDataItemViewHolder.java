/*
 * Shows one spray dust-control unit's live record as a list row. createView inflates the
 * constructor's layout and binds five TextViews plus a list of five sprayer icons, and showData
 * depends on those bindings. showData writes the name, the switch status (or offline), the work
 * mode, the water status and the receipt time. It also sets each sprayer icon from the sprayer
 * count, the switch and the active sprayer number.
 */
package com.alnetia.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.alnetia.app.EquipmentApp;
import com.alnetia.app.R;
import com.alnetia.app.model.SprayDustControlRealData;
import com.alnetia.common.adapter.ViewHolderBase;

import java.util.List;

public class SprayDustControlRealDataItemViewHolder extends ViewHolderBase<SprayDustControlRealData> {
    @BindView(R.id.tvEquipName) TextView tvEquipName;
    @BindView(R.id.tvSwitchStatus) TextView tvSwitchStatus;
    @BindView(R.id.tvWorkModel) TextView tvWorkModel;
    @BindView(R.id.tvHaveWater) TextView tvHaveWater;
    @BindView(R.id.tvReceiptTime) TextView tvReceiptTime;
    /**
     * The list order follows the id order. Index j stands for sprayer j+1 in showData.
     */
    @BindViews({R.id.ivSprayState1,R.id.ivSprayState2,R.id.ivSprayState3,R.id.ivSprayState4,R.id.ivSprayState5})
    List<ImageView> listSprayStats;

    private Context mContext;
    private int mLayoutRes;
    private SprayDustControlRealData mModel;

    public SprayDustControlRealDataItemViewHolder(Context context,int layoutRes){
        mContext = context;
        mLayoutRes = layoutRes;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutRes, viewGroup,false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void showData(int i,SprayDustControlRealData controlRealData) {
        if(controlRealData == null){
            return;
        }

        // A null record returns before this, so the views keep their earlier content.
        mModel = controlRealData;

        tvEquipName.setText(EquipmentApp.getEquipIdAndName(mModel.EquipId));
        // Switch colours are used only while online. Offline always shows the offline label in
        // gray.
        if(mModel.IsOnline){
            tvSwitchStatus.setText(mModel.SwitchStatusString());
            if(mModel.SwitchOn()){
                tvSwitchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.green));
            }else{
                tvSwitchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.sandy_brown));
            }
        }else {
            tvSwitchStatus.setText("离线");
            tvSwitchStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        }

        tvWorkModel.setText(mModel.WorkModelString());
        tvHaveWater.setText(mModel.WaterStatusString());
        if(mModel.HaveWater()){
            tvHaveWater.setTextColor(ContextCompat.getColor(mContext,R.color.gray_3));
        }else{
            tvHaveWater.setTextColor(ContextCompat.getColor(mContext,R.color.red));
        }

        // Sprayers are checked in priority order: past the count means not enabled, the active one
        // while switched on means on, and anything else means off. For example, with SprayCount 3,
        // SprayerState 2 and the switch on, icons 0 and 2 are off, 1 is on, and 3 and 4 are not
        // enabled.
        for(int j=0;j<listSprayStats.size();j++){
            if(mModel.SprayCount() < j + 1){
                listSprayStats.get(j).setImageResource(R.mipmap.spray_dust_control_spray_status_not_enabled);
            }else if(mModel.SwitchOn() && mModel.SprayerState() == j + 1){
                listSprayStats.get(j).setImageResource(R.mipmap.spray_dust_control_spray_status_on);
            }else{
                listSprayStats.get(j).setImageResource(R.mipmap.spray_dust_control_spray_status_off);
            }
        }
        tvReceiptTime.setText(mModel.ReceiptTimeString());
    }
}
