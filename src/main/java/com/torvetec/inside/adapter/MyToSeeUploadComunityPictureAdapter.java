/*
 * Shows a grid of local image paths in which an empty-string entry serves as the "add" slot. A
 * filled entry shows the image file, opens BigImagePW with the whole list when tapped, and can be
 * removed with its delete icon. Tapping the add slot opens a bottom dialog whose camera option
 * creates a timestamped file under mDir. It then starts the capture activity for result with
 * TAKE_PHOTO. The host Activity receives that result and can read the target path from
 * cameraComunityFile.
 */
package com.torvetec.inside.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我要看房发布小区图片Adapter
 */
public class MyToSeeUploadComunityPictureAdapter extends BaseAdapter implements View.OnClickListener {
    private ViewHolder viewHolder = null;

    /**
     * Request code passed to startActivityForResult; the host Activity's result callback sees this
     * value for camera captures.
     */
    public static final int TAKE_PHOTO = 2;

    private DisplayImageOptions displayOptions;

    private Dialog dialog;

    /**
     * 上下文对象
     */
    private Context mContext;

    /**
     * 上传图片文件集合
     */
    private List<String> uploadPictureUrl;
    private TextView photoCamera, photoGallry, photoCancel;
    public static List<String> delImgIds = new ArrayList<String>();
    /**
     * 图片保存的路径
     */
    private String mDir = Environment.getExternalStorageDirectory()
            + "/inside/picture";
    /**
     * 照片文件
     */
    public File cameraComunityFile;

    public MyToSeeUploadComunityPictureAdapter(Context mContext,
                                               List<String> uploadPictureUrl
    ) {
        this.mContext = mContext;
        this.uploadPictureUrl = uploadPictureUrl;
        // The empty-URI placeholder is the add icon, which is how the empty add-slot entry ends up
        // drawn as a "+" tile.
        displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.add)
                .showImageOnFail(R.drawable.fy_banner_zwtp)
                .showImageOnLoading(R.drawable.fy_banner_zwtp)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    }

    @Override
    public int getCount() {
        return uploadPictureUrl.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the other adapters, this returns the actual path string.
        return uploadPictureUrl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root's layout params from XML are not applied
            // against the grid.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_modify_fy_picture_gridview, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Views are looked up on every call, even for recycled rows, so the holder fields always
        // point into the current convertView.
        viewHolder.houseInsideImg = (ImageView) convertView.findViewById(R.id.item_modify_picture_gridview_img);
        viewHolder.deleteImg = (ImageView) convertView.findViewById(R.id.item_modify_picture_gridview_delete);
        // Resets the icon, delete button and click listener so a recycled tile does not carry
        // state from its previous position.
        viewHolder.houseInsideImg.setImageResource(R.drawable.add);
        viewHolder.deleteImg.setVisibility(View.GONE);
        viewHolder.houseInsideImg.setOnClickListener(null);
        if (!TextUtils.isEmpty(uploadPictureUrl.get(position))) {
            int index = uploadPictureUrl.get(position).indexOf("/");
            uploadPictureUrl.get(position).substring(index, index + 4);
            viewHolder.houseInsideImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, BigImagePW.class);
                    // The cast requires the backing list to be an ArrayList, or it throws
                    // ClassCastException.
                    intent.putStringArrayListExtra("imgUrls", (ArrayList<String>) uploadPictureUrl);
                    intent.putExtra("houseInside", "houseInside");
                    intent.putExtra("position", position);
                    intent.putExtra("size", uploadPictureUrl.size());
                    mContext.startActivity(intent);
                }
            });

            viewHolder.deleteImg.setVisibility(View.VISIBLE);
            viewHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes by the position captured when this tile was bound;
                    // notifyDataSetChanged rebinds every tile so the captured positions match the
                    // list again.
                    uploadPictureUrl.remove(position);
                    notifyDataSetChanged();
                }
            });

            ImageLoader.getInstance().displayImage("file://" + uploadPictureUrl.get(position), viewHolder.houseInsideImg, displayOptions);

        } else {
            viewHolder.deleteImg.setVisibility(View.GONE);
            // The entry is empty here, so the loader falls back to showImageForEmptyUri and draws
            // the add icon.
            ImageLoader.getInstance().displayImage(uploadPictureUrl.get(position), viewHolder.houseInsideImg, displayOptions);

            viewHolder.houseInsideImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count includes the empty add slot. With five photos plus the slot, size
                    // is 6 and the toast is shown instead of the dialog.
                    if (uploadPictureUrl.size() < 6) {
                        initPopupWindow();
                    } else {
                        HintUtils.showToast(mContext, "上传的图片不能超过5张");
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * 弹出拍照或从相册中选取图片 底部弹窗
     */
    private void initPopupWindow() {
        // Prevents a second dialog from opening on top of one that is still showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.pop_window_modify_fy_picture_ways, null);

        photoCamera = (TextView) contentView
                .findViewById(R.id.pop_window_modify_fy_pic_ways_camera);
        photoGallry = (TextView) contentView
                .findViewById(R.id.pop_window_modify_fy_pic_ways_gallry);
        photoCancel = (TextView) contentView
                .findViewById(R.id.pop_window_modify_fy_pic_ways_cancel);
        photoCamera.setOnClickListener(this);
        photoGallry.setOnClickListener(this);
        photoCancel.setOnClickListener(this);
        // Only the camera and cancel options are visible; the gallery handler would just dismiss
        // and show a toast.
        photoGallry.setVisibility(View.GONE);

        // The two-argument getDrawable with a theme needs API level 21 or higher.
        photoCamera.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pouple_zx_bj, null));

        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = win.getAttributes();
        // With bottom gravity, y lifts the dialog 20 pixels up from the screen's bottom edge.
        params.y = 20; // 底部的y方向的偏移量
        win.setAttributes(params);
        // Touching outside does not close it; only the camera or cancel buttons dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        dialog.show();

    }

    @Override
    public void onClick(View view) {
        // Click handler shared by the dialog's three options, routed by view id. The dialog exists
        // here because these views are created only by initPopupWindow.
        switch (view.getId()) {
            case R.id.pop_window_modify_fy_pic_ways_camera:
                takePhoto();
                break;
            case R.id.pop_window_modify_fy_pic_ways_gallry:
                selectFromGallery();
                break;
            case R.id.pop_window_modify_fy_pic_ways_cancel:
                dialog.dismiss();
                break;
        }
    }

    /**
     * 从相册中选择图片
     */
    private void selectFromGallery() {
        dialog.dismiss();
        HintUtils.showToast(mContext, "暂不支持从相册选取图片!");
    }

    /**
     * 从相机中获取图片
     */
    private void takePhoto() {
        // Dismisses the dialog first so it is not left showing behind the camera screen.
        dialog.dismiss();
        final File path = new File(mDir);
        if (!path.exists()) {
            path.mkdirs();
        }

        Date date = new Date(System.currentTimeMillis());
        // The pattern gives 14 digits to the second, so two captures in the same second target the
        // same file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = dateFormat.format(date) + ".png";

        // The field is assigned before the storage check, so it holds a path even when no capture
        // is started.
        cameraComunityFile = new File(path, fileName);
        // 判断sd卡是否存在
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(cameraComunityFile));
            ((Activity) mContext).startActivityForResult(intent, TAKE_PHOTO);
        } else {
            HintUtils.showToast(mContext, "sd卡不存在");
        }
    }

    private class ViewHolder {
        private ImageView houseInsideImg;
        private ImageView deleteImg;
    }
}
