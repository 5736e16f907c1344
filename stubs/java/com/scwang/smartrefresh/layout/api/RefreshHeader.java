// Stand-in for SmartRefreshLayout's RefreshHeader: the view shown above the content while pulling.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** Resolved colours: background first, then text. */
    void setPrimaryColors(int... colors);

    /** While dragging; releaseToRefresh is true once the pull is past the threshold. */
    void onPulling(boolean releaseToRefresh);

    void onRefreshing();
}
