/*
 * Shows thumbnails for a list of file paths, followed by one extra cell that shows an add icon.
 * getItemCount reports one more than the path count. onBindViewHolder treats positions below the
 * path count as files and the last position as the add cell, whose remove button is hidden. Each
 * holder handles its own clicks and reads the position from the tags set during binding. It then
 * forwards taps on the cell and on its remove button to separately registered listener interfaces.
 * The path list is never changed here, so adding or removing entries is left to those listeners.
 */
package com.garnovik.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.torvetec.inside.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadVRFileAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Positions 0 to size minus 1 map to these paths, and position size is the add cell.
     */
    private List<String> filePaths;
    private UploadViewHolder uploadViewHolder;

    private RemoveClickListener mRemoveClickListener;
    private ItemClickListener mItemClickListener;

    private HashMap<String, Bitmap> fileBitmapHashMap;

    private List<Bitmap> fileBitmap;

    public UploadVRFileAdapter(Context mContext, List<String> filePaths) {
        this.mContext = mContext;
        this.filePaths = filePaths;
        if(fileBitmapHashMap == null) {
            fileBitmapHashMap = new HashMap<>();
        }
        if(fileBitmap == null){
            fileBitmap =new ArrayList<>();
        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflated root loses its XML layout params; binding then sets the
        // cell's size directly.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_upload_vr_file_item, null);
        uploadViewHolder = new UploadViewHolder(view);
        return uploadViewHolder;
    }

    /**
     * TargetApi covers Context.getDrawable(int), which the add-cell branch calls and which needs
     * API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UploadViewHolder) {
            // Every cell is forced to 300 by 300 raw pixels, independent of screen density.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, 300);
            ((UploadViewHolder) holder).uploadVRRL.setLayoutParams(params);


            // With 2 paths, positions 0 and 1 load files and position 2 becomes the add cell.
            if (position < filePaths.size()) {
                File file = new File(filePaths.get(position));
                // Glide decodes the file as a bitmap in the background and sets it center-fitted
                // into the image view once it is ready.
                Glide.with(mContext).asBitmap().fitCenter().load(file).into(((UploadViewHolder) holder).uploadVRItemIV);
                ((UploadViewHolder) holder).uploadVRRemove.setVisibility(View.VISIBLE);
            } else {
                ((UploadViewHolder) holder).uploadVRItemIV.setImageDrawable(mContext.getDrawable(R.drawable.add));
                ((UploadViewHolder) holder).uploadVRRemove.setVisibility(View.GONE);
            }

            ((UploadViewHolder) holder).uploadVRRL.setTag(position);
            ((UploadViewHolder) holder).uploadVRRemove.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra cell is the add cell, so an empty path list still shows one cell.
        return filePaths.size()+1;
    }

    /**
     * Listeners are attached once per holder, while the position tags they read are reset on every
     * bind.
     */
    class UploadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView uploadVRItemIV;
        ImageButton uploadVRRemove;
        RelativeLayout uploadVRRL;

        public UploadViewHolder(View view) {
            super(view);
            uploadVRItemIV = (ImageView) view.findViewById(R.id.uploadVRItemIV);
            uploadVRRemove = (ImageButton) view.findViewById(R.id.uploadVRRemove);
            uploadVRRL = (RelativeLayout) view.findViewById(R.id.uploadVRRL);

            uploadVRRL.setOnClickListener(this);
            uploadVRRemove.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.uploadVRRL:
                    if (mItemClickListener != null) {
                        // The add cell also reports here, with a position equal to
                        // filePaths.size(), so the listener can compare against the list size to
                        // tell it apart.
                        mItemClickListener.itemClick((int) v.getTag());

                    }
                    break;
                case R.id.uploadVRRemove:
                    if (mRemoveClickListener != null) {
                        // The remove button is visible only on file cells, so this position
                        // indexes an existing path.
                        int pos = (int) v.getTag();//获取当前在第几个position内
                        mRemoveClickListener.onRemoveClick(pos);
                    }
                    break;

            }
        }
    }

    public interface RemoveClickListener {
        public void onRemoveClick(int pos);
    }

    /**
     * Without a listener, taps on remove buttons are ignored.
     */
    public void setmRemoveClickListener(RemoveClickListener mRemoveClickListener) {
        this.mRemoveClickListener = mRemoveClickListener;
    }

    public interface ItemClickListener {
        public void itemClick(int pos);
    }

    /**
     * Without a listener, taps on cells, including the add cell, are ignored.
     */
    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
