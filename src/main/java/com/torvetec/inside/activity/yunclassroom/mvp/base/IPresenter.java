/*
 * Lifecycle contract for a page's presenter: attach a view, check or fetch it, detach it.
 */
package com.torvetec.inside.activity.yunclassroom.mvp.base;

/**
 * describe：
 * <p>
 * Presenter 用来指挥当前页面的所有 Model
 */
public interface IPresenter<T extends IView> {
    void attachView(T view);

    void onStart();

    void detachView();

    boolean isViewAttached();

    T getView();
}
