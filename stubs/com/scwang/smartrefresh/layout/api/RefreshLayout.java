/*
 * Stand-in for SmartRefreshLayout 1.x (not served by any registry): the pull-to-refresh layout
 * interface with only the members the app's list fragments call. The work is done by the served
 * 2.x layout (com.scwang.smart.refresh.*), see com.scwang.smartrefresh.layout.SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    boolean autoRefresh();
}
