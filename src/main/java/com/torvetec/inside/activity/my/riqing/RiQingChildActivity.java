/*
 * Hosts one attendance fragment chosen by the "type" string in the intent's "bundle" extra. The
 * whole bundle becomes the fragment's arguments.
 */
package com.torvetec.inside.activity.my.riqing;

import android.os.Bundle;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;

public class RiQingChildActivity extends BaseFragmentActivity {

    private RiQingDzFragment riQingDzFragment;
    private RiQingFragment riQingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riqing_child);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The empty default means a missing type matches neither branch and the frame stays empty.
        String type = bundle.getString("type", "");
        // "dz" selects RiQingDzFragment and "jjr" selects RiQingFragment, each replacing the
        // frameLayout contents.
        if(type.equals("dz")){
            riQingDzFragment = new RiQingDzFragment();
            riQingDzFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout,riQingDzFragment).commit();
        }else if(type.equals("jjr")){
            riQingFragment = new RiQingFragment();
            riQingFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout,riQingFragment).commit();
        }

    }
}
