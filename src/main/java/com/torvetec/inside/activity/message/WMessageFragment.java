/*
 * Lists recent MQTT chat contacts held in the static MqttManager.twListMsgList and keeps them
 * current by subscribing to TwMsg events on EventBus. Each incoming message updates the recent
 * contacts through MqttManager and then refreshes the adapter on the UI thread. Tapping a row
 * marks it read and opens MessageKFChatActivity for that user.
 */
package com.torvetec.inside.activity.message;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.adapter.TwContactAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.view.XListView;
import com.tortanix.taowulibrary.MqttManager;
import com.tortanix.taowulibrary.entity.TwMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private final String TAG = WMessageFragment.class.getSimpleName();
    private View rootView;
    private XListView listview;
    private TwContactAdapter twContactAdapter;
    private AlertDialog alertDialog;
    private LinearLayout myPrpgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive before any
        // adapter exists, which is why onRevIQMsg checks it for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_3, null);
        listview = (XListView) rootView.findViewById(R.id.listview);
        myPrpgressBar=(LinearLayout)rootView.findViewById(R.id.myPrpgressBar);
        // No loading indicator and no pull actions: the list shows only what MqttManager already
        // holds.
        myPrpgressBar.setVisibility(View.GONE);
        listview.setPullLoadEnable(false);
        listview.setPullRefreshEnable(false);
        listview.setOnItemClickListener(this);
        listview.setOnItemLongClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    //注册观察者IQ,更新列表
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRevIQMsg(TwMsg twMsg) {
        // POSTING delivers on the poster's thread, so the contact update runs there and only the
        // adapter refresh moves to the UI thread.
        MqttManager.getInstance(mContext).updateRecentContacts(twMsg);
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (twContactAdapter != null) {
                    twContactAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    private void initData() {
        if (MqttManager.twListMsgList != null) {
            // A new adapter over the shared list is built on each resume; when the list is null,
            // whatever adapter was set before stays.
            twContactAdapter = new TwContactAdapter(mContext, MqttManager.twListMsgList, listview);
            listview.setAdapter(twContactAdapter);
        }


    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表的位置连头部一起算
        position -= listview.getHeaderViewsCount();
        //设置为已读
        MqttManager.getInstance(mContext).setRecentContactsReaded(MqttManager.twListMsgList.get(position));
        // Refreshes so the row loses its unread state before the chat opens.
        twContactAdapter.notifyDataSetChanged();
        Intent intent = new Intent(mContext, MessageKFChatActivity.class);
        // The fromlist flag marks that the chat was opened from this list; userid and username
        // come from the tapped contact.
        intent.putExtra("fromlist", true);
        intent.putExtra("userid", MqttManager.twListMsgList.get(position).getUser());
        intent.putExtra("username", MqttManager.twListMsgList.get(position).getUserName());
        mContext.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        //取消观察者IQ,更新列表
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returning true consumes the long press, so no click follows and nothing else happens.
        return true;
    }
}
