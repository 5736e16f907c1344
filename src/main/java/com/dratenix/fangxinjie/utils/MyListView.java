/*
 * A ListView that ignores its parent's height limit and measures against a huge AT_MOST height, so
 * it grows to fit all rows inside a scrolling page.
 */
package com.dratenix.fangxinjie.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

//展开全部条目的 ListView, 嵌在滚动页面中使用
public class MyListView extends ListView
{
    public MyListView(Context paramContext)
    {
        super(paramContext);
    }

    public MyListView(Context paramContext, AttributeSet paramAttrs)
    {
        super(paramContext, paramAttrs);
    }

    protected void onMeasure(int paramInt1, int paramInt2)
    {
        super.onMeasure(paramInt1, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
