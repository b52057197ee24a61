/*
 * Upload callback for the async HTTP client. It only logs the start, the bytes written so far,
 * success with the response body length, and the finish. It keeps the Handler given to its
 * constructor in a field. Every other callback is empty, and the getters return null or false.
 */
package com.torvetec.inside.utils;

import android.os.Handler;

import com.loopj.android.http.ResponseHandlerInterface;
import com.torvetec.inside.myutils.Logger;

import java.io.IOException;
import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class UploadResponseHandler implements ResponseHandlerInterface {
	private Handler handler;

	public UploadResponseHandler(Handler handler) {
		this.handler = handler;
	}

	public void sendFinishMessage() {
		Logger.d("传输文件结束");
	}

	public void sendProgressMessage(int bytesWritten, int bytesTotal) {
		// Only the written byte count is logged; bytesTotal is ignored.
		Logger.d(bytesWritten+"");
	}

	public void sendStartMessage() {
		Logger.d("传输文件开始...");
	}

	public void sendSuccessMessage(int statusCode, Header[] headers,
			byte[] responseBody) {
		Logger.d("传输文件成功"+responseBody.length);
	}

	public void sendRetryMessage(int retryNo) {
	}

	/**
	 * No request headers or URI are kept; the setters below discard their arguments, and these
	 * getters always return null.
	 */
	public Header[] getRequestHeaders() {
		return null;
	}

	public URI getRequestURI() {
		return null;
	}

	public void setRequestHeaders(Header[] headers) {
		
	}

	public void setRequestURI(URI uri) {
		
	}

	/**
	 * Reports that the handler does not ask for synchronous mode, and setUseSynchronousMode does
	 * not change this.
	 */
	public boolean getUseSynchronousMode() {
		return false;
	}

	public void setUseSynchronousMode(boolean useSynchronousMode) {
		
	}

	public void sendCancelMessage() {
		
	}

	/**
	 * Failures, cancels and retries produce no log or message, so only successful uploads leave a
	 * success log entry.
	 */
	public void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		
	}

	public void sendResponseMessage(HttpResponse response) throws IOException {
		
	}

	@Override
	public void onPreProcessResponse(ResponseHandlerInterface instance,
			HttpResponse response) {
		
	}

	@Override
	public void onPostProcessResponse(ResponseHandlerInterface instance,
			HttpResponse response) {
		
	}
}
