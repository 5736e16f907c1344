package com.dratenix.fangxinjie.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * Calls lazyFetchData once, when the view exists and the page is first shown to the user. A
 * ViewPager may report the page visible before or after the view is built, so both points check.
 */
public class BaseFragment extends Fragment {
    private boolean isViewReady;
    private boolean isDataFetched;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewReady = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (getUserVisibleHint() && isViewReady && !isDataFetched) {
            isDataFetched = true;
            lazyFetchData();
        }
    }

    //子类在此加载数据
    protected void lazyFetchData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
    }
}
