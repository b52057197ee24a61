/*
 * Hosts a three-page pager for adding an outing plan: two listing tabs and a free-form page, all
 * built in initView from onCreate. The tab strip is hidden and the pager opens on the third page,
 * the AddWaiChuPlanOtherFragment. Selecting a page hides the soft keyboard. Activity results that
 * come back with request code 3 or 4 are passed as search text to the first or second tab.
 */
package com.torvetec.inside.activity.my.waichu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseListTab;
import com.torvetec.inside.activity.rent.RentalListTab;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AddWaiChuPlanActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ImageButton mBackImg;
    private TextView mTitle;
    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    /**
     * The adapter takes its page count from this array, so it must stay the same length as
     * mFragments or getItem will index past the end of the list.
     */
    private String mTitles[] = new String[]{"出售房源","出租房源","其他"};
    private List<Fragment> mFragments=new ArrayList<>();
    /**
     * Kept as fields as well as in mFragments, so onActivityResult can pass search text straight
     * to them.
     */
    private HouseListTab houseListTab;
    private RentalListTab rentalResFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_waichu_plan);
        initView();
    }

    private void initView() {
        mBackImg = (ImageButton) findViewById(R.id.ib_basepager_menu);
        mTitle = (TextView) findViewById(R.id.tv_basepager_title);
        mTabLayout = (TabLayout) findViewById(R.id.ui_my_login_and_register_tablayout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.ui_my_login_and_register_viewpager);
        // The tabs are still linked to the pager below with setupWithViewPager but stay hidden in
        // this class, so the page chosen in code decides what the user sees.
        mTabLayout.setVisibility(View.GONE);
        mTitle.setText("增加其他外出计划");
        houseListTab = new HouseListTab();
        houseListTab.isNewed = true;
        mFragments.add(houseListTab);
        rentalResFragment = new RentalListTab();
        rentalResFragment.isNewed = true;
        mFragments.add(rentalResFragment);
        mFragments.add(new AddWaiChuPlanOtherFragment());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Hides any open soft keyboard whenever a page is selected, so input begun on one
                // page does not stay over the next.
                hideIputKeyboard(mContext);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same prebuilt instance for each position; FragmentPagerAdapter calls
                // this only when it holds no fragment for that position yet.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });

        mTabLayout.setupWithViewPager(mViewPager);
        mBackImg.setOnClickListener(this);
        // Index 2 is the third fragment added above, so the activity starts on
        // AddWaiChuPlanOtherFragment rather than on a listing tab.
        mViewPager.setCurrentItem(2);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_basepager_menu) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; codes 3 and 4 read the same extra key and differ
        // only in which tab receives the text.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 3){
                String s = data.getStringExtra("searchCotent");
                houseListTab.onSearch(s);
            }
            if (requestCode == 4){
                String s = data.getStringExtra("searchCotent");
                rentalResFragment.onSearch(s);
            }
        }
    }
    private void hideIputKeyboard(final Context context){
        // Posts to the UI thread so the method can be called from any thread; nothing happens when
        // no view has focus, because the window token comes from the focused view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null){
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Also sets the window's soft input state to hidden, so that this is the
                    // window's default state from now on.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        });
    }
}
