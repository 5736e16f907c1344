package com.dratenix.fangxinjie.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping is off until setSlide(true) is called.
 */
public class ViewPagerSlide extends ViewPager {

    private boolean isSlide = false;

    public ViewPagerSlide(Context context) {
        super(context);
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean b) {
        this.isSlide = b;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While false, the pager never intercepts drags from its children; while true, it takes
        // only what ViewPager itself would (drags), so taps still reach the children.
        return isSlide && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide && super.onTouchEvent(ev);
    }

}
