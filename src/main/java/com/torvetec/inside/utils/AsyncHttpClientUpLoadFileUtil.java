/*
 * Uploads files and call-log data to several server endpoints and reports each result
 * asynchronously. Methods built on the shared AsyncHttpClient post RequestParams and forward
 * success, progress and failure to the listener field that matches the method. Those listeners are
 * read when each callback fires, so they must be set before the reply arrives. The ERP methods
 * build their own OkHttp clients with 30-second timeouts and report to the caller's Handler, with
 * what 1 for success and what 0 for failure. The call-record upload also uses OkHttp but reports
 * through the call-phone listener, while the call-log submission hands a form map and the caller's
 * Callback to HttpUtil.
 */
package com.torvetec.inside.utils;

import android.content.Context;
import android.os.Handler;

import com.blankj.utilcode.util.FileUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.torvetec.inside.entity.FileBean;
import com.torvetec.inside.entity.PhoneCallLogEntity;
import com.torvetec.inside.entity.PhoneCallRecordEntity;
import com.torvetec.inside.login.LoginUtils;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.net.http.HttpUtil;
import com.torvetec.inside.phonecall.CallUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;

/**
 * 功能：上传文件封装类
 */
public class AsyncHttpClientUpLoadFileUtil {

	/**
	 * Passed to Logger.d only in the chat upload's empty-reply branch; the other log calls omit
	 * it.
	 */
	private String TAG = AsyncHttpClientUpLoadFileUtil.class.getSimpleName();
	/**
	 * Used only for the failure toasts in the chat and outing uploads.
	 */
	private Context mContext;
	/**
	 * Shared by the seven RequestParams uploads. The setTimeout and addHeader calls below change
	 * it for every later request from this instance, so a token or enctype header added by one
	 * method is also sent by the next.
	 */
	private AsyncHttpClient client;

	/**
	 * Receives results from upLoadChatFile, uploadWaiChuFiles and uploadPtwtImg. While it is null,
	 * their results are dropped without notice.
	 */
	private OnUpLoadListener onUpLoadListener;
	/**
	 * Receives results from uploadVideoFile, uploadShareVideoFile and uploadYueTanImg, along with
	 * the reply body decoded as UTF-8.
	 */
	private OnUpLoadVideoListener onUpLoadVideoListener;

	/**
	 * Receives results from uploadPtwtImg2 and uploadPhoneCallRecord, keyed by a string id instead
	 * of a File.
	 */
	private OnCallPhoneUpLoadListener onCallPhoneUpLoadListener;

	public AsyncHttpClientUpLoadFileUtil(Context mContext) {
		this.mContext = mContext;
		initClient();
	}

	/**
	 * Only the constructor calls this, so the null check always creates the client and the field
	 * is non-null once construction ends.
	 */
	private void initClient() {
		if (client == null) {
			client = new AsyncHttpClient();
		}
	}

