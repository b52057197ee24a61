/*
 * Callbacks for a device request: status checks, a changed file id, completion and errors.
 */
package com.garnovik.network;

public interface HttpEventListener {

	public void onCheckStatus(boolean newStatus);

	public void onObjectChanged(String latestCapturedFileId);

	public void onCompleted();

	public void onError(String error);

}
