/*
 * Shows animated face images from an array of resource ids and reports which one was tapped. Each
 * bound row loads its id as a GIF through Glide and stores its position as the tag of its
 * clickable layout. The adapter itself is that layout's click listener, and onClick reads the tag
 * back and hands it to the registered OnItemClickListener.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvetec.inside.R;

public class ChatFaceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private int[] imgIds;

    public ChatFaceAdapter(Context context,int[] ids){
        this.mContext = context;
        this.imgIds = ids;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_chat_face,null);
        return new FaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FaceViewHolder){
            // The id is boxed so Glide loads it as a resource, with disk and memory caching both
            // kept.
            RequestBuilder builder = Glide.with(mContext)
                    .asGif()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .load(Integer.valueOf(imgIds[position]))
                    .skipMemoryCache(false);
            // The position tag set below is what onClick later reads; it is reset on every bind,
            // so a recycled holder reports its current position.
            builder.into(((FaceViewHolder) holder).imageView);
            ((FaceViewHolder) holder).chatFaceLL.setTag(position);
            ((FaceViewHolder) holder).chatFaceLL.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // One item per id; an empty array shows nothing.
        return imgIds.length;
    }

    @Override
    public void onClick(View v) {
        // Without a registered listener taps are ignored; the cast relies on the tag set in
        // onBindViewHolder being an Integer.
        if(getOnItemClickListener()!=null){
            getOnItemClickListener().onItemClickListener((int)v.getTag());


        }
    }

    public class FaceViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private LinearLayout chatFaceLL;
        public FaceViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.chatFaceImg);
            chatFaceLL = (LinearLayout)itemView.findViewById(R.id.chatFaceLL);
        }
    }
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 表情 点击监听
     */
    public static interface OnItemClickListener
    {
        /**
         * Receives the index into the id array of the tapped face.
         */
        void onItemClickListener(int position );
    }
}
