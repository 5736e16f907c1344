/*
 * Fixes the creation order for every subclass: the subclass's layout is set, ButterKnife binds its
 * views, then initView runs, so bound fields are usable inside initView.
 */
package com.dratenix.fangxinjie.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutView());
        ButterKnife.bind(this);
        initView();
    }
    protected abstract int getLayoutView();
    protected abstract void initView();

}
