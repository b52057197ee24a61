/*
 * Supplies the pages of a house image gallery from views built by the caller, one view per image.
 * With three or more images the pager gets an endless page count, and each position maps back to a
 * view by modulo, so swiping wraps around; with one or two images the count is fixed. destroyItem
 * leaves views attached, so instantiateItem detaches a view before adding it again.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 房源图集的适配器
 */
public class HouseDetailImgAdapter extends PagerAdapter {
    private List<View> imgs;
    private List<String> urlList;
    private Context mContext;

    public HouseDetailImgAdapter(List<View> imgs, List<String> urlList, Context mContext) {
        this.imgs = imgs;
        this.urlList = urlList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // With three or more images the page count is effectively endless; two images give two
        // pages, one image gives one page.
        if (imgs.size() > 2) {
            return Integer.MAX_VALUE;
        } else {
            return imgs.size() == 2 ? 2 : 1;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Position 7 with 3 images maps to view 1.
        int newPosition = position % imgs.size();
        // The view may still be attached from an earlier page because destroyItem leaves it in
        // place; removing it first keeps addView from failing on a view that already has a parent.
        container.removeView(imgs.get(newPosition));
        ViewPager pViewPager = ((ViewPager) container);
        pViewPager.addView(imgs.get(newPosition));
        return imgs.get(newPosition);
    }

}
