package com.torvetec.inside.base;

/**
 * Loading and toast hooks of the base classes. The shorter showLoading forms there delegate to the
 * two-argument one with cancelable false.
 */
public interface IBaseActivity {

    /**
     * 显示提示
     */
    void showToast(String msg);

    /**
     * 显示错误提示
     */
    void showErrorToast(String msg);

    /**
     * 显示加载窗口
     */
    void showLoading();


    /**
     * 显示加载窗口
     *
     * @param msg 提示
     */
    void showLoading(String msg);

    /**
     * 显示加载窗口
     *
     * @param msg         提示
     * @param cancelable: 是否能取消
     */
    void showLoading(String msg, boolean cancelable);

    /**
     * 隐藏加载窗口
     */
    void hideLoading();

    /**
     * 判断是否打开了加载窗口
     */
    boolean isLoading();

    /**
     * 获取字符串
     */
    String getResString(int id);

    /**
     * 获取颜色
     */
    int getResColor(int id);

    /**
     * 获取字符串数组
     */
    String[] getResStringArray(int id);

    /**
     * 获取int数组
     */
    int[] getResIntArray(int id);

}