	/**
	 * 上传聊天图片
	 *
	 * @param sourceFile
	 * @param flag       是传通知还是公告
	 * @throws FileNotFoundException
	 */
	public void upLoadChatFile(final File sourceFile, final String flag) throws FileNotFoundException {
		// The space-to-underscore swap applies only to the query. The filename field below
		// prefixes the user id to the unchanged name, so for user 7, "a b.jpg" gives query
		// filename=a_b.jpg and field "7a b.jpg".
		String url = ConnectUrl.chatFileServer + "/updateload/upload?filename=" + sourceFile.getName().replace(" ", "_");

		RequestParams params = new RequestParams();
		params.put("filename", DemoApplication.getUserLogin().getUserId() + sourceFile.getName());
		params.put("Filedata", sourceFile);
		// A blank flag is neither sent nor treated as a notice, and it selects the chat branch in
		// onSuccess.
		if (StringUtils.isNotBlank(flag)) {
			params.put("flag", flag);
		}

		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Decodes with the platform default charset, unlike the video uploads, which
				// decode as UTF-8.
				String responseStr = new String(responseBody);
				Logger.d("onSuccess: " + responseStr.toString() + " " + sourceFile.getParent());

				// 1、通知\公告
				if (StringUtils.isNotBlank(flag)) {
					// An empty reply in the notice branch counts as failure. onFailure is called
					// directly with status 0, which shows the toast and calls uploadFail with the
					// original file, and the return keeps that file from being deleted.
					if (StringUtils.isBlank(responseStr.toString())) {
						Logger.d(TAG, "onSuccess: 没有返回值");
						onFailure(0, new Header[0], new byte[0], new Exception("没有返回值"));
						return;
					}
					String path = sourceFile.getParent();
					// The reply is read as a new file name with its double quotes removed, so the
					// reply "\"x.jpg\"" becomes parentDir/x.jpg. Only the path object is built;
					// nothing is written to it.
					File newFile = new File(path, responseStr.toString().replace("\"", ""));
					if (getOnUpLoadListener() != null) {
						getOnUpLoadListener().uploadComplete(newFile);
					}
					// Runs after the listener has been told and only for notices; chat uploads
					// keep their local file.
					sourceFile.delete();
				} else {
					// 2、聊天图片\网指图片
					if (getOnUpLoadListener() != null) {
						getOnUpLoadListener().uploadComplete(sourceFile);
					}
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				Logger.d("onProgress: " + bytesWritten + " " + totalSize);
				super.onProgress(bytesWritten, totalSize);
				if (getOnUpLoadListener() != null) {
					getOnUpLoadListener().uploadProgress(bytesWritten, totalSize);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				HintUtils.showToast(mContext, "图片发送失败" + error.getMessage());
				if (getOnUpLoadListener() != null) {
					getOnUpLoadListener().uploadFail(error, sourceFile);
				}
			}

		});
	}

	/**
	 * 上传外出图片
	 *
	 * @throws FileNotFoundException
	 */
	public void uploadWaiChuFiles(RequestParams params, final File sourceFile) throws FileNotFoundException {
		// Adds file, user and department fields to whatever the caller's RequestParams already
		// holds, so that object is changed.
		params.put("fileName", sourceFile.getName());
		params.put("filedata", sourceFile);
		params.put("userid", DemoApplication.getUserLogin().getUserId());
		params.put("deptid", DemoApplication.getUserLogin().getDeptId());
		String url = ConnectUrl.fileUploadServer + "/PicUplaod";
		// The 30-second timeout and the token header both stay set on the shared client for later
		// uploads from this instance.
		client.setTimeout(30 * 1000);// 设置请求超时为30秒钟
		client.addHeader("token", LoginUtils.getDesToken());
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (getOnUpLoadListener() != null) {
					getOnUpLoadListener().uploadComplete(sourceFile);
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				super.onProgress(bytesWritten, totalSize);
				if (getOnUpLoadListener() != null) {
					getOnUpLoadListener().uploadProgress(bytesWritten, totalSize);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				HintUtils.showToast(mContext, "图片发送失败" + error.getMessage());
				if (getOnUpLoadListener() != null) {
					getOnUpLoadListener().uploadFail(error, sourceFile);
				}
			}

		});
	}

	/**
	 * 上传评审委图片
	 */
	public void uploadPtwtImg(final File sourceFile, String houseId, String houseNo, String houseTypeId) throws FileNotFoundException {
		// No token header is added here, but one set by an earlier call on this instance is still
		// sent.
		RequestParams params = new RequestParams();
		params.put("houseId", houseId);
		params.put("houseNo", houseNo);
		params.put("applyCode", "10");// 申请单号,?
		params.put("houseTypeId", houseTypeId);// 房源类型 20:中介房源 ,10:自主房源
		params.put("userId", DemoApplication.getUserLogin().getUserId());
		params.put("pathFile", sourceFile.getName());
		params.put("filedata", sourceFile);
		String url = ConnectUrl.mainServer + "/ERP/fy_addHouseExclu";
		client.setTimeout(30 * 1000);// 设置请求超时为30秒钟
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				if (getOnUpLoadListener() != null) {
					getOnUpLoadListener().uploadComplete(sourceFile);
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				super.onProgress(bytesWritten, totalSize);
				if (getOnUpLoadListener() != null) {
					getOnUpLoadListener().uploadProgress(bytesWritten, totalSize);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Unlike the chat and outing uploads, a failure here shows no toast.
				if (getOnUpLoadListener() != null) {
					getOnUpLoadListener().uploadFail(error, sourceFile);
				}
			}

		});
	}

	/**
	 * 上传评审委图片,新版
	 */
	public void uploadPtwtImg2(final File sourceFile) throws FileNotFoundException {
		RequestParams params = new RequestParams();
		// The token goes in a form field here rather than in a header.
		params.put("token", LoginUtils.getDesToken());
		params.put("filename", sourceFile.getName());
		params.put("filedata", sourceFile);
		String url = ConnectUrl.fileUploadServer + "/MainPicUpload";
		client.setTimeout(30 * 1000);// 设置请求超时为30秒钟
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Decodes with the platform default charset.
				String responseStr = new String(responseBody);
				// This method reports through OnCallPhoneUpLoadListener, the reply in the first
				// argument (where PtwtFragment reads it) and an empty second one, not through
				// OnUpLoadListener. Callers must set that listener to get any result.
				if (getOnCallPhoneUpLoadListener() != null) {
					getOnCallPhoneUpLoadListener().uploadComplete(responseStr, "");
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				super.onProgress(bytesWritten, totalSize);
				if (getOnCallPhoneUpLoadListener() != null) {
					getOnCallPhoneUpLoadListener().uploadProgress(bytesWritten, totalSize);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (getOnCallPhoneUpLoadListener() != null) {
					// The failure callback gets an empty id, so the listener cannot tell from the
					// id which file failed.
					getOnCallPhoneUpLoadListener().uploadFail(error, "");
				}
			}

		});
	}

	/**
	 * 上传文件,目前暂时用于上传的录音文件，视频文件
	 *
	 * @param params
	 * @param sourceFile
	 * @throws FileNotFoundException
	 */
	public void uploadVideoFile(RequestParams params, final File sourceFile) throws FileNotFoundException {
		params.put("filedata", sourceFile);
		params.put("source", "house");
		// The MD5 is computed on the calling thread before the request is queued.
		params.put("md5", FileUtil.getFileMD5(sourceFile));
		String url = ConnectUrl.videoUploadServer + "/fileUpload";
		// Sent as an ordinary request header, and it stays on the shared client afterwards.
		client.addHeader("enctype", "multipart/form-data");
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// Every Java platform must support UTF-8, so the catch below exists only to
					// satisfy the checked exception.
					String responseStr = new String(responseBody, 0, responseBody.length, "utf-8");
					if (onUpLoadVideoListener != null) {
						onUpLoadVideoListener.uploadComplete(sourceFile, responseStr);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				super.onProgress(bytesWritten, totalSize);
				if (onUpLoadVideoListener != null) {
					onUpLoadVideoListener.uploadProgress(bytesWritten, totalSize);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (onUpLoadVideoListener != null) {
					onUpLoadVideoListener.uploadFail(error, sourceFile);
				}
			}

		});
	}

	/**
	 * 功能：上传文件,上传分享视频文件
	 *
	 * @param params
	 * @param sourceFile
	 * @throws FileNotFoundException
	 */
	public void uploadShareVideoFile(RequestParams params, final File sourceFile, String sn) throws FileNotFoundException {
		params.put("filedata", sourceFile);
		// fileName carries the caller's sn, not the file's own name.
		params.put("fileName", sn);
		String url = ConnectUrl.fileUploadServer + "/VideoShareUpload";
		client.addHeader("enctype", "multipart/form-data");
		client.addHeader("token", LoginUtils.getDesToken());
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String responseStr = new String(responseBody, 0, responseBody.length, "utf-8");
					if (onUpLoadVideoListener != null) {
						onUpLoadVideoListener.uploadComplete(sourceFile, responseStr);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				Logger.d("onProgress: " + bytesWritten + " " + totalSize);
				super.onProgress(bytesWritten, totalSize);
				if (onUpLoadVideoListener != null) {
					onUpLoadVideoListener.uploadProgress(bytesWritten, totalSize);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (onUpLoadVideoListener != null) {
					onUpLoadVideoListener.uploadFail(error, sourceFile);
				}
			}

		});
	}

	/**
	 * 上传图片（约谈看房模块）
	 *
	 * @throws FileNotFoundException
	 */
	public void uploadYueTanImg(RequestParams params, final File sourceFile, String picSn) throws FileNotFoundException {
		params.put("filedata", sourceFile);
		// fileName carries the caller's picSn, not the file's own name.
		params.put("fileName", picSn);
		String url = ConnectUrl.fileUploadServer + "/interviewUpload";
		client.addHeader("enctype", "multipart/form-data");
		client.addHeader("token", LoginUtils.getDesToken());
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					String responseStr = new String(responseBody, 0, responseBody.length, "utf-8");
					if (onUpLoadVideoListener != null) {
						onUpLoadVideoListener.uploadComplete(sourceFile, responseStr);
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				super.onProgress(bytesWritten, totalSize);
				if (onUpLoadVideoListener != null) {
					onUpLoadVideoListener.uploadProgress(bytesWritten, totalSize);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (onUpLoadVideoListener != null) {
					onUpLoadVideoListener.uploadFail(error, sourceFile);
				}
			}
		});
	}

	/**
	 * ERP上传业主证件照
	 */
	public void upLoadHomeownnerCardPic(final File sourceFile, String ownerId, String cardType, final Handler mHandler) {
		// A new OkHttp client is made for each call. The local name hides the shared field, so
		// none of the shared client's headers or timeouts apply here.
		OkHttpClient client = new OkHttpClient();
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("houseOwnnerId", ownerId);
		builder.addFormDataPart("cardType", cardType);
		// picFileName is fixed whatever the file is called; the real name travels with the
		// filedata part.
		builder.addFormDataPart("picFileName", "1.png");//picFileName
		builder.addFormDataPart("filedata", sourceFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile));
		MultipartBody body = builder.build();
		Request request = new Request.Builder().url(ConnectUrl.mainServer + "/ERP/contract_upOwnnerCardPic").post(body).build();
		// newBuilder derives a client with 30-second connect, write and read timeouts. enqueue
		// runs the call on OkHttp's dispatcher threads, which is why results are handed to the
		// caller's Handler.
		client.newBuilder()
				// 设置超时时间
				.connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
				.build()
				.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// what 0 with the source file as obj signals failure, and what 1 signals success.
				mHandler.obtainMessage(0, sourceFile).sendToTarget();
			}

			@Override
			public void onResponse(Call arg0, Response response) throws IOException {
				// string() reads the whole body and closes it, and the text is discarded. Only
				// isSuccessful, meaning a 2xx status, decides the outcome.
				response.body().string();// 上传结果responseStr
				if (response.isSuccessful()) {
					mHandler.obtainMessage(1, sourceFile).sendToTarget();
				} else {
					mHandler.obtainMessage(0, sourceFile).sendToTarget();
				}
			}
		});
	}

	/**
	 * ERP上传客人证件照
	 */
	public void upLoadGuestCardPic(final File sourceFile, String customerId, String cardType, final Handler mHandler) {
		// Same flow as the owner upload, but with a different fixed picFileName and an extra
		// customerType field.
		OkHttpClient client = new OkHttpClient();
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("customerId", customerId);
		builder.addFormDataPart("cardType", cardType);
		builder.addFormDataPart("picFileName", "2.png");
		builder.addFormDataPart("customerType", "customer");
		builder.addFormDataPart("filedata", sourceFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile));
		MultipartBody body = builder.build();
		Request request = new Request.Builder().url(ConnectUrl.mainServer + "/ERP/contract_upLoadCustomerCardPic").post(body).build();
		client.newBuilder()
				// 设置超时时间
				.connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
				.build()
				.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				mHandler.obtainMessage(0, sourceFile).sendToTarget();
			}

			@Override
			public void onResponse(Call arg0, Response response) throws IOException {
				response.body().string();
				if (response.isSuccessful()) {
					mHandler.obtainMessage(1, sourceFile).sendToTarget();
				} else {
					mHandler.obtainMessage(0, sourceFile).sendToTarget();
				}
			}
		});
	}

	/**
	 * ERP上传附件
	 */
	public void upLoadAnnexesPic(final File sourceFile, String contractId, String picSort, final Handler mHandler) {
		OkHttpClient client = new OkHttpClient();
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("contractId", contractId);
		builder.addFormDataPart("picSort", picSort);
		// createUserId comes from the current login, so a user must be logged in.
		builder.addFormDataPart("createUserId", DemoApplication.getUserLogin().getUserId());
		builder.addFormDataPart("picFileName", sourceFile.getName());
		builder.addFormDataPart("filedata", sourceFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile));
		MultipartBody body = builder.build();
		Request request = new Request.Builder().url(ConnectUrl.mainServer + "/ERP/contract_upLoadAnnexesPic").post(body).build();
		client.newBuilder()
				// 设置超时时间
				.connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
				.build()
				.newCall(request)
				.enqueue(new Callback() {

					@Override
					public void onFailure(Call call, IOException e) {
						mHandler.obtainMessage(0, sourceFile).sendToTarget();
					}

					@Override
					public void onResponse(Call arg0, Response response) throws IOException {
						response.body().string();// 上传结果responseStr
						if (response.isSuccessful()) {
							mHandler.obtainMessage(1, sourceFile).sendToTarget();
						} else {
							mHandler.obtainMessage(0, sourceFile).sendToTarget();
						}
					}
				});
	}

	/**
	 * ERP上传证件照
	 */
	public void upLoadCardPic(final FileBean fileBean, final Handler mHandler) {
		// The FileBean's path supplies the file. On success the same FileBean's path is
		// overwritten with the server reply.
		final File sourceFile = new File(fileBean.getPath());
		OkHttpClient client = new OkHttpClient();
		MultipartBody.Builder builder = new MultipartBody.Builder();
		builder.setType(MultipartBody.FORM);
		builder.addFormDataPart("idCardType", fileBean.getDesc());
		builder.addFormDataPart("picFileName", sourceFile.getName());
		builder.addFormDataPart("filedata", sourceFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), sourceFile));
		MultipartBody body = builder.build();
		Request request = new Request.Builder().url(ConnectUrl.mainServer + "/ERP/contract_uploadAccountUser").post(body).build();
		client.newBuilder()
				// 设置超时时间
				.connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS)
				.build()
				.newCall(request)
				.enqueue(new Callback() {

					@Override
					public void onFailure(Call call, IOException e) {
						// obj has a different type for each outcome: a String on failure (the
						// exception text or the error body) and the updated FileBean on success,
						// so the Handler must check what before casting.
						mHandler.obtainMessage(0, e.toString()).sendToTarget();
					}

					@Override
					public void onResponse(Call arg0, Response response) throws IOException {
						String responseStr = response.body().string();
						// 上传结果responseStr
						if (response.isSuccessful()) {
							// For example, the reply "\"/pics/a.png\"" becomes /pics/a.png before
							// it is stored in the FileBean.
							responseStr = responseStr.replaceAll("\"", "");// 去除其中的\"
							Logger.d("上传成功:" + responseStr);
							fileBean.setPath(responseStr);
							mHandler.obtainMessage(1, fileBean).sendToTarget();
						} else {
							mHandler.obtainMessage(0, responseStr).sendToTarget();
						}
					}
				});
	}

	/**
	 * 上传通话录音
	 */
	public void uploadPhoneCallRecord(final PhoneCallRecordEntity phoneCallRecordEntity) {
		// A null entity or a blank recordAddress returns without calling any listener.
		if (phoneCallRecordEntity == null) {
			return;
		}
		Logger.writeErrLog(phoneCallRecordEntity.toString());
		File file = null;
		if (StringUtils.isNotBlank(phoneCallRecordEntity.getRecordAddress())) {
			file = new File(phoneCallRecordEntity.getRecordAddress());
		}
		// 没有录音文件时无可上传
		if (file == null) {
			// Only a blank address ends here; whether the file exists is not checked before the
			// request is built.
			return;
		}
		// 创建请求uri
		String url = ConnectUrl.fileUploadServer + "/recorderUpload";
		OkHttpClient mOkHttpClient = new OkHttpClient();
		MultipartBody body = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("filedata", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
				.addFormDataPart("fileName", file.getName())
				.addFormDataPart("recordId", phoneCallRecordEntity.getRecordId())//录音表id
				.addFormDataPart("type", phoneCallRecordEntity.getCallType())  //类型（1:房源，2：新房，3：出租，4:求购，5：出售，6：客源）
				.build();
		// The token header is set on this request only, not on any client.
		Request request = new Request.Builder()
				.header("token", LoginUtils.getDesToken())
				.url(url)
				.post(body)
				.build();
		mOkHttpClient.newBuilder()
				// 设置超时时间
				.connectTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.build()
				.newCall(request)
				.enqueue(new Callback() {

					@Override
					public void onFailure(Call arg0, IOException e) {// 失败
						if (getOnCallPhoneUpLoadListener() != null) {
							getOnCallPhoneUpLoadListener().uploadFail(e, phoneCallRecordEntity.getRecordId());
						}
					}

					@Override
					public void onResponse(Call arg0, Response response) throws IOException {
						// onResponse fires for any HTTP status, so uploadComplete also receives
						// error bodies and the listener must inspect responseStr. Both outcomes
						// use getRecordId as the id.
						String responseStr = response.body().string();
						if (getOnCallPhoneUpLoadListener() != null) {
							getOnCallPhoneUpLoadListener().uploadComplete(phoneCallRecordEntity.getRecordId(), responseStr);
						}
					}
				});
	}

	/**
	 * 录音数据提交
	 */
	public void addPhoneDaRuDaChu(PhoneCallLogEntity phoneCallLogEntity, Callback callBack) {
		// A raw HashMap filled from the entity's getters; fileName is the last segment of the
		// recording path.
		HashMap params = new HashMap<>();
		params.put("fileName", FileUtils.getFileName(phoneCallLogEntity.getRecordAddress()));
		// 对详情进行特殊处理
		phoneCallLogEntity.setHouseDetails(CallUtils.getWithTag(phoneCallLogEntity.getHouseDetails(), phoneCallLogEntity.getCallType(), phoneCallLogEntity.getHouseType()));
		//录音表id
		params.put("recordId", phoneCallLogEntity.getRecordId());
		params.put("recordno", phoneCallLogEntity.getRecordno());
		params.put("userid", phoneCallLogEntity.getUserId());
		params.put("username", phoneCallLogEntity.getUserName());
		params.put("userdetails", phoneCallLogEntity.getUserdetails());
		params.put("deptid", phoneCallLogEntity.getDeptid());
		params.put("deptname", phoneCallLogEntity.getDeptname());
		params.put("userphone", phoneCallLogEntity.getUserphone());
		params.put("calltime", phoneCallLogEntity.getCalltime());
		params.put("calluserid", phoneCallLogEntity.getCalluserid());
		params.put("callusername", phoneCallLogEntity.getCallUserName());
		params.put("calluserphone", phoneCallLogEntity.getCallUserPhone());
		params.put("calltype", phoneCallLogEntity.getCallType());// 对应字典表中电话类型的code
		// Carries the details that CallUtils.getWithTag rewrote above, so that rewrite must come
		// before this put. The caller's entity also keeps the rewritten value.
		params.put("housedetails", phoneCallLogEntity.getHouseDetails());
		params.put("houguestid", phoneCallLogEntity.getHouguestid());
		// 对应字典表中房屋的类型
		params.put("houseType", phoneCallLogEntity.getHouseType());
		params.put("coordinate", phoneCallLogEntity.getCoordinate());//用户扯点的坐标
		// listHouse is "1" only when the call is neither an app call nor a CS call; otherwise the
		// key is left out.
		if (!phoneCallLogEntity.getIsAppCall() && (!phoneCallLogEntity.getIsCsCall())) {// 非授权号码和非经纪人呼叫
			params.put("listHouse", "1");
		}
		// guestSource is added only when calltype is "6".
		if ("6".equals(phoneCallLogEntity.getCallType())) {//客源，记录来源
			params.put("guestSource", phoneCallLogEntity.getGuestSource());
		}
		//录音时长
		if (StringUtils.isNotBlank(phoneCallLogEntity.getTalkTime())) {
			// A blank talk time is sent as "0".
			params.put("talktime", phoneCallLogEntity.getTalkTime());
		} else {
			params.put("talktime", "0");
		}
		params.put("contract_id", phoneCallLogEntity.getContractId());
		// 创建请求uri
		String url;
		// The same parameters go to either addPhoneDaRu or addPhoneDaChu, depending only on
		// isCallIn.
		if (phoneCallLogEntity.isCallIn()) {
			url = ConnectUrl.fileUploadServer + "/addPhoneDaRu";
		} else {
			url = ConnectUrl.fileUploadServer + "/addPhoneDaChu";
		}
		// The response is handled entirely by the caller's callBack.
		HttpUtil.doPost(url, true, params, callBack);
	}


	// 监听回调实现
	public OnUpLoadListener getOnUpLoadListener() {
		// Read when each callback fires, so a listener set after the call starts but before the
		// reply still receives the result.
		return onUpLoadListener;
	}

	public void setOnUpLoadVideoListener(OnUpLoadVideoListener onUpLoadVideoListener) {
		this.onUpLoadVideoListener = onUpLoadVideoListener;
	}

	public void setOnUpLoadListener(OnUpLoadListener onUpLoadListener) {
		this.onUpLoadListener = onUpLoadListener;
	}

	public OnCallPhoneUpLoadListener getOnCallPhoneUpLoadListener() {
		return onCallPhoneUpLoadListener;
	}

	public void setOnCallPhoneUpLoadListener(OnCallPhoneUpLoadListener onCallPhoneUpLoadListener) {
		this.onCallPhoneUpLoadListener = onCallPhoneUpLoadListener;
	}

	// 图片上传回调接口
	public interface OnUpLoadListener {
		/**
		 * In the notice branch this receives the renamed path built from the reply, not the file
		 * that was passed in.
		 */
		public void uploadComplete(File uploadFile);

		public void uploadFail(Throwable e, File uploadFile);

		public void uploadProgress(int bytesWritten, int totalSize);

	}

	// 视频上传回调接口
	public interface OnUpLoadVideoListener {
		/**
		 * fileUrl is the whole decoded reply body; nothing here parses it.
		 */
		public void uploadComplete(File uploadFile, String fileUrl);

		public void uploadFail(Throwable e, File uploadFile);

		public void uploadProgress(int bytesWritten, int totalSize);

	}

	// 通话录音上传回调接口
	public interface OnCallPhoneUpLoadListener {
		/**
		 * 上传完成
		 *
		 * @param responseStr 服务器返回数据
		 */
		public void uploadComplete(String id, String responseStr);

		/**
		 * @param e        异常
		 * @param sourceId 资源id,可能是在播报过程中获取到的id,不重要
		 */
		public void uploadFail(Throwable e, String sourceId);

		/**
		 * Only uploadPtwtImg2 calls this; the OkHttp call-record upload reports no progress.
		 */
		public void uploadProgress(int bytesWritten, int totalSize);

	}
}
