/*
 * Shows two fragment tabs in a FragmentTabHost whose switching is driven by a RadioGroup instead
 * of tab indicators. Checking a radio button selects the tab, swaps the two buttons' background
 * shades and resets the static MyMoreSelect flags. Both fragments get the same argument bundle
 * carrying houseType "sell". Activity results with request codes 0, 1, 2 or 1001 are passed on to
 * every fragment the support fragment manager holds; other codes are only logged.
 */
package com.torvetec.inside.activity.house;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.view.MyMoreSelect;

import java.util.List;

public class HouseActivity extends BaseFragmentActivity {
    /**
     * Array order fixes the tab indices: index 0 is shown for tab_rb_1 and index 1 for tab_rb_4.
     */
    private final Class[] fragments = {HouseListTab.class, HouseRegFragment.class};
    /**
     * Static, so it is shared by every instance and outlives the activity; each onCreate sets it
     * to "CS" after the tabs are built.
     */
    public static String result;

    private RadioGroup mTabRg;
    private RadioButton tab_rb_1;
    private RadioButton tab_rb_4;
    private FragmentTabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sell);
        initView();
        result = "CS";
    }

    private void initView() {
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabRg = (RadioGroup) findViewById(R.id.tab_rg_menu);
        tab_rb_1 = (RadioButton) findViewById(R.id.tab_rb_1);
        tab_rb_4 = (RadioButton) findViewById(R.id.tab_rb_4);

        int count = fragments.length;

        // One Bundle instance is passed to both addTab calls, so both fragments receive the same
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putString("houseType", "sell");

        for (int i = 0; i < count; i++) {
            // Tag and indicator are just the index as text ("0", "1"); tabs are switched by index,
            // so the tags are not read here.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec("" + i)
                    .setIndicator("" + i);
            mTabHost.addTab(tabSpec, fragments[i], bundle);
        }
        mTabHost.setCurrentTab(0);
        //默认选择第一个
        tab_rb_1.setBackgroundColor(Color.parseColor("#262626"));
        tab_rb_4.setBackgroundColor(Color.parseColor("#383838"));

        // 点向导页面的时候默认条件
        MyMoreSelect.statusTg = 0;
        MyMoreSelect.checkStatusTg = 0;
        //获取到RadioGroup管理的RadioButton
        ((RadioButton) mTabRg.getChildAt(0)).setChecked(true);

        // Maps the checked button id to a tab index; ids other than the two buttons leave the tab
        // unchanged.
        mTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // 选择房源分页index：0
            // 选择需求分页index: 1

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.tab_rb_1:
                        mTabHost.setCurrentTab(0);
                        tab_rb_1.setBackgroundColor(Color.parseColor("#262626"));
                        tab_rb_4.setBackgroundColor(Color.parseColor("#383838"));
                        // 点向导页面的时候默认条件
                        MyMoreSelect.statusTg = 0;
                        MyMoreSelect.checkStatusTg = 0;
                        break;

                    case R.id.tab_rb_4:
                        mTabHost.setCurrentTab(1);
                        tab_rb_1.setBackgroundColor(Color.parseColor("#383838"));
                        tab_rb_4.setBackgroundColor(Color.parseColor("#262626"));
                        // 点向导页面的时候默认条件
                        MyMoreSelect.statusTg = 0;
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("zwjTest", "onActivityResult: requestCode "+requestCode);
        if (resultCode == RESULT_OK) {
            // For these codes the result is handed to each fragment in turn, so a fragment that
            // started the request can react to it here.
            if (requestCode== 0  ||requestCode== 1  ||requestCode== 2  ||requestCode== 1001  ) {
                Logger.d("zwjTest", "onActivityResult: "+data.getStringExtra("searchCotent"));
                List<Fragment> fragments = getSupportFragmentManager().getFragments();

                for (Fragment fragment : fragments){
                    fragment.onActivityResult(requestCode,resultCode,data);
                }

            }
            // A null bundle is only logged; nothing else depends on its content.
            Bundle b = data.getExtras(); // 获得data携带的字符串结果

            if (b != null)
                //提示得到的数据是什么
                Logger.d("zwjTest", "0收藏房源搜索结果_RESULT_OK----------->:" + b.getString("searchCotent"));
            else
                Logger.d("zwjTest", "收藏房源搜索结果_RESULT_CANCELED----------->:"
                        + b);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
