/*
 * Hosts three announcement tabs, each backed by its own fragment, with a radio group acting as the
 * visible tab bar. Checking a radio button switches the tab host to the matching index. On start
 * it also fetches the company seal address when the logged-in user has none stored.
 * AnnounceInfoActivity later reads that stored address when drawing seals on document pages.
 */
package com.torvetec.inside.activity.anoucement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.net.OrgApi;
import com.torvetec.inside.net.http.BaseResponse;
import com.torvetec.inside.net.http.CallBack;
import com.torvetec.inside.utils.ConnectUrl;

public class AnnounceActivity extends BaseFragmentActivity {
    private FragmentTabHost mTabHost;
    private RadioGroup mTabRg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement);
        initView();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void initView() {

        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must come before any addTab call; the fragments are placed into the realtabcontent
        // container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

        // Tags and indicators are plain indices, and the labels the user sees come from the radio
        // buttons.
        TabHost.TabSpec but1 = mTabHost.newTabSpec("0").setIndicator("0");
        TabHost.TabSpec but2 = mTabHost.newTabSpec("1").setIndicator("1");
        TabHost.TabSpec but3 = mTabHost.newTabSpec("2").setIndicator("2");


        mTabHost.addTab(but1, NewsFragment.class, null);
        mTabHost.addTab(but2, GongWenFragment.class, null);
        mTabHost.addTab(but3, GongGaoFragment.class, null);
        mTabHost.setCurrentTab(0);
        // The first button is checked to match tab 0 before the listener is attached, so this
        // initial check does not trigger a tab switch.
        mTabRg = (RadioGroup) super.findViewById(R.id.tab_rg_menu);
        ((RadioButton) mTabRg.getChildAt(0)).setChecked(true);

        mTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to tab indices 0 to 2 in the order the fragments were added; any
                // other id is ignored.
                switch (checkedId) {
                    case R.id.tab_rb_1:
                        mTabHost.setCurrentTab(0);
                        break;
                    case R.id.tab_rb_2:
                        mTabHost.setCurrentTab(1);
                        break;
                    case R.id.tab_rb_3:
                        mTabHost.setCurrentTab(2);
                        break;
                    default:
                        break;

                }
            }
        });
    }

    private void initData(){
        // Fetches only when no seal address is cached on the login object.
        if (StringUtils.isEmpty(DemoApplication.getUserLogin().getCompanySeal())){
            OrgApi.getInstance().getCompanySeal(new CallBack() {
                @Override
                public void onComplete(BaseResponse data) {
                    // The response data is a path that gets prefixed with the main server address
                    // before it is stored on the login object.
                    String sealUrl = ConnectUrl.mainServer+(String) data.getData();
                    Logger.d("公章地址："+sealUrl);
                    DemoApplication.getUserLogin().setCompanySeal(sealUrl);
                }
            });
        }
    }
}
