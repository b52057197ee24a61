/*
 * Builds the business-review screen with one VerifyFragment tab per business type. The sale types
 * from FyGsManager come first, sorted by their numeric parent number, followed by three fixed
 * types. On start, two background threads load data. One fetches the per-type pending counts and
 * posts them to mHandler, which draws badge numbers on the tabs on the main thread. The other
 * reads four price limits and passes them to every fragment. A store picked in OrgSelectActivity
 * has its id handed to every fragment. Position i in the tabs, fenYongGsBeanList and mFragments
 * must always mean the same business type.
 */
package com.torvetec.inside.activity.my.businessverify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgSelectActivity;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.data.DividData;
import com.torvetec.inside.data.LoginData;
import com.torvetec.inside.entity.FenYongGsBean;
import com.torvetec.inside.entity.VerifyCountBean;
import com.torvetec.inside.myutils.FyGsManager;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * 业务审核
 */
public class VerifyActivity extends BaseFragmentActivity {
    private final String TAG = VerifyActivity.class.getSimpleName();

    /**
     * Message code meaning the pending counts have arrived in verifyCountBean.
     */
    private static final int INIT_DATA = 1;

    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    @BindView(R.id.tvSelectDept)
    TextView tvSelectDept;

    private MyPagerAdapter myPagerAdapter;

    private VerifyCountBean verifyCountBean;//各个业务类型的待审核数量

    /**
     * 各个审核标签页对应的业务类型
     */
    private List<FenYongGsBean> fenYongGsBeanList;

    /**
     * Created once in initView, in the same order as fenYongGsBeanList, so both lists share
     * indexes with the tabs.
     */
    private ArrayList<VerifyFragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_verify_layout);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The types are copied into a new list, so the sort and appends below leave the list
        // returned by getSellFygsList unchanged.
        fenYongGsBeanList = new ArrayList<>();
        List<FenYongGsBean> list = FyGsManager.getInstance().getSellFygsList();
        for (int i = 0; i < list.size(); i++) {
            fenYongGsBeanList.add(list.get(i));
        }

        // Sorts by parentNo read as a number, so "10" comes after "9"; plain string order would
        // put it between "1" and "2".
        fenYongGsBeanList.sort(new Comparator<FenYongGsBean>() {
            @Override
            public int compare(FenYongGsBean o1, FenYongGsBean o2) {
                double num1 = Double.parseDouble(o1.getParentNo());
                double num2 = Double.parseDouble(o2.getParentNo());
                if (num1 > num2) {
                    return 1;
                } else if (num1 < num2) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // Appended after sorting, so these three types always form the last tabs, with codes "14",
        // "15" and "16".
        fenYongGsBeanList.add(new FenYongGsBean("拨号申请", "14"));
        fenYongGsBeanList.add(new FenYongGsBean("跟进审核", "15"));
        fenYongGsBeanList.add(new FenYongGsBean("号码增删", "16"));

        for (int i = 0; i < fenYongGsBeanList.size(); i++) {
            VerifyFragment verifyFragment = new VerifyFragment();
            verifyFragment.setFenyongGs(fenYongGsBeanList.get(i));
            mFragments.add(verifyFragment);
        }

        // The adapter and tab strip are attached only after mFragments is full, because both read
        // its size and titles.
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPage.setAdapter(myPagerAdapter);
        slidingTabLayout.setViewPager(viewPage);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Logger.d("onTabSelect:" + position);
            }

            @Override
            public void onTabReselect(int position) {
                Logger.d("onTabReselect:" + position);
            }
        });
        // The screen opens on the second tab (index 1) rather than the first.
        viewPage.setCurrentItem(1);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSelectDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrgSelectActivity.class);
                // Request code 100. onActivityResult reacts to any OK result that carries data,
                // without checking this code.
                intent.putExtra("orgType", "s");
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String id = data.getStringExtra("orgId");
                String name = data.getStringExtra("orgName");

                // An empty or missing name resets the label to the placeholder prompt. The id is
                // still passed on exactly as returned.
                if (StringUtils.isNotEmpty(name)) {
                    tvSelectDept.setText(name);
                } else {
                    tvSelectDept.setText("选择搜索门店");
                }

                // Every tab gets the same store id, so all types are filtered by one store.
                for (int i = 0; i < mFragments.size(); i++) {
                    mFragments.get(i).setDept(id);
                }
            }
        }
    }

    /**
     * The two threads are independent, and either may finish first.
     */
    public void initData() {
        //查询各个业务的待审核数量
        new Thread() {
            @Override
            public void run() {
                super.run();

                verifyCountBean = DividData.getInstance().countDivideToBeAudited();
                // The counts go to the main thread through the handler, because tab badges are
                // views and must be changed there.
                mHandler.obtainMessage(INIT_DATA, verifyCountBean).sendToTarget();
            }
        }.start();

        //请求价格区间参数
        new Thread() {
            @Override
            public void run() {
                super.run();
                // All four config keys are requested in one comma-separated query; a null reply
                // leaves the fragments' price ranges unset.
                JSONObject jsonObject = LoginData.getInstance().getCnfproperty("sale.min.unitprice,sale.max.unitprice,rent.min.unitprice,rent.max.unitprice");
                if (jsonObject != null) {
                    double sale_min_price = jsonObject.getDouble("sale.min.unitprice");
                    double sale_max_price = jsonObject.getDouble("sale.max.unitprice");
                    double rent_min_price = jsonObject.getDouble("rent.min.unitprice");
                    double rent_max_price = jsonObject.getDouble("rent.max.unitprice");

                    // Every tab receives the same sale and rent limits.
                    for (int i = 0; i < mFragments.size(); i++) {
                        mFragments.get(i).setPriceRange(sale_min_price, sale_max_price, rent_min_price, rent_max_price);
                    }
                }
            }
        }.start();
    }

    /**
     * Badge i is drawn on tab i, so the count list is read in tab order. A count above zero shows
     * that number; zero or less hides the badge.
     */
    private void updateCount() {
        List<Integer> list = verifyCountBean.getList();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) > 0) {
                slidingTabLayout.showMsg(i, list.get(i));
            } else {
                slidingTabLayout.hideMsg(i);
            }
        }
    }

    /**
     * Created during field setup, so it is tied to the main thread's looper and handles messages
     * there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case INIT_DATA:
                    updateCount();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves the prebuilt fragments by position and takes each tab title from the operation name
     * of the matching business type.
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
            return fenYongGsBeanList.get(position).getOperationName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
