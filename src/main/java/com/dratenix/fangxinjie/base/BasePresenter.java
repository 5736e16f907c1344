package com.dratenix.fangxinjie.base;

/**
 * Holds the model and the view; onDestroy hands teardown on to the model.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        mModel.onDestroy();
    }
}
