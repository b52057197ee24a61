/*
 * A grid adapter for a single viewing-confirmation photo taken with the system camera, plus an add
 * slot. Non-empty strings in the list are local file paths. Each gets a thumbnail, a delete icon
 * and a tap that opens BigImagePW. An empty string is the add slot, and tapping it opens a bottom
 * dialog only while no photo is present. The dialog's camera item reaches takePhoto through this
 * adapter's onClick, which stores the output file in cameraHouseTypeFile and starts the camera
 * with request code TAKE_PHOTO (1, where the inside-picture adapter uses 3).
 */
package com.torvetec.inside.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.BigImagePW;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyToSeeUploadLookConfirmPictureAdapter extends BaseAdapter
		implements OnClickListener {
	
	private ViewHolder viewHolder = null;

	/** 待删除图片的id */
	public static List<String> delImgIds = new ArrayList<>();

	/** 系统相机拍照临时文件 */
	public File cameraHouseTypeFile;

	/** 图片地址列表 */
	private List<String> uploadPictureUrl = null;

	/** 选择图片来源的Dialog */
	private Dialog dialog;

	private Context mContext;

	/** 展示图片配置 */
	private DisplayImageOptions displayOptions;

	/** 使用intent启动另外一个activity的请求码 */
	public static final int TAKE_PHOTO = 1;
	/** 指定文件存储目录 */
	private String mDir = Environment.getExternalStorageDirectory()
			+ "/inside/picture";

	/**
	 * Caches the row's views; it travels with the row view through setTag and getTag.
	 */
	private class ViewHolder {
		private ImageView deleteImg;
		private ImageView houseInsideImg;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * @param pictureAddress
	 *            图片地址列表
	 */
	public MyToSeeUploadLookConfirmPictureAdapter(Context context,
                                                  List<String> pictureAddress) {
		this.mContext = context;
		// The list is kept by reference, so deleting a row removes the entry from the caller's
		// list as well.
		this.uploadPictureUrl = pictureAddress;
		// Each incoming entry is logged under the tag "debugTest", one line per path, including
		// empty ones.
		for (int i = 0; i < uploadPictureUrl.size(); i++) {
			Logger.d("debugTest", uploadPictureUrl.get(i));
		}
		// 展示图片配置
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.add)
				.showImageOnFail(R.drawable.fy_banner_zwtp)
				.showImageOnLoading(R.drawable.fy_banner_zwtp)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
	}

	@Override
	public int getCount() {
		// The empty add entry counts as a row, so one photo plus the slot gives 2.
		return uploadPictureUrl.size();
	}

	@Override
	public Object getItem(int position) {
		return uploadPictureUrl.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			viewHolder  = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_modify_fy_picture_gridview, null);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// These lookups run on every call, including recycled rows.
		viewHolder.houseInsideImg = (ImageView) convertView.findViewById(R.id.item_modify_picture_gridview_img);
		viewHolder.deleteImg = (ImageView) convertView.findViewById(R.id.item_modify_picture_gridview_delete);
        //最后一个条目图片显示＋点击事件,并同时设置条目中删除图标的显示和点击事件
		viewHolder.houseInsideImg.setImageResource(R.drawable.add);
		// The add image, a hidden delete icon and a null click listener are the defaults. A
		// recycled row would otherwise keep the previous entry's state.
		viewHolder.deleteImg.setVisibility(View.GONE);
		viewHolder.houseInsideImg.setOnClickListener(null);

		// Both null and "" count as empty and select the add branch.
		if (!TextUtils.isEmpty(uploadPictureUrl.get(position))) {
			int lastIndexOf = uploadPictureUrl.get(position).indexOf("/");
			uploadPictureUrl.get(position).substring(lastIndexOf, lastIndexOf + 4);
			//点击图片查看大图
			viewHolder.houseInsideImg.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {
					Intent intent = new Intent(mContext, BigImagePW.class);
					// This cast only works if the constructor was given an ArrayList; another List
					// implementation throws ClassCastException.
					intent.putStringArrayListExtra("imgUrls", (ArrayList<String>)uploadPictureUrl);
					intent.putExtra("houseInside", "houseInside");
					intent.putExtra("position", position);
					intent.putExtra("size", uploadPictureUrl.size());
					mContext.startActivity(intent);
				}
			});
			viewHolder.deleteImg.setVisibility(View.VISIBLE);
			viewHolder.deleteImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes by the position bound at display time. The rebind after
					// notifyDataSetChanged refreshes every row's captured position.
					uploadPictureUrl.remove(position);
					notifyDataSetChanged();
				}
			});

			ImageLoader.getInstance().displayImage("file://" + uploadPictureUrl.get(position), viewHolder.houseInsideImg, displayOptions);
		} else {

            viewHolder.deleteImg.setVisibility(View.GONE);
            // With an empty uri the loader falls back to the add drawable from
            // showImageForEmptyUri.
            ImageLoader.getInstance().displayImage(uploadPictureUrl.get(position),
                    viewHolder.houseInsideImg, displayOptions);

            viewHolder.houseInsideImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Size 1 means only the add entry is present, so the dialog opens. With one
                    // photo the size is 2 and the toast blocks a second photo.
                    if(uploadPictureUrl.size()<2){
                        initPopupWindow();
                    }else{
                        HintUtils.showToast(mContext,"您好，只能上传一张看房确认单哦");
                    }
                }
            });

		}


		return convertView;
	}
	/**
	 * 初始化选择图片来源的对话框
	 */
	private void initPopupWindow() {
		// If a dialog from an earlier tap is still open, no new one is built.
		if (dialog != null && dialog.isShowing()) {
			return;
		}

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.pop_window_modify_fy_picture_ways, null);
		photoCamera = (TextView) view
				.findViewById(R.id.pop_window_modify_fy_pic_ways_camera);
		photoGallry = (TextView) view
				.findViewById(R.id.pop_window_modify_fy_pic_ways_gallry);
		photoCancel = (TextView) view
				.findViewById(R.id.pop_window_modify_fy_pic_ways_cancel);
		photoCamera.setOnClickListener(this);
		photoGallry.setOnClickListener(this);
		photoCancel.setOnClickListener(this);

        // The gallery item is hidden, leaving camera and cancel.
        photoGallry.setVisibility(View.GONE);

        Drawable drawable = mContext.getResources().getDrawable(R.drawable.pouple_zx_bj, null);
        photoCamera.setBackgroundDrawable(drawable);

		dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);

		WindowManager.LayoutParams params = window.getAttributes();
		// Because gravity is BOTTOM, this offset raises the dialog 20 pixels from the bottom edge.
		params.y = 20;
		window.setAttributes(params);

		// Touches outside do not close it; cancel or back must be used.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		dialog.show();
	}

	private TextView photoCamera;
	private TextView photoGallry;
	private TextView photoCancel;

	@Override
	public void onClick(View v) {
		// Only the dialog's three items use this listener, so each case matches one of their ids.
		switch (v.getId()) {
		case R.id.pop_window_modify_fy_pic_ways_camera:
			takePhoto();
			break;
		case R.id.pop_window_modify_fy_pic_ways_gallry:
			selectFromGallery();
			break;
		case R.id.pop_window_modify_fy_pic_ways_cancel:
			dialog.dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * 从相册选择图片，目前只提示暂不支持
	 */
	private void selectFromGallery() {
		dialog.dismiss();
        HintUtils.showToast(mContext, "暂不支持从相册选取图片!");
	}

	/**
	 * 调用系统相机拍照
	 */
	private void takePhoto() {
		// Closing first means the dialog is gone before the camera activity covers the screen.
		dialog.dismiss();

		//目录不存在时创建
		File dir = new File(mDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// 拍照命名图片文件
		Date date = new Date(System.currentTimeMillis());
		// Fourteen digits at second resolution plus ".png". Photos taken within the same second
		// share one file name.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String filename = format.format(date) + ".png";
		cameraHouseTypeFile = new File(dir, filename);

		// The external-storage check runs after mkdirs and after cameraHouseTypeFile has been set,
		// so the field changes even when the toast is shown.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera save the full-size image to cameraHouseTypeFile. The
			// next line casts mContext to Activity, so the adapter must be built with an Activity
			// context.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraHouseTypeFile));
			((Activity) mContext).startActivityForResult(intent, TAKE_PHOTO);
		} else {
			HintUtils.showToast(mContext, "sd卡不存在");
		}
	}

}
