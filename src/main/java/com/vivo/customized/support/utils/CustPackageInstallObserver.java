package com.vivo.customized.support.utils;

import android.os.Bundle;

/**
 * Its callback ignores every result, including extras. Acting on an install outcome takes a
 * subclass that overrides it.
 */
public class CustPackageInstallObserver {

    /**
     * Callback for a finished package install request; does nothing here.
     *
     * @param packageName The name of the package.
     * @param returnCode The status of the install request.
     * @param msg Optional message.
     * @param extras Result data
     */
    public void onPackageInstalled(String packageName, int returnCode, String msg, Bundle extras) {
    }
}
