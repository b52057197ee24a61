/*
 * Shows a one-to-one chat with the user whose id arrives in the intent. Stored messages are read
 * from the greenDAO message table a page at a time, with a server history request used when the
 * table has nothing for the first page. Incoming messages arrive through EventBus in onRevIQMsg
 * and are pushed to the bottom of a reverse-laid-out RecyclerView. Outgoing text, images and
 * recordings go out through MqttManager.sendMessage on a background thread; images and audio are
 * uploaded first, so only the resulting URL is sent. Voice messages are downloaded to a temporary
 * file and played through a single shared MediaPlayer, and house cards open a detail screen chosen
 * by type.
 */
package com.torvetec.inside.activity.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.rent.RentalDetailActivity;
import com.torvetec.inside.adapter.WebChatAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.entity.BitmapEntity;
import com.torvetec.inside.greendao.TwMsgDao;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.CompressionImgUtils;
import com.torvetec.inside.myutils.DaoHelper;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.OkHttp3DownloadFileUtil;
import com.torvetec.inside.utils.PhoneUtils;
import com.torvetec.inside.utils.tencentcloud.CloudUploadListener;
import com.torvetec.inside.utils.tencentcloud.TencentCloudUtils;
import com.torvetec.inside.view.CheckSoftInputLayout;
import com.torvetec.inside.view.MessageChatBottomView;
import com.tortanix.taowulibrary.MqttManager;
import com.tortanix.taowulibrary.entity.TwHouseBean;
import com.tortanix.taowulibrary.entity.TwMsg;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for the soft-input layout, the bottom input view (text,
 * gallery, camera, recording) and the adapter's picture, voice and house clicks; initViews and
 * initdatas register it with each of them.
 */
public class MessageKFChatActivity extends BaseActivity implements CheckSoftInputLayout.OnSoftInputShowListener, MessageChatBottomView.OnSendMessageButtonClickListener, MessageChatBottomView.OnImageClickListener, MessageChatBottomView.OnCameraClickListener, WebChatAdapter.PictureOnClickListener, MessageChatBottomView.OnSendSoundListener, WebChatAdapter.VoiceOnClickListener, WebChatAdapter.HouseOnClickListener {
    /**
     * 1.接收消息，数据库储存消息
     * 2.按时间排序
     * 3.滑到顶部加载显示更多
     * 4.点击房源消息会跳转到对应的详情Activity
     */

    private final String TAG = MessageKFChatActivity.class.getSimpleName();
    @BindView(R.id.viewTopBarBack)
    RelativeLayout viewTopBarBack;
    @BindView(R.id.viewTopBarTitle)
    TextView viewTopBarTitle;
    @BindView(R.id.viewTopBarRightImg)
    RelativeLayout viewTopBarRightImg;
    @BindView(R.id.viewTopBarRightImgIV)
    ImageView viewTopBarRightImgIV;
    @BindView(R.id.loadMoreMessageView)
    LinearLayout loadMoreMessageView;
    @BindView(R.id.messageChatBottomView)
    MessageChatBottomView messageChatBottomView;
    @BindView(R.id.messageListView)
    RecyclerView messageListView;

    /**
     * Starts at 1 and is raised each time the list is scrolled to the top. It only decides whether
     * an empty local page may fall back to the server; the query offset comes from the list size
     * instead.
     */
    private int currentPage = 1;
    /**
     * Number of rows read from the local table per page.
     */
    private int pageSize = 5;
    /**
     * Gates loading on reaching the top; it starts true and changes only through
     * setCanShowLoadMore.
     */
    private boolean canShowLoadMore = true;

    /**
     * Written by the loader thread from getAllCount on every page and only logged.
     */
    private long messageCount = 0;
    private int imgFlag = 0;
    private int imgSize;
    public static final String MESSAGE_USERID = "userid";
    public static final String MESSAGE_USERNAME = "username";
    public static final String MESSAGE_CHAT_TYPE = "message_type";
    public static final String MESSAGE_HOUSEID = "houseid";
    private List<TwMsg> twMsgList;
    private InputMethodManager inputMethodManager;
    private WebChatAdapter webChatAdapter;

