/*
 * Builds the commission submission screen: one tab per commission step of the house, each backed
 * by its own step fragment. initView picks the sell or rent step list from FyGsManager according
 * to the "houseType" extra, then checkAddFragment turns each entry into a page and a title. The
 * two lists mFragments and titleList must be filled before the adapter is set, since
 * MyPagerAdapter reads them directly. Back handling and onActivityResult both work on these lists:
 * back is refused while the second page reports loading, and results are passed on to every page.
 */
package com.torvetec.inside.activity.commission;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.entity.FenYongGsBean;
import com.torvetec.inside.myutils.FyGsManager;
import com.torvetec.inside.myutils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 分佣提交
 */
public class CommissionActivity extends BaseFragmentActivity {

    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Only "s" selects the sell list; any other value, including a missing extra (null), selects
     * the rent list.
     */
    private String houseType = "s";
    private List<FenYongGsBean> fenYongGsBeanList;
    /**
     * Page fragments in tab order; index i here always matches index i in titleList.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private List<String> titleList;
    /**
     * A page index, not a step number. With steps 1, 2 and 3, the pages are [Yxqr, Sntp], so a
     * jumpStep of 1 opens Sntp.
     */
    private int jumpStep = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_commission);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        houseType = getIntent().getStringExtra("houseType");
        if ("s".equals(houseType)) {
            fenYongGsBeanList = FyGsManager.getInstance().getSellFygsList();// s出售房屋分佣公司列表
        } else {
            fenYongGsBeanList = FyGsManager.getInstance().getRentFygsList();// 出租房屋分佣公司列表
        }

        // The intent must carry this "bundle" extra. It is used below without a null check.
        Bundle extra = getIntent().getBundleExtra("bundle");
        titleList = new ArrayList<>();
        // The same Bundle object is passed to every fragment. A fragment that reads "fygsName"
        // inside setArgument sees the name written just before it. After the loop, the key holds
        // the last name.
        for (int i = 0; i < fenYongGsBeanList.size(); i++) {
            checkAddFragment(fenYongGsBeanList.get(i), extra);
        }
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(myPagerAdapter);
        slidingTabLayout.setViewPager(viewPage);

        jumpStep = extra.getInt("jumpStep", 0);
        viewPage.setCurrentItem(jumpStep);
    }

    private void checkAddFragment(FenYongGsBean fyGs, Bundle bundle) {
        String fygsName = fyGs.getOperationName();
        String parentNo = fyGs.getParentNo();
        Logger.d(fygsName + "-" + parentNo);
        bundle.putString("fygsName", fygsName);
        // The switch needs a non-null parentNo, because switching on a null String throws. Each
        // returning branch skips both lists, so titles and pages stay aligned.
        switch (parentNo) {
            // 这些步骤不添加页签
            case "1":
            case "5":
            case "7":
                return;
            case "2":
                mFragments.add(new YxqrFragment().setArgument(bundle));
                break;
            case "3":
                mFragments.add(new SntpFragment().setArgument(bundle));
                break;
            case "4":
                mFragments.add(new HxtFragment().setArgument(bundle));
                break;
            case "6":
                mFragments.add(new WhfyFragment().setArgument(bundle));
                break;
            case "8":
                mFragments.add(new YxyjFragment().setArgument(bundle));
                break;
            case "9":
                mFragments.add(new VideoFragment().setArgument(bundle));
                break;
            case "10":
                mFragments.add(new PtwtFragment().setArgument(bundle));
                break;
            case "11":
                mFragments.add(new VRFragment().setArgument(bundle));
                break;
            case "12":
                mFragments.add(new D3Fragment().setArgument(bundle));
                break;
            case "13":
                mFragments.add(new RemarkFragment().setArgument(bundle));
                break;
            default:
                return;
        }

        // Reached only after a fragment was added, which keeps titleList the same length as
        // mFragments.
        titleList.add(fygsName);
    }


    @OnClick({R.id.btnBack, R.id.slidingTabLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:


                // Finishes only when a page exists and the second page is not loading. With one
                // page there is no second page to check. With no pages, the button does nothing.
                if (mFragments.size() > 0 && (mFragments.size() < 2 || !mFragments.get(1).isLoading())) {
                    finish();
                }

                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false consumes nothing and skips the default back handling, so the hardware
        // back key is ignored while the second page is loading.
        if (keyCode == KeyEvent.KEYCODE_BACK && mFragments.size() > 1 && mFragments.get(1).isLoading()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reads the activity's lists live, so getCount and getPageTitle follow whatever initView put
     * in them.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page gets every result. Each fragment must check requestCode itself.
        for (int i = 0; i < mFragments.size(); i++) {
            mFragments.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }
}
