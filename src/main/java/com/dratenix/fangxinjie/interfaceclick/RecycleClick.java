/*
 * Callback carrying a clicked item's View and its integer position.
 */
package com.dratenix.fangxinjie.interfaceclick;

import android.view.View;

public interface RecycleClick {
    void onItemClick(View view, int position);
}
