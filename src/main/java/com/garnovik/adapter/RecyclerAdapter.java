/*
 * Shows a list of ImageRow items as swipeable rows. In each row, a content panel is sized to the
 * screen width inside a horizontal scroll view, so the row's other controls, such as the delete
 * button, are reached by scrolling sideways. onBindViewHolder fills each row, tags the clickable
 * views with the row's position, and records the row's scroll view in hvHashMap under that
 * position. The single onClick handler then uses the tag to find that scroll view. A tap on an
 * open row scrolls it back first. Otherwise a tap is passed to the item listener, or a delete is
 * confirmed and run through DeleteObjectTask. The map is created on the first bind, so clicks
 * depend on rows having been bound.
 */
package com.garnovik.adapter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnovik.asynctask.DeleteObjectTask;
import com.garnovik.model.ImageRow;
import com.garnovik.utils.Util;
import com.garnovik.view.MyHorizontalScrollView;
import com.torvetec.inside.R;
import com.torvetec.inside.myutils.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * One adapter instance is the click listener for every row's panel and delete button, and the
 * clicked view's id chooses what happens.
 */
public class RecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private String TAG = "RecyclerAdapter";
    private Context mContext;


    // 数据列表
    private List<ImageRow> imageRowList;

    /**
     * Optional; while it is null, a tap on a closed row's panel does nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * 用于存储HorizontalScrollViews的集合
     */
    private HashMap<Integer, MyHorizontalScrollView> hvHashMap;


    /**
     * Holds only the most recently created holder and is replaced on each onCreateViewHolder call.
     */
    private MyHolder myHolder;

    /**
     * Keeps the given list itself, so getItemCount, binding and the delete check all read the
     * caller's current contents.
     */
    public RecyclerAdapter(Context mContext, List<ImageRow> imageRowList) {
        this.mContext = mContext;
        this.imageRowList = imageRowList;
    }

    /**
     * Inflating with a null parent drops the root's XML layout params, which is why the MyHolder
     * constructor sets MATCH_PARENT width and WRAP_CONTENT height itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 获得布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_list_item, null);
        myHolder = new MyHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            // 初始化集合
            if (hvHashMap == null) {
                hvHashMap = new HashMap<>();
            }

            // Only photo rows set the image and the type label. Other rows clear those views.
            if (imageRowList.get(position).isPhoto()) {
                // 文件是照片
                ((MyHolder) holder).image.setImageBitmap(imageRowList.get(position).getBitmap());
                ((MyHolder) holder).fileType.setText("图片");
            } else {
                ((MyHolder) holder).image.setImageDrawable(null);
                ((MyHolder) holder).fileType.setText("");
            }
            ((MyHolder) holder).fileName.setText(imageRowList.get(position).getFileName());
            ((MyHolder) holder).fileDate.setText(imageRowList.get(position).getCaptureDate().replace("+08:00", ""));
            ((MyHolder) holder).fileSize.setText(Formatter.formatFileSize(mContext, imageRowList.get(position).getFileSize()));

            //使linearlayout的宽度等于手机屏幕的宽度,一个linearlayout相当于一个item
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // The panel takes the screen's pixel width, for example 1080 on a 1080-pixel-wide
            // screen, so it fills the visible row and the scroll view has room to scroll past it.
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(dm.widthPixels, RelativeLayout.LayoutParams.MATCH_PARENT);
            ((MyHolder) holder).ll1.setLayoutParams(relativeParams);
            // 添加ScrollView到集合
            ((MyHolder) holder).horizontalScrollView.scrollTo(0, 0);
            ((MyHolder) holder).horizontalScrollView.setTag(position);
            ((MyHolder) holder).ll1.setTag(position);
            ((MyHolder) holder).delete.setTag(position);
            // Entries are keyed by adapter position, and binding the same position again
            // overwrites its entry with the holder's current scroll view.
            hvHashMap.put(position, ((MyHolder) holder).horizontalScrollView);

            ((MyHolder) holder).ll1.setOnClickListener(this);
            ((MyHolder) holder).delete.setOnClickListener(this);
        }
    }


    @Override
    public int getItemCount() {
        // One row per list element; an empty list shows no rows.
        return imageRowList.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }


    /**
     * 处理item内容和删除按钮的点击
     */
    @Override
    public void onClick(final View v) {
        // Both click targets share this listener, so the view id decides the action and the tag
        // set during binding supplies the position.
        switch (v.getId()) {
            case R.id.delete:
                Logger.d("onClick: delete");
                // canScrollHorizontally with -1 is true when the row is scrolled away from its
                // left edge, meaning it is open, so the row is first scrolled back to 0.
                if (ViewCompat.canScrollHorizontally(hvHashMap.get(v.getTag()), -1)) {
                    hvHashMap.get(v.getTag()).smoothScrollTo(0, 0);// 当item中的scrollview处于右滑状态，点击事件变成复位
                    hvHashMap.get(v.getTag()).computeScroll();
                }
                // The deletion runs only from the popup's confirm callback, which can fire well
                // after this click.
                Util.showPW(mContext, v, "删除", "是否删除？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is checked again at confirm time because the list may have
                        // shrunk. With tag 5 and a list of size 5, it returns without deleting.
                        if (imageRowList.size() <= (int) v.getTag())
                            return;
                        // Starts the asynchronous delete for that row's file id; this adapter does
                        // not remove the row from its list.
                        new DeleteObjectTask(mContext, imageRowList.get((int) v.getTag()).getFileId()).execute();
                    }
                });
                break;
            case R.id.ll1:
                Logger.d("onClick: ll1");
                // On an open row, the tap only closes it, so the item listener fires only for a
                // row already at its left edge.
                if (ViewCompat.canScrollHorizontally(hvHashMap.get(v.getTag()), -1)) {
                    hvHashMap.get(v.getTag()).smoothScrollTo(0, 0);// 当item中的scrollview处于右滑状态，点击事件变成复位
                    hvHashMap.get(v.getTag()).computeScroll();
                } else if (getOnItemClickListener() != null) {
                    // The position passed on is the one tagged onto the panel during the latest
                    // bind.
                    getOnItemClickListener().onItemClick(v, (Integer) v.getTag());
                }

                break;
        }
    }

    // 创建ViewHolder
    class MyHolder extends RecyclerView.ViewHolder implements MyHorizontalScrollView.HorizontalScrollChangeListener {

        LinearLayout ll1;
        MyHorizontalScrollView horizontalScrollView;
        Button delete;
        ImageView image;
        TextView fileName;
        TextView fileDate;
        TextView fileSize;
        TextView fileType;

        /**  控件是否在屏幕上打开 */
        boolean isOpen = false;

        /**
         * Finds the row's child views once per holder and registers the holder as the scroll
         * listener of its own scroll view.
         */
        public MyHolder(View itemView) {
            super(itemView);
            // item宽度填满，高度自适应
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            horizontalScrollView = (MyHorizontalScrollView) itemView.findViewById(R.id.swipe_layout);
            ll1 = (LinearLayout) itemView.findViewById(R.id.ll1);
            delete = (Button) itemView.findViewById(R.id.delete);
            image = (ImageView) itemView.findViewById(R.id.image);
            fileName = (TextView) itemView.findViewById(R.id.fileName);
            fileDate = (TextView) itemView.findViewById(R.id.fileDate);
            fileSize = (TextView) itemView.findViewById(R.id.fileSize);
            fileType = (TextView) itemView.findViewById(R.id.fileType);
            horizontalScrollView.setScrollChangeListener(this);
        }


        @Override
        public void onScrollChanged(HorizontalScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // isOpen becomes true when the scroll view cannot move further right, meaning it has
            // reached its right end, and false at any other scroll offset.
            if (ViewCompat.canScrollHorizontally(scrollView, 1)) {
                isOpen = false;
            } else {
                isOpen = true;
            }
        }
    }

    // 添加单击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * Can be replaced at any time, and passing null stops taps from being forwarded.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



}