    /**
     * Static, so other code can ask through isShow() whether this chat screen is in front without
     * holding an instance.
     */
    public static boolean isShow;

    private String[] locationTemp = null;
    private ArrayList<String> imgUrlList = new ArrayList<>();
    private HashMap userIdAndNameTemp;
    private List<BitmapEntity> bitmaps;
    private SpannableString spanStr;
    private String title = "和外网聊天";
    /**
     * Static and public: onRevIQMsg compares incoming senders and receivers against it, and
     * onCreate overwrites it, so it holds the id of the chat most recently opened.
     */
    public static String userId = "";
    private String customer;
    private TwMsgDao twMsgDao;
    @BindView(R.id.messagechatDetailProgress)
    ProgressBar messagechatDetailProgress;
    @BindView(R.id.mucMember)
    ListView mucMember;
    @BindView(R.id.detailDrawerLayout)
    DrawerLayout detailDrawerLayout;
    @BindView(R.id.messageChatCheckSoftInputLayout)
    CheckSoftInputLayout messageChatCheckSoftInputLayout;
    /**
     * Holds the last progress value reported by the recorder; onRecordStop multiplies it by 1000
     * for the duration field.
     */
    private int voiceLength = 0;//录音长度
    private String status = "1";
    private String houseId = "";
    /**
     * Set only in onNewIntent, for the instance that is about to be replaced.
     */
    private boolean restarted = false;

    /**
     * EventBus delivers on the posting thread, so setMessage moves the work to the UI thread. With
     * userId "A" and login "B", a message from A is shown, one from B to A is shown, and one from
     * C to A is dropped.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRevIQMsg(TwMsg tmsg) {
        //这种情况表示是单聊，非分组消息且是对方发过来的
        if (userId.equals(tmsg.getFrom())) {
            setMessage(tmsg);
        }
        //如果收到的消息TO是对方，FROM是当前登录用户，则显示这条消息
        if (userId.equals(tmsg.getTo()) && DemoApplication.getUserLogin().getUsername().equals(tmsg.getFrom())) {
            setMessage(tmsg);
        }
    }

    /**
     * Instead of reusing this instance, it finishes and starts a new one with the new intent, so
     * onCreate reads the new userId and builds a fresh list and adapter.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Logger.d("onNewIntent: ");
        super.onNewIntent(intent);
        restarted = true;
        finish();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_chat);
        ButterKnife.bind(this);
        // Read first because getShowName, the read marking and the queries all depend on it;
        // initdatas finishes the screen if it is blank.
        userId = getIntent().getStringExtra(MESSAGE_USERID);
        customer = getShowName(userId);
        // Unless the caller passes "fromlist" as true, the recent-contact entry for this user is
        // marked read through MqttManager.
        if (!getIntent().getBooleanExtra("fromlist", false)) {
            //设置清空消息
            MqttManager.getInstance(mContext).setRecentContactsReaded(userId);
        }
        // Registration is paired with the unregister at the start of onDestroy, which stops
        // further setMessage calls before the lists are dropped.
        EventBus.getDefault().register(this);
        twMsgDao = DaoHelper.daoSession.getTwMsgDao();
        initViews();
        initdatas();
        setIsShow(true);
    }

    /**
     * Returns the "username" extra when it is non-empty. Otherwise an id longer than seven
     * characters is masked, keeping its first three characters, then four asterisks, then
     * everything from index 7, so "13812345678" becomes "138****5678". A shorter id is shown
     * unchanged, and an empty name with an empty id gives "".
     */
    private String getShowName(String userid) {
        String name = "";
        if (getIntent().hasExtra(MESSAGE_USERNAME)) {
            name = getIntent().getStringExtra(MESSAGE_USERNAME);
        }

        if (!StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(userid)) {
            if (userid.length() > 7) {
                name = userid.substring(0, 3) + "****" + userid.substring(7);
            } else {
                name = userid;
            }
        }

        return name;
    }

