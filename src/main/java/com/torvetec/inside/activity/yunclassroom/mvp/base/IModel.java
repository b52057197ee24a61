package com.torvetec.inside.activity.yunclassroom.mvp.base;

/**
 * describe：
 * <p>
 * 用来销毁 Model 中的资源
 */
public interface IModel {
    /**
     * Releases what the model holds when its owner is destroyed.
     */
    void onDestroy();
}
