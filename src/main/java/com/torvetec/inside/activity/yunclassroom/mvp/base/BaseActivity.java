/*
 * Abstract base for MVP screens: onCreate sets the layout, the presenter, a loading dialog,
 * ButterKnife binding and the activity-stack entry, and onDestroy dismisses the dialog, detaches
 * the presenter and leaves the stack. Subclasses supply the layout id, the presenter, the view and
 * data setup, and the IView methods. Loading is shown at once and hidden later by a runnable on
 * the application handler, so a show soon after a hide keeps the dialog up. Classes annotated with
 * BindEventBus stay registered with EventBus while alive.
 */
package com.torvetec.inside.activity.yunclassroom.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.torvetec.inside.activity.yunclassroom.eventbus.BindEventBus;
import com.torvetec.inside.activity.yunclassroom.eventbus.EventBusUtils;
import com.torvetec.inside.activity.yunclassroom.utils.ActivityStackManager;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.utils.MyDialogg;

/**
 * describe：
 * 基类简单封装
 */
public abstract class BaseActivity<T extends IPresenter> extends RxAppCompatActivity implements IView {
    private MyDialogg myDialog;
    /**
     * Runs on the application handler and reads myDialog without a null check, so it depends on
     * onCreate having built the dialog and on onDestroy removing the callback.
     */
    private final Runnable mDismissLoading = new Runnable() {
        public void run() {
            if(myDialog.isShowing()) {
                myDialog.dismiss();
            }
        }
    };
    protected T mPresenter;
    public Context mContext;

    /**
     * describe：
     * 设置布局资源 id
     */
    protected abstract int getLayoutResId(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate( @Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResId = getLayoutResId(savedInstanceState);
        // A zero id skips both setContentView and initPresenter, so mPresenter stays null for such
        // a subclass.
        if (layoutResId != 0) {
            setContentView(layoutResId);
            //初始化 Presenter
            initPresenter();
        }
        myDialog=new MyDialogg(this);
        // Holds the application context, not this activity.
        mContext = DemoApplication.getContext();
        // Runs after setContentView so the views it binds already exist when initView and initData
        // use them.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        // 加入到 Activity 栈中
        ActivityStackManager.getManager().push(this);
        // 注册 eventBus
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.register(this);
        }
    }

    /**
     * describe：
     * Presenter 初始化
     */
    protected void initPresenter() {
        mPresenter = createPresenter();
        if (mPresenter != null)
            mPresenter.attachView(this);
    }

    /**
     * describe：
     * 初始化view对象
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * describe：
     * 初始化data对象
     */
    public abstract void initData(Bundle savedInstanceState);

    /**
     * describe：
     * 创建Presenter对象
     */
    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        // Drops any pending delayed dismiss so it cannot run once the dialog is dismissed here.
        DemoApplication.getmHandler().removeCallbacks(mDismissLoading);
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
        }
        if (mPresenter != null)
            mPresenter.detachView();
        mPresenter = null;
        super.onDestroy();
        // 从栈中移除 activity
        ActivityStackManager.getManager().remove(this);
        // 解绑
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.unregister(this);
        }
    }

    public void showLoadingView() {
        showLoading("正在加载中...", false);
    }

    public void hideLoadingView() {
        // Dismissal waits 500 ms; a showLoading inside that window cancels the pending
        // dismiss.
        DemoApplication.getmHandler().postDelayed(mDismissLoading, 500);
    }

    public void showLoading(String text, boolean CanceledOnTouchOutside) {
        // Cancelling the pending dismiss lets a new show reuse a dialog that hideLoadingView was
        // about to close; if it is already visible, only its text and cancelable flag change.
        DemoApplication.getmHandler().removeCallbacks(mDismissLoading);
        myDialog.setProgressText(text);
        myDialog.setCancelable(CanceledOnTouchOutside);
        if(!myDialog.isShowing()) {
            myDialog.show();
        }
    }
}
