/*
 * Shows SMS conversations grouped by address and labels each address with contact data looked up
 * over the network. On resume, initData reads the distinct addresses from SMSSQLliteManeger. When
 * online, a worker thread looks up each unlabelled address through PhoneData, writes a label back
 * with updatePerson, then posts INIT_DATA to the static handler. The handler runs on the main
 * thread, rebuilds the static parentList from the database, sorts it newest first and refreshes
 * SMSListAdapter, which chageView bound to that same list. Taps open SMSChatActivity, and long
 * presses delete a conversation after confirmation.
 */
package com.torvetec.inside.activity.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.SMSListAdapter;
import com.torvetec.inside.data.PhoneData;
import com.torvetec.inside.database.SMSSQLliteManeger;
import com.torvetec.inside.entity.SMSParentBean;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.myutils.NetworkUtil;
import com.torvetec.inside.myutils.WhiteUtils;
import com.torvetec.inside.phonecall.CustomerInfo;
import com.torvetec.inside.sms.entity.SMSInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * sim卡消息管理界面
 */
public class SimMessageFragment extends Fragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {


	/**
	 * Message codes for mHandler: LOAD_CUSTOMERINFO carries a row position in arg1 and a
	 * CustomerInfo list in obj, RECEIVER_SMS reloads, and INIT_DATA rebuilds the list.
	 */
	public static final int LOAD_CUSTOMERINFO = 0;
	public static final int RECEIVER_SMS = 1;
	public static final int INIT_DATA = 2;
  public static Context mContext;
  private View view;
  private SMSListAdapter smsListAdapter;
  /**
   * Static and shared with the adapter made in chageView, so it is cleared and refilled in place
   * rather than replaced, which keeps the adapter pointing at it.
   */
  private static List<SMSParentBean> parentList=new ArrayList<SMSParentBean>();
  private ListView sms_list;
  /**
   * Replaced on every onResume and set to null in onDestroyView; the worker thread copies it into
   * a local before posting.
   */
  public static Handler mHandler = null;
  private static List<String> parentAddress;
  private SMSSQLliteManeger smssqLliteManeger;
  private  static SMSParentBean smsParentBean;
  private String TAG="SimMessageFragment";
  /**
   * Keyed by address; filled only by LOAD_CUSTOMERINFO messages and read by onItemClick.
   */
  private HashMap<String,List<CustomerInfo>> map=new HashMap<String,List<CustomerInfo>>();
  /**
   * Address to looked-up customer, written by the worker thread under a lock on the map itself.
   */
  private HashMap<String, CustomerInfo> customerInfoMap=new HashMap<>();
  private View viewProgress;
  private TextView id_tv_loadingmsg;
 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	 // The handler must exist before initData can post INIT_DATA to it.
	 initHandler();
	 mContext = getActivity();
	 view = inflater.inflate(R.layout.fragment_home_2, null);
	 initView();
	 initListener();
	 chageView();
	 return view;
 }

