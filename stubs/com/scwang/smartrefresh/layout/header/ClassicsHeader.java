/*
 * Stand-in for SmartRefreshLayout 1.x (not served by any registry): the classic arrow-and-text
 * header under its 1.x name. It is the served 2.x header (com.scwang.smart.refresh.header).
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }
}
