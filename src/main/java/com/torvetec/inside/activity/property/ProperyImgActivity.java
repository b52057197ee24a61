/*
 * Lets the user add cropped, compressed photos to a property and then uploads them one at a time.
 * picList starts with an empty-string entry that stays last, and each photo chosen through the
 * bottom dialog is compressed into savePath and inserted before it. A worker thread loads the
 * property's existing images into list and reports through mHandler, and the ok button waits for
 * that report before uploading. Each finished-upload message advances currentIndex and starts the
 * next file, and once every real entry is sent the screen returns RESULT_OK.
 */
package com.torvetec.inside.activity.property;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnovik.utils.UpLoadFile;
import com.blankj.utilcode.util.FileUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.UploadLpImgAdapter;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.myutils.CompressionImgUtils;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.utils.easyphotos.GlideEngine;
import com.torvetec.inside.view.MyGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProperyImgActivity extends BaseFragmentActivity {

	@BindView(R.id.gridview)
	MyGridView gridview;

	/**
	 * Read from the "property_ID" intent extra and passed to both the image fetch and every
	 * upload.
	 */
	private String property_ID;
	private UploadLpImgAdapter uploadLpImgAdapter;
	/**
	 * The property's existing images, used only to decide whether the first upload is marked as
	 * main; the fetch replaces the whole list.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
	/**
	 * Entries shown by the adapter: compressed image paths, followed by the empty placeholder that
	 * always stays last.
	 */
	private List<String> picList = new ArrayList<>();

	private TextView photoCamera;
	private TextView photoCancel;
	private TextView photoGallry;
	private Dialog dialog;

	/**
	 * Rebuilt on each ok press in the same order as picList, including the trailing placeholder.
	 */
	private List<File> fileList=new ArrayList<>();

	private static final int INIT_DATA = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_lp_img);
		ButterKnife.bind(this);
		property_ID=getIntent().getStringExtra("property_ID");
		initView();
		initData();
	}

	private void initView() {
		// The placeholder entry; zipImage inserts at size-1 so it stays last, and the upload loop
		// stops before it.
		picList.add("");
		uploadLpImgAdapter = new UploadLpImgAdapter(mContext, picList);
		// The adapter's select callback opens the photo-source dialog.
		uploadLpImgAdapter.setOnSelectListener(() -> initPopupWindow());
		gridview.setAdapter(uploadLpImgAdapter);
	}

	private void initData() {
		// The fetch runs off the main thread, and its result is handed over by a message, so the
		// handler reads list only after it is assigned.
		new Thread() {
			@Override
			public void run() {
				super.run();
				list = new GetDate(mContext).getLoupanTuPian(property_ID);
				mHandler.obtainMessage(INIT_DATA).sendToTarget();
			}
		}.start();
	}

	@OnClick({R.id.btnBack, R.id.btnOk})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnBack:
				finish();
				break;
			case R.id.btnOk:
				fileList=new ArrayList<>();

				// Every entry is copied, including the empty trailing path, so a size of 1 means
				// no photo was added.
				for (int i = 0; i < picList.size(); i++) {
					File file=new File(picList.get(i));
					fileList.add(file);
				}

				// For example, picList ["a","b",""] gives size 3 and uploads start, while a lone
				// placeholder gives size 1 and only a toast is shown.
				if (fileList.size()>1){
					showLoading();
					currentIndex=0;
					// If the fetch has not reported yet, the upload is deferred and the INIT_DATA
					// case starts it.
					if (dataLoaded) {
						uploadImg();
					} else {
						uploadPending = true;
					}
				}else {
					showToast("请先添加图片");
				}
				break;
		}
	}

	/**
	 * currentIndex is the fileList position being uploaded; dataLoaded is set when the fetch
	 * reports; uploadPending records an ok press made before that.
	 */
	private int currentIndex;
	private boolean dataLoaded;
	private boolean uploadPending;
	private void uploadImg() {
		if (fileList.size()>0){
			try {
				String main="";
				// Only the first file of a batch, and only when the property has no images yet, is
				// sent with main "1"; all others send an empty string.
				if (list.size() == 0 &&  currentIndex == 0) {
					main = "1";
				}
				// mHandler is passed so the upload can report back; the cases below advance or end
				// the sequence.
				new UpLoadFile(mContext).uploadLpImage(mHandler, fileList.get(currentIndex), property_ID,main);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	private static final int UPLOAD_FINISH_ONE = 100;
	private static final int UPLOAD_FAIL = 101;

	/**
	 * Created during field setup on the main thread, so messages are handled on the main looper
	 * alongside UI work.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case INIT_DATA:
					dataLoaded = true;
					if (uploadPending) {
						uploadPending = false;
						uploadImg();
					}

					break;
				case UPLOAD_FINISH_ONE:
					currentIndex++;
					// The loop stops at picList.size()-1 so the placeholder is never sent: with
					// ["a","b",""], indexes 0 and 1 upload, then currentIndex is 2, which is not
					// below 2, so the screen finishes.
					if (currentIndex<picList.size() -1 ){
						uploadImg();
					}else {
						hideLoading();
						HintUtils.showToast(mContext,"上传完成");
						setResult(RESULT_OK);
						finish();
					}
					break;

				// A failure stops the sequence; a later ok press resets currentIndex to 0 and
				// sends every file again.
				case UPLOAD_FAIL:
					hideLoading();
					HintUtils.showToast(mContext,"上传失败");
					break;

			}
		}
	};



	private void initPopupWindow() {
		View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.pop_window_modify_fy_picture_ways, null);

		photoCamera = contentView.findViewById(R.id.pop_window_modify_fy_pic_ways_camera);
		photoGallry = contentView.findViewById(R.id.pop_window_modify_fy_pic_ways_gallry);
		photoCancel = contentView.findViewById(R.id.pop_window_modify_fy_pic_ways_cancel);
		photoCamera.setOnClickListener(v -> takePhoto());
		photoGallry.setOnClickListener(v -> selectFromGallery());
		photoCancel.setOnClickListener(v -> dialog.dismiss());

		photoCamera.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pouple_zx_bj, null));

		dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
		Window win = dialog.getWindow();
		// The sheet sits at the bottom, raised 20 pixels by lp.y, and touches outside it do not
		// close it.
		win.setGravity(Gravity.BOTTOM);

		WindowManager.LayoutParams lp = win.getAttributes();
		lp.y = 20;
		win.setAttributes(lp);

		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(contentView);
		dialog.show();
	}

	private void selectFromGallery() {
		dialog.dismiss();
		// The album path and the camera path both crop to a 12:9 ratio, accept images only, and
		// deliver to the same callback.
		EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
				.isCrop(true)
				.setAspectRatio(12, 9)
				.setPuzzleMenu(false)
				.filter("image")
				.start(callback);
	}

	private void takePhoto() {
		dialog.dismiss();
		EasyPhotos.createCamera(this)
				.enableCameraTips(false)
				.enableSystemCamera(true)
				.isCrop(true)
				.setAspectRatio(12, 9)
				.filter("image")
				.start(callback);
	}

	private SelectCallback callback = new SelectCallback() {
		@Override
		public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean isOriginal) {
			// Only the first photo's crop path is used, so each pick adds one image.
			String cropPath = photos.get(0).cropPath;
			zipImage(cropPath);
		}
	};

	private void zipImage(String path) {
		FileUtils.createOrExistsDir(savePath);
		File file = new File(path);
		CompressionImgUtils.getInstance()
				.withCompression(mContext, file, savePath)
				.setmOnCompressionListener(new CompressionImgUtils.OnCompressionListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(File file) {
						// Inserting at size-1 keeps the placeholder last.
						picList.add(picList.size() - 1, file.getPath());
						uploadLpImgAdapter.notifyDataSetChanged();
						FileUtil.updateMedia(mContext, file);
					}

					@Override
					public void onError(Throwable e) {
					}
				})
				.builder();
	}

	/**
	 * The Pictures folder on external storage, created if missing before each compression.
	 */
	private final String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/";
}
