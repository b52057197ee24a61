/*
 * Callbacks reporting a download's total size and each received amount.
 */
package com.garnovik.network;

public interface HttpDownloadListener {

	void onDataReceived(int size);

	void onTotalSize(long total);
}
