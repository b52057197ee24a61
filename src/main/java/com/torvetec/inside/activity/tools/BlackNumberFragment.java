/*
 * Shows every row of the blackNumber table as a list, or a tips text when the table is empty.
 * Views are looked up in onActivityCreated from the layout inflated in onCreateView. onResume then
 * reloads the table and sets a new adapter, so the list refreshes each time the fragment becomes
 * visible, such as after returning from the add screen.
 */
package com.torvetec.inside.activity.tools;

import android.app.Activity;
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
import com.torvetec.inside.adapter.BlackNumberAdapter;
import com.torvetec.inside.database.BlackNumberDBHelper;
import com.torvetec.inside.entity.RecorderInfo;

import java.util.ArrayList;
import java.util.List;

public class BlackNumberFragment extends Fragment {

  private TextView mBlackNumTips;//提示信息
  private ListView mBlackNumList;//黑名单list列表
  /**
   * Reused across reloads; initData clears it first so that rows are not duplicated.
   */
  private List<RecorderInfo> mBlackNums = new ArrayList<RecorderInfo>();
  //自定义继承SQLiteOpenHelper类的添加号码到黑名单数据库的类：mHelper，添加新的号码记录到黑名单list列表
  private BlackNumberDBHelper mHelper;
  /**
   * Kept from onCreateView so that onActivityCreated can find the child views in it.
   */
  private View rootView;
   
  @Override
  public void onAttach(Activity activity) {
  	super.onAttach(activity);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  	rootView = inflater.inflate(R.layout.fragment_black_number, container, false);
  	return rootView;
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
  	mBlackNumTips = (TextView) rootView.findViewById(R.id.frag_black_number_tips);
  	mBlackNumList = (ListView) rootView.findViewById(R.id.frag_black_number_listview);
  	super.onActivityCreated(savedInstanceState);
  }
  
  private void initData() {
  	mHelper = new BlackNumberDBHelper(getActivity());
  	mBlackNums.clear();
  	SQLiteDatabase db = mHelper.getWritableDatabase();//获取数据库
  	// Only numberName and numberValue are copied into each RecorderInfo; the other columns are
  	// read but ignored.
  	Cursor cursor = db.rawQuery("select * from blackNumber", null);
  	while(cursor.moveToNext()){
  		RecorderInfo blackNumInfo = new RecorderInfo();
  		String name = cursor.getString(cursor.getColumnIndex("numberName"));
  		String number = cursor.getString(cursor.getColumnIndex("numberValue"));
  		blackNumInfo.setName(name);
  		blackNumInfo.setPhoneNum(number);
  		mBlackNums.add(blackNumInfo);
  	}
  	db.close();
  	cursor.close();
  }
  //数据链接到UI和fragment在onResume里加载
  @Override
  public void onResume() {
  	super.onResume();
  	initData();
  	// Empty table: the tips are shown and the list is hidden, and no adapter is set.
  	if (mBlackNums.size() == 0) {
  		mBlackNumTips.setVisibility(View.VISIBLE);
  		mBlackNumList.setVisibility(View.GONE);
  	}else {
  		mBlackNumTips.setVisibility(View.GONE);
  		mBlackNumList.setVisibility(View.VISIBLE);
  		// A new adapter is built on every resume from the freshly reloaded list.
  		mBlackNumList.setAdapter(new BlackNumberAdapter(getActivity(), mBlackNums));
  	}
  }
}
