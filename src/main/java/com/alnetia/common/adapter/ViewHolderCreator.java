package com.alnetia.common.adapter;

/**
 * Makes a new view holder for each row view that a ListViewDataAdapter creates.
 */
public interface ViewHolderCreator<T> {

    ViewHolderBase<T> createViewHolder();
}
