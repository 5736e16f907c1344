// Stand-in for ConvenientBanner's OnItemClickListener.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /** position is the index in the data list given to setPages. */
    void onItemClick(int position);
}
