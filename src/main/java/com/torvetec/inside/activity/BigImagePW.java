/*
 * Shows a swipeable full-screen gallery with a row of indicator dots, using image paths, start
 * position and page count from the launching intent. onCreate reads the extras, builds one
 * zoomable page and one dot per page, wires listeners, then attaches an adapter that loads each
 * page's image only when the pager creates it. Page changes repaint the dots, and tapping the
 * outer layout closes the screen. The path list is a public static field, so it is shared with any
 * other code that reads it.
 */
package com.torvetec.inside.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.view.ExtendedViewPager;
import com.torvetec.inside.view.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class BigImagePW extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener,View.OnTouchListener {

	private ExtendedViewPager bigImage;
	private TouchImageView bigImageView;
	private LinearLayout addSelect;
	private ImageView selectImage;
	private ArrayList<ImageView> imageList;
	private int size;
	private LinearLayout linearLayout;
	private String mImgDir;
	public static List<String> imageUrl;
	private int postion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.big_image_pw);
		initData();
		initViews();
		initListener();
		// The order matters: initViews needs size and imageList from initData, and the adapter and
		// listeners need the views that initViews finds.
		bigImageSetAdapter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch reaching the activity is consumed here and nothing else is done with it.
		event.getAction();
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Returning false lets the pager keep handling its own swipes and taps.
		return false;
	}

	@Override
	protected void onDestroy() {
		imageList = null;
		super.onDestroy();
	}

	private void initViews() {
		bigImage = (ExtendedViewPager) findViewById(R.id.bigImage);
		addSelect = (LinearLayout) findViewById(R.id.addSelect);
		addSelect.removeAllViews();
		linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
		// Pages and dots are built from the "size" extra, not from the path count, so with size 5
		// and 3 paths there are 5 pages and the last two stay blank.
		for (int i = 0; i < size; i++) {
			bigImageView = new TouchImageView(this);
			bigImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageList.add(bigImageView);
			selectImage = new ImageView(addSelect.getContext());
			selectImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			selectImage.setImageResource(R.drawable.icon_w);
			selectImage.setPadding(0, 0, 10, 0);
			addSelect.addView(selectImage);
		}
	}

	private void initData() {
		imageList = new ArrayList<>();
		imageUrl = getIntent().getStringArrayListExtra("imgUrls");
		postion = getIntent().getIntExtra("position", 0);
		size = getIntent().getIntExtra("size", 0);
		mImgDir = getIntent().getStringExtra("mImgDir");
		// With the "houseInside" extra and more than one path, the last path is dropped and size
		// shrinks by one, so 4 paths with size 4 become 3 and 3.
		if (imageUrl.size() > 1 && getIntent().getStringExtra("houseInside")!=null){
			imageUrl.remove(imageUrl.size()-1);
			size = size-1;
		}
	}

	private void initListener() {
		bigImage.setOnPageChangeListener(this);
		bigImage.setOnTouchListener(this);
		bigImage.setOnClickListener(this);
		linearLayout.setOnClickListener(this);
	}

	private void bigImageSetAdapter() {
		bigImage.setAdapter(new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return imageList.size();
			}

			@Override
			public int getItemPosition(Object object) {
				return super.getItemPosition(object);
			}

			// The view is removed from the pager but stays in imageList, so instantiateItem can
			// add it back later.
			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				((ViewPager) container).removeView(imageList.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				if (imageUrl.size() > position) {
					loadImage(imageUrl.get(position), imageList.get(position));
				}
				((ViewPager) container).addView(imageList.get(position));
				return imageList.get(position);
			}

		});
		bigImage.setCurrentItem(postion);
		// Moving to item 0 while the pager is already at 0 fires no onPageSelected, so the first
		// dot is set here by hand.
		if (postion==0){
			((ImageView) addSelect.getChildAt(0))
					.setImageResource(R.drawable.icon_x);
		}

	}

	/**
	 * Paths whose characters 1 to 3 are "ERP" get the main server prefix, so "/ERP/a.jpg" becomes
	 * mainServer + "/ERP/a.jpg". Paths starting with "http" are used unchanged, and any other path
	 * becomes a file URL, placed under mImgDir when that is set. An empty path loads nothing and
	 * leaves the view's scale type unchanged.
	 */
	private void loadImage(String img,ImageView view) {
		String url;
		if (!img.equals("")){
			if (img.substring(1, 4).equals("ERP")) {
				url = ConnectUrl.mainServer + img;
			} else if(img.substring(0, 4).equals("http")) {
				url = img;
			}else{
				if (!TextUtils.isEmpty(mImgDir)) {
					url = "file://" + mImgDir + "/" + img;
				} else {
					url = "file://" + img;
				}
			}
			view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			ImgLoader.loadImagePlaceholder(mContext,url, view);
		}

	}

	@Override
	public void onClick(View v) {
		// Only the outer layout closes the screen; clicks on the pager do nothing.
		if (v == linearLayout) {
			finish();
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// The dot whose index matches the selected page gets icon_x and every other dot gets
		// icon_w.
		for (int j = 0; j < addSelect.getChildCount(); j++) {
			ImageView iv = (ImageView) addSelect.getChildAt(j);
			if (j == arg0) {
				iv.setImageResource(R.drawable.icon_x);
			} else {
				iv.setImageResource(R.drawable.icon_w);
			}
		}
	}
}