    /**
     * Unregisters before anything else, stops and releases the player, deletes the last downloaded
     * voice file, and releases the download helper. Only then are the collected references dropped
     * and garbage collection requested.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (!restarted) {
            setIsShow(false);
        }
        if (twMsgList != null) {
            twMsgList = null;
        }

        if (imgUrlList != null) {
            imgUrlList = null;
        }

        if (userIdAndNameTemp != null) {
            userIdAndNameTemp = null;
        }

        if (bitmaps != null) {
            bitmaps = null;
        }

        if (webChatAdapter != null) {
            webChatAdapter = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        if (fileTemp != null && fileTemp.exists()) {
            fileTemp.delete();
        }

        mediaPlayer = null;

        OkHttp3DownloadFileUtil.getInstance(mContext).release();

        //省内存干掉
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setIsShow(true);
    }

    /**
     * Clears the flag unconditionally, unlike onStop and onDestroy, which skip it for a replaced
     * instance.
     */
    @Override
    protected void onPause() {
        super.onPause();
        setIsShow(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!restarted) {
            setIsShow(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIsShow(true);
    }


    private void initViews() {
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //重新搞成逆向list
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(true);
        messageListView.setLayoutManager(layoutManager);

        messageListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Logger.d("onScrollStateChanged: " + newState + " " + ViewCompat.canScrollVertically(recyclerView, -1) + " " + isCanShowLoadMore());
                // When scrolling stops and the list cannot move further up (direction -1), the
                // next page is requested. Starting a drag hides the keyboard.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否到顶
                    if (!ViewCompat.canScrollVertically(recyclerView, -1) && isCanShowLoadMore()) {
                        currentPage += 1;
                        showMoreMessageView();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    inputMethodManager.hideSoftInputFromWindow(messageChatBottomView.getUiNewsChatMessageEdittext().getWindowToken(), 0);//隐藏键盘
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The soft-input layout watches the bottom view and reports keyboard changes back through
        // softInputShow and changOfmView.
        messageChatCheckSoftInputLayout.setmView(messageChatBottomView);
        messageChatCheckSoftInputLayout.setOnSoftInputShowListener(this);

        messageChatBottomView.setOnSendMessageButtonClickListener(this);

        messageChatBottomView.setOnImageClickListener(this);

        messageChatBottomView.setOnCameraClickListener(this);

        messageChatBottomView.setOnSendSoundListener(this);

        detailDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Logger.d("onDrawerSlide: " + slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Logger.d("onDrawerOpened: ");
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                Logger.d("onDrawerClosed: ");
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                Logger.d("onDrawerStateChanged: ");
            }
        });

    }

    /**
     * Created in a field initializer, so it is bound to the main thread that constructs the
     * activity; the loader thread and the OkHttp callback post pages here. Null checks cover an
     * activity already torn down in onDestroy. The page is appended to the end of the list, which
     * shows it above the loaded messages, and then the loading row is hidden.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_HISTORY:
                    if (twMsgList != null && msg.obj != null) {
                        twMsgList.addAll((List<TwMsg>) msg.obj);
                    }
                    if (webChatAdapter != null) {
                        webChatAdapter.notifyDataSetChanged();
                    }
                    loadMoreMessageView.setVisibility(View.GONE);
                    break;
            }
        }
    };
    private File fileTemp;

    /**
     * Shows the more button, disables the drawer and hides the top-right button before any data
     * work starts.
     */
    private void initdatas() {
        if (messageChatBottomView != null) {
            messageChatBottomView.getUiNewsChatMessageMoreButton().setVisibility(View.VISIBLE);
            messageChatBottomView.initWebChat();
        }
        viewTopBarTitle.setText(customer);
        detailDrawerLayout.setEnabled(false);
        viewTopBarRightImgIV.setVisibility(View.GONE);
        viewTopBarRightImg.setVisibility(View.GONE);

        // A blank id finishes the screen before the list and adapter exist, so both remain null
        // for this instance.
        if (StringUtils.isBlank(userId)) {
            finish();
            return;
        }

        // The adapter is handed this same list instance, so every change is made to twMsgList and
        // then announced with notifyDataSetChanged.
        twMsgList = new ArrayList<>();
        webChatAdapter = new WebChatAdapter(mContext, twMsgList, customer);
        messageListView.setAdapter(webChatAdapter);

        webChatAdapter.setPictureOnClickListener(this);
        webChatAdapter.setVoiceOnClickListener(this);
        webChatAdapter.setHouseOnClickListener(this);
        //查询最近的消息记录
        showMoreMessageView();

    }


    /**
     * Marks every unread message sent by the peer as read and writes them back in one transaction,
     * skipping the write when there are none. It runs on the loader thread on every page.
     */
    private void setMessageReaded() {
        List<TwMsg> twmsglist = twMsgDao.queryBuilder().where(TwMsgDao.Properties.IsRead.eq(false),
                TwMsgDao.Properties.From.eq(userId)).list();
        for (TwMsg twMsg : twmsglist) {
            twMsg.setIsRead(true);
        }

        if (twmsglist.size() > 0) {
            twMsgDao.updateInTx(twmsglist);
        }
    }

    /**
     * Counts all rows sent by or to the peer, in either direction.
     */
    private long getAllCount() {
        return twMsgDao.queryBuilder().whereOr(TwMsgDao.Properties.From.eq(userId),
                TwMsgDao.Properties.To.eq(userId)).count();
    }

    /**
     * The rows already in the list are skipped: with pageSize 5 and 10 rows shown, the query
     * reads rows 11 to 15, newest first. Appending them puts them above the already loaded, newer ones.
     */
    private void showMoreMessageView() {
        // The loading row becomes visible here and is hidden only by the handler once a page
        // arrives.
        if (loadMoreMessageView.getVisibility() != View.VISIBLE) {
            loadMoreMessageView.setVisibility(View.VISIBLE);
        }
        if (userId == null) {
            return;
        }
        // Read on the calling thread before the worker starts, so the offset matches the rows
        // shown when loading was requested.
        final int loadedCount = twMsgList == null ? 0 : twMsgList.size();
        //启动线程查询
        new Thread() {
            @Override
            public void run() {
                super.run();
                List<TwMsg> twMsgSingleList = twMsgDao.queryBuilder()
                        .whereOr(TwMsgDao.Properties.From.eq(userId),
                                TwMsgDao.Properties.To.eq(userId))
                        .limit(pageSize)
                        .offset(loadedCount)
                        .orderDesc(TwMsgDao.Properties.Time).list();

                // Both calls hit the database on each page, from the worker thread.
                messageCount = getAllCount();
                setMessageReaded();
                Logger.d("当前存在消息总数 " + messageCount + " " + twMsgSingleList.size());
                //如果数据库无数据，去服务器请求数据
                if (currentPage == 1 && twMsgSingleList.size() == 0) {
                    TwMsg twMsg = getLastMessage();

                    // OkHttp calls back on a background thread, so the insert happens there and
                    // the list update is handed to mHandler.
                    MqttManager.getInstance(mContext).getHistory(userId, twMsg.getMessageId(), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            JSONObject jsonObject = JSONObject.parseObject(response.body().string());
                            if (jsonObject != null && "1".equals(jsonObject.getString("code"))) {
                                // On a "1" code, the recent-contact message is added first, then
                                // the server messages marked as sent and read. These are then
                                // inserted in one transaction and passed on with the refresh. On failure
                                // nothing is added and the loading row stays visible.
                                List<TwMsg> historyList = new ArrayList<>();
                                historyList.add(twMsg);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    TwMsg twMsg = GsonUtils.fromJson(jsonArray.get(i).toString(), TwMsg.class);
                                    twMsg.setIsSend(true);
                                    twMsg.setIsRead(true);
                                    historyList.add(twMsg);
                                }

                                //再插入
                                twMsgDao.insertInTx(historyList);

                                //刷新UI
                                mHandler.obtainMessage(LOAD_HISTORY, historyList).sendToTarget();
                            }
                        }
                    });
                } else {
                    // Local rows come back newest first and are passed as they are, matching the
                    // newest-first order of the list.
                    mHandler.obtainMessage(LOAD_HISTORY, twMsgSingleList).sendToTarget();
                }
            }
        }.start();
    }

    /**
     * Builds a message from the recent-contact entry whose user equals userId, marked read and
     * sent with category "chat". When several entries match, the last one wins; when none match,
     * the fields are left unset.
     */
    private TwMsg getLastMessage() {
        TwMsg twMsg = new TwMsg();
        for (int temp = 0; temp < MqttManager.twListMsgList.size(); temp++) {
            if (userId.equals(MqttManager.twListMsgList.get(temp).getUser())) {
                twMsg.setMessageId(MqttManager.twListMsgList.get(temp).getMessageId());
                twMsg.setContent(MqttManager.twListMsgList.get(temp).getLastMessage());
                twMsg.setFrom(MqttManager.twListMsgList.get(temp).getFrom());
                twMsg.setTo(MqttManager.twListMsgList.get(temp).getTo());
                twMsg.setUser(MqttManager.twListMsgList.get(temp).getUser());
                twMsg.setIsRead(true);
                twMsg.setIsSend(true);
                twMsg.setTime(MqttManager.twListMsgList.get(temp).getLastTime());
                twMsg.setCategory("chat");
            }
        }
        return twMsg;
    }

    /**
     * The only what-code mHandler handles.
     */
    private static final int LOAD_HISTORY = 1;


    /**
     * The message is marked sent and written back, then inserted at index 0 (the bottom row) with
     * a scroll there, so the newest message stays in view.
     */
    private void setMessage(TwMsg twMsg) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                twMsg.setIsSend(true);
                twMsgDao.update(twMsg);
                twMsgList.add(0, twMsg);
                webChatAdapter.notifyDataSetChanged();
                messageListView.scrollToPosition(0);
            }
        });
    }

    public boolean isCanShowLoadMore() {
        return canShowLoadMore;
    }

    public void setCanShowLoadMore(boolean canShowLoadMore) {
        this.canShowLoadMore = canShowLoadMore;
    }

    /**
     * Back finishes the screen; the top-right button opens the right-hand drawer or closes it if
     * it is already open.
     */
    @OnClick({R.id.viewTopBarBack, R.id.viewTopBarRightImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.viewTopBarBack:
                finish();
                break;
            case R.id.viewTopBarRightImg:
                if (!detailDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    detailDrawerLayout.openDrawer(Gravity.RIGHT);
                } else {
                    detailDrawerLayout.closeDrawer(Gravity.RIGHT);
                }
                break;
        }
    }

    /**
     * When the keyboard appears, the more panel (if shown) and the face panel are closed and a
     * non-empty list scrolls to the newest message.
     */
    @Override
    public void softInputShow(boolean isShow) {
        Logger.d("softInputShow: " + isShow);
        if (isShow) {
            if (messageChatBottomView.getBottomIsShow()) {
                messageChatBottomView.dimssMoreFunView();
            }
            if (twMsgList.size() > 0) {
                messageListView.scrollToPosition(0);
            }
            messageChatBottomView.dimssFaceView();
        }
    }

    /**
     * Keeps the newest message in view when the bottom view changes size.
     */
    @Override
    public void changOfmView() {
        if (twMsgList.size() > 0) {
            messageListView.scrollToPosition(0);
        }
    }

    /**
     * Nothing is added to the list here; the list grows only through onRevIQMsg and loaded pages.
     */
    @Override
    public void onSendMessageClick(String message) {
        sendMessage("text", message);
    }

    /**
     * Each send runs on a new thread so the MqttManager call stays off the UI thread. The types
     * used here are "text", "img" and "audio", with the content being plain text, a URL or a JSON
     * string.
     */
    private void sendMessage(final String contentType, final String content) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                MqttManager.getInstance(mContext).sendMessage(contentType, userId, content, null);
            }
        }.start();
    }

    /**
     * Finds the first message whose state equals the given value, marks it sent, stores the server
     * id, writes it back and refreshes the list, then stops.
     */
    private void setSendSuccess(String state, String messageId) {
        for (int i = 0; i < twMsgList.size(); i++) {
            if (state.equals(twMsgList.get(i).getState())) {
                twMsgList.get(i).setIsSend(true);
                twMsgList.get(i).setMessageId(messageId);
                twMsgDao.update(twMsgList.get(i));
                webChatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public static boolean isShow() {
        return isShow;
    }

    /**
     * True between onStart/onResume and onPause/onStop/onDestroy, so other code can tell whether
     * this screen is in front. An instance replaced in onNewIntent leaves it alone at stop and
     * destroy.
     */
    public static void setIsShow(boolean isShow) {
        MessageKFChatActivity.isShow = isShow;
    }

    /**
     * Only RESULT_OK results are handled. A gallery result needs its data for the picked URI,
     * while a camera result ignores data because the photo was written to cameraPath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // SELECT_IMAGE comes from onImageClick, ZHAOXIANG_FLAG from onCameraClick.
                case MessageChatBottomView.SELECT_IMAGE:
                    if (data != null) {
                        formatTuPian(data);
                    }
                    break;
                case MessageChatBottomView.ZHAOXIANG_FLAG:
                    formatZhaoXiang(data);
                    break;
            }
        }
    }


    //选择相册回调
    private void formatTuPian(Intent data) {
        Uri uri = data.getData();
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String tuPianPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        String tuPianFileName = cursor.getString(3);
        cursor.close();
        zipImage(tuPianPath);
    }

    /**
     * Set by onCameraClick before the camera starts; formatZhaoXiang later reads cameraPath as the
     * captured file.
     */
    private String cameraImage;
    private String cameraPath;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void formatZhaoXiang(Intent data) {
        zipImage(cameraPath);
    }


    /**
     * Output folder for compressed images, Pictures under external storage root.
     */
    private final String savePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/Pictures/";

    /**
     * Compresses the file into savePath, registers the result through FileUtil.updateMedia,
     * uploads it and sends an "img" message carrying the returned URL. If compression gives back
     * the original path, that file is kept; a different path marks a copy, which is deleted after
     * a successful upload. A compression error sends nothing.
     */
    private void zipImage(String path) {
        FileUtils.createOrExistsDir(savePath);
        final File oldFile = new File(path);
        CompressionImgUtils.getInstance()
                .withCompression(mContext, oldFile, savePath)
                .setmOnCompressionListener(new CompressionImgUtils.OnCompressionListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件

                        FileUtil.updateMedia(mContext, file);

                        //如果两个文件地址不同说明是压缩的图片后续需要删除
                        final boolean isNeedDel = !file.getPath().equals(oldFile.getPath());
                        // The message goes out only after the upload succeeds; on failure a toast
                        // shows the reason and nothing is sent.
                        TencentCloudUtils.uploadImg(file.getPath(), new CloudUploadListener() {
                            @Override
                            public void onComplete(String url) {
                                Logger.d("发送聊天图片","url=" + url);
                                sendMessage("img", url);
                                if (isNeedDel) {
                                    file.delete();
                                }
                            }

                            @Override
                            public void onFail(String content) {
                                showToast("文件上传失败" + content);
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).builder();

    }

    /**
     * Opens a picker limited to image MIME types; the result comes back to onActivityResult as
     * SELECT_IMAGE.
     */
    @Override
    public void onImageClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        startActivityForResult(intent, MessageChatBottomView.SELECT_IMAGE);
    }

    /**
     * Creates the camera folder if needed and names the photo with the current milliseconds plus
     * ".jpg". Passing the file URI as EXTRA_OUTPUT makes the camera write the full-size photo
     * there, which is why onActivityResult does not need the returned data.
     */
    @Override
    public void onCameraClick() {
        final File file = new File(Environment.getExternalStorageDirectory() + "/inside/camera/");
        if (!file.exists()) {
            file.mkdirs();
        }
        cameraImage = System.currentTimeMillis() + ".jpg";
        File file1 = new File(Environment.getExternalStorageDirectory() + "/inside/camera/", cameraImage);
        cameraPath = file1.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file1));
        startActivityForResult(intent, MessageChatBottomView.ZHAOXIANG_FLAG);
    }

    /**
     * Collects image URLs in list order, which is newest first, and reverses them to oldest first
     * for the viewer. For example [c, text, b, a] gives [a, b, c], and clicking b opens index 1. A
     * URL present twice resolves to its last, newest match; a URL not found leaves the index at
     * -1.
     */
    @Override
    public void onPictureClick(String url) {
        imgUrlList.clear();
        for (TwMsg twMsg : twMsgList) {
            if ("img".equals(twMsg.getContent().getType())) {
                imgUrlList.add(twMsg.getContent().getMessage());
            }
        }

        int temp = -1;
        Collections.reverse(imgUrlList);//顺序处理下
        //找到当前点击的图片在列表的位置
        for (int i = 0; i < imgUrlList.size(); i++) {
            if (imgUrlList.get(i).equals(url)) {
                temp = i;
            }
        }
        ImgUtils.enlargeImage(mContext, imgUrlList, temp, true);
    }


    /**
     * A voice message that is playing is stopped and released so recording and playback do not
     * overlap; the length is reset for the new recording.
     */
    @Override
    public void onRecordStart() {
        Logger.d("onRecordStart: 录音开始");
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        voiceLength = 0;
    }

    @Override
    public void onRecordProgress(long progress) {
        // Keeps only the latest value, narrowed to int.
        voiceLength = (int) progress;
        Logger.d("onRecordProgress: 录音进度 " + progress);
    }

    /**
     * A recording with no reported progress is rejected and its file removed. Otherwise the file
     * is uploaded and deleted, and an "audio" message is sent as JSON with the URL and a duration;
     * a progress of 3 gives 3000.
     */
    @Override
    public void onRecordStop(final File file) {
        Logger.d("onRecordStop: 录音停止 " + file.getPath());
        if (voiceLength == 0) {
            HintUtils.showToast(mContext, "声音长度太小");
            file.delete();
            return;
        }
        TencentCloudUtils.uploadAudio(file.getPath(), new CloudUploadListener() {
            @Override
            public void onComplete(String url) {
                file.delete();

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", url);
                jsonObject.put("duration", voiceLength * 1000);

                Logger.d("发送聊天语言", jsonObject.toString());
                sendMessage("audio", jsonObject.toString());
            }

            @Override
            public void onFail(String content) {
                showToast("文件上传失败" + content);
            }
        });
    }

    /**
     * A cancelled recording is simply deleted; nothing is uploaded or sent.
     */
    @Override
    public void onCancel(File file) {
        Logger.d("onCancel: 录音取消 " + file.getPath());
        file.delete();
    }

    /**
     * The one player shared by recording start, voice clicks and onDestroy; each path stops and
     * releases it before dropping it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Icon of the voice message most recently started, so it can be reset to the static icon when
     * another one plays.
     */
    private ImageView imageViewTemp;

    /**
     * Clicking the icon that is playing stops playback and restores that icon. Any other click
     * resets the previous icon, releases the player, deletes the last download and fetches the
     * audio to a uniquely named file under inside/file.
     */
    @Override
    public void onVoiceClick(final String path, final ImageView voiceIV) {
        final String savePathtemp = Environment.getExternalStorageDirectory() + "/inside/file/";
        if (fileTemp != null && fileTemp.exists()) {
            fileTemp.delete();
        }
        //如果点击的是同一个音频同时还在播放态，就停止播放换成图片
        if (imageViewTemp == voiceIV && (mediaPlayer != null && mediaPlayer.isPlaying())) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            Glide.with(mContext).asBitmap().load(R.drawable.voice_record).into(voiceIV);
            return;
        }
        //如果不同图标则换成初始值
        if (imageViewTemp != null) {
            Glide.with(mContext).asBitmap().load(R.drawable.voice_record).into(imageViewTemp);
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            // Both the download and setting its listener go through the same helper instance that
            // onDestroy releases.
            OkHttp3DownloadFileUtil.getInstance(mContext).downLoadFile(path, savePathtemp, "temp" + System.currentTimeMillis() + "0551voice.aac");
            OkHttp3DownloadFileUtil.getInstance(mContext).setOnLoadFileListener(new OkHttp3DownloadFileUtil.OnLoadFileListener() {
                @Override
                public void onComplete(final File file) {
                    Logger.d("onComplete: " + file);
                    // Stored before the null check so the next click or onDestroy can delete this
                    // download.
                    fileTemp = file;
                    if (file == null) {
                        return;
                    }

                    if (mContext == null) {
                        return;
                    }

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imageViewTemp != null) {
                                Glide.with(mContext).asBitmap().load(R.drawable.voice_record).into(imageViewTemp);
                            }
                            Glide.with(mContext).asGif().load(R.drawable.voice_record_on).into(voiceIV);
                            PhoneUtils.closeBottomProgessBar();
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                mediaPlayer.reset();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }

                            // MediaPlayer.create returns null when the file cannot be prepared, so
                            // playback starts only with a player and a readable file. When
                            // playback ends, the file is deleted and the icon restored.
                            mediaPlayer = MediaPlayer.create(mContext, Uri.fromFile(file));
                            // 调用start()开始播放
                            if (file.exists() && file.canRead() && mediaPlayer != null) {
                                mediaPlayer.start();
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        file.delete();
                                        Glide.with(mContext).asBitmap().load(R.drawable.voice_record).into(voiceIV);
                                    }
                                });
                            }
                            // Recorded even when playback did not start, so the next click resets
                            // this icon.
                            imageViewTemp = voiceIV;
                        }
                    });

                }

                @Override
                public void onFailure(final File file, final IOException e) {
                    if (mContext == null) {
                        return;
                    }
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneUtils.closeBottomProgessBar();
                            HintUtils.showToast(mContext, "打开语音失败 " + e.getMessage());
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    });
                }

                @Override
                public void onProgress(final int progress) {
                    Logger.d("onProgress: " + progress);
                    if (mContext == null) {
                        return;
                    }
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneUtils.showBottomProgessBar(mContext, new Long(progress), 0L);
                        }
                    });
                }
            });
        } catch (IOException e) {
            // An IOException from starting the download resets the last icon and stops any player.
            e.printStackTrace();
            HintUtils.showToast(mContext, "不支持该音频格式");
            if (imageViewTemp != null) {
                Glide.with(mContext).asBitmap().load(R.drawable.voice_record).into(imageViewTemp);
            }

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * "second_hand" opens HouseDetailsActivity and "rent" opens RentalDetailActivity, each given
     * the origin id as "HOUSEID"; any other type does nothing.
     */
    @Override
    public void onHouseClick(TwHouseBean twHouse) {
        if ("second_hand".equals(twHouse.getType())) {
            Intent intent = new Intent(mContext, HouseDetailsActivity.class);
            intent.putExtra("HOUSEID", twHouse.getOriginId());
            startActivity(intent);
        } else if ("rent".equals(twHouse.getType())) {
            Intent intent = new Intent(mContext, RentalDetailActivity.class);
            intent.putExtra("HOUSEID", twHouse.getOriginId());
            startActivity(intent);
        }
    }
}
