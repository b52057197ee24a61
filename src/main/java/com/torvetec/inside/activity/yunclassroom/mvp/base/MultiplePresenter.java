/*
 * Presenter that holds other presenters for one view: each added presenter is attached to the view
 * given at construction, and detachView detaches them all and drops the view.
 */
package com.torvetec.inside.activity.yunclassroom.mvp.base;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：
 * mvp 帮助类
 */
public class MultiplePresenter<T extends IView> extends BasePresenter<T> {

    private List<IPresenter> presenters=new ArrayList<>();
    private T mView;

    public MultiplePresenter(T view){
        this.mView=view;
    }

    @SafeVarargs
    public final  <K extends IPresenter<T>> void addPresenter(K... k) {
        for (K kk : k) {
            kk.attachView(mView);
            presenters.add(kk);
        }
    }

    @Override
    public void detachView() {
        for (IPresenter presenter : presenters) {
            presenter.detachView();
        }
        this.mView=null;
    }
}
