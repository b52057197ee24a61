package com.torvetec.inside.activity.share.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvetec.inside.R;
import com.torvetec.inside.myutils.ImgLoader;

import java.util.List;

/**
 * 分享系统
 * 分享海报选图：房源图片宫格，点击一张回调它的位置
 */
public class ShareSelectImgAdapter extends RecyclerView.Adapter<ShareSelectImgAdapter.ViewHolder> {

    private Context mContext;
    private List<String> picList;
    private OnShareSelectListener onShareSelectListener;

    public interface OnShareSelectListener {
        void onSelect(int position);
    }

    public ShareSelectImgAdapter(Context context, List<String> picList) {
        this.mContext = context;
        this.picList = picList;
    }

    /**
     * 点击时读取，可随时替换
     */
    public void setOnShareSelectListener(OnShareSelectListener onShareSelectListener) {
        this.onShareSelectListener = onShareSelectListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share_select_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ImgLoader.loadImage(mContext, picList.get(position), holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onShareSelectListener != null && pos != RecyclerView.NO_POSITION) {
                    onShareSelectListener.onSelect(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return picList == null ? 0 : picList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
