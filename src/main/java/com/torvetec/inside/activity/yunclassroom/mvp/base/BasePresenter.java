package com.torvetec.inside.activity.yunclassroom.mvp.base;

/**
 * describe：
 * Presenter 基类：持有当前页面，页面销毁后不再回调
 */
public class BasePresenter<T extends IView> implements IPresenter<T> {
    protected T mView;

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public boolean isViewAttached() {
        return mView != null;
    }

    @Override
    public T getView() {
        return mView;
    }
}
