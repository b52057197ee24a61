/*
 * Abstract base for MVP fragments: onCreate creates the presenter, and onCreateView attaches it,
 * builds or reuses the root view, binds ButterKnife and runs the subclass setup. onDestroyView
 * then dismisses the dialog, unbinds, detaches the presenter and unregisters from EventBus. The
 * same delayed-hide loading dialog as the activity base is rebuilt for each created view, and
 * showMessage shows a toast through the host activity. Subclasses supply the root view, the
 * presenter, the view and data setup, and showLoading and hideLoading from IView.
 */
package com.torvetec.inside.activity.yunclassroom.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.torvetec.inside.activity.yunclassroom.eventbus.BindEventBus;
import com.torvetec.inside.activity.yunclassroom.eventbus.EventBusUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.utils.MyDialogg;

/**
 * describe：
 * fragment基类
 */
public abstract class BaseFragment<P extends IPresenter> extends RxFragment implements IView {
    protected P mPresenter;
    protected FragmentActivity mActivity;
    private MyDialogg myDialog;
    protected Context mContext;
    private Unbinder unBinder;
    /**
     * Kept across onDestroyView, so when the view is recreated the first root view is reused and
     * getLayoutResId is not called again.
     */
    private View parentView;
    private final Runnable hideLoadingTask = new Runnable() {
        public void run() {
            if(myDialog != null && myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
    };

    /**
     * 初始化 presenter
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化 Presenter
        mPresenter = createPresenter();
    }

    /**
     * describe：
     * 加载布局
     */
    protected abstract View getLayoutResId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * describe：
     * 初始化view对象
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * describe：
     * 初始化data对象
     */
    protected abstract void initData();

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // A new dialog for each created view; onDestroyView dismisses the previous one.
        myDialog = new MyDialogg(getActivity());
        mContext = DemoApplication.getContext();
        // The presenter made once in onCreate is attached on every onCreateView and detached in
        // onDestroyView, so it can be reattached several times over the fragment's life.
        if (mPresenter != null)
            mPresenter.attachView(this);
        if (parentView == null) {
            parentView = getLayoutResId(inflater, container, savedInstanceState);
        }
        // Binding runs on every call, even with a reused parentView, because onDestroyView unbinds
        // it.
        unBinder = ButterKnife.bind(this, parentView);
        initView(savedInstanceState);
        initData();
        // 注册
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.register(this);
        }
        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a pending hide so it cannot fire on the dialog of a destroyed view.
        DemoApplication.getmHandler().removeCallbacks(hideLoadingTask);
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        //解绑注解
        if (unBinder != null) {
            unBinder.unbind();
        }

        //解绑presenter
        if (mPresenter != null)
            mPresenter.detachView();
        // 解绑
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mActivity is set again only by the next onCreateView, not on attach.
        this.mActivity = null;
    }

    /**
     * describe：
     * Toast
     */
    @Override
    public void showMessage(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingView() {
        showLoading("正在加载中...", false);
    }

    public void hideLoadingView() {
        // Same 500 ms delay as BaseActivity; a show inside that window cancels the pending dismiss.
        DemoApplication.getmHandler().removeCallbacks(hideLoadingTask);
        DemoApplication.getmHandler().postDelayed(hideLoadingTask, 500);
    }

    public void showLoading(String text, boolean CanceledOnTouchOutside) {
        // Cancels a hide posted by hideLoadingView so the dialog stays up; if it is already
        // visible, only its text and cancelable flag change.
        DemoApplication.getmHandler().removeCallbacks(hideLoadingTask);
        myDialog.setProgressText(text);
        myDialog.setCancelable(CanceledOnTouchOutside);
        if(!myDialog.isShowing()) {
            myDialog.show();
        }
    }
    /**
     * describe：
     * 创建Presenter对象
     */
    public abstract P createPresenter();
}
