/*
 * Renders one timing configuration row: a group label, the open and close times, the weekdays it
 * applies to, and an edit icon. The icon is visible only when editing was enabled at construction.
 * createView must run first, because it inflates the given layout and binds the annotated views;
 * showData then fills them.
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
import com.alnetia.app.model.TimingConfig;
import com.alnetia.common.adapter.ViewHolderBase;

/**
 * 【降尘】-{设备管理}-{详细信息}， 定时配置项界面类
 */
public class TimingConfigItemViewHolder extends ViewHolderBase<TimingConfig> {
  private Context mContext;
  private int mLayoutRes;
  /**
   * Chosen once in the constructor; showData reads it to show the edit icon or remove it from the
   * layout with GONE.
   */
  private boolean mSupportEdit = false;

  @BindView(R.id.tvIndex) TextView tvIndex;
  @BindView(R.id.tvTime) TextView tvTime;
  @BindView(R.id.tvWeek) TextView tvWeek;
  @BindView(R.id.ivEdit) ImageView ivEdit;

  public TimingConfigItemViewHolder(Context context, int layoutRes, boolean supportEdit) {
    mContext = context;
    mLayoutRes = layoutRes;
    mSupportEdit = supportEdit;
  }

  @Override
  public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    // Inflates with the stored context and layout instead of the passed inflater; attachToRoot
    // false leaves adding the row to the caller.
    View view = LayoutInflater.from(mContext).inflate(mLayoutRes, viewGroup, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void showData(int index, TimingConfig timingConfig) {
    // Only indexes 0 to 4 are filled, matching the five labels in groupNumbers; e.g. index 2
    // gives "第三组". For other indexes or a null config, the views keep their earlier text.
    if (timingConfig == null || index < 0 || index >= 5) return;
    final String[] groupNumbers = new String[]{ "一", "二", "三", "四", "五" };
    tvIndex.setText("第" + groupNumbers[index] + "组");
    tvTime.setText("开启时间:" + timingConfig.OpenTime + " 关闭时间:" + timingConfig.CloseTime);
    tvWeek.setText("日期:" + getWeekString(timingConfig.Week));
    ivEdit.setVisibility(mSupportEdit ? View.VISIBLE : View.GONE);
  }

  /**
   * 将星期标志数组转成中文字符串（下标0为周日，1~6为周一~周六）
   * @param week 星期标志数组
   * @return 星期的中文字符串
   */
  private String getWeekString(boolean[] week) {
    final String[] weekNames = new String[]{ "周一,", "周二,", "周三,", "周四,", "周五,", "周六,", "周日," };// 星期中文
    String strWeek = "";

    // Flags 1 to 6 map to weekNames 0 to 5, Monday to Saturday, and flag 0 (Sunday) is appended
    // last, so week needs at least 7 entries. With week[0] and week[2] true, this builds "周二,周日,".
    for (int i = 0; i < 6; i++) {
      if (week[i + 1]) strWeek += weekNames[i];
    }

    if (week[0]) strWeek += "周日,";

    // Each day adds three characters, so a length above 2 means at least one day. The trailing
    // comma is then cut ("周二,周日"); with no day set, "无" is shown.
    if (strWeek.length() > 2)
      strWeek = strWeek.substring(0, strWeek.length() - 1);
    else
      strWeek = "无";

    return strWeek;
  }
}
