// Stand-in for SmartRefreshLayout's ClassicsHeader: one line of text that follows the pull.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Only text here, without the real header's arrow, progress icon and last-update time.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        onPulling(false);
    }

    @Override
    public View getView() {
        return this;
    }

    // 只给一种颜色时文字用白色
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
            setTextColor(colors.length > 1 ? colors[1] : Color.WHITE);
        }
    }

    @Override
    public void onPulling(boolean releaseToRefresh) {
        setText(releaseToRefresh ? "释放立即刷新" : "下拉可以刷新");
    }

    @Override
    public void onRefreshing() {
        setText("正在刷新...");
    }
}
