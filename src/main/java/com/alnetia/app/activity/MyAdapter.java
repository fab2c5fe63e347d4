/*
 * Feeds a grid of AppInfo cells from a private copy of the list passed to setDatas. Each cell
 * shows an icon, a short name and a control icon that removes the cell when tapped. Through
 * DragAdapterInterface the grid calls reOrder to move a cell, which also swaps the Index values of
 * the two cells involved. resetAppInfoIndex renumbers every cell from its list order. A removal
 * updates the list, refreshes the grid and reports the removed code to the callback, if one is
 * set.
 */
package com.alnetia.app.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnetia.app.R;
import com.alnetia.app.config.AppInfo;
import com.alnetia.app.ui.draggridview.DragAdapterInterface;
import com.alnetia.app.ui.draggridview.DragGridView;
import com.alnetia.common.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

class MyAdapter extends BaseAdapter implements DragAdapterInterface
{
    private Context                   context;
    private List<AppInfo>             datas = new ArrayList<>();
    /**
     * Any value other than 1 or 2 leaves the control icon as the layout defines it.
     */
    private int addOrDelete;//=1显示添加图标，=2显示删除图标
    private boolean                   supportDrag;
    private DragGridCellRemoveInterface removedCallback;

    public MyAdapter(Context context)
    {
        this.context = context;
    }
    /**
     * Linear scan that returns the first cell whose Code equals code, or null when none does; a
     * null code throws NullPointerException at the equals call.
     */
    public AppInfo getAppInfo(String code){
        for (AppInfo app : datas){
            if (code.equals(app.Code)){
                return app;
            }
        }
        return null;
    }
    /**
     * Numbers cells 0, 1, 2… in current list order; e.g. after the middle one of three cells is
     * removed, the remaining two get 0 and 1.
     */
    public void resetAppInfoIndex(){
        int index=0;
        for (AppInfo app : datas){
            app.Index = index++;
        }
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not reach the grid. No refresh is triggered here.
     */
    public void setDatas(List<AppInfo> datas,int addOrDelete)
    {
        this.datas.clear();
        this.datas.addAll(datas);
        this.supportDrag = supportDrag;
        this.addOrDelete = addOrDelete;
    }
    public void setRemovedCallback(DragGridCellRemoveInterface removedCallback){
        this.removedCallback = removedCallback;
    }
    @Override
    public int getCount()
    {
        return datas.size();
    }

    @Override
    public Object getItem(int position)
    {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are list positions, so an id changes whenever cells are removed or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        Holder holder;
        AppInfo appInfo = datas.get(position);
        if (convertView == null)
        {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_drag_grid_item, null);
            holder.controlImg=(ImageView)convertView.findViewById(R.id.control_img);
            // The control icon is chosen only when a cell view is first inflated, so a recycled
            // view keeps the icon set at that time.
            if(addOrDelete==1) {
                holder.controlImg.setImageResource(R.drawable.add_round);
            }
            else if(addOrDelete==2){
                holder.controlImg.setImageResource(R.drawable.delete_round);
            }
            holder.iconImg = (ImageView) convertView.findViewById(R.id.icon_img );
            holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.container = convertView.findViewById(R.id.item_container);
            convertView.setTag(holder);
        } else{
            holder = (Holder) convertView.getTag();
        }
        // The listener is replaced on every bind, so it captures the position being drawn now
        // rather than the one the recycled view last showed.
        holder.controlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read before removal because the cell is gone from datas afterwards.
                String code = datas.get(position).Code;
                datas.remove(position);
                notifyDataSetChanged();
                if(removedCallback!=null){
                    removedCallback.removed(code);
                }
            }
        });
        // Visibility is reset first because a recycled view may still be hidden from an earlier
        // cell that was not opened.
        holder.controlImg.setVisibility(View.VISIBLE);
        holder.container.setBackgroundColor(DragGridView.getEditModelColor());
        if (!appInfo.isOpened())
        {
            holder.controlImg.setVisibility(View.GONE);
        }

        //设置显示状态
        holder.iconImg.setImageResource(appInfo.getImageId());
        holder.nameTv.setText(appInfo.getShortName());

        return convertView;
    }

    @Override
    public void reOrder(int startPosition, int toPosition) {
        // A target past the last cell is ignored. dest is read before the source is removed, so it
        // is the cell that sat at toPosition originally. Example: moving cell 0 (Index 5) to
        // position 2 (Index 7) swaps them to 7 and 5, then reinserts the source at position 2.
        if(toPosition<datas.size()){
            AppInfo dest = datas.get(toPosition);
            AppInfo src = datas.remove(startPosition);
            int destIndex = dest.Index;
            dest.Index = src.Index;
            src.Index = destIndex;
            LogUtil.d("reOrder:"+src.Code+"("+src.Index+")--"+dest.Code+ "("+dest.Index+")");
            datas.add(toPosition,src);
            notifyDataSetChanged();
        }
    }
    public List<AppInfo> getAppInfoList(){

            return null;
    }
    class Holder {
        public ImageView controlImg;
        public ImageView iconImg;
        public TextView nameTv;
        public View     container;
    }

}
