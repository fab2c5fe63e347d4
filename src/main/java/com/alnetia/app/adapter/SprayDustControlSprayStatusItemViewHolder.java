/*
 * Shows one sprayer of a spray dust-control unit as a list row, with the list position choosing
 * which sprayer. createView inflates the constructor's layout and binds the label, time text and
 * state icon. showData then takes the shared unit record plus a position and shows that sprayer as
 * not enabled, on or off.
 */
package com.alnetia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnetia.app.R;
import com.alnetia.app.model.SprayDustControlRealData;
import com.alnetia.common.adapter.ViewHolderBase;

public class SprayDustControlSprayStatusItemViewHolder extends ViewHolderBase<SprayDustControlRealData> {
    @BindView(R.id.tvSprayIndex) TextView tvSprayIndex;
    @BindView(R.id.tvSprayTime) TextView tvSprayTime;
    @BindView(R.id.ivSprayState) ImageView ivSprayState;

    private Context mContext;
    private int mLayoutRes;
    private SprayDustControlRealData mModel;
    /**
     * This is the zero-based sprayer position from the latest showData call.
     */
    private int mIndex = 0;

    public SprayDustControlSprayStatusItemViewHolder(Context context,int layoutRes){
        mContext = context;
        mLayoutRes = layoutRes;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutRes, viewGroup,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showData(int i,SprayDustControlRealData controlRealData) {
        // The position is stored even when the record is null and nothing is drawn.
        mIndex = i;
        if(controlRealData == null) {
            return;
        }

        mModel = controlRealData;

        // The label is one-based, so position 2 shows sprayer 3.
        tvSprayIndex.setText("喷头"+(mIndex+1));
        // A position at or past the sprayer count is not enabled and shows a fixed text instead of
        // a time.
        if(mModel.SprayCount() < mIndex + 1){
            ivSprayState.setImageResource(R.mipmap.spray_dust_control_spray_status_not_enabled);
            tvSprayTime.setText("未启用");
        }else{
            // Only the active sprayer of a switched-on unit shows as on. SprayerState is compared
            // one-based against mIndex + 1.
            if(mModel.SwitchOn() && mModel.SprayerState() == mIndex + 1){
                ivSprayState.setImageResource(R.mipmap.spray_dust_control_spray_status_on);
            }else{
                ivSprayState.setImageResource(R.mipmap.spray_dust_control_spray_status_off);
            }
            // The time array is indexed by position. It must have more than mIndex entries for
            // every enabled sprayer, or this throws ArrayIndexOutOfBoundsException.
            tvSprayTime.setText(mModel.SprayTimeValue()[mIndex]+"秒");
        }
    }
}
