// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): pull-down-to-refresh around one scrolling child.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The child from XML is the content. Dragging down while the content cannot scroll up moves it
 * down and shows the header above it; released past the header's height, the header stays and
 * onRefresh is called until finishRefresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;

    private final int touchSlop;
    private final int headerHeight;
    private View content;
    private RefreshHeader header;
    private OnRefreshListener listener;
    private int[] primaryColorIds;
    private float downY;
    private float offset;
    private boolean dragging;
    private boolean refreshing;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Fixed at 60dp, and also used as the release threshold; the real layout lets apps set the
        // header height through the srlHeaderHeight attribute or setHeaderHeight.
        headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // The creator may call setPrimaryColorsId before the header exists; the ids are kept.
        header = headerCreator != null
                ? headerCreator.createRefreshHeader(getContext(), this)
                : new ClassicsHeader(getContext());
        if (primaryColorIds != null) {
            applyColors();
        }
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        moveTo(0);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        // The header goes straight back to its pull text, with no finished state; the real layout
        // first lets the header show that the refresh has finished.
        moveTo(0);
        header.onPulling(false);
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        primaryColorIds = colorIds;
        if (header != null) {
            applyColors();
        }
    }

    private void applyColors() {
        int[] colors = new int[primaryColorIds.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        header.setPrimaryColors(colors);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (dragging) {
                    // 阻尼：内容只跟随手指一半的距离
                    moveTo(Math.max(0, (ev.getY() - downY - touchSlop) / 2));
                    header.onPulling(offset >= headerHeight);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight) {
                        startRefresh();
                    } else {
                        moveTo(0);
                    }
                }
                break;
        }
        return true;
    }

    private void startDragIfPulled(float y) {
        if (!dragging && !refreshing && y - downY > touchSlop && !content.canScrollVertically(-1)) {
            dragging = true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        moveTo(headerHeight);
        header.onRefreshing();
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    // 内容下移 y，头部紧贴在内容上方
    private void moveTo(float y) {
        // Every move jumps straight to its offset; the real layout animates the release back to
        // zero and the move into the refreshing position.
        offset = y;
        content.setTranslationY(y);
        header.getView().setTranslationY(y - headerHeight);
    }
}
