/*
 * Shows photos in a RecyclerView, each with its description and, when showClose is set, a close
 * button that deletes the photo. deletePic calls DividData.delFyCommPic on a new thread and posts
 * the result, together with the picture, to mHandler. When the status is "1" the handler removes
 * that picture from photoPaths and redraws; otherwise it shows the returned message as a toast.
 * Tapping an image sends its position to the OnSntpListener, if one is set.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.entity.ResultBean;
import com.torvetec.inside.entity.VerifyInfoBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;

import java.util.ArrayList;
import java.util.List;

public class SntpRecyclerAdapter extends RecyclerView.Adapter<SntpRecyclerAdapter.PhotoViewHolder> {

    private List<VerifyInfoBean.PicBean> photoPaths = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private boolean showClose;
    /**
     * Optional; image taps do nothing while it is null.
     */
    private OnSntpListener onSntpListener;
    /**
     * Holds the picture from the latest deletePic call. The handler removes the picture sent along
     * with each reply.
     */
    private VerifyInfoBean.PicBean picBean;

    /**
     * Message code that marks a delete reply inside mHandler.
     */
    private static final int DEL_PICTURE=6;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the adapter, so the
     * list change and the redraw run on that thread, not on the worker thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==DEL_PICTURE){
                // obj is a two-element array: the ResultBean at index 0 and the PicBean that was
                // deleted at index 1.
                Object[] replyData= (Object[]) msg.obj;
                ResultBean resultBean= (ResultBean) replyData[0];
                if("1".equals(resultBean.getStatus())){
                    // Removes by object through equals, not by position, so the correct picture is
                    // removed even if the list changed while the request was running.
                    photoPaths.remove(replyData[1]);
                    notifyDataSetChanged();
                }else {
                    HintUtils.showToast(mContext,resultBean.getMessage());
                }
            }
        }
    };

    public SntpRecyclerAdapter(Context mContext, List<VerifyInfoBean.PicBean> photoPaths, boolean showClose) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.showClose = showClose;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = inflater.inflate(R.layout.verify_item_sntp, null);

        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        ImgLoader.loadImage(mContext, photoPaths.get(position).getWaterPicAddress(), holder.imageView);
        if (showClose) {
            holder.btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured when the row was bound picks the picture that gets
                    // deleted.
                    deletePic(photoPaths.get(position));
                }
            });
        } else {
            holder.btnClose.setVisibility(View.GONE);
        }

        holder.textView.setText(photoPaths.get(position).getDescription());

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSntpListener != null) {
                    // Passes the bound position to the listener, not the picture.
                    onSntpListener.onReview(position);
                }
            }
        });
    }

    public void setOnSntpListener(OnSntpListener onSntpListener) {
        this.onSntpListener = onSntpListener;
    }

    /**
     * 删除图片
     *
     * @param picBean
     */
    private void deletePic(final VerifyInfoBean.PicBean picBean) {
        // Set before the thread starts; the handler takes the picture from the message, not from
        // this field.
        this.picBean=picBean;
        new Thread(){
            @Override
            public void run() {
                super.run();
                // The data call runs on the worker thread, and its result goes back through
                // mHandler so the views are touched only on the handler's thread.
                ResultBean resultBean= DividData.getInstance().delFyCommPic(picBean.getShareIndoorImageId());
                mHandler.obtainMessage(DEL_PICTURE,new Object[]{resultBean,picBean}).sendToTarget();
            }
        }.start();
    }

    @Override
    public int getItemCount() {
        return photoPaths.size();
    }

    /**
     * Looks up the close button, the image and the description views once per holder, so binding
     * only sets their content.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView;
        public RelativeLayout btnClose;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            btnClose = (RelativeLayout) itemView.findViewById(R.id.btnClose);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            textView = (TextView) itemView.findViewById(R.id.textview);
        }
    }

    public interface OnSntpListener {
        void onReview(int position);
    }
}
