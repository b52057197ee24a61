/*
 * Binds chat-list rows for system, group, single and other conversations, drawing the name, time,
 * a short preview of the last message, the unread badge and an avatar from each
 * ChatNewsParentBean. The preview is worked out in layers, and each later step can overwrite an
 * earlier one: parsed body, then the marker checks, then the system-notice text. Group rows also
 * show a switch that adds or removes the group's user ID in disPushGroup. That set is loaded from
 * the settings preferences in the constructor and written back on every switch change the user
 * makes. Row clicks and long clicks are forwarded to the ListView's own item listeners.
 */
package com.torvetec.inside.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.ChatNewsParentBean;
import com.torvetec.inside.myutils.DateUtils;
import com.torvetec.inside.utils.ConnectUrl;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xmlpull.v1.XmlPullParserException;

/**
 * The adapter is itself the listener for every row's layout and switch, and finds out which row
 * fired from the position stored in the view's tag.
 */
public class NewMessageAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
	View.OnLongClickListener {
	private Context mContext;
	private ListView listView;
	/**
	 * Holds the user IDs of groups whose push switch is off, meaning an ID present here shows the
	 * switch unchecked.
	 */
	private Set<String> disPushGroup;
	
	private List<ChatNewsParentBean> listItems;
	
	int index = 1;
	
	Boolean iftrue = true;

    class ViewHolder{
        ImageView message_pic;
        TextView tv_message_name;
        TextView tv_message_time;
        TextView tv_message_info;
        TextView tv_message_count;
        LinearLayout ll_message_layout;
        Switch closePushMessage;
        FrameLayout switchFL;
    }

	/**
	 * Reassigned on each getView call, so it only ever refers to the row currently being built.
	 */
	ViewHolder viewHolder = null;

	/**
	 * When the preference key is absent, the set starts as a new empty HashSet, so disPushGroup is
	 * non-null after construction.
	 */
	public NewMessageAdapter(Context mContext, List<ChatNewsParentBean> listItems, ListView listView) {
		this.mContext = mContext;
		this.listItems = listItems;
		this.listView = listView;
		
		SharedPreferences mSharedPreferences=mContext.getSharedPreferences(mContext.getString(R.string.setting), Context.MODE_PRIVATE);
		disPushGroup = mSharedPreferences.getStringSet(mContext.getString(R.string.setting_get_push_group_message_list),new HashSet<String>());
		
	}

	public int getCount() {
		return listItems.size();
	}

	public Object getItem(int arg) {
		return listItems.get(arg);
	}

	public long getItemId(int arg) {
		return arg;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	public synchronized View getView(int position, View convertView, ViewGroup parent) {

		viewHolder = new ViewHolder();

		// A new row is inflated on every call and convertView is not reused, so the tags and
		// listeners set below always belong to this position.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.message_list_style,null);
		viewHolder.message_pic = (ImageView)convertView.findViewById(R.id.message_pic);
		viewHolder.tv_message_name = (TextView)convertView.findViewById(R.id.tv_message_name);
		viewHolder.tv_message_time = (TextView)convertView.findViewById(R.id.tv_message_time);
		viewHolder.tv_message_info = (TextView)convertView.findViewById(R.id.tv_message_info);
		viewHolder.tv_message_count =(TextView)convertView.findViewById(R.id.tv_message_count);
		viewHolder.closePushMessage =(Switch)convertView.findViewById(R.id.closePushMessage);
		viewHolder.ll_message_layout = (LinearLayout) convertView.findViewById(R.id.ll_message_layout);
		viewHolder.switchFL = (FrameLayout)convertView.findViewById(R.id.switchFL);
		
		// The position tags are read back by onClick, onLongClick and onCheckedChanged to find the
		// bean.
		viewHolder.ll_message_layout.setTag(position);
		viewHolder.closePushMessage.setTag(position);
		
		viewHolder.ll_message_layout.setOnClickListener(this);
		viewHolder.ll_message_layout.setOnLongClickListener(this);
		viewHolder.closePushMessage.setOnCheckedChangeListener(this);

		convertView.setTag(viewHolder);

		final ChatNewsParentBean bean = listItems.get(position);

		viewHolder.tv_message_name.setText(bean.getName());	
		
		/**
		 * 名称颜色区分显示
		 * */
		if("我的电脑".equals(bean.getName())||"系统通知".equals(bean.getName())){
			// Two fixed conversation names get the highlight colour and every other name gets the
			// grey one.
			viewHolder.tv_message_name.setTextColor(Color.parseColor("#ff6700"));
		}else{
			viewHolder.tv_message_name.setTextColor(Color.parseColor("#d8d8d8"));
		}
		/* 判断消息发出的时间 */
		if (bean.getData() == 0) {
			// A zero timestamp means no message time is known, so the time field is left blank.
			viewHolder.tv_message_time.setText("");		
		} else {
			viewHolder.tv_message_time.setText(DateUtils.getChatListDate(bean.getData()));
		}
		
		try {
			// First pass at the preview: the message body is extracted from the decorate string
			// and then parsed for display against this TextView.
			viewHolder.tv_message_info.setText(InsideNettyUtils.getInsideNettyUtils().prase(mContext,
					viewHolder.tv_message_info, InsideNettyUtils.getInsideNettyUtils().getMessageBodyStr(bean.getDecorate())));
		} catch (Exception e) {
			// If parsing throws, the raw decorate text is shown instead.
			viewHolder.tv_message_info.setText(bean.getDecorate());
			e.printStackTrace();
		}
		
		// The marker checks run after parsing and replace its result, so file, location, house and
		// voice messages show a bracketed label instead of their body.
		if(bean.getDecorate() != null){
			if (bean.getDecorate().contains("yd@^Lg#9HM4@Z!WA")) {// 文件
				viewHolder.tv_message_info.setText("[文件]");
			} else if (bean.getDecorate().contains("yd@^Lg#9HM4@Z!LOCATION")) { // 位置
				viewHolder.tv_message_info.setText("[位置]");
			} else if (bean.getDecorate().contains("yd@^Lg#9HM4@Z!HOUSE")) {// 房源
				viewHolder.tv_message_info.setText("[房源]");
			} else if (bean.getDecorate().contains("yd@^Lg#9HM4@Z!VOICE")) {// 语音
				viewHolder.tv_message_info.setText("[语音]");
			} else if (bean.getDecorate().contains("[#0x]")) {//表情
				try {
					// Here the expression marker is replaced by a space before the body is
					// extracted again. If that throws, the preview keeps the text set by the
					// earlier steps.
					viewHolder.tv_message_info.setText(InsideNettyUtils.getInsideNettyUtils().getMessageBodyStr(bean.getDecorate().replace("[#0x]", " ")));
				} catch (IOException e) {
					e.printStackTrace();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				}
				
			}
		}else{
			// A null decorate gets the unsupported-message text, even if the parse step above set
			// something.
			viewHolder.tv_message_info.setText("暂不支持该消息");
		}
		

		/* 判断未读消息数量 */
		if (bean.getNumber() == 0) {
			// A count of zero hides the badge, and any other count is shown as plain digits.
			viewHolder.tv_message_count.setVisibility(View.GONE);
		} else {
			viewHolder.tv_message_count.setText("" + bean.getNumber());
			viewHolder.tv_message_count.setVisibility(View.VISIBLE);
		}

		if("system".equals(bean.getType())){
			// System rows ignore the bean's text and count and build both from the stored
			// unread-notice total instead.
			viewHolder.switchFL.setVisibility(View.GONE);
			
			Glide.with(mContext).load(R.drawable.ic_warning).into(viewHolder.message_pic);
			
			int unreadNotice = Hawk.get("unreadNotice",0);
			
			if(unreadNotice>0){
				
				viewHolder.tv_message_info.setText("您有未处理的系统通知.");
				// The badge caps at two characters: a total of 3 shows "3", while 10 or more, such
				// as 12, shows "9+".
				viewHolder.tv_message_count.setText(unreadNotice<10?""+unreadNotice:"9+");
				viewHolder.tv_message_count.setVisibility(View.VISIBLE);
				
			}else {
				viewHolder.tv_message_info.setText("暂无未处理的系统通知.");
				viewHolder.tv_message_count.setVisibility(View.GONE);
			}
			
		}else if("group".equals(bean.getType())){
			
			Glide.with(mContext).load(R.drawable.mucico).into(viewHolder.message_pic);
			
			viewHolder.switchFL.setVisibility(View.VISIBLE);
			
			// The switch reads as on unless the group's ID is in disPushGroup. Setting it here
			// does not write any preferences, because onCheckedChanged ignores changes that were
			// not pressed.
			if(disPushGroup!=null&&disPushGroup.contains(bean.getUserId())){
				viewHolder.closePushMessage.setChecked(false);
			}else {
				viewHolder.closePushMessage.setChecked(true);
			}
			
		}else if("single".equals(bean.getType())){
			viewHolder.switchFL.setVisibility(View.GONE);
			if("我的电脑".equals(bean.getName())){
				Glide.with(mContext).load(R.drawable.ico_pc).into(viewHolder.message_pic);
			}else {
				// The avatar URL is the main server prefix joined to the bean's path, with the
				// default icon used while loading and on failure.
				Glide.with(mContext).load(ConnectUrl.mainServer+bean.getTouXiangUrl()).placeholder(R.drawable.iconfont_morentouxiang).error(R.drawable.iconfont_morentouxiang).into(viewHolder.message_pic);
			}			
		}else {
			viewHolder.switchFL.setVisibility(View.GONE);
			Glide.with(mContext).load(R.drawable.iconfont_morentouxiang).placeholder(R.drawable.iconfont_morentouxiang).error(R.drawable.iconfont_morentouxiang).into(viewHolder.message_pic);
		}
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		
		if (v.getId() == R.id.ll_message_layout && listView != null) {
			// The forwarded call uses the ListView's item click listener directly, so one must be
			// set before a row is tapped.
			listView.getOnItemClickListener().onItemClick(listView,	v, (Integer) v.getTag(), v.getId());
		}
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// Only changes made by a touch get past this check, so the setChecked calls during binding
		// never rewrite the stored set.
		if(!buttonView.isPressed()){//判断是否点击开关
			return;
		}
		
		// For example, tag 3 means the switch belongs to listItems.get(3), whose user ID is added
		// or removed.
		int position = (int) buttonView.getTag();
		
		SharedPreferences mSharedPreferences=mContext.getSharedPreferences(mContext.getString(R.string.setting), Context.MODE_PRIVATE);
		SharedPreferences.Editor messageNumEditor=mSharedPreferences.edit();
		
		if(isChecked){
			if(disPushGroup==null){
				return;
			}
			disPushGroup.remove(listItems.get(position).getUserId());
		}else{
			// Turning push off on a null set creates the set. Turning it on with a null set
			// returns early, since there is nothing to remove.
			if(disPushGroup==null){
				disPushGroup = new HashSet<>();
			}
			disPushGroup.add(listItems.get(position).getUserId());
		}
		
		// The editor is cleared and committed before writing, so an empty set leaves no key stored
		// and the next construction falls back to an empty set.
		messageNumEditor.clear().commit();
		
		if(disPushGroup.size()>0){
			messageNumEditor.putStringSet(mContext.getString(R.string.setting_get_push_group_message_list), disPushGroup);
			messageNumEditor.commit();
		}
	
	}

	@Override
	public boolean onLongClick(View v) {
		if (v.getId() == R.id.ll_message_layout && listView != null) {
			listView.getOnItemLongClickListener().onItemLongClick(listView, v, (Integer) v.getTag(),
					v.getId());
		}
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
