/*
 * Backs a ListView with a list the adapter owns, and callers edit getDataList() or call
 * updateItem, then call notifyDataSetChanged themselves. For each new row, getView makes a holder
 * and its view and keeps the holder in the view's tag. Recycled rows reuse that holder, so each
 * holder is bound to one view for its whole life.
 */
package com.alnetia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own data list (getDataList() is changed in place, then
 * notifyDataSetChanged()); each row's view and holder come from the creator. The selected row's
 * view is marked selected.
 */
public class ListViewDataAdapter<T> extends BaseAdapter {

    private final ViewHolderCreator<T> mViewHolderCreator;
    private final List<T> mDataList = new ArrayList<>();
    /**
     * -1 matches no position, so no row is marked selected until setSelectedItem is called.
     */
    private int mSelectedItem = -1;

    public ListViewDataAdapter(ViewHolderCreator<T> viewHolderCreator) {
        mViewHolderCreator = viewHolderCreator;
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void setSelectedItem(int position) {
        mSelectedItem = position;
    }

    /**
     * Replaces the item without notifying the list, and a position outside the list throws from
     * List.set.
     */
    public void updateItem(int position, T item) {
        mDataList.set(position, item);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase<T> holder;
        if (convertView == null) {
            holder = mViewHolderCreator.createViewHolder();
            convertView = holder.createView(LayoutInflater.from(parent.getContext()), parent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderBase<T>) convertView.getTag();
        }
        // Set on every bind, not only on creation, because a recycled view may still carry the
        // selected state of the row it showed before.
        convertView.setSelected(position == mSelectedItem);
        holder.showData(position, getItem(position));
        return convertView;
    }
}
