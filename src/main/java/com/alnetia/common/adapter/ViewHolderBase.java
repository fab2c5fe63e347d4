package com.alnetia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a ListViewDataAdapter: makes the row's view once, then shows each item bound to it.
 */
public abstract class ViewHolderBase<T> {

    public abstract View createView(LayoutInflater layoutInflater, ViewGroup viewGroup);

    public abstract void showData(int position, T itemData);
}
