package com.torvetec.inside.activity.yunclassroom.mvp.base;

/**
 * showLoading and hideLoading here are separate from the base classes' showLoadingView and
 * hideLoadingView.
 */
public interface IView{
    /**
     * Used to show a {@link android.app.ProgressDialog}.
     */
    void showLoading();

    /**
     * Used to hide a {@link android.app.ProgressDialog}.
     */
    void hideLoading();

    /**
     * Used to show a message.
     */
    void showMessage(String message);

}
