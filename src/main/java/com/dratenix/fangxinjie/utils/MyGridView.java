package com.dratenix.fangxinjie.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView
{
    public MyGridView(Context paramContext)
    {
        super(paramContext);
    }

    public MyGridView(Context paramContext, AttributeSet paramAttrs)
    {
        super(paramContext, paramAttrs);
    }

    public MyGridView(Context paramContext, AttributeSet paramAttrs, int paramInt)
    {
        super(paramContext, paramAttrs, paramInt);
    }

    @TargetApi(21)
    public MyGridView(Context paramContext, AttributeSet paramAttrs, int paramInt1, int paramInt2)
    {
        super(paramContext, paramAttrs, paramInt1, paramInt2);
    }
    
    protected void onMeasure(int paramInt1, int paramInt2)
    {
        super.onMeasure(paramInt1, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
