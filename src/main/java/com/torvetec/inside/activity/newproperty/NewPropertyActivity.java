/*
 * Hosts three fragment tabs in a FragmentTabHost and drives them from a radio group. Checking a
 * radio button switches the tab and repaints the three buttons so the selected one is darker. Each
 * switch, and the first setup, resets the shared static MyMoreSelect.statusTg to -1. OK results
 * that come back to the activity are passed on to every fragment it holds, and the returned extras
 * are logged.
 */
package com.torvetec.inside.activity.newproperty;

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

public class NewPropertyActivity extends BaseFragmentActivity {


  private FragmentTabHost mTabHost;
  private RadioButton tab_rb_1;
  private RadioButton tab_rb_2;
  private RadioButton tab_rb_3;



  /**
   * Order matters: index i becomes tab i, and the radio listener maps tab_rb_1, 2 and 3 to indexes
   * 0, 1 and 2, so reordering this array changes which fragment each button shows.
   */
  private final Class[] fragments = new Class[]{NewPropertyFragment.class,NewPropertyReportFragment.class,NewPropertyDaiKanFragment.class};



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_house);

    initView();
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  private void initView() {
    mTabHost = findViewById(android.R.id.tabhost);
    // setup must run before any addTab; fragment views are placed in the realtabcontent container.
    mTabHost.setup(this,getSupportFragmentManager(),R.id.realtabcontent);
    tab_rb_1 = (RadioButton)findViewById(R.id.tab_rb_1);
    tab_rb_2 = findViewById(R.id.tab_rb_2);
    tab_rb_3 = findViewById(R.id.tab_rb_3);

    for(int i = 0;i < fragments.length ;i++){
      // Tab tags and indicators are just the index as text ("0", "1", "2"); tabs are chosen only
      // through setCurrentTab, from the radio listener below.
      TabHost.TabSpec tabSpec = mTabHost.newTabSpec("" + i).setIndicator("" + i);
      mTabHost.addTab(tabSpec,fragments[i],null);
    }

    mTabHost.setCurrentTab(0);

    // #262626 marks the selected button and #383838 the others; the same color pairs are repeated
    // in each case of the listener, so a color change must be made in all four places.
    tab_rb_1.setBackgroundColor(Color.parseColor("#262626"));
    tab_rb_2.setBackgroundColor(Color.parseColor("#383838"));
    tab_rb_3.setBackgroundColor(Color.parseColor("#383838"));

    MyMoreSelect.statusTg = -1;

    RadioGroup radioGroup = (RadioGroup) findViewById(R.id.tab_rg_menu);
    RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
    // The first button is checked before the listener is attached, so this does not fire
    // onCheckedChanged; the state it would set was already applied above.
    radioButton.setChecked(true);

    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
          case R.id.tab_rb_1:
            mTabHost.setCurrentTab(0);
            tab_rb_1.setBackgroundColor(Color.parseColor("#262626"));
            tab_rb_2.setBackgroundColor(Color.parseColor("#383838"));
            tab_rb_3.setBackgroundColor(Color.parseColor("#383838"));

            MyMoreSelect.statusTg = -1;
            break;
          case R.id.tab_rb_2:
            mTabHost.setCurrentTab(1);
            tab_rb_1.setBackgroundColor(Color.parseColor("#383838"));
            tab_rb_2.setBackgroundColor(Color.parseColor("#262626"));
            tab_rb_3.setBackgroundColor(Color.parseColor("#383838"));
            MyMoreSelect.statusTg = -1;
            break;
          case R.id.tab_rb_3:
           mTabHost.setCurrentTab(2);
            tab_rb_1.setBackgroundColor(Color.parseColor("#383838"));
            tab_rb_2.setBackgroundColor(Color.parseColor("#383838"));
            tab_rb_3.setBackgroundColor(Color.parseColor("#262626"));
            MyMoreSelect.statusTg = -1;
            break;
            default:break;
        }
      }
    });


  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    Logger.d("zwjTest","onActivityResult: requestCode "+requestCode);
    // Only OK results are passed on, and to every fragment the support manager holds, including
    // those on tabs not shown, so each fragment must check requestCode itself.
    if(RESULT_OK ==resultCode){
      Logger.d("zwjTest", "onActivityResult: "+(data != null ? data.getStringExtra("searchCotent") : null));
      List<Fragment> fragments = getSupportFragmentManager().getFragments();
      for(Fragment fragment:fragments){
         fragment.onActivityResult(requestCode,resultCode,data);
      }

    }

    if(data != null){
      Bundle bundle = data.getExtras();
      // Extras are logged whatever the result code; a result with no bundle is logged as canceled.
      if(bundle != null){
        Logger.d("zwjTest","搜索结果_RESULT_OK----------->:"+bundle.getString("search")+","+bundle.getString("searchId"));
      }else{
        Logger.d("zwjTest","搜索结果_RESULT_CANCELED");
      }
    }



  }
}
