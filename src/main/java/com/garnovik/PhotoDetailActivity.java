/*
 * Shows one photo in a GL view, first textured with a thumbnail from the launching intent. When
 * the intent's "type" is "1" it uses the texture already held by LoadPhotoTask; otherwise a worker
 * thread downloads the full image from the address in theta_ip_address. The thread posts progress
 * and completion to mHandler, which updates the progress bar and then replaces the texture with a
 * Photo built from the downloaded bytes and their yaw, pitch and roll. onCreate must call initView
 * before initHandler and initData, because both touch the views.
 */
package com.garnovik;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnovik.asynctask.LoadPhotoTask;
import com.garnovik.model.Photo;
import com.garnovik.model.RotateInertia;
import com.garnovik.network.HttpConnector;
import com.garnovik.network.HttpDownloadListener;
import com.garnovik.network.ImageData;
import com.garnovik.utils.Util;
import com.garnovik.view.GLPhotoView;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.ref.SoftReference;

public class PhotoDetailActivity extends BaseActivity implements View.OnClickListener {

	private String TAG = "PhotoDetailActivity";
	private TextView photoName;
	private LinearLayout upload, download;
	private ImageButton backButton;
	private GLPhotoView glPhotoView;
	private RotateInertia mRotateInertia;
	private Photo photo;
	private ImageData imageData;
	private byte[] thumbnail;
	private Intent intent;
	private String fileName;
	private String fileID;

	private ProgressBar downLoadProgress;
	private TextView progressTextView;
	private static final int DOWNLOAD_PROGRESS = 0;
	private static final int DOWNLOAD_COMPLETE = 1;

	private Handler mHandler;// 消息处理队列

	/**
	 * Written only from the download thread's listener; with total_Size they give the percentage,
	 * e.g. 500000 of 2000000 bytes is 0.25, sent as 25.
	 */
	private double currentSize = 0;// 文件流中当前接收到的byte数
	private double total_Size = 0;// 文件总大小