@Override
public void onResume() {
	// Recreated on each resume, so results are delivered to a handler tied to this instance's
	// current views.
	initHandler();
	initData();
	smsListAdapter.notifyDataSetChanged();
	super.onResume();
}
private void initView() {
	 viewProgress = view.findViewById(R.id.viewProgress);
	 id_tv_loadingmsg=(TextView) view.findViewById(R.id.id_tv_loadingmsg);
	 id_tv_loadingmsg.setTextColor(Color.parseColor("#aaaaaa"));
	 id_tv_loadingmsg.setText("正在对比通讯录，请稍后...");

	 sms_list=(ListView) view.findViewById(R.id.sms_list);
}
 
	
	/**
	 * This clears the shared list at once. Without a network connection a toast is shown and the
	 * list is rebuilt from the local messages without looking the numbers up.
	 */
	private void initData() {
		// The adapter shares this list, so the screen shows it empty until INIT_DATA refills it.
		parentList.clear();
		smssqLliteManeger = SMSSQLliteManeger.getInstance(mContext);

		if(NetworkUtil.isNetworkConnected(mContext)) {
			parentAddress = smssqLliteManeger.queryParentAddress();
			if(viewProgress!=null){
				viewProgress.setVisibility(View.VISIBLE);
			}
			new Thread(){
				@Override
				public void run() {
					if(customerInfoMap==null){
						customerInfoMap=new HashMap<>();
					}
					for (int i = 0; i < parentAddress.size(); i++) {
						String phoneNumber=parentAddress.get(i);
						// Only the lookup drops the +86 prefix; database and map keys keep the raw
						// address, e.g. "+8613800000000" is looked up as "13800000000".
						if(phoneNumber.contains("+86")){
							phoneNumber=phoneNumber.replace("+86","");
						}

						List<SMSInfo> list = smssqLliteManeger.query(parentAddress.get(i));
						// Only addresses whose first stored message has person "-1" are looked up;
						// the handler titles those 未识别号码.
						if(list!=null&&list.size()>0&&list.get(0).getPerson().equals("-1")) {
							CustomerInfo customerInfo=null;
							try {
								customerInfo = PhoneData.getTelPhoneDetail(phoneNumber);
								if(customerInfo!=null){
									// Room, floor and unit are passed through WhiteUtils.decode
									// with the house id only when a house id is present.
									if(StringUtils.isNotEmpty(customerInfo.getHouseId())){
										customerInfo.setRoomno(WhiteUtils.decode(customerInfo.getRoomno(),customerInfo.getHouseId()));
										customerInfo.setFloornum(WhiteUtils.decode(customerInfo.getFloornum(),customerInfo.getHouseId()));
										customerInfo.setUnitno(WhiteUtils.decode(customerInfo.getUnitno(),customerInfo.getHouseId()));
									}
								}
							} catch (Exception e) {
								// A failed lookup leaves customerInfo null, so the address keeps
								// its stored person value.
								e.printStackTrace();
							}
							if(customerInfo!=null&&customerInfo.getFlag()!=null){
								synchronized (customerInfoMap) {
									customerInfoMap.put(parentAddress.get(i),customerInfo);
								}

								// The flag picks the label: 1 gives the owner name plus house
								// detail or the property name depending on isShowRoomNoByCall,
								// 2/7/8 the client name with code, 3 the colleague name with
								// organisation; other flags are cached but write nothing.
								if(customerInfo.getFlag().equals("1")){
									if(WhiteUtils.isShowRoomNoByCall()){
										smssqLliteManeger.updatePerson(parentAddress.get(i),"房主：" + customerInfo.getUsername() + "  " + WhiteUtils.getHouseDetail(0,customerInfo));
									}else{
										smssqLliteManeger.updatePerson(parentAddress.get(i),"房主：" + customerInfo.getUsername() + "  " + customerInfo.getLpname());
									}
								}else if(customerInfo.getFlag().equals("2")||customerInfo.getFlag().equals("7")||customerInfo.getFlag().equals("8")){
									smssqLliteManeger.updatePerson(parentAddress.get(i),"客源："+customerInfo.getUsername()+"  "+customerInfo.getCode());
								}else if(customerInfo.getFlag().equals("3")){
									smssqLliteManeger.updatePerson(parentAddress.get(i),"同事："+customerInfo.getUsername()+"  "+customerInfo.getOrgName());
								}
							}
						}
					}
					// Read once into a local because onDestroyView may null the field meanwhile;
					// if the view is gone the result is dropped.
					Handler handler=mHandler;
					if(handler!=null){
						handler.obtainMessage(INIT_DATA,customerInfoMap).sendToTarget();
					}
				}
			}.start();
		}else{
			HintUtils.showToast(mContext,"请检查网络连接");
			parentAddress = smssqLliteManeger.queryParentAddress();
			// Offline, the rebuild is queued at once from what is already stored.
			mHandler.obtainMessage(INIT_DATA).sendToTarget();
		}
	}

	private void chageView() {
		smsListAdapter = new SMSListAdapter(mContext, parentList);
		sms_list.setAdapter(smsListAdapter);

	}

	private void initListener() {
		sms_list.setOnItemClickListener(this);
		sms_list.setOnItemLongClickListener(this);
	}


	private void initHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == LOAD_CUSTOMERINFO) {
					int position = msg.arg1;
					// 通过position获取对应的号码
					if (msg.obj != null) {
						List<CustomerInfo> datasource = (List<CustomerInfo>) msg.obj;
						// An empty list leaves the row title unchanged.
						if (datasource.size() == 0) {
							//没有抓取到该通讯录
							return;
						}
						// Each entry overwrites the title, so the last entry decides it; an entry
						// with a username also stores the whole list under the address for
						// onItemClick.
						for (int i = 0; i < datasource.size(); i++) {
							if(datasource.get(i).getUsername()!=null){

								map.put(parentList.get(position).getAddress(),datasource);
								parentList.get(position).setSmsTitle(datasource.get(i).getOrgName() + " "
										+ datasource.get(i).getUsername());
								smsListAdapter.notifyDataSetChanged();
							}else {
								//没有抓取到该通讯录
								parentList.get(position).setSmsTitle("无法对比的号码");
								smsListAdapter.notifyDataSetChanged();
							}
						}
					}  else {
						// A null obj means no match, shown as 陌生人.
						parentList.get(position).setSmsTitle("陌生人");
						smsListAdapter.notifyDataSetChanged();
					}

				}if(msg.what == RECEIVER_SMS){
					initData();
					smsListAdapter.notifyDataSetChanged();
				}
				if (msg.what == INIT_DATA) {

					if(viewProgress!=null){
						viewProgress.setVisibility(View.GONE);
					}
					// Can still be null if this message arrives before any initData query ran.
					if (parentAddress == null) {
						parentAddress = smssqLliteManeger.queryParentAddress();
					}
					parentList.clear();
					for (int i = 0; i < parentAddress.size(); i++) {

						// Relies on each address having at least one message: the first supplies
						// the address, the last supplies date, body, read flag, status and type,
						// and the size becomes the count.
						List<SMSInfo> list = SMSSQLliteManeger.getInstance(mContext).query(parentAddress.get(i));
						smsParentBean = new SMSParentBean();
						smsParentBean.setAddress(list.get(0).getAddress());
						smsParentBean.setDate(list.get(list.size() - 1).getDate());
						smsParentBean.setDescription(list.get(list.size() - 1).getBody());
						smsParentBean.setIsReaded("" + list.get(list.size() - 1).getRead());
						smsParentBean.setIsSended("" + list.get(list.size() - 1).getStatus());
						smsParentBean.setNumber("" + list.size());
						//运营商服务号码不设置标题
						if (!parentAddress.get(i).equals("10010")&&!parentAddress.get(i).equals("10086")
								&&!parentAddress.get(i).equals("10001")&&!parentAddress.get(i).startsWith("1000")) {
							if (list.get(0).getPerson().equals("-1")) {
								smsParentBean.setSmsTitle("未识别号码");
							} else {
								smsParentBean.setSmsTitle(list.get(0).getPerson() + "");
							}
						}
						smsParentBean.setType("" + list.get(list.size() - 1).getType());

						parentList.add(smsParentBean);
					}
					//按日期倒序排列
					for (int i = 0; i < parentList.size(); i++) {
						for (int j = 0; j < parentList.size(); j++) {
							if(parentList.get(i).getDate()>parentList.get(j).getDate()){
								SMSParentBean temp=parentList.get(i);
								parentList.set(i,parentList.get(j));
								parentList.set(j,temp);
							}
						}
					}
					smsListAdapter.notifyDataSetChanged();
				}
			}
		};
	}
	@Override
	public void onDestroyView() {
		// Dropping queued messages and nulling the static handler and context keeps a
		// still-running worker thread from posting into views that are gone.
		if(mHandler!=null){
			mHandler.removeCallbacksAndMessages(null);
		}
		mHandler = null;
		mContext = null;
		super.onDestroyView();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Guards against a stale position after the shared list was cleared.
		if(SimMessageFragment.parentList==null||SimMessageFragment.parentList.size()<=position){
			return;
		}
		Intent intent=new Intent(getActivity(),SMSChatActivity.class);
		String address=SimMessageFragment.parentList.get(position).getAddress();
		if(map.get(address)!=null){
			// The last entry with a non-blank username is handed to SMSChatActivity through its
			// static field before the activity starts.
			for (int i = 0; i <map.get(address).size(); i++) {
				if(StringUtils.isNotBlank(map.get(address).get(i).getUsername())){
					SMSChatActivity.customerInfo=map.get(address).get(i);
				}
			}
		}
		Logger.d("tester","parentList.get(position).getAddress()======>"+SimMessageFragment.parentList.get(position).getAddress().toString());

		intent.putExtra("address", SimMessageFragment.parentList.get(position).getAddress());

		startActivity(intent);

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		// Read now so the dialog deletes the conversation that was pressed, even if the list
		// changes before confirmation.
		final String address = parentList.get(position).getAddress();
		new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK).setTitle("确认删除")
				.setMessage("确认删除么？")
				.setNegativeButton("取消", null)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Deletes the stored messages for the address, then reloads so the row
						// disappears.
						smssqLliteManeger.delete(address);
						initData();
						smsListAdapter.notifyDataSetChanged();
					}
				})
				.create().show();

		// Consumes the long press so no item click follows.
		return true;
	}

}
