package com.torvetec.inside.activity.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.adapter.NewMessageAdapter;
import com.torvetec.inside.base.BaseFragment;
import com.torvetec.inside.entity.ChatNewsParentBean;
import com.torvetec.inside.greendao.InsideNettyGroupBeanDao;
import com.torvetec.inside.greendao.InsideNettyMessageBeanDao;
import com.torvetec.inside.utils.ComparatorOfMessageParentList;
import com.tortanix.nettylibrary.entity.InsideNettyGroupBean;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Conversation list: group, single and "moreOne" sessions from the local database, plus a "我的电脑"
 * entry and a "系统通知" entry, sorted before display.
 */
public class MessageFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    public static final int NEW_MESSAGE_WHAT = 0;
    public static final int LOAD_LOCAL_WHAT = 1;

    private final String TAG = MessageFragment.class.getSimpleName();
    private View rootView;
    private ListView listview;
    private List<InsideNettyMessageBean> insideNettyMessageBeanList = new ArrayList<>();
    private List<ChatNewsParentBean> chatNewsParentBeans = new ArrayList<>();
    private NewMessageAdapter messageAdapter;
    /**
     * Static so other screens can post NEW_MESSAGE_WHAT. It is nulled when the fragment is hidden
     * or destroyed, so posts made then are dropped.
     */
    public static Handler mHandler;
    private LinearLayout myPrpgressBar;
    private InsideNettyGroupBeanDao mInsideNettyGroupBean;
    private InsideNettyMessageBeanDao mInsideNettyMessageBeanDao;
    private List<String> listStrings;

    private long time = 0;
    private int timeOfMessage;
    /**
     * Trailing refresh scheduled by updateView. It runs only when mContext is an Activity and does
     * the reload on the UI thread.
     */
    private Runnable mUIRunable = new Runnable() {
        @Override
        public void run() {
            if (mContext instanceof Activity) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeOfMessage = 0;
                        MainActivity.showRedPoint();
                        initData();
                    }
                });

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout's own layout params are not applied.
        rootView = inflater.inflate(R.layout.fragment_home_1, null);
        listview = (ListView) rootView.findViewById(R.id.listview);
        myPrpgressBar = (LinearLayout) rootView.findViewById(R.id.myPrpgressBar);
        myPrpgressBar.setVisibility(View.VISIBLE);
        // The handler must exist before any load can deliver its result. It is created here and
        // nowhere else in this class.
        initHandler();
        // The adapter gets this same list instance, so the handler refills it in place instead of
        // replacing it.
        messageAdapter = new NewMessageAdapter(mContext, chatNewsParentBeans, listview);
        listview.setAdapter(messageAdapter);
        listview.setOnItemClickListener(this);
        listview.setOnItemLongClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 从本地数据库加载会话列表
     */
    private synchronized void initData() {

        // Created before the thread starts because setParentList uses it from that thread.
        if (mInsideNettyMessageBeanDao == null) {
            mInsideNettyMessageBeanDao = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao();
        }

        new Thread() {
            @Override
            public void run() {
                mInsideNettyGroupBean = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyGroupBeanDao();

                //清空本地消息缓存
                if (insideNettyMessageBeanList == null) {
                    insideNettyMessageBeanList = new ArrayList<>();
                } else {
                    insideNettyMessageBeanList.clear();
                }
                /*查询本地数据库会话*/
                //查询所有群会话
                listStrings = new ArrayList<>();
                // Built locally and handed over whole through the handler; chatNewsParentBeans
                // itself is only changed on the handler's thread.
                List<ChatNewsParentBean> lastList = new ArrayList<>();
                listStrings = InsideNettyDataBaseUtils.getInstance(mContext).getAllGroup();
                if (listStrings != null) {
                    setParentList("group", listStrings, lastList);
                }
                //查询所有单人会话
                listStrings = InsideNettyDataBaseUtils.getInstance(mContext).getAllFrom();
                if (listStrings != null)
                    setParentList("single", listStrings, lastList);
                //查询所有多人会话
                listStrings = InsideNettyDataBaseUtils.getInstance(mContext).getAllMoreOne();
                if (listStrings != null)
                    setParentList("moreOne", listStrings, lastList);
                // Adds the placeholder only when no single conversation already carries that
                // display name.
                if (!checkMyPc(lastList)) {
                    ChatNewsParentBean chatNewsParentBean = new ChatNewsParentBean();
                    chatNewsParentBean.setName("我的电脑");
                    chatNewsParentBean.setDecorate("<rtf><text> </text></rtf>");
                    chatNewsParentBean.setUserId("myself");
                    chatNewsParentBean.setType("single");
                    lastList.add(chatNewsParentBean);
                }

                // The system entry is always added, even when the database has no conversations.
                ChatNewsParentBean chatNewsParentBean = new ChatNewsParentBean();
                chatNewsParentBean.setName("系统通知");
                chatNewsParentBean.setDecorate("<rtf><text> </text></rtf>");
                chatNewsParentBean.setUserId("system");
                chatNewsParentBean.setType("system");
                lastList.add(chatNewsParentBean);

                Collections.sort(lastList, new ComparatorOfMessageParentList());
                //发送handler 更新方法
                if (mHandler != null)
                    mHandler.obtainMessage(LOAD_LOCAL_WHAT, lastList).sendToTarget();
                super.run();
            }
        }.start();
    }

    /**
     * Matches by display name, not by user id.
     */
    private boolean checkMyPc(List<ChatNewsParentBean> lastList) {
        if (lastList == null) {
            return false;
        }
        for (int i = 0; i < lastList.size(); i++) {
            if ("我的电脑".equals(lastList.get(i).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化handler对象
     */
    private void initHandler() {
        // Without a live activity no handler is made, and mHandler keeps its previous value.
        if (getActivity() == null || getActivity().isDestroyed() || getFragmentManager().isDestroyed()) {
            return;
        }
        // No looper argument, so it binds to the calling thread's looper (the UI thread from
        // onCreateView) and may touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case NEW_MESSAGE_WHAT:
                        updateView();
                        break;
                    case LOAD_LOCAL_WHAT:
                        chatNewsParentBeans.clear();
                        chatNewsParentBeans.addAll((List<ChatNewsParentBean>) msg.obj);
                        myPrpgressBar.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        messageAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };
    }

    private void updateView() {
        // Throttle: at most one immediate reload per second. A message arriving within 1000 ms of
        // the last one cancels any pending trailing refresh and schedules a new one. Messages at
        // 0, 300 and 600 ms give one reload at 0 and one at 1600.
        if (System.currentTimeMillis() - time < 1000) {
            mHandler.removeCallbacks(mUIRunable);
            mHandler.postDelayed(mUIRunable, 1000);
            return;
        }
        timeOfMessage = 0;
        MainActivity.showRedPoint();
        initData();
        // Only the immediate path updates time. The delayed runnable does not.
        time = System.currentTimeMillis();
    }

    /**
     * 按会话类型构建会话列表项
     */
    private synchronized void setParentList(String type, List<String> listStrings, List<ChatNewsParentBean> lastList) {
        for (int i = 0; i < listStrings.size(); i++) {
            //查询所有单人会话
            if ("single".equals(type)) {
                //得到所有消息
                List<InsideNettyMessageBean> list = mInsideNettyMessageBeanDao.queryBuilder()
                        .orderAsc(InsideNettyMessageBeanDao.Properties.SendTime)//根据sendTime字段进行排序
                        .where(InsideNettyMessageBeanDao.Properties.UserId.eq(listStrings.get(i))).list();
                if (list == null || list.size() == 0) {
                    continue;
                }
                insideNettyMessageBeanList = list;

                // The newest message lacks sender info. It is filled from the organisation lookup
                // ("myself" maps to 我的电脑) and written back, so later loads skip the lookup. If the
                // user is unknown the fields are written as null.
                if (StringUtils.isBlank(list.get(list.size() - 1).getSendName())) {
                    String name = null;
                    String hurl = null;
                    String detpName = null;
                    if ("myself".equals(listStrings.get(i))) {
                        name = "我的电脑";
                        detpName = "我的电脑";
                    } else {
                        UserEntity userEntity = OrgUtil.getUserEntity(list.get(list.size() - 1).getUserId());
                        if (userEntity != null) {
                            name = userEntity.getName();
                            hurl = userEntity.getHeadAddress();
                            detpName = userEntity.getName() + " " + userEntity.getDeptName();
                        }
                    }
                    //更新消息
                    list.get(list.size() - 1).setSendName(name);
                    list.get(list.size() - 1).setSendImgUrl(hurl);
                    list.get(list.size() - 1).setUserDesc(detpName);
                    mInsideNettyMessageBeanDao.update(list.get(list.size() - 1));
                }

                ChatNewsParentBean parentbean = new ChatNewsParentBean();
                try {
                    if (list.get(list.size() - 1).getSendTime() != null) {
                        parentbean.setData(list.get(list.size() - 1).getSendTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parentbean.setData(0L);
                }
                parentbean.setDecorate(list.get(list.size() - 1).getContext());
                int number = 0;
                // Unread count covers every stored message for this user, not just the newest.
                for (InsideNettyMessageBean bean : list) {
                    if (!bean.getIsRead()) {
                        number++;
                    }
                }
                if (list.size() > 0) {
                    parentbean.setData(list.get(list.size() - 1).getSendTime());
                }
                parentbean.setNumber(number);
                if (list.get(list.size() - 1).getPhone() != null) {
                    parentbean.setPhone(list.get(list.size() - 1).getPhone());
                }
                parentbean.setTouXiangUrl(list.get(list.size() - 1).getUserImgUrl());
                // The row title comes from the newest message's user description.
                parentbean.setName(list.get(list.size() - 1).getUserDesc());

                if (type.equals("single")) {
                    parentbean.setUserId(list.get(list.size() - 1).getUserId());
                }

                parentbean.setType(list.get(list.size() - 1).getType());
                lastList.add(parentbean);
            } else if ("group".equals(type)) {
                //查询所有群会话
                InsideNettyGroupBean groupBean = mInsideNettyGroupBean.queryBuilder().where(InsideNettyGroupBeanDao.Properties.Gid.eq(listStrings.get(i))).unique();
                if (groupBean == null) {
                    continue;
                }
                ChatNewsParentBean parentbean = new ChatNewsParentBean();
                try {
                    // With no recorded send time, createDate is parsed as a millisecond value. A
                    // non-numeric value falls back to 0.
                    if (groupBean.getLastSendTime() != 0) {
                        parentbean.setData(groupBean.getLastSendTime());
                    } else {
                        parentbean.setData(Long.parseLong(groupBean.getCreateDate()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parentbean.setData(0L);
                }
                parentbean.setDecorate(groupBean.getLastMessageDesc());
                long noReadcount = mInsideNettyMessageBeanDao.queryBuilder()
                        .where(InsideNettyMessageBeanDao.Properties.UserId.eq(listStrings.get(i))
                                , InsideNettyMessageBeanDao.Properties.IsRead.eq(false))
                        .count();

                List<InsideNettyMessageBean> list = mInsideNettyMessageBeanDao.queryBuilder()
                        .orderAsc(InsideNettyMessageBeanDao.Properties.SendTime)//根据sendTime字段进行排序
                        .where(InsideNettyMessageBeanDao.Properties.UserId.eq(listStrings.get(i))).list();

                parentbean.setNumber((int) noReadcount);
                parentbean.setPhone(groupBean.getNotificationId());
                parentbean.setTouXiangUrl("");
                parentbean.setName(groupBean.getGname());
                // The newest message overrides the group's stored description and time. With no
                // messages, the fixed joined-group text is shown.
                if (list != null && list.size() > 0) {
                    parentbean.setDecorate(list.get(list.size() - 1).getContext());
                } else {
                    parentbean.setDecorate("您已加入该群");
                }
                if (list.size() > 0) {
                    parentbean.setData(list.get(list.size() - 1).getSendTime());
                }

                parentbean.setUserId(groupBean.getGid());
                parentbean.setType("group");
                lastList.add(parentbean);
            } else if ("moreOne".equals(type)) {
                //查询所有多人会话
                List<InsideNettyMessageBean> list = mInsideNettyMessageBeanDao.queryBuilder()
                        .orderAsc(InsideNettyMessageBeanDao.Properties.SendTime)//根据sendTime字段进行排序
                        .where(InsideNettyMessageBeanDao.Properties.UserId.eq(listStrings.get(i))).list();
                if (list == null || list.size() == 0) {
                    continue;
                }
                long noReadcount = mInsideNettyMessageBeanDao.queryBuilder()
                        .where(InsideNettyMessageBeanDao.Properties.UserId.eq(listStrings.get(i))
                                , InsideNettyMessageBeanDao.Properties.IsRead.eq(false))
                        .count();
                ChatNewsParentBean parentbean = new ChatNewsParentBean();
                int index;
                // For any non-empty list this selects the last, newest message; one element gives
                // index 0.
                if (list.size() > 1) {
                    index = list.size() - 1;
                } else {
                    index = 0;
                }
                try {
                    if (list.get(index).getSendTime() != 0L) {
                        parentbean.setData(list.get(index).getSendTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    parentbean.setData(0L);
                }
                parentbean.setNumber((int) noReadcount);
                if (list.get(index).getPhone() != null) {
                    parentbean.setPhone(list.get(index).getPhone());
                }
                parentbean.setTouXiangUrl(null);
                parentbean.setName("系统消息(多人消息)");
                parentbean.setUserId(list.get(index).getUserId());
                parentbean.setDecorate(list.get(index).getContext());
                parentbean.setType("moreOne");
                lastList.add(parentbean);
            }
        }
    }


    @Override
    public void onDestroyView() {
        mHandler = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mHandler = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Only cleared when hidden. Showing the fragment again does not create a new handler.
            mHandler = null;
        }
        super.onHiddenChanged(hidden);
    }

    private AlertDialog alertDialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // System rows open their own screen. Other rows pass the user or group id and the session
        // type to the chat screen.
        if ("system".equals(chatNewsParentBeans.get(position).getType())) {
            mContext.startActivity(new Intent(mContext, MessageSystemActivity.class));
        } else {
            Intent intent = new Intent(mContext, MessageChatActivity.class);
            intent.putExtra("userid", chatNewsParentBeans.get(position).getUserId());
            intent.putExtra("message_type", chatNewsParentBeans.get(position).getType());
            mContext.startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Keeps a single confirmation dialog on screen.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(mContext, 4).setTitle("确认删除").setMessage("确认删除该条记录么？").setNegativeButton("取消", null).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes every stored record for that id, then reloads the whole list.
                InsideNettyDataBaseUtils.getInstance(mContext).deleteByUserId(chatNewsParentBeans.get(position).getUserId());
                initData();
            }
        }).create();

        alertDialog.show();
        return true;
    }
}
