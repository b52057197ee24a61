/*
 * Hosts two tabs in a FragmentTabHost: a rental list and a house registration fragment, and both
 * receive houseType "rent". The tabs are switched by a radio group whose buttons act as the
 * visible tab bar and swap two background colors. Switching tabs and destroying the activity both
 * reset static filter state held in RentalListTab, MyMoreSelect and MySearchActivity. Successful
 * activity results are passed on to every fragment the manager holds.
 */
package com.torvetec.inside.activity.rent;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.MySearchActivity;
import com.torvetec.inside.activity.house.HouseRegFragment;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.view.MyMoreSelect;

import java.util.List;

/**
 * 描述:出租房源
 */

public class RentalActivity extends BaseFragmentActivity {

    private RadioGroup mTabRg;
    private RadioButton tab_rb_1,tab_rb_3;
    private FragmentTabHost mTabHost;

    /**
     * Array position is the tab index: 0 is RentalListTab and 1 is HouseRegFragment, matching the
     * setCurrentTab calls in the listener.
     */
    private final Class[] fragments = {
            RentalListTab.class,
            HouseRegFragment.class,
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rental);
        initView();
    }
    private void initView() {
        mTabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);//找到FragmentTabHost控件
        // setup must run before addTab; each tab's fragment is placed in realtabcontent.
        mTabHost.setup(this,getSupportFragmentManager(),R.id.realtabcontent);
        tab_rb_1= (RadioButton) findViewById(R.id.tab_rb_1);
        tab_rb_3= (RadioButton) findViewById(R.id.tab_rb_3);
        int count=fragments.length;
        // The same bundle is passed to both tabs.
        Bundle bud=new Bundle();
        bud.putString("houseType", "rent");
        //初始化每个tab
        for(int i=0;i<count;i++){

            // The tag and indicator are just the index as text, because the radio buttons serve as
            // the visible tab bar.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec("" + i)
                    .setIndicator("" + i);
            mTabHost.addTab(tabSpec, fragments[i], bud);

        }
        // This runs before the listener is attached, so the initial selection does not trigger the
        // reset in the listener.
        tab_rb_1.setChecked(true);
        tab_rb_3.setChecked(false);
        mTabHost.setCurrentTab(0);
        MySearchActivity.xiangcount=0;
        tab_rb_1.setBackgroundColor(Color.parseColor("#262626"));
        tab_rb_3.setBackgroundColor(Color.parseColor("#383838"));
        mTabRg = (RadioGroup) findViewById(R.id.tab_rg_menu);
        mTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tab_rb_1:
                        mTabHost.setCurrentTab(0);
                        tab_rb_1.setBackgroundColor(Color.parseColor("#262626"));
                        tab_rb_3.setBackgroundColor(Color.parseColor("#383838"));
                        // Switching to either tab clears the shared more-filter string and both
                        // MyMoreSelect status values, so filters do not carry over between tabs.
                        RentalListTab.moreSelectStr="";
                        MyMoreSelect.statusTg=0;
                        MyMoreSelect.checkStatusTg=0;
                        break;
                    case R.id.tab_rb_3:
                        mTabHost.setCurrentTab(1);
                        tab_rb_1.setBackgroundColor(Color.parseColor("#383838"));
                        tab_rb_3.setBackgroundColor(Color.parseColor("#262626"));
                        RentalListTab.moreSelectStr="";
                        MyMoreSelect.statusTg=0;
                        MyMoreSelect.checkStatusTg=0;
                        break;
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are forwarded, and each fragment receives the same request code,
        // so each one must check it itself.
        if (resultCode == RESULT_OK) {
            List<Fragment> fragmentList = getSupportFragmentManager().
                    getFragments();
            for (Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {

        // These static values outlive the activity, so they are reset here to keep the next
        // opening free of old filters and search text.
        RentalListTab.moreSelectStr="";
        MyMoreSelect.statusTg=0;
        MyMoreSelect.checkStatusTg=0;
        MySearchActivity.serachStr="";
        super.onDestroy();
    }

}
