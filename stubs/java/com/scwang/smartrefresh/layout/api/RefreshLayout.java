// Stand-in for SmartRefreshLayout's RefreshLayout interface: the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    /** Hides the header and ends the refreshing state. */
    void finishRefresh();

    /** Colour resources for the header: background first, then text. */
    void setPrimaryColorsId(int... colorIds);
}
