/*
 * Shows a grid of picture thumbnails, one per ShiJinKanFangPicBean. getView reuses convertView
 * when one is given, builds the image URL from the file server base plus the converted picture
 * address, and hands the loading to ImgLoader. Each bound ImageView is also recorded by position
 * until releaseThis() clears and drops that map.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.ShiJinKanFangPicBean;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.HashMap;
import java.util.List;

public class SJKFGridViewAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Keyed by adapter position. Rebinding the same position replaces its entry, and a recycled
     * ImageView can sit under several positions.
     */
    private HashMap<Integer, ImageView> imageViewHashMap = new HashMap<>();

    private List<ShiJinKanFangPicBean> sjkfPicBean;

    public SJKFGridViewAdapter(Context mContext, List<ShiJinKanFangPicBean> sjkfPicBeen) {
        this.mContext = mContext;
        this.sjkfPicBean = sjkfPicBeen;
    }

    @Override
    public int getCount() {
        return sjkfPicBean.size();
    }

    @Override
    public Object getItem(int position) {
        return sjkfPicBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with a null parent means the row's root layout params are not resolved against
        // the GridView.
        if (convertView == null) {
            // 创建条目View
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_gridview_sjkf, null);
        }

        // 获得item_gridview_sjkf.xml文件里的ImageView
        ImageView image = (ImageView) convertView
                .findViewById(R.id.item_gridview_sjkf_img);

        //为图片添加网络地址
        String imgUrl = ConnectUrl.fileServer + "/userfile" + ImgUtils.getThumbUrlFy(sjkfPicBean.get(position).getPicaddress());
        // For a picture address p, the URL is fileServer + "/userfile" +
        // ImgUtils.getThumbUrlFy(p).
        ImgLoader.loadImage(mContext, imgUrl, image);

        // 保存ImageView引用
        if (imageViewHashMap != null) {
            // After releaseThis() the map is null and this step is skipped, while image loading
            // continues.
            imageViewHashMap.put(position, image);
        }

        return convertView;
    }

    /**
     * 释放资源
     */
    public void releaseThis() {
        // The null check lets releaseThis() be called more than once without error.
        if (imageViewHashMap != null) {
            // 清除所有的资源
            imageViewHashMap.clear();
            imageViewHashMap = null;
        }
    }

}
