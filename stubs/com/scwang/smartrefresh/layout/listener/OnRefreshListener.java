/*
 * Stand-in for SmartRefreshLayout 1.x (not served by any registry): the refresh callback the app's
 * list fragments implement. com.scwang.smartrefresh.layout.SmartRefreshLayout calls it from the
 * served 2.x layout's own refresh callback.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
