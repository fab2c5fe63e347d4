/*
 * Shows one control-equipment live record as a list row. createView inflates the layout id given
 * to the constructor, using the constructor's context rather than the passed inflater, and binds
 * the six TextViews through ButterKnife. showData then writes into those fields, so it must only
 * run after createView. Labels come from the model's string methods, and colours come from water
 * presence and from online and switch state.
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
import com.alnetia.app.model.ControlEquipRealData;
import com.alnetia.common.adapter.ViewHolderBase;

public class ControlEquipRealDataItemViewHolder extends ViewHolderBase<ControlEquipRealData> {
    @BindView(R.id.tvControlEquipName) TextView tvControlEquipName;
    @BindView(R.id.tvSwitchOnState) TextView tvSwitchOnState;
    @BindView(R.id.tvSwitchModel) TextView tvSwitchModel;
    @BindView(R.id.tvHaveWater) TextView tvHaveWater;
    @BindView(R.id.tvTiming) TextView tvTiming;
    @BindView(R.id.tvControlEquipReceiptTime) TextView tvControlEquipReceiptTime;

    private Context mContext;
    private int mLayoutRes;
    /**
     * Holds the record most recently shown. It is only written here, and showData reads its values
     * back from it.
     */
    private ControlEquipRealData mModel;

    public ControlEquipRealDataItemViewHolder(Context context, int layoutRes){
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
    public void showData(int i, ControlEquipRealData controlEquipRealData) {
        // A null record returns early, so the row keeps whatever an earlier showData call wrote
        // into the views.
        if(controlEquipRealData == null){
            return;
        }

        mModel = controlEquipRealData;

        tvControlEquipName.setText("设备名称: "+EquipmentApp.getEquipIdAndName(mModel.EquipId));
        tvTiming.setText(mModel.TimingString());
        tvSwitchModel.setText(mModel.ControlModelString() + "模式");
        tvHaveWater.setText(mModel.WaterStateString());
        // Text and colour are set separately. Water present gives gray_3, and no water gives red,
        // whatever text WaterStateString returns.
        if(mModel.HaveWater()){
            tvHaveWater.setTextColor(ContextCompat.getColor(mContext,R.color.gray_3));
        }else{
            tvHaveWater.setTextColor(ContextCompat.getColor(mContext,R.color.red));
        }
        tvControlEquipReceiptTime.setText(mModel.ReceiptTimeString());

        // The online flag takes priority. For an offline unit the switch state is never read, and
        // the fixed offline label uses the offline colour.
        if(mModel.IsOnline){
            tvSwitchOnState.setText(mModel.SwitchOnStateString());
            if(mModel.SwitchOn()){
                tvSwitchOnState.setTextColor(ContextCompat.getColor(mContext,R.color.switch_on));
            }else{
                tvSwitchOnState.setTextColor(ContextCompat.getColor(mContext,R.color.switch_off));
            }
        }else{
            tvSwitchOnState.setText("离线");
            tvSwitchOnState.setTextColor(ContextCompat.getColor(mContext,R.color.offline));
        }
    }
}
