package com.torvetec.inside.activity.yunclassroom.mvp.base;

/**
 * describe：
 * 通知 mvp 回调接口
 */
public interface Callback<K, V> {
    /**
     * K carries the success result, V the failure; presenters here use String for V.
     */
    void onSuccess(K k);
    void onFail(V v);
}
