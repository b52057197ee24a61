/*
 * Shows each video of a share-library list as a row with a cover image, an orientation-prefixed
 * title, use count, uploader and upload time, plus a review-status label drawn on the cover. The
 * constructor checks two permissions once. getView combines them with the selectVideo flag and
 * each item's check status to decide which of the select, verify or delete buttons appears. Taps
 * on the cover and the buttons go to an optional OnShareSelectListener with the row position and
 * either the built video URL or the item's share id.
 */
package com.torvetec.inside.activity.share.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lid.lib.LabelImageView;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.share.entity.ShareVideoBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享系统
 * 视频库视频列表
 */
public class ShareVideoListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShareVideoBean> photoPaths = new ArrayList<>();
    /**
     * When true, rows are in picking mode: only the select button shows, and verify and delete
     * stay hidden whatever the permissions.
     */
    private boolean selectVideo = false;//是否选择视频
    /**
     * Set only in the constructor, so a permission change after construction is not seen by this
     * adapter.
     */
    private boolean canDel = false;//是否可以删除
    private boolean canCheck = false;//是否可以审核
    /**
     * May stay null; every click handler below checks it and then does nothing.
     */
    private OnShareSelectListener onShareSelectListener;

    /**
     * onPlay and onSelect receive the full file-server URL of the video, while onDel and onVerify
     * receive the item's share id.
     */
    public interface OnShareSelectListener {
        void onDel(int position, String shareId);

        void onVerify(int position, String shareId);

        void onPlay(int position, String url);

        void onSelect(int position, String url);
    }

    public ShareVideoListAdapter(Context mContext, List<ShareVideoBean> photoPaths, boolean selectVideo) {
        // The caller's list is kept by reference, so edits the caller makes to it, followed by
        // notifyDataSetChanged, show up in the rows.
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.selectVideo = selectVideo;

        // Both permissions are read once here and cached in canDel and canCheck for every row.
        if (PermitUtils.checkPermit("1071902")) {
            canDel = true;
        }
        if (PermitUtils.checkPermit("1071903")) {
            canCheck = true;
        }

    }

    @Override
    public ShareVideoBean getItem(int position) {
        // Follows List.get, so a position outside 0..getCount()-1 throws
        // IndexOutOfBoundsException.
        return photoPaths.get(position);
    }

    public void setOnShareSelectListener(OnShareSelectListener onShareSelectListener) {
        this.onShareSelectListener = onShareSelectListener;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public int getCount() {
        return photoPaths.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and a new holder and does not use convertView, so the
        // holder only groups this row's views locally.
        final ViewHolder holder = new ViewHolder();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.share_video_list, null);
        holder.imgVideo = (LabelImageView) view.findViewById(R.id.imgVideo);

        holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        holder.tvCount = (TextView) view.findViewById(R.id.tvCount);
        holder.tvCreater = (TextView) view.findViewById(R.id.tvCreater);
        holder.tvDate = (TextView) view.findViewById(R.id.tvDate);
        holder.btnDel = (Button) view.findViewById(R.id.btnDel);
        holder.btnVerify = (Button) view.findViewById(R.id.btnVerify);
        holder.btnSelect = (Button) view.findViewById(R.id.btnSelect);

        // The tag stores the row position, not the holder.
        view.setTag(position);

        if (selectVideo) {
            holder.btnDel.setVisibility(View.GONE);
            holder.btnVerify.setVisibility(View.GONE);
            holder.btnSelect.setVisibility(View.VISIBLE);
        } else {
            holder.btnSelect.setVisibility(View.GONE);

            // Both action buttons start hidden so at most one shows. Status "0" shows verify only
            // with canCheck; any other status shows delete only with canDel. For example, status
            // "2" with canDel true shows delete and hides verify.
            holder.btnDel.setVisibility(View.GONE);
            holder.btnVerify.setVisibility(View.GONE);
            if ("0".equals(photoPaths.get(position).getCheckStatus())) {//未审核
                if (canCheck) {
                    holder.btnVerify.setVisibility(View.VISIBLE);
                }
            } else {
                if (canDel) {
                    holder.btnDel.setVisibility(View.VISIBLE);
                }
            }
        }

        // showType "v" or "h" picks a prefix; any other value, including null, keeps the unknown
        // prefix. For example, "h" with title "A" displays "[横]A".
        String type = "[未知]";
        if ("v".equals(photoPaths.get(position).getShowType())) {
            type = "[竖]";
        } else if ("h".equals(photoPaths.get(position).getShowType())) {
            type = "[横]";
        }
        holder.tvTitle.setText(type + photoPaths.get(position).getTitle());
        holder.tvCount.setText("使用：" + photoPaths.get(position).getUseCount() + "次");
        // String concatenation turns a null name or department into the text "null".
        holder.tvCreater.setText("上传人：" + photoPaths.get(position).getCreateName() + " " + photoPaths.get(position).getCreateDeptName());
        holder.tvDate.setText("上传时间：" + photoPaths.get(position).getCreatetime());

        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title opens a dialog showing the item's full title.
                HintUtils.showDialog(mContext, "视频标题", "", photoPaths.get(position).getTitle(), null);
            }
        });


        holder.imgVideo.setLabelDistance(12);
        holder.imgVideo.setLabelHeight(18);
        holder.imgVideo.setLabelOrientation(2);


        // Only statuses "1", "2" and "0" set label text and color; any other value sets neither
        // here.
        if ("1".equals(photoPaths.get(position).getCheckStatus())) {//审核通过
            holder.imgVideo.setLabelBackgroundColor(Color.parseColor("#33bb77"));
            holder.imgVideo.setLabelText("通过");
        } else if ("2".equals(photoPaths.get(position).getCheckStatus())) {//审核失败
            holder.imgVideo.setLabelBackgroundColor(Color.parseColor("#999999"));
            holder.imgVideo.setLabelText("未通过");
        } else if ("0".equals(photoPaths.get(position).getCheckStatus())) {//未审核
            holder.imgVideo.setLabelBackgroundColor(Color.parseColor("#ff6600"));
            holder.imgVideo.setLabelText("未审核");
        }

        holder.imgVideo.setLabelTextSize(16);
        // The URL is fileServer + "/userfile" + videoPath. For example, a videoPath of "/a.mp4"
        // gives fileServer + "/userfile/a.mp4". The same string is used to load the cover and is
        // passed to onPlay and onSelect.
        final String pathStr = ConnectUrl.fileServer + "/userfile" + photoPaths.get(position).getVideoPath();
        // The placeholder is set before the async cover load, so the row shows an image until
        // loadVideoCover replaces it.
        holder.imgVideo.setImageDrawable(mContext.getDrawable(R.drawable.fy_banner_zwtp));
        ImgLoader.loadVideoCover(mContext, pathStr, holder.imgVideo);


        // position and pathStr are captured as finals, so the click reports the values from when
        // this row was built.
        holder.imgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareSelectListener != null) {
                    onShareSelectListener.onPlay(position, pathStr);
                }
            }
        });

        holder.btnSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareSelectListener != null) {
                    onShareSelectListener.onSelect(position, pathStr);
                }
            }
        });

        holder.btnVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareSelectListener != null) {
                    // The share id is read from the list at click time, so it is the id of
                    // whatever item is at that index by then.
                    onShareSelectListener.onVerify(position, photoPaths.get(position).getShareId());
                }
            }
        });

        holder.btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareSelectListener != null) {
                    onShareSelectListener.onDel(position, photoPaths.get(position).getShareId());
                }
            }
        });


        return view;
    }


    /**
     * A plain holder of the row's views, filled anew on each getView call.
     */
    class ViewHolder {
        public LabelImageView imgVideo;
        public TextView tvTitle;
        public TextView tvCount;
        public TextView tvCreater;
        public TextView tvDate;
        public Button btnDel;
        public Button btnVerify;
        public Button btnSelect;
    }
}
