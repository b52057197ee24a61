/*
 * Shows a grid of picture slots for a property listing, one slot per string in uploadPictureUrl. A
 * non-empty string is treated as a local file path: the slot shows that file, opens BigImagePW
 * with the whole list when tapped, and shows a delete button that removes the entry and refreshes
 * the grid. A null or empty string is the add slot: it shows the add drawable and, when tapped,
 * calls the listener set through setOnSelectListener. The adapter edits the caller's list in
 * place, so removals are visible to the caller.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.BigImagePW;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘图片adapter
 */

public class UploadLpImgAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> uploadPictureUrl;//图片地址
    private ViewHolder viewHolder = null;
    public static List<String> delImgIds = new ArrayList<>();
    public static final int TAKE_PHOTO = 5;//拍照
    public static final int SELECT_PHOTO = 6;//选择照片
    private OnSelectListener onListener;
    private DisplayImageOptions displayOptions;

    public interface OnSelectListener {
        void onSelect();
    }

    public UploadLpImgAdapter(Context mContext, List<String> uploadPictureUrl) {
        this.mContext = mContext;
        this.uploadPictureUrl = uploadPictureUrl;
        // Shared by every slot: images are cached in memory and on disk, EXIF orientation is
        // applied, and decoding downsamples by powers of two. The add drawable stands in for an
        // empty URI, and the placeholder drawable is shown while loading or after a failure.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.add)
                .showImageOnFail(R.drawable.fy_banner_zwtp)
                .showImageOnLoading(R.drawable.fy_banner_zwtp)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    @Override
    public int getCount() {
        return uploadPictureUrl.size();
    }

    @Override
    public Object getItem(int position) {
        return uploadPictureUrl.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup arg3) {
        if (convertview == null) {
            // The two image views are found again below on every call, not only when the row is
            // inflated, so the holder always points into the current row.
            viewHolder = new ViewHolder();
            convertview = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_modify_fy_picture_gridview,
                            null);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertview.getTag();
        }
        viewHolder.houseInsideImg = (ImageView) convertview.findViewById(R.id.item_modify_picture_gridview_img);
        viewHolder.deleteImg = (ImageView) convertview.findViewById(R.id.item_modify_picture_gridview_delete);
        // The image, the delete button and the click listener are reset first, so a recycled slot
        // never shows the state of the item it displayed before.
        viewHolder.houseInsideImg.setImageResource(R.drawable.add);
        viewHolder.deleteImg.setVisibility(View.GONE);
        viewHolder.houseInsideImg.setOnClickListener(null);
        if (!TextUtils.isEmpty(uploadPictureUrl.get(position))) {
            int index = uploadPictureUrl.get(position)
                    .indexOf("/");
            uploadPictureUrl.get(position)
                    .substring(index, index + 4);
            // 查看大图片
            viewHolder.houseInsideImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BigImagePW.class);
                    // This cast needs uploadPictureUrl to be an ArrayList at runtime; any other
                    // List type throws ClassCastException here.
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
                public void onClick(View v) {
                    // 删除图片
                    uploadPictureUrl.remove(position);
                    // The captured position is removed and the grid is then told to rebuild, so
                    // later slots move up one place and are bound again with their new positions.
                    notifyDataSetChanged();
                }
            });
            String path = "file://" + uploadPictureUrl.get(position);
            ImageLoader.getInstance().displayImage(path, viewHolder.houseInsideImg, displayOptions);
        } else {
            viewHolder.deleteImg.setVisibility(View.GONE);
            String imgUrl = uploadPictureUrl.get(position);
            // With a null or empty string the loader falls back to the add drawable set for an
            // empty URI.
            ImageLoader.getInstance().displayImage(imgUrl, viewHolder.houseInsideImg, displayOptions);
            viewHolder.houseInsideImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If no listener has been set, tapping the add slot does nothing.
                    if (onListener != null) {
                        onListener.onSelect();
                    }
                }
            });
        }
        return convertview;
    }

    private class ViewHolder {
        private ImageView houseInsideImg;//图片
        private ImageView deleteImg;//删除图片
    }

    /**
     * Holds a single callback for taps on the add slot; a later call replaces the earlier one.
     */
    public void setOnSelectListener(OnSelectListener onListener) {
        this.onListener = onListener;
    }
}