	private void initHandler() {
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case DOWNLOAD_PROGRESS:// 更新下载进度
					int progress = (Integer) msg.obj;
					// At exactly 100 the progress UI is hidden and a completion message is queued,
					// while the worker thread posts its own completion after getImage returns.
					if (progress != 100) {
						downLoadProgress.setVisibility(View.VISIBLE);
						progressTextView.setVisibility(View.VISIBLE);
						downLoadProgress.setProgress(progress);
						progressTextView.setText("正在下载图片，下载进度 " + progress + "%");

					} else {
						// 下载完毕之后进度框消失
						downLoadProgress.setVisibility(View.GONE);
						progressTextView.setVisibility(View.GONE);

						if (getmHandler() != null) {
							getmHandler().obtainMessage(DOWNLOAD_COMPLETE).sendToTarget();
						}
					}
					break;
				case DOWNLOAD_COMPLETE:
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// Decodes every eighth pixel in each direction, so a 5376x2688 image becomes a
					// 672x336 bitmap.
					opts.inSampleSize = 8;
					// imageData is assigned only when getImage returns on the worker thread, so a
					// completion reached through the 100% message before then returns without
					// changing the view.
					if (imageData == null) {
						return;
					}
					ByteArrayInputStream bais = new ByteArrayInputStream(imageData.getRawData());
					SoftReference<Bitmap> softRefBitmap = new SoftReference<Bitmap>(
							BitmapFactory.decodeStream(bais, null, opts));
					// The soft reference is read at once, so image is the freshly decoded bitmap,
					// or null if decoding failed.
					Bitmap image = softRefBitmap.get();
					Double yaw = imageData.getYaw();
					Double pitch = imageData.getPitch();
					Double roll = imageData.getRoll();

					photo = new Photo(image, yaw, pitch, roll);
					photo.setFileId(fileID);
					// Keeps the full undecoded bytes alongside the down-sampled bitmap.
					photo.setmRawData(imageData.getRawData());
					glPhotoView.setTexture(photo);
					break;
				default:
					break;
				}
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_detail);
		initView();
		initHandler();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glPhotoView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glPhotoView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The worker thread and its listener check getmHandler() before each post, so nothing is
		// sent once the activity is destroyed.
		this.mHandler = null;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		photoName = (TextView) findViewById(R.id.photoName);
		glPhotoView = (GLPhotoView) findViewById(R.id.apd);
		upload = (LinearLayout) findViewById(R.id.apdLL2);
		download = (LinearLayout) findViewById(R.id.apdLL3);
		backButton = (ImageButton) findViewById(R.id.backButton);
		downLoadProgress = (ProgressBar) findViewById(R.id.downLoadProgress);
		progressTextView = (TextView) findViewById(R.id.progressTextView);
		// Minimum height is given in pixels.
		glPhotoView.setMinimumHeight(1000);
		backButton.setOnClickListener(this);
		upload.setOnClickListener(this);
		download.setOnClickListener(this);

	}

	public Handler getmHandler() {
		return this.mHandler;
	}

	private void initData() {
		intent = getIntent();
		String type = intent.getStringExtra("type");
		if (intent != null) {
			fileID = intent.getStringExtra("fileId");
			thumbnail = intent.getByteArrayExtra("thumnail");
			fileName = intent.getStringExtra("fileName");
		}
		mRotateInertia = RotateInertia.INERTIA_50;
		glPhotoView.setmRotateInertia(mRotateInertia);
		// The thumbnail is shown only when all three extras are present; the key "thumnail" must
		// match the sender's spelling exactly.
		if (thumbnail != null && fileID != null && fileName != null) {
			Drawable drawable = BitmapDrawable.createFromStream(new ByteArrayInputStream(thumbnail), null);
			photo = new Photo(((BitmapDrawable) drawable).getBitmap());
			photoName.setText(fileName);
			glPhotoView.setTexture(photo);
		}
		// Any other value, including a missing type, falls to the download branch.
		if (intent != null && type != null && type.equals("1")) {
			photo = LoadPhotoTask.getmTexture();
			glPhotoView.setTexture(photo);

			// 隐藏下载条
			downLoadProgress.setVisibility(View.GONE);
			progressTextView.setVisibility(View.GONE);
		} else {
			new Thread() {
				public void run() {
					super.run();
					HttpConnector camera = new HttpConnector(getResources().getString(R.string.theta_ip_address));
					// getImage blocks this thread, and the listener callbacks run on it, so every
					// UI change is passed through the handler.
					imageData = camera.getImage(fileID, new HttpDownloadListener() {

						@Override
						public void onTotalSize(long contentLength) {
							total_Size = contentLength;
							Logger.d("onTotalSize: " + contentLength);
						}

						@Override
						public void onDataReceived(int bufferLength) {
							currentSize += bufferLength;
							double d2 = currentSize;
							double d1 = total_Size;
							double percent = d2 / d1;// 下载进度的比例
							double d = percent * 100;
							Logger.d("onDataReceived: " + d2 + "" + "  " + (int) d + "%");

							Message msg = new Message();
							msg.what = DOWNLOAD_PROGRESS;
							// The cast drops the fraction, e.g. 99.7 becomes 99, so the 100 branch
							// runs only once every byte has been counted.
							msg.obj = (int) d;
							if (getmHandler() != null) {
								getmHandler().sendMessage(msg);
							}
						}
					});
					if (getmHandler() != null) {
						getmHandler().obtainMessage(DOWNLOAD_COMPLETE).sendToTarget();
					}

				}
			}.start();
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			Logger.d("onClick: 关闭");
			finish();
			break;
		// Saves the current photo, then opens VRUploadActivity with the saved path and closes this
		// screen; if saving fails it only shows a toast and stays.
		case R.id.apdLL2:

			File file = Util.saveFile(photo);
			if (file == null) {
				HintUtils.showToast(this, "图片保存失败");
				break;
			}
			HintUtils.showToast(this, "图片保存成功，" + file.getPath());

			// 跳转上传页面
			Intent intent = new Intent(this, VRUploadActivity.class);
			intent.putExtra("filePath", file.getPath());
			startActivity(intent);
			finish();

			break;
		// Saves the current photo only and stays on this screen.
		case R.id.apdLL3:
			File file1 = Util.saveFile(photo);
			if (file1 == null) {
				HintUtils.showToast(this, "图片保存失败");
				break;
			}
			HintUtils.showToast(this, "图片保存成功，" + file1.getPath());

			break;
		default:
			break;
		}
	}
}
