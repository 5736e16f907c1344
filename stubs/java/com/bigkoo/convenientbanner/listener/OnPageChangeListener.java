// Stand-in for ConvenientBanner's OnPageChangeListener.
package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;

public interface OnPageChangeListener {

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    /** index is the index in the data list given to setPages. */
    void onPageSelected(int index);
}
