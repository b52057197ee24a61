/*
 * Hosts two tabs, anti-harassment and blacklist, each shown as a fragment swapped into one
 * container. addFlag records the selected tab and starts as "disturb", matching the fragment
 * committed first. The add button passes addFlag to AddNumberActivity, so a new number goes to the
 * list that is currently visible. When that screen closes, the visible fragment resumes and
 * reloads its table, so the new entry appears.
 */
package com.torvetec.inside.activity.tools;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseFragmentActivity;

/** 
* 类：拦截功能的Activity：
* 防骚扰和黑名单两个功能模块；
* 上面一部分：标签选择号码，黑名单/防骚扰
* 下面放到fragment容器，在点击标签的时候会自动切换fragment
* frag_blacknumber中展示黑名单的记录list列表
* frag_disturb中展示防骚扰的记录list列表
*/
public class BlackNumberActivity extends BaseFragmentActivity implements View.OnClickListener {

	private RelativeLayout backImg;//返回按钮
	private Button disturbBtn,blackNumBtn;//用户点击获取到添加号码的方式
	private FrameLayout container;//fragment容器
	private Fragment disturbFrag,blackNumFrag;//黑名单和防骚扰的两个页面
	private FragmentManager fManager;//fragment管理器
	private ImageView addBtn;//添加按钮
	private String addFlag;//初始化的标签tag
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_black_number);
		initView();
		initData();
	}
	
	private void initView() {
		backImg = (RelativeLayout) findViewById(R.id.ui_black_number_back_img);
		disturbBtn = (Button) findViewById(R.id.ui_black_number_disturb);
		blackNumBtn = (Button) findViewById(R.id.ui_black_number_blackNum);
		container = (FrameLayout) findViewById(R.id.ui_black_number_container);
		addBtn = (ImageView) findViewById(R.id.ui_black_number_add_number);
		
		// Both fragments are created once and reused on every tab switch; replace swaps the one in
		// the container, and the fragment coming in reloads from its table in onResume.
		disturbFrag = new DisturbFragment();
		blackNumFrag = new BlackNumberFragment();
		fManager   = this.getSupportFragmentManager();
		fManager.beginTransaction().replace(R.id.ui_black_number_container, disturbFrag).commit();
		
		// Must agree with the fragment committed just above, otherwise the add button would target
		// the wrong list.
		addFlag = "disturb";
		addBtn.setOnClickListener(this);
		backImg.setOnClickListener(this);
		disturbBtn.setOnClickListener(this);
		blackNumBtn.setOnClickListener(this);
	}
	
	private void initData() {
		
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ui_black_number_back_img://返回
			this.finish();
			break;
		case R.id.ui_black_number_disturb://防骚扰
			addFlag = "disturb";
			// The selected tab gets green text (#39ac6a) and its "true" background; the other tab
			// gets white text and its "false" background.
			blackNumBtn.setTextColor(Color.parseColor("#ffffff"));
			blackNumBtn.setBackgroundResource(R.drawable.tongxulubg_tongshi_false2);
			disturbBtn.setTextColor(Color.parseColor("#39ac6a"));
			disturbBtn.setBackgroundResource(R.drawable.tongxulubg_fangyuan_true);
			fManager.beginTransaction().replace(R.id.ui_black_number_container, disturbFrag).commit();
			break;
		case R.id.ui_black_number_blackNum://黑名单
			addFlag = "blackNum";
			disturbBtn.setTextColor(Color.parseColor("#ffffff"));
			disturbBtn.setBackgroundResource(R.drawable.tongxulubg_tongshi_false3);
			blackNumBtn.setTextColor(Color.parseColor("#39ac6a"));
			blackNumBtn.setBackgroundResource(R.drawable.tongxulubg_fangyuan_true2);
			fManager.beginTransaction().replace(R.id.ui_black_number_container, blackNumFrag).commit();
			break;
		case R.id.ui_black_number_add_number://添加记录到list列表中
			intent = new Intent(BlackNumberActivity.this, AddNumberActivity.class);
			// The flag AddNumberActivity needs in order to pick its table.
			intent.putExtra("addFlag", addFlag);
			startActivity(intent);
			break;
		}
	}
}
