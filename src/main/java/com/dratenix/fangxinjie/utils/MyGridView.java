/*
 * GridView that sizes itself to all of its rows, so it shows every row at full height rather than
 * scrolling inside a bounded box.
 */
package com.dratenix.fangxinjie.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView
{
    public MyGridView(Context context)
    {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Replaces the parent's height constraint with a very large AT_MOST bound, so GridView
        // measures every row and reports their total height; the width spec is passed through
        // unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST));
    }
}
