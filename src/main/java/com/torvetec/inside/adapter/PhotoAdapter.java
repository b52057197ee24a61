/*
 * Shows picked photos in a RecyclerView, followed by an add tile while room remains. The item
 * count is the photo count plus one, capped at maxLength, or at MAX when maxLength is not
 * positive. getItemViewType makes the slot just past the last photo the add tile. Photo tiles load
 * the local file through Glide and can show a description EditText that writes back into its
 * FileBean. Delete removes the entry and rebinds everything. The add tile calls
 * OnItemClickListener.onItemAddClick so the host can add photos to the shared list.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.FileBean;
import com.torvetec.inside.utils.AndroidLifecycleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * This is the caller's own list, so deletions and description edits change it directly.
     */
    private List<FileBean> photoPaths = new ArrayList<>();

    // 当前加载的类型
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PHOTO = 2;

    /**
     * Default cap on tiles, including the add tile, when no positive maxLength is set.
     */
    public static final int MAX = 20;
    /**
     * Zero or less means MAX applies.
     */
    private int maxLength = 0;
    private boolean showDesc = false;

    public PhotoAdapter(Context context, List<FileBean> photoPaths) {
        this.photoPaths = photoPaths;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public PhotoAdapter(Context context, List<FileBean> photoPaths, boolean showDesc) {
        this.photoPaths = photoPaths;
        mContext = context;
        this.showDesc = showDesc;
        inflater = LayoutInflater.from(mContext);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // getItemViewType returns only TYPE_ADD or TYPE_PHOTO.
        switch (viewType) {
            case TYPE_ADD:
                //加载添加图片的按钮
                view = inflater.inflate(R.layout.picker_item_add, parent, false);
                break;
            case TYPE_PHOTO:
                //加载图片
                view = inflater.inflate(R.layout.picker_item_photo, parent, false);
                break;
        }
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_PHOTO:
                final PhotoViewHolder viewHolder = holder;
                // Each FileBean path is a local file, turned into a file Uri for Glide.
                Uri uri = Uri.fromFile(new File(photoPaths.get(position).getPath()));
                if (AndroidLifecycleUtils.canLoadImage(viewHolder.ivPhoto.getContext())) {
                    // thumbnail(0.1f) shows a preview at 10% size while the full image loads.
                    Glide.with(mContext)
                            .load(uri)
                            .thumbnail(0.1f)
                            .into(viewHolder.ivPhoto);
                }
                if (showDesc) {
                    holder.etDesc.setVisibility(View.VISIBLE);
                } else {
                    holder.etDesc.setVisibility(View.GONE);
                }
                // A recycled holder still carries the watcher from its earlier position. Without
                // removing it, setText and later typing would write into that other FileBean.
                if (holder.etDesc.getTag() instanceof TextWatcher) {
                    holder.etDesc.removeTextChangedListener((TextWatcher) holder.etDesc.getTag());
                }
                // The text is set before the new watcher is added, so filling it in does not
                // trigger a write-back.
                holder.etDesc.setText(photoPaths.get(position).getDesc());
                TextWatcher descWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only edits typed into the focused field are saved, and only while the
                        // captured position still exists after deletions.
                        if (holder.etDesc.isFocused() && position < photoPaths.size()) {
                            photoPaths.get(position).setDesc(s.toString());
                        }
                    }
                };
                holder.etDesc.addTextChangedListener(descWatcher);
                // The watcher is kept in the tag so the next bind of this holder can remove it.
                holder.etDesc.setTag(descWatcher);
                //设置删除按钮的动作
                viewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removing a photo below the cap brings the add tile back on the next
                        // layout.
                        photoPaths.remove(position);
                        // 需要重新绑定数据源（更新position的值，否则position会一直记着删除的那张图）
                        notifyDataSetChanged();
                    }
                });

                break;
            case TYPE_ADD:
                //设置加号的点击事件
                holder.tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no listener set, tapping the add tile does nothing.
                        if (onItemClickListener != null)
                            onItemClickListener.onItemAddClick();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        int maxSize;
        if (maxLength > 0){
            maxSize = maxLength  ;
        } else {
            maxSize = MAX;
        }
        // Example with maxLength 9: 5 photos give 6 items (5 photos plus the add tile); 8 photos
        // give 9 with the add tile last; 9 or more give 9 photo tiles and no add tile.
        return photoPaths.size() + 1 > maxSize ? maxSize : photoPaths.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int maxSize;
        if (maxLength > 0){
            maxSize = maxLength ;
        } else {
            maxSize = MAX;
        }

        // With 3 photos and a cap of 9, position 3 is the add tile and positions 0 to 2 are
        // photos.
        if (position == photoPaths.size() && position != maxSize)
            return TYPE_ADD;
        else
            return TYPE_PHOTO;
    }

    /**
     * 设置添加按钮的点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemAddClick();
    }

    /**
     * One holder class serves both layouts. Views that are missing from the inflated layout come
     * back null, so the constructor checks before touching them.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivPhoto;
        public EditText etDesc;
        public TextView tvAdd;
        public View vSelected;
        public View deleteIv;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            etDesc = itemView.findViewById(R.id.etDesc);
            tvAdd = (TextView) itemView.findViewById(R.id.tvAdd);
            vSelected = itemView.findViewById(R.id.v_selected);
            deleteIv = itemView.findViewById(R.id.v_delete);
            // Defaults for a new tile: delete shown, selection mark hidden, description hidden
            // until onBindViewHolder decides.
            if(deleteIv != null){
                deleteIv.setVisibility(View.VISIBLE);
            }
            if (vSelected != null)
                vSelected.setVisibility(View.GONE);

            if(etDesc != null){
                etDesc.setVisibility(View.GONE);
            }

        }
    }

}
