/*
 * Shows every row of the disturb table as a list, or a tips text when the table is empty. Views
 * come from the layout inflated in onCreateView and are looked up in onActivityCreated. onResume
 * reloads the table and sets a new adapter each time the fragment becomes visible, so entries
 * saved by AddNumberActivity show up on return.
 */
package com.torvetec.inside.activity.tools;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.DisturbAdapter;
import com.torvetec.inside.database.DisturbDBHelper;
import com.torvetec.inside.entity.RecorderInfo;

import java.util.ArrayList;
import java.util.List;

/** 
* 类：防骚扰的功能模块：
* 先获取到防骚扰数据库的所有记录，再将记录的数据添加到list列表中。
* 在UI上更新list列表和tips
*
*/
public class DisturbFragment extends Fragment {
	private TextView mDisturbTips;//未添加的提示tips信息
	private ListView mDisturbList;//防骚扰list列表
	/**
	 * Cleared at the start of every initData so that repeated resumes do not duplicate rows.
	 */
	private List<RecorderInfo> mDisturbNums = new ArrayList<RecorderInfo>();
	private DisturbDBHelper mDisturbHelper;//数据库，存储防骚扰的记录
	/**
	 * Kept from onCreateView so that onActivityCreated can look up the child views in it.
	 */
	private View rootView;
	
	//初始化防骚扰
	private void initData() {
		mDisturbHelper = new DisturbDBHelper(getActivity());
		mDisturbNums.clear();
		SQLiteDatabase db = mDisturbHelper.getWritableDatabase();//获取数据库
		// Only numberName and numberValue are copied into each RecorderInfo; the other columns are
		// ignored.
		Cursor cursor = db.rawQuery("select * from disturb", null);
		while(cursor.moveToNext()){
			RecorderInfo disturbNumInfo = new RecorderInfo();
			String name = cursor.getString(cursor.getColumnIndex("numberName"));
			String number = cursor.getString(cursor.getColumnIndex("numberValue"));
			disturbNumInfo.setName(name);
			disturbNumInfo.setPhoneNum(number);
			mDisturbNums.add(disturbNumInfo);
		}
		db.close();
		cursor.close();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_disturb, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		mDisturbList = (ListView) rootView.findViewById(R.id.frag_disturb_listview);
		mDisturbTips = (TextView) rootView.findViewById(R.id.frag_disturb_tips);
		super.onActivityCreated(savedInstanceState);
	}
	
	//onResume方法实现数据到UI的加载
	@Override
	public void onResume() {
		super.onResume();
		initData();//数据
		// When there are no rows, the list is hidden and no adapter is set.
		if (mDisturbNums.size() == 0) {//未添加防骚扰的提示UI
			mDisturbTips.setVisibility(View.VISIBLE);
			mDisturbList.setVisibility(View.GONE);
		}else {//已添加列表下，加载防骚扰列表
			mDisturbTips.setVisibility(View.GONE);
			mDisturbList.setVisibility(View.VISIBLE);
			// The adapter is rebuilt on every resume from the freshly reloaded list.
			mDisturbList.setAdapter(new DisturbAdapter(getActivity(), mDisturbNums));
		}
	}
}
