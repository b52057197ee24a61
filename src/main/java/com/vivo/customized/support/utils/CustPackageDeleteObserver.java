package com.vivo.customized.support.utils;

/**
 * Its callback ignores every result. Acting on a delete outcome takes a subclass that overrides
 * it.
 */
public class CustPackageDeleteObserver {

    /**
     * Callback for a finished package delete request; does nothing here.
     *
     * @param packageName The name of the package.
     * @param returnCode The status of the delete request.
     * @param msg Optional message.
     */
    public void onPackageDeleted(String packageName, int returnCode, String msg) {
    }
}
