/*
 * Fills news rows with title, a yes/no banner flag, publish time and a title image, recycling rows
 * through a tagged ViewHolder. The image URL is built from the upload server and the item's
 * picture path. Tapping the image either opens an enlarged view or shows a toast when the item has
 * no picture path.
 */
package com.torvetec.inside.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.NewsBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    private List<NewsBean> datas;
    private Context mContext;

    /**
     * Holds whichever row's holder was bound most recently, and is reset on each getView call.
     */
    private ViewHolder viewHolder = null;

    public NewsListAdapter(Context mContext, List<NewsBean> datas) {
        this.datas = datas;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position, not the NewsBean at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing the parent with attachToRoot false keeps the layout parameters from the
            // row's XML without adding the row to the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.news_list_item, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.tvLunBo = (TextView) convertView.findViewById(R.id.tvLunBo);
            viewHolder.tvDateTime = (TextView) convertView.findViewById(R.id.tvDateTime);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewsBean newsBean = datas.get(position);
        viewHolder.tvTitle.setText(newsBean.getNewsTitle());
        // The banner flag is shown as one of two fixed labels: "是" when set and "否" otherwise.
        viewHolder.tvLunBo.setText(newsBean.isIsBanner() ? "是" : "否");
        viewHolder.tvDateTime.setText(newsBean.getPublishTime());
        // For example, a path of "img/a.jpg" gives the upload server prefix followed by
        // "/img/a.jpg". The URL is built and loaded even when the path is empty.
        final String imgUrl = ConnectUrl.fileUploadServer + "/" + newsBean.getTitlePicAddr();
        ImgLoader.loadImagePlaceholder(mContext, imgUrl, viewHolder.imageView);
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty picture path opens the enlarged image, which casts mContext to
                // Activity, so the adapter must be given an Activity context for this to work.
                if (StringUtils.isNotEmpty(newsBean.getTitlePicAddr())) {
                    ImgUtils.enlargeImage((Activity) mContext, imgUrl);
                } else {
                    HintUtils.showToast(mContext, "该新闻没有轮播图");
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView imageView;
        private TextView tvTitle, tvLunBo, tvDateTime;
    }
}
