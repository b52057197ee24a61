/*
 * Runs the chat screen for a one-to-one chat, a group chat or a "moreOne" system-message
 * conversation, plus a special "myself" conversation that routes to the user's own PC client.
 * Messages for the open conversation are read from the greenDAO message table 20 at a time, newest
 * first, into one list that the adapter shares, and the RecyclerView draws that list reversed, so
 * index 0 sits at the bottom. Once every local row is loaded, older history is requested from the
 * server through InsideNettyManager; the reply comes back as an EventBus "messageRecord" event, is
 * stored, and is appended at the older end. Outgoing text, emoji, images, files, voice, house and
 * location messages start in MessageChatBottomView or in an activity result, are built into an
 * InsideNettyMessageBean, and are then sent. Static fields (isShow, phone, showingActivity,
 * chatInputInsideMap) are shared by all instances and track the foreground chat, its notification
 * id and the per-conversation drafts.
 */
package com.torvetec.inside.activity.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caldatec.constant.Constant;
import com.caldatec.protocol.message.client.MessageJSON;
import com.google.gson.JsonArray;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.house.HouseActivity;
import com.torvetec.inside.activity.house.HouseDetailsActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.adapter.ChatMessageAdapter;
import com.torvetec.inside.adapter.NettyGroupPersonListAdapter;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.entity.BitmapEntity;
import com.torvetec.inside.entity.EventBusMessage;
import com.torvetec.inside.greendao.InsideNettyGroupBeanDao;
import com.torvetec.inside.greendao.InsideNettyMessageBeanDao;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.FileUtil;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.AsyncHttpClientUpLoadFileUtil;
import com.torvetec.inside.utils.ConnectUrl;
import com.torvetec.inside.utils.OkHttp3DownloadFileUtil;
import com.torvetec.inside.utils.PhoneUtils;
import com.torvetec.inside.view.CheckSoftInputLayout;
import com.torvetec.inside.view.MessageChatBottomView;
import com.tortanix.nettylibrary.InsideNettyManager;
import com.tortanix.nettylibrary.entity.ChatPicture;
import com.tortanix.nettylibrary.entity.InsideNettyGroupBean;
import com.tortanix.nettylibrary.entity.InsideNettyGroupPersonBean;
import com.tortanix.nettylibrary.entity.InsideNettyMessageBean;
import com.tortanix.nettylibrary.utils.InsideNettyDataBaseUtils;
import com.tortanix.nettylibrary.utils.InsideNettyUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONException;

import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 聊天界面
 */
public class MessageChatActivity extends BaseActivity implements CheckSoftInputLayout.OnSoftInputShowListener, MessageChatBottomView.OnSendMessageButtonClickListener, MessageChatBottomView.OnImageClickListener, MessageChatBottomView.OnFileClickListener, MessageChatBottomView.OnCameraClickListener, MessageChatBottomView.OnHouseClickListener,
        MessageChatBottomView.OnLocationClickListener, ChatMessageAdapter.FileDownloadOnClickListener, ChatMessageAdapter.HouseOnClickListener, ChatMessageAdapter.LocationOnClickListener, ChatMessageAdapter.OtherOnClickListener, ChatMessageAdapter.PictureOnClickListener, AdapterView.OnItemClickListener, MessageChatBottomView.OnSendSoundListener, ChatMessageAdapter.VoiceOnClickListener {

    /**
     * ButterKnife fills these view fields during ButterKnife.bind in onCreate, so they are null
     * before that call and must not be touched from field initialisers.
     */
    @BindView(R.id.viewTopBarBack)
    RelativeLayout viewTopBarBack;
    @BindView(R.id.viewTopBarTitle)
    TextView viewTopBarTitle;
    @BindView(R.id.viewTopBarRightImgIV)
    ImageView viewTopBarRightImgIV;
    @BindView(R.id.viewTopBarRightImg)
    RelativeLayout viewTopBarRightImg;
    /**
     * Uses a reversed single-column layout set up in initViews, so adapter position 0, the newest
     * message, is drawn at the bottom and scrolling up reaches older messages.
     */
    @BindView(R.id.messageListView)
    RecyclerView messageListView;
    @BindView(R.id.messagechatDetailProgress)
    ProgressBar messagechatDetailProgress;
    /**
     * Lists group members inside the right-hand drawer; a tap on a row opens a single chat with
     * that member through onItemClick.
     */
    @BindView(R.id.mucMember)
    ListView mucMember;
    /**
     * Enabled only for group chats in initdatas; the top-bar right button toggles it.
     */
    @BindView(R.id.detailDrawerLayout)
    DrawerLayout detailDrawerLayout;
    @BindView(R.id.messageChatBottomView)
    MessageChatBottomView messageChatBottomView;
    /**
     * Loading indicator shown while a page is fetched; showMoreMessageView and setMessageRecord
     * hide it again on the UI thread.
     */
    @BindView(R.id.loadMoreMessageView)
    LinearLayout loadMoreMessageView;
    @BindView(R.id.messageChatCheckSoftInputLayout)
    CheckSoftInputLayout messageChatCheckSoftInputLayout;
    private final String TAG = MessageChatActivity.class.getSimpleName();
    private ChatMessageAdapter chatMessageAdapter;
    /**
     * The same list instance is handed to ChatMessageAdapter, so every change here must be
     * followed by notifyDataSetChanged. Index 0 is the newest message. onDestroy sets it to null,
     * which is why the posted UI runnables check it before use.
     */
    private List<InsideNettyMessageBean> insideNettyMessageBeenList;
    /**
     * Set in onCreate and set to null in onDestroy; background threads and network callbacks test
     * it for null before posting work to the UI thread.
     */
    private Activity mContext;
    /**
     * Message table DAO for this conversation's queries; it is obtained in initdatas only after a
     * valid userId is known.
     */
    private InsideNettyMessageBeanDao mInsideNettyMessageBeanDao;
    /**
     * One of "single", "group" or "moreOne", read from MESSAGE_CHAT_TYPE. It selects the title
     * source, the drawer, the send route and the funId of the server history request.
     */
    private String chatType;
    /**
     * 标题
     */
    private String title = "";

    /**
     * Used to hide the keyboard when the message list is dragged.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Created once, from the first group-member reply; while it is null, opening the drawer
     * requests the member list.
     */
    private NettyGroupPersonListAdapter nettyGroupPersonListAdapter;

    /**
     * Latest group-member data, read by onItemClick to find the tapped member's uid.
     */
    private InsideNettyGroupPersonBean insideNettyGroupPersonBean;

    /**
     * 分页查询使用
     */
    private int currentPage = 1, pageSize = 20;
    /**
     * 判断是否可以刷新
     */
    private boolean canShowLoadMore = true;

    /**
     * Count of local rows for this conversation, refreshed on each page load and compared with the
     * list size to decide when the server must be asked for older history.
     */
    private long messageCount = 0;

    /**
     * Holds the placeholder span last inserted into the input box by formatTuPian or
     * formatZhaoXiang.
     */
    private SpannableString spanStr;

    /**
     * Images placed in the input box and not yet sent. Each entry carries the index, url, width
     * and height that formatMsgAndSend writes into an image sprite tag. The list is cleared once
     * their uploads have started.
     */
    private List<BitmapEntity> bitmaps;

    /**
     * Conversation id: the peer's user id, a group id, a system message id, or "myself" for the
     * user's own PC. A blank value ends the activity in initdatas.
     */
    public String userId;

    /**
     * imgFlag counts finished image uploads, whether they succeeded or failed; imgSize is the
     * number started for the current message. The message goes out in onSuccess when imgFlag
     * reaches imgSize.
     */
    private int imgFlag = 0, imgSize;

    /**
     * Last location description, longitude and latitude read by formatLocation from the location
     * picker result.
     */
    private String describe;
    private Double longitude;
    private Double latitude;
    /**
     * Parts of the tapped location message split on "||", kept in a field so the dialog's button
     * listener can read them later.
     */
    private String[] locationParts = null;

    /**
     * Full image URLs rebuilt on each picture tap and handed to the image viewer.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();

    /**
     * Every picture parsed from the loaded messages on a picture tap; cleared first each time.
     */
    private List<ChatPicture> chatPictureListAll = new ArrayList<>();

    /**
     * File name of the last camera shot, built from the current time in milliseconds.
     */
    private String cameraImage;

    /**
     * Intent extra keys a caller must set: the conversation id and the chat type.
     */
    public static final String MESSAGE_USERID = "userid";
    public static final String MESSAGE_CHAT_TYPE = "message_type";

    /**
     * True while a chat screen is in the foreground; setIsShow(false) also zeroes phone.
     */
    public static boolean isShow = false;

    /**
     * Notification id of the conversation in the foreground, stamped on outgoing beans and server
     * records. It is zeroed whenever isShow goes false, and onResume restores it from chatPhone.
     */
    public static long phone;
    /**
     * Unsent input text keyed by userId, saved in onDestroy and put back into the input box in
     * initdatas, so a draft survives closing and reopening the chat.
     */
    public static Map<String, String> chatInputInsideMap = new HashMap<>();

    /**
     * Instance that last reached onResume; onStop and onDestroy clear the shared flags only when
     * they run on this instance, so an older screen that closes late does not hide a newer one.
     */
    private static MessageChatActivity showingActivity;

    /**
     * Per-instance copy of phone, kept because the static value is zeroed on every pause.
     */
    private long chatPhone;

    /**
     * Optional map from sender id to display name, consulted by getUserAndSetUserName only when it
     * is not null.
     */
    private HashMap userIdAndNameTemp;

    /**
     * Declared without a thread mode, so EventBus runs this on the thread that posted the event.
     * "message" refreshes one message by id, "getGroupPerson" fills the drawer, "messageRecord"
     * stores server history, and "checkMyPcStatus" reports whether the PC client is online.
     */
    @Subscribe
    public void eventBusAccpet(EventBusMessage eventBusMessage) {
        //如果是消息提示，则重新设置数据
        if ("message".equals(eventBusMessage.getType())) {
            setMessage((String) eventBusMessage.getMessage());
        } else if ("getGroupPerson".equals(eventBusMessage.getType())) {
            Logger.d("eventBusAccpet: " + eventBusMessage.getMessage());
            setGroupList((InsideNettyGroupPersonBean) eventBusMessage.getMessage());
        } else if ("messageRecord".equals(eventBusMessage.getType())) {
            //将服务器传回的数据写入数据库
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        setMessageRecord((HashMap<String, Object>) eventBusMessage.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else if ("checkMyPcStatus".equals(eventBusMessage.getType())) {
            // "1" means the PC client is online: with no pending PC message the more-functions
            // panel is toggled, and otherwise the pending message is sent again.
            if ("1".equals(eventBusMessage.getMessage())) {
                if (pendingPcBean == null) {
                    messageChatBottomView.showAndCloseMoreFun();
                } else {
                    sendToMyPc2(pendingPcBean);
                }
            } else {
                HintUtils.showToast(mContext, "电脑端不在线,请先登录电脑端");
            }
        } else if ("callbackSendTime".equals(eventBusMessage.getType())) {
            long time = (long) eventBusMessage.getMessage();
        }
    }

    /**
     * 关闭当前界面并以新的intent重新启动
     *
     * @param i
     */
    @Override
    protected void onNewIntent(Intent i) {
        // Instead of reusing this instance, the screen closes and starts again with the new
        // intent, so initdatas runs fresh for the conversation named in that intent.
        Logger.d("onNewIntent: ");
        super.onNewIntent(i);
        finish();
        startActivity(i);
    }

    /**
     * Order matters: views are bound before the EventBus registration, because events touch bound
     * views; initViews sets the layout manager before initdatas attaches the adapter and starts
     * the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_chat);
        ButterKnife.bind(this);
        mContext = this;
        EventBus.getDefault().register(this);
        initViews();
        initdatas();
        setIsShow(true);
    }

    @Override
    protected void onDestroy() {
        Logger.d(TAG, "onDestroy: " + userId);
        // The draft is saved before the fields are cleared below; userId must still be set here.
        chatInputInsideMap.put(userId, messageChatBottomView.getInputText());
        PhoneUtils.removeChatActivity(this);
        EventBus.getDefault().unregister(this);
        // Shared static state is reset only when this instance is the one showing.
        if (showingActivity == this) {
            setIsShow(false);
            showingActivity = null;
        }
        // These references are set to null so that threads and callbacks still running see null
        // through their guards and stop touching the screen.
        insideNettyMessageBeenList = null;
        mInsideNettyMessageBeanDao = null;
        imgUrlList = null;
        chatPictureListAll = null;
        userIdAndNameTemp = null;
        bitmaps = null;
        chatMessageAdapter = null;
        // The voice player is stopped and released so its native resources are freed together with
        // the activity.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
        mContext = null;
        OkHttp3DownloadFileUtil.getInstance(mContext).release();
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks a chat as visible again after onPause cleared the flag.
        setIsShow(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing clears isShow, and through setIsShow it also zeroes the static phone.
        setIsShow(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (showingActivity == this) {
            // Only the instance in front clears the flag, so a background chat that stops does not
            // override the newer one.
            setIsShow(false);
        }
    }

    /**
     * 恢复聊天状态
     */
    @Override
    protected void onResume() {
        // Makes this the showing instance and restores the static phone from chatPhone, because
        // onPause zeroed it.
        super.onResume();
        setIsShow(true);
        showingActivity = this;
        if (chatPhone != 0) {
            phone = chatPhone;
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Sets up the list, the scroll-driven paging, the bottom view callbacks and the member
        // drawer; initdatas attaches the adapter afterwards.
        inputMethodManager = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
        // One vertical column, reversed, so the first list item is laid out at the bottom like a
        // chat log.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setReverseLayout(true);
        messageListView.setLayoutManager(staggeredGridLayoutManager);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                Logger.d("onScrollStateChanged: " + newState + " " + ViewCompat.canScrollVertically(recyclerView, -1) + " " + isCanShowLoadMore());
                // Paging is checked only when scrolling settles. A drag that has not yet settled
                // does not trigger a load, and such a drag instead hides the keyboard in the
                // branch below.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // `canScrollVertically(-1)` being false means the oldest loaded item is fully
                    // visible, so the next page is requested.
                    if (!ViewCompat.canScrollVertically(recyclerView, -1) && isCanShowLoadMore()) {
                        // currentPage counts load requests; the offset of the next local page is
                        // taken from the list size in showMoreMessageView.
                        currentPage = currentPage + 1;
                        //我的电脑：获取电脑端的离线消息
                        if (userId.equals("myself")) {
                            // For the "myself" conversation, older messages are asked from the PC
                            // client instead of being read from a local page.
                            InsideNettyManager.getOfflineMsgFromPc();
                        } else {
                            showMoreMessageView();
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Hides the keyboard as soon as the user starts dragging the list.
                    inputMethodManager.hideSoftInputFromWindow(messageChatBottomView.getUiNewsChatMessageEdittext().getWindowToken(), 0);
                }
            }
        });
        // Gives the keyboard-watching layout the bottom view, so it can call softInputShow and
        // changOfmView on this activity.
        messageChatCheckSoftInputLayout.setmView(messageChatBottomView);
        messageChatCheckSoftInputLayout.setOnSoftInputShowListener(this);
        messageChatBottomView.setOnSendMessageButtonClickListener(this);
        messageChatBottomView.setOnImageClickListener(this);
        messageChatBottomView.setOnFileClickListener(this);
        messageChatBottomView.setOnCameraClickListener(this);
        messageChatBottomView.setOnHouseClickListener(this);
        messageChatBottomView.setOnLocationClickListener(this);
        messageChatBottomView.setOnSendSoundListener(this);
        mucMember.setOnItemClickListener(this);
        // The member list is requested on the first drawer opening. The reply arrives as a
        // "getGroupPerson" event, and setGroupList creates the adapter there, which stops further
        // requests on later openings.
        detailDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                Logger.d("onDrawerSlide: " + slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Logger.d("onDrawerOpened: ");
                if (nettyGroupPersonListAdapter == null) {
                    InsideNettyManager.sendGetGroupPersonList(userId);
                }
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
     * Called by a newer chat instance through initdatas to close this one.
     */
    @Override
    public void destroy() {
        finish();
    }

    /**
     * 初始化数据
     */
    private void initdatas() {
        // Each chat type decides the title, the drawer, the right button and the more-functions
        // button; any other type leaves userId unset and ends the screen below.
        if (getIntent() != null) {
            chatType = getIntent().getStringExtra(MESSAGE_CHAT_TYPE);
        }
        if (messageChatBottomView != null) {
            messageChatBottomView.getUiNewsChatMessageMoreButton().setVisibility(View.VISIBLE);
        }
        //如果是单聊
        if ("single".equals(chatType)) {
            userId = getIntent().getStringExtra(MESSAGE_USERID);
            // Chatting with one's own account is refused with a dialog that closes the screen when
            // dismissed.
            if (userId.equals(DemoApplication.getUserLogin().getUserId())) {
                HintUtils.showDialog(mContext, "错误", "", "不能和自己聊天", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.finish();
                    }
                });
            } else if (userId.equals("myself")) {
                // The "myself" conversation gets a fixed title and a bottom view configured for
                // the PC route.
                viewTopBarTitle.setText("我的电脑");
                messageChatBottomView.initMySelf(true);
            } else {
                messageChatBottomView.initMySelf(false);
                getInfoAndSetTitle(userId);
            }
            //隐藏抽屉列表
            detailDrawerLayout.setEnabled(false);
            //隐藏右侧按钮
            viewTopBarRightImgIV.setVisibility(View.GONE);
            viewTopBarRightImg.setVisibility(View.GONE);
        } else if ("group".equals(chatType)) {
            //群聊
            userId = getIntent().getStringExtra(MESSAGE_USERID);
            // A group's title and notification id come from the local group table in
            // getInfoAndSetTitle.
            getInfoAndSetTitle(userId);
            detailDrawerLayout.setEnabled(true);
            viewTopBarRightImgIV.setVisibility(View.VISIBLE);
            viewTopBarRightImg.setVisibility(View.VISIBLE);
        } else if ("moreOne".equals(chatType)) {
            //多人消息 系统消息专用
            userId = getIntent().getStringExtra(MESSAGE_USERID);
            // System-message conversations get a fixed title, no drawer and no more-functions
            // button.
            viewTopBarTitle.setText("系统消息(多人消息)");
            detailDrawerLayout.setEnabled(false);
            viewTopBarRightImgIV.setVisibility(View.GONE);
            viewTopBarRightImg.setVisibility(View.GONE);
            if (messageChatBottomView != null) {
                messageChatBottomView.getUiNewsChatMessageMoreButton().setVisibility(View.GONE);
            }
        }
        // Stops before any database or adapter setup when no conversation id was resolved, for
        // example for an unknown chat type.
        if (StringUtils.isBlank(userId)) {
            finish();
            return;
        }
        //判断是否存在聊天窗口，若存在则销毁
        MessageChatActivity chatActivity = PhoneUtils.getChatActivity(this);
        // PhoneUtils keeps the registered chat screen; an existing one is closed through destroy()
        // and this instance registers in its place, so one chat screen stays registered.
        Logger.d(TAG, "initdatas: " + userId + " " + chatActivity);
        if (chatActivity != null) {
            chatActivity.destroy();
        }
        PhoneUtils.addMessageChatActivity(this);
        mInsideNettyMessageBeanDao = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao();
        insideNettyMessageBeenList = new ArrayList<>();
        // The adapter receives the same list reference, so loads can fill the list in place and
        // then notify.
        chatMessageAdapter = new ChatMessageAdapter(mContext, insideNettyMessageBeenList);
        messageListView.setAdapter(chatMessageAdapter);
        chatMessageAdapter.setFileDownloadOnClickListener(this);
        chatMessageAdapter.setHouseOnClickListener(this);
        chatMessageAdapter.setLocationOnClickListener(this);
        chatMessageAdapter.setOtherOnClickListener(this);
        chatMessageAdapter.setPictureOnClickListener(this);
        chatMessageAdapter.setVoiceOnClickListener(this);
        // Starts the first page load; the restored draft below does not depend on it.
        showMoreMessageView();
        if (chatInputInsideMap.containsKey(userId)) {
            messageChatBottomView.setInputText(chatInputInsideMap.get(userId));
        }
    }

    /**
     * Message waiting for the PC route. It is cleared only after sendToMyPc2 gets through without
     * a JSONException, so a later "checkMyPcStatus" event of "1" can retry it.
     */
    private InsideNettyMessageBean pendingPcBean;

    /**
     * Remembers the message as pending before the first attempt, so a failed attempt can be
     * repeated.
     */
    private void sendToMyPc(InsideNettyMessageBean bean) {
        pendingPcBean = bean;
        sendToMyPc2(pendingPcBean);
    }

    /**
     * Sends content to the PC client, then records it locally: the bean's id becomes the send
     * sequence number, it is marked sent, its "to" is the conversation id, and its phone field
     * gets the current time in milliseconds. A "com.netty.new_message" broadcast carrying the id
     * lets other screens refresh.
     */
    private void sendToMyPc2(InsideNettyMessageBean bean) {
        try {
            int sn = InsideNettyUtils.getInsideNettyUtils().getSn();
            InsideNettyManager.sendToMyPc(bean.getContext(), sn);

            bean.setId("" + sn);
            bean.setIsSend(true);
            bean.setTo(bean.getUserId());
            bean.setPhone(System.currentTimeMillis());
            InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().insert(bean);

            Intent intent = new Intent("com.netty.new_message");
            //发送广播，更新列表等
            if (bean != null) {
                intent.putExtra("com.netty.new_message.id", "" + bean.getId());
            }
            mContext.sendBroadcast(intent);
            pendingPcBean = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendMessageRecord(String chatType, String userId, InsideNettyMessageBean bean) {
        // Builds the server history request: modelId 9, funId 4 for single or 3 for group; for any
        // other type funId is not set here. The reply comes back as a "messageRecord" event
        // handled by setMessageRecord.
        MessageJSON messageJSON = new MessageJSON();
        messageJSON.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
        messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
        messageJSON.setModelId(9);
        if ("single".equals(chatType)) {
            messageJSON.setFunId(4);
        } else if ("group".equals(chatType)) {
            messageJSON.setFunId(3);
        }
        Map<String, Object> map = new HashMap<>();
        //时间终
        if (bean != null) {
            Logger.d("sendMessageRecord: 发送消息获取服务器数据" + (bean.getSendTime() - 100));
            // The end time is 100 ms before the oldest message held. For example, an oldest
            // sendTime of 1000 gives et 900, so the requested range stops short of the messages
            // already shown.
            map.put("et", bean.getSendTime() - 100);
        } else {
            // With nothing loaded, history is asked up to the present moment.
            map.put("et", System.currentTimeMillis());
        }
        //时间起
        map.put("bt", 0);
        // bt 0 leaves the range open at the old end, and size limits each reply to 20 records,
        // matching the local page size.
        map.put("size", 20);
        //会话对象
        map.put("id1", userId);
        messageJSON.setBody(map);
        InsideNettyManager.sendMessage(messageJSON);
    }

    /**
     * 获取会话信息，并且设置其标题
     */
    private void getInfoAndSetTitle(final String userId) {
        // The title data needs organisation and database lookups, so it runs off the UI thread and
        // posts only the final setText back.
        new Thread() {
            @Override
            public void run() {
                super.run();
                //若是单聊
                if ("single".equals(chatType)) {
                    // The title for a single chat is the name plus the department, and the work
                    // phone becomes the notification id. A work phone that is not numeric makes
                    // Long.parseLong throw; the exception is caught and phone stays unchanged.
                    UserEntity userEntity = OrgUtil.getUserEntity(userId);
                    if (userEntity != null) {
                        title = userEntity.getName() + " " + userEntity.getDeptName();
                        try {
                            setPhone(Long.parseLong(userEntity.getWorkPhone()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        handler.obtainMessage(SET_TITLE, title).sendToTarget();
                    }
                    //如果是群聊
                } else if ("group".equals(chatType)) {
                    //根据id查询群组信息
                    InsideNettyGroupBean insideNettyGroupBean = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyGroupBeanDao().queryBuilder().where(InsideNettyGroupBeanDao.Properties.Gid.eq(userId)).unique();
                    //为空则不处理，否则设置其基本信息
                    if (insideNettyGroupBean == null) {
                        return;
                    }
                    title = insideNettyGroupBean.getGname();
                    setPhone(insideNettyGroupBean.getNotificationId());
                }
                final String finalTitle = title;
                // mContext is null once the activity is destroyed, so the title update is skipped
                // then.
                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            viewTopBarTitle.setText(finalTitle);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * 将该会话中未读的消息设置为已读
     */
    private void setMessageReaded(List<InsideNettyMessageBean> list) {
        // Reads every unread row of this conversation from the database, not just the rows passed
        // in, and writes them back as read in one transaction.
        List<InsideNettyMessageBean> insideNettyMessageBeen = mInsideNettyMessageBeanDao.queryBuilder().where(InsideNettyMessageBeanDao.Properties.IsRead.eq(false), InsideNettyMessageBeanDao.Properties.UserId.eq(userId)).list();
        for (InsideNettyMessageBean insideNettyMessageBean : insideNettyMessageBeen) {
            insideNettyMessageBean.setIsRead(true);
        }
        mInsideNettyMessageBeanDao.updateInTx(insideNettyMessageBeen);
    }

    /**
     * 获取数据库内所有消息条数
     *
     * @return Long 条数
     */
    private long getAllCount() {
        // Counts the stored rows for this conversation; showMoreMessageView compares it with the
        // loaded size.
        return mInsideNettyMessageBeanDao.queryBuilder().where(InsideNettyMessageBeanDao.Properties.UserId.eq(userId)).count();
    }

    /**
     * 加载数据
     */
    private void showMoreMessageView() {
        // Shows the loading row, then loads the next local page on a background thread and appends
        // it on the UI thread. When all local rows are loaded, it asks the server for older ones.
        // The loading row is kept visible for at least one second.
        if (loadMoreMessageView.getVisibility() != View.VISIBLE) {
            loadMoreMessageView.setVisibility(View.VISIBLE);
        }
        // The offset is captured on the UI thread before the thread starts. For example, with 20
        // messages held, the query skips 20 and returns rows 21 to 40 by sendTime, newest first.
        final int loadedCount = insideNettyMessageBeenList == null ? 0 : insideNettyMessageBeenList.size();
        new Thread() {
            @Override
            public void run() {
                super.run();
                // userId may still be null if this starts before initdatas has resolved it.
                if (userId == null) {
                    return;
                }
                //控制加载框显示时间
                long nowTime = System.currentTimeMillis();
                // Rows come newest first. The rows already held in the list are skipped, so each
                // load reads the next older rows, and they are appended to the older end of the list.
                List<InsideNettyMessageBean> list = mInsideNettyMessageBeanDao.queryBuilder().where(InsideNettyMessageBeanDao.Properties.UserId.eq(userId)).limit(pageSize).offset(loadedCount).orderDesc(InsideNettyMessageBeanDao.Properties.SendTime).list();
                // Fills missing receiver names; the result is null when the activity was destroyed
                // during the loop.
                List<InsideNettyMessageBean> insideNettyMessageBeen = getUserAndSetUserName(list);
                messageCount = getAllCount();
                setMessageReaded(insideNettyMessageBeen);
                final Activity context = mContext;
                // Stops quietly when the screen is gone or the name pass was cut short.
                if (context == null || insideNettyMessageBeen == null) {
                    return;
                }
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //界面销毁后列表可能已被清空
                        if (insideNettyMessageBeenList == null) {
                            // onDestroy may have run while the query was in progress.
                            return;
                        }
                        // The page is older than everything already held, so it goes at the end,
                        // which the reversed layout draws at the top.
                        insideNettyMessageBeenList.addAll(insideNettyMessageBeen);
                        if (chatMessageAdapter != null) {
                            chatMessageAdapter.notifyDataSetChanged();
                        }
                        Logger.d("当前存在消息总数 " + messageCount + " " + insideNettyMessageBeenList.size());
                        // Requires a chat type; with a blank type no server request is made.
                        if (StringUtils.isNotBlank(chatType)) {
                            //本地消息已全部加载，向服务器请求更早的历史消息
                            if (insideNettyMessageBeenList.size() >= messageCount) {
                                //发送获取数据请求
                                if (insideNettyMessageBeenList.size() > 0) {
                                    // The last element is the oldest message held; its send time
                                    // bounds the server request. Example: messageCount 35, two
                                    // pages loaded giving 35 items, 35 >= 35, so history older
                                    // than item 34 is requested.
                                    InsideNettyMessageBean message = insideNettyMessageBeenList.get(insideNettyMessageBeenList.size() - 1);
                                    sendMessageRecord(chatType, userId, message);
                                } else {
                                    sendMessageRecord(chatType, userId, null);
                                }
                            }
                        }
                    }
                });
                //若加载时间小于1秒，因为加载过快无显示效果
                if (System.currentTimeMillis() - nowTime < 1000) {
                    // When the load took under a second, a further full second is slept, so the
                    // indicator stays up between one and two seconds. For example, a 300 ms load
                    // keeps it visible for about 1.3 s.
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //若是单聊且尚未设置号码，从消息中获取
                            if ("single".equals(chatType)) {
                                // For a single chat with no notification id yet, the newest
                                // message's phone value is used.
                                if (getPhone() == 0 && insideNettyMessageBeenList != null && insideNettyMessageBeenList.size() > 0 && insideNettyMessageBeenList.get(0).getPhone() != null) {
                                    setPhone(insideNettyMessageBeenList.get(0).getPhone());
                                }
                            }
                            if (chatMessageAdapter != null) {
                                chatMessageAdapter.notifyDataSetChanged();
                            }
                            loadMoreMessageView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * 设置消息体的用户名信息
     *
     * @param list
     * @return
     */
    private synchronized List<InsideNettyMessageBean> getUserAndSetUserName(List<InsideNettyMessageBean> list) {
        // Synchronized on the activity together with setMessageRecord, so the two never update
        // rows at the same time. Each message with a blank receiver name takes its name from
        // userIdAndNameTemp when that map knows the sender, and is then written back to the
        // database. The same list is returned, or null if the activity is destroyed during the
        // loop.
        for (InsideNettyMessageBean message : list) {
            if (StringUtils.isBlank(message.getReceiverName())) {
                if (mContext == null) {
                    return null;
                }
                if (userIdAndNameTemp != null && userIdAndNameTemp.containsKey(message.getFrom())) {
                    message.setReceiverName((String) userIdAndNameTemp.get(message.getFrom()));
                }
                if (message != null) {
                    mInsideNettyMessageBeanDao.updateInTx(message);
                }
            }
        }
        return list;
    }

    /**
     * 根据消息id刷新列表中的消息；带群消息错误标记时提示发送失败
     *
     * @param id 消息id，该id为数据库主键，通过此id判断
     */
    private void setMessage(String id) {
        // The id is either a message primary key or an error code with a group-message marker
        // appended. A key refreshes or adds that message in the list, and the marker branch shows
        // a send-failure dialog.
        Logger.d("setMessage: " + id);
        if (!id.contains("*-@%GROUPMESSAGE")) {
            // A key with no row is ignored.
            InsideNettyMessageBean message = mInsideNettyMessageBeanDao.queryBuilder().where(InsideNettyMessageBeanDao.Properties.Id.eq(id)).unique();
            if (message == null) {
                return;
            }
            //不是该界面的不刷新
            if (message.getUserId().equals(userId)) {
                // Only messages of the open conversation reach this branch; the list update is
                // posted to the UI thread, and the read flag below is written on the caller's
                // thread.
                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (insideNettyMessageBeenList == null) {
                                return;
                            }
                            //将消息在内存内的数据改为正确的
                            boolean isDataTure = false;
                            // Replacing elements with set() does not change the list's structure,
                            // so the for-each loop can go on safely after a match.
                            for (InsideNettyMessageBean insideNettyMessageBean : insideNettyMessageBeenList) {
                                if (message.getId().equals(insideNettyMessageBean.getId())) {
                                    int index = insideNettyMessageBeenList.indexOf(insideNettyMessageBean);
                                    insideNettyMessageBeenList.set(index, message);
                                    isDataTure = true;
                                }
                            }
                            if (!isDataTure) {
                                // A message not yet in the list is treated as new and placed at
                                // index 0, the newest slot, and the list then scrolls to it.
                                insideNettyMessageBeenList.add(0, message);
                            }
                            if (chatMessageAdapter != null && messageListView != null) {
                                chatMessageAdapter.notifyDataSetChanged();
                                messageListView.scrollToPosition(0);
                            }
                        }
                    });
                }
                // Messages shown while this conversation is open are stored as read.
                message.setIsRead(true);
                mInsideNettyMessageBeanDao.update(message);
            }
        } else {
            // Removing the marker leaves the error code: "-105" gets the muted-by-admin text,
            // "-1001" the plain failure text, and any other code is shown with its value.
            final String errCode = id.replace("*-@%GROUPMESSAGE", "");
            if (mContext != null) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ("-105".equals(errCode)) {
                            HintUtils.showDialog(mContext, "错误", "", "发送消息失败,您已被群主或者群管理员禁言", null);
                        } else if ("-1001".equals(errCode)) {
                            HintUtils.showDialog(mContext, "错误", "", "发送消息失败", null);
                        } else {
                            HintUtils.showDialog(mContext, "错误", "", "发送消息失败,错误码:" + errCode, null);
                        }
                    }
                });
            }
        }

    }


    /**
     * 设置群成员列表
     *
     * @param groupPersonBean
     */
    private void setGroupList(InsideNettyGroupPersonBean groupPersonBean) {
        // The adapter is built from the first member reply only; later replies update
        // insideNettyGroupPersonBean, which onItemClick reads, but the adapter keeps the data it
        // was built with. The adapter is set and the progress bar hidden on the UI thread.
        insideNettyGroupPersonBean = groupPersonBean;
        if (nettyGroupPersonListAdapter == null) {
            nettyGroupPersonListAdapter = new NettyGroupPersonListAdapter(mContext, groupPersonBean);
        }
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mucMember.setAdapter(nettyGroupPersonListAdapter);
                    messagechatDetailProgress.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 获取服务器端的历史数据
     */
    private synchronized void setMessageRecord(HashMap<String, Object> map) throws Exception {
        // Stores one server history reply. It returns early when "total" or "data" is missing. A
        // total below 20 turns paging off, so for example a total of 12 means no further loads on
        // scroll.
        Logger.d("setMessageRecord: " + map.toString());
        if (map.get("total") == null) {
            return;
        }
        // "total" is read as a double because numbers inside a generic Gson map are parsed as
        // Double.
        double total = (double) map.get("total");
        if (total < 20) {
            setCanShowLoadMore(false);
        }
        Logger.d("setMessageRecord: 服务器返回的总条数 " + total);
        ArrayList<InsideNettyMessageBean> data = (ArrayList) map.get("data");
        if (data == null) {
            return;
        }
        // The generic "data" list is serialised back to JSON and parsed again so each element can
        // be read as an InsideNettyMessageBean.
        String json0 = InsideNettyUtils.getInsideNettyUtils().getmGson().toJson(data);
        JsonArray arry = InsideNettyUtils.getInsideNettyUtils().getJsonParser().parse(json0).getAsJsonArray();
        if (arry == null) {
            return;
        }
        List<InsideNettyMessageBean> list = new ArrayList<>();
        for (int i = 0; i < arry.size(); i++) {
            if (arry.get(i) != null) {
                InsideNettyMessageBean bean = InsideNettyUtils.getInsideNettyUtils().getmGson().fromJson(arry.get(i).toString(), InsideNettyMessageBean.class);
                //初始化id
                bean.setId(bean.getMsgId() + System.currentTimeMillis());
                //初始化发送去向类型
                bean.setType(chatType);
                //初始化用户描述
                bean.setUserDesc(title);
                //初始化是否发送成功
                bean.setIsSend(true);
                //因为要显示所以设置为已读
                bean.setIsRead(true);
                //初始化对方电话
                bean.setPhone(phone);
                //初始化发送目的地
                bean.setUserId(userId);
                // The sender's display name and department come from the organisation lookup; a
                // sender unknown there keeps whatever sendName came from the server.
                bean.setReceiverName(OrgUtil.getUserName(bean.getFrom()));
                UserEntity userEntity = OrgUtil.getUserEntity(bean.getFrom());
                if (userEntity != null) {
                    bean.setSendName(userEntity.getName() + " " + userEntity.getDeptName());
                }
                if (StringUtils.isBlank(bean.getSendName())) {
                    Logger.d("setMessageRecord: " + bean.getSendName() + " " + bean.getFrom());
                }
                //防止因更改主键id导致数据存在相重，需要根据消息id进行查询
                List<InsideNettyMessageBean> beanList = InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().queryBuilder().where(InsideNettyMessageBeanDao.Properties.MsgId.eq(bean.getMsgId())).list();
                // A record is added only when no stored row has the same MsgId, so a repeated
                // history reply does not create copies under new primary keys.
                if (beanList == null || beanList.size() == 0) {
                    list.add(bean);
                }
            }
        }
        // All new records go through the name pass and are then inserted in one transaction.
        list = getUserAndSetUserName(list);
        InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().insertInTx(list);
        final List<InsideNettyMessageBean> records = list;
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Index 0 is the newest message, and the server's history ends before the oldest message
                    // held, so it goes after that one, at the end of the list. Messages sent or received in
                    // the meantime stand at index 0 and stay below it.
                    if (insideNettyMessageBeenList != null) {
                        // The records are appended in the order the server sent them.
                        insideNettyMessageBeenList.addAll(records);
                    }
                    if (chatMessageAdapter != null) {
                        chatMessageAdapter.notifyDataSetChanged();
                    }
                    // Hides the loading row that showMoreMessageView left visible while it waited
                    // for this reply.
                    loadMoreMessageView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Read by the scroll listener before it starts another page load.
     */
    public boolean isCanShowLoadMore() {
        return canShowLoadMore;
    }

    public void setCanShowLoadMore(boolean canShowLoadMore) {
        this.canShowLoadMore = canShowLoadMore;
    }

    /**
     * Returns the shared static value, which may have been set by another chat instance.
     */
    public long getPhone() {
        return phone;
    }

    /**
     * Sets both the shared and the per-instance id and removes any notification posted under it.
     * The notification id is the long cut to an int, so 5000000000 becomes 705032704.
     */
    public void setPhone(long phone) {
        MessageChatActivity.phone = phone;
        chatPhone = phone;
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.cancel(new Long(phone).intValue());
    }

    /**
     * 标题/右上角按钮监听
     *
     * @param view
     */
    @OnClick({R.id.viewTopBarBack, R.id.viewTopBarRightImg})
    public void onViewClicked(View view) {
        // The back tile finishes the screen; the right tile opens the member drawer from the
        // right, or closes it if open.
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
     * 监听回调
     *
     * @param show
     */
    @Override
    public void softInputShow(boolean show) {
        // When the keyboard appears, the more-functions and emoji panels are closed and the list
        // jumps to the newest message, so the input and the latest messages stay visible together.
        Logger.d("softInputShow: " + show);
        if (show) {
            if (messageChatBottomView.getBottomIsShow()) {
                messageChatBottomView.dimssMoreFunView();
            }
            if (insideNettyMessageBeenList.size() > 0) {
                messageListView.scrollToPosition(0);
            }
            messageChatBottomView.dimssFaceView();
        }
    }

    /**
     * view改变时的回调
     */
    @Override
    public void changOfmView() {
        // Called when the bottom view changes height; keeps the newest message in view.
        if (insideNettyMessageBeenList.size() > 0) {
            messageListView.scrollToPosition(0);
        }
    }

    /**
     * A value of "0" blocks sending in onSendMessageClick.
     */
    private String status = "1";

    /**
     * 发送按钮点击监听
     *
     * @param context
     */
    @Override
    public void onSendMessageClick(String context) {
        // Sending is refused while status is "0", with a dialog saying the peer has left the
        // organisation.
        if ("0".equals(status)) {
            HintUtils.showDialog(mContext, "错误", "", "不可以和离职人员进行聊天", null);
            return;
        }
        Logger.d("onSendMessageClick: " + context);
        // Any failure while building or sending is printed to the log; the user is not told.
        try {
            formatMsgAndSend(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将输入框内的内容格式化并发送信息
     *
     * @throws IOException
     */
    private void formatMsgAndSend(String msg) throws IOException, XmlPullParserException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Builds an rtf body: <text> holds the input text with emoji tokens and image placeholders
        // removed, and <sprites> lists one tag per emoji and per image with its position in that
        // text. Text-only messages go out at once; with images, the send waits for the uploads in
        // sendImage.
        InsideNettyMessageBean messageBean = initInsideNettyMessageBean();
        // Each removed emoji token counts as one position in the final text: a one-digit token
        // like face_1 is six characters, so it shifts later positions by 5, and a two-digit token
        // like face_12 shifts them by 6.
        int initDifference = 5;
        int initDifferenceEmotion = 6;
        // The image placeholder text only marks where the ImageSpans sit in the input box; the
        // images are described by their own sprite tags below.
        while (msg.contains("component::Cimg")) {
            msg = msg.replace("component::Cimg", "");
        }
        SpannableString sp = new SpannableString(msg);
        Pattern pattern = Pattern.compile("face_[0-9]+", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(sp);
        List<String> stringList = new ArrayList<>();
        String toLast = msg;
        int a = 0;
        // a counts the two-digit tokens, including the current one, and stringList.size() counts
        // the earlier tokens. Example, "hi face_1 ok face_12": face_1 starts at 3 and gets index
        // 3; face_12 starts at 13 with size 1 and a 1, shift (1-1)*5+1*6 = 6, index 13-6+1 = 8.
        while (matcher.find()) {
            String s = matcher.group();
            int imgIndex = matcher.start();
            if (imgIndex >= 0) {
                if (s.length() > 6) {
                    a++;
                }
                //截取并删除
                if (toLast.contains("face_")) {
                    // Removes the matched token text from the plain text; the positions are still
                    // taken from the original message through the matcher.
                    toLast = toLast.replace(s, "");
                }
                int indexShift = ((stringList.size() - a) * initDifference + a * initDifferenceEmotion);
                String sprite = "\n  <sprite src='" + s + "' index='" + (imgIndex - indexShift) + "'/>";
                if (s.length() > 6) {
                    // The +1 balances the current long token being counted in a, so the index
                    // depends only on the tokens before it, as in the face_12 example.
                    sprite = " \n <sprite src='" + s + "' index='" + (imgIndex - ((stringList.size() - a) * initDifference + a * initDifferenceEmotion) + 1) + "'/>";
                }
                stringList.add(sprite);
            }
        }
        if (bitmaps != null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                // Image sprites follow all emoji sprites and carry the position recorded when the
                // image was inserted, plus the upload name as url and the bitmap size.
                stringList.add("\n <sprite src='component::Cimg' index='" + bitmaps.get(i).getIndex() + "' url='" + bitmaps.get(i).getUrl() + "' width='" + bitmaps.get(i).getWidth() + "' height='" + bitmaps.get(i).getHeghit() + "'/>");
            }
        }
        // The closing tags are added with the last sprite; with no sprites the body closes
        // straight after the text.
        String finalString = "<rtf> \n <text>" + toLast + "</text>  \n  ";
        if (stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                if (i == 0) {
                    finalString += "<sprites>" + stringList.get(0);
                } else {
                    finalString += stringList.get(i);
                }
                if (i == stringList.size() - 1) {
                    finalString += "</sprites>  \n  </rtf>";
                }
            }
        } else {
            finalString += "</rtf>";
        }
        messageBean.setContext(finalString);
        // Without images the chat type picks the route: the PC route for "myself",
        // InsideNettyManager for other single or group chats, or backMoreOne for system messages.
        if (bitmaps == null || bitmaps.size() == 0) {
            if ("single".equals(chatType) || "group".equals(chatType)) {
                if (userId.equals("myself")) {
                    sendToMyPc(messageBean);
                } else {
                    InsideNettyManager.sendMessage(messageBean);
                }
            } else if ("moreOne".equals(chatType)) {
                backMoreOne(messageBean);
            }
        }
        if (bitmaps != null && bitmaps.size() > 0) {
            // Counters are reset before any upload starts, because each upload callback compares
            // them to decide when to send.
            imgFlag = 0;
            imgSize = bitmaps.size();
            for (int i = 0; i < bitmaps.size(); i++) {
                // Every upload gets the same message bean; the one callback that brings the count
                // to imgSize sends it.
                sendImage(messageBean, bitmaps.get(i));
            }
            // Emptied so the next message starts without images; the sprite tags are already in
            // the message body and each upload holds its own entity.
            bitmaps.clear();
        }
    }

    private void backMoreOne(InsideNettyMessageBean messageBean) {
        // Replies into a system-message conversation with modelId 20 and funId 4; the body names
        // the conversation and carries the built content.
        MessageJSON messageJSON = new MessageJSON();
        messageJSON.setSn(InsideNettyUtils.getInsideNettyUtils().getSn());
        messageJSON.setClientType(Constant.ClientType_MP_Android.getValue());
        messageJSON.setModelId(20);
        messageJSON.setFunId(4);
        Map<String, Object> map = new HashMap<>();
        map.put("messageId", userId);
        map.put("messageContext", messageBean.getContext());
        messageJSON.setBody(map);
        InsideNettyManager.sendMessage(messageJSON);
        // The local copy is keyed by the request's sequence number and stored, then a "message"
        // event with that number goes through EventBus, so setMessage on this activity adds it to
        // the list.
        messageBean.setId("" + messageJSON.getSn());
        messageBean.setModelId(20);
        messageBean.setFunId(4);
        Logger.d("backMoreOne: " + messageBean.toString());
        InsideNettyDataBaseUtils.getInstance(mContext).getInsideNettyMessageBeanDao().insert(messageBean);
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setType("message");
        eventBusMessage.setMessage("" + messageJSON.getSn());
        EventBus.getDefault().post(eventBusMessage);
    }

    /**
     * 上传图片，全部上传成功后发送消息
     */
    private void sendImage(InsideNettyMessageBean messageBean, BitmapEntity bitmaps) {
        // Uploads one image as a multipart POST, with the name in both the query and the
        // "filename" field and the file under "Filedata". A missing file only logs the
        // FileNotFoundException.
        File file = new File(bitmaps.getPath());
        AsyncHttpClient httpClient = new AsyncHttpClient();
        String requestURL = ConnectUrl.chatFileServer + "/updateload/upload?filename=" + bitmaps.getName();
        RequestParams params = new RequestParams();
        params.put("filename", bitmaps.getName());
        try {
            params.put("Filedata", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        httpClient.post(requestURL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Failures also advance imgFlag, but the check that sends the message runs only
                // here, on a success.
                imgFlag++;
                if (imgFlag == imgSize) {
                    //上传完成，发送消息到对方
                    if (userId.equals("myself")) {
                        sendToMyPc(messageBean);
                    } else {
                        InsideNettyManager.sendMessage(messageBean);
                    }
                }
                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneUtils.closeBottomProgessBar();
                        }
                    });
                }
            }

            /**
             * 进度返回
             *
             * @param bytesWritten 已上传长度
             * @param totalSize    总长度
             */
            @Override
            public void onProgress(final int bytesWritten, final int totalSize) {
                // Upload percentage: 512 of 2048 bytes gives 25.0, cut to 25 for the progress bar.
                final double progress = (new Double(bytesWritten) / new Double(totalSize)) * 100;
                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d("onProgress: " + bytesWritten + " " + totalSize + " " + progress);
                            PhoneUtils.showBottomProgessBar(mContext, (long) progress, new Long(bytesWritten));
                        }
                    });
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Counts the failed upload and shows its error; the message is not sent from this
                // callback.
                imgFlag++;
                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhoneUtils.closeBottomProgessBar();
                            HintUtils.showToast(mContext, "图片发送失败" + throwable.getMessage());
                        }
                    });
                }
                Logger.d(TAG, throwable);
            }
        });
    }

    /**
     * 返回一个已经初始化的发消息bean <br/>
     *
     * @return
     */
    private InsideNettyMessageBean initInsideNettyMessageBean() {
        // Starts each outgoing message: addressed to the conversation, marked not yet sent, from
        // the logged-in user, timestamped now, and carrying the current notification id, chat type
        // and title.
        InsideNettyMessageBean messageBean = new InsideNettyMessageBean();
        messageBean.setTo(userId);
        messageBean.setUserId(userId);
        messageBean.setIsSend(false);
        messageBean.setFrom(DemoApplication.getUserLogin().getUserId());
        messageBean.setSendTime(System.currentTimeMillis());
        messageBean.setPhone(phone);
        messageBean.setType(chatType);
        messageBean.setUserDesc(title);
        return messageBean;
    }

    /**
     * Static, so code outside the activity can ask whether a chat is in front.
     */
    public static boolean isShow() {
        return isShow;
    }

    /**
     * Turning the flag off also zeroes the static phone, so no stale notification id lingers while
     * no chat is showing.
     */
    public static void setIsShow(boolean isShow) {
        MessageChatActivity.isShow = isShow;
        if (isShow == false) {
            phone = 0;
        }
    }

    /**
     * 将返回的位置信息格式化并发送消息
     *
     * @param intent
     */
    private void formatLocation(Intent intent) {
        // Reads the picker's "bundle" extra and sends the fixed prefix followed by
        // "LOCATION||longitude||latitude||describe". For example, 121.5 and 31.2 with "Office"
        // gives fields [prefix+"LOCATION", "121.5", "31.2", "Office"].
        Bundle bundle = intent.getBundleExtra("bundle");
        describe = bundle.getString("describe");
        longitude = bundle.getDouble("longitude");
        latitude = bundle.getDouble("latitude");
        if (longitude != null && latitude != null) {
            try {
                sendString("yd@^Lg#9HM4@Z!" + "LOCATION" + "||" + longitude + "||" + latitude + "||" + describe);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
        } else {
            HintUtils.showToast(mContext, "位置获取失败");
        }
    }

    /**
     * 将消息内容放入bean中并发送
     *
     * @param context
     * @throws IOException
     * @throws XmlPullParserException
     */
    private void sendString(String context) throws IOException, XmlPullParserException {
        // Sends an already-formatted body through the PC route for "myself" and through
        // InsideNettyManager otherwise; no upload step is involved.
        InsideNettyMessageBean messageBean = initInsideNettyMessageBean();
        messageBean.setContext(context);
        if (userId.equals("myself")) {
            sendToMyPc(messageBean);
        } else {
            InsideNettyManager.sendMessage(messageBean);
        }
    }

    /**
     * 拍照/文件上传 结果返回
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only successful results are handled, and each request code leads to its formatter. The
        // camera case does not read the intent, because the photo path was saved in cameraPath
        // before the camera started.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MessageChatBottomView.SELECT_IMAGE:
                    if (intent == null) {
                        return;
                    }
                    formatTuPian(intent, messageChatBottomView.getUiNewsChatMessageEdittext());
                    break;
                case MessageChatBottomView.FILE_SELECT_FLAG:
                    //文件上传
                    if (intent == null) {
                        return;
                    }
                    // The file picker returns the chosen path in the "result" extra.
                    String path = intent.getStringExtra("result");

                    File updateFile = new File(path);
                    // A path whose file does not exist is dropped without a message.
                    if (updateFile.exists()) {
                        try {
                            uploadFile(updateFile);
                        } catch (FileNotFoundException e) {
                            HintUtils.showToast(mContext, "文件不存在 " + e.getMessage());
                            e.printStackTrace();
                        }
                    }
                    break;
                case MessageChatBottomView.ZHAOXIANG_FLAG:
                    // Camera results reach formatZhaoXiang even with a null intent, since that
                    // method reads only cameraPath.
                    formatZhaoXiang(intent);
                    break;
                case MessageChatBottomView.HOUSE_SELECT_FLAG:
                    if (intent != null) {
                        formatHouse(intent);
                    }
                    break;
                case MessageChatBottomView.LOCATION_FLAG:
                    if (intent != null) {
                        formatLocation(intent);
                    }
            }
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile(File file) throws FileNotFoundException {
        // Uploads a chosen file through AsyncHttpClientUpLoadFileUtil and sends a file message
        // when it completes.
        AsyncHttpClientUpLoadFileUtil asyncHttpClientUpLoadFileUtil = new AsyncHttpClientUpLoadFileUtil(mContext);
        asyncHttpClientUpLoadFileUtil.upLoadChatFile(file, null);
        asyncHttpClientUpLoadFileUtil.setOnUpLoadListener(new AsyncHttpClientUpLoadFileUtil.OnUpLoadListener() {
            @Override
            public void uploadComplete(File file) {
                PhoneUtils.closeBottomProgessBar();
                HintUtils.showToast(mContext, "文件上传完成");
                // Fields are the prefix with "WA", the file name, and the sender id joined to the
                // file name. For user "u1" and file "a.pdf" the third field is "u1a.pdf", which
                // onFileDownloadClick appends to the download URL.
                String fileMessage = "yd@^Lg#9HM4@Z!" + "WA" + "||" + file.getName() + "||" + DemoApplication.getUserLogin().getUserId() + file.getName();
                try {
                    sendString(fileMessage);
                } catch (Exception e) {
                    HintUtils.showToast(mContext, "发送文件错误 " + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void uploadFail(Throwable error, File file) {
                PhoneUtils.closeBottomProgessBar();
                HintUtils.showToast(mContext, "文件上传失败" + error.getMessage());
            }

            @Override
            public void uploadProgress(int bytesWritten, int totalSize) {
                // Same percentage arithmetic as the image upload: bytes written over total, times
                // 100.
                final double progress = (new Double(bytesWritten) / new Double(totalSize)) * 100;
                Logger.d("uploadProgress: " + bytesWritten + " " + totalSize + " " + progress);
                PhoneUtils.showBottomProgessBar(mContext, (long) progress, new Long(bytesWritten));
            }
        });
    }

    /**
     * 将返回的图片信息插入输入框
     *
     * @param data
     */
    private void formatTuPian(Intent data, EditText editText) {
        // Looks up the picked image's file path and display name in MediaStore and decodes the
        // whole file into a bitmap. It records a pending image and shows a 100x120 thumbnail span
        // over the placeholder text in the input box.
        Uri selectImageUri = data.getData();//获得图片的uri
        ContentResolver cr = this.getContentResolver();
        Cursor c = cr.query(selectImageUri, null, null, null, null);
        c.moveToFirst();
        // The file path and display name are read by column name, because the query
        // asks for every column.
        String photo_path = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
        // The upload name and url are the current milliseconds followed by the display name, so
        // picking the same picture twice gives two different server names.
        String photo_name = c.getString(c.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
        c.close();
        Bitmap bitmap = BitmapFactory.decodeFile(photo_path);
        if (this.bitmaps == null) {
            this.bitmaps = new ArrayList<>();
        }
        BitmapEntity bitmapEntity = new BitmapEntity();
        bitmapEntity.setBitmap(bitmap);
        String timeName = System.currentTimeMillis() + photo_name;
        bitmapEntity.setUrl(timeName);
        bitmapEntity.setName(timeName);
        bitmapEntity.setHeghit(bitmap.getHeight() + "");
        bitmapEntity.setWidth(bitmap.getWidth() + "");
        bitmapEntity.setPath(photo_path);
        int index = editText.getText().toString().length();
        int initDifference = 15;
        // Each pending image adds a 15-character placeholder to the input, so 15 per earlier image
        // is subtracted. Example: "hello" (5) gives index 5; the input becomes 22 characters with
        // the spaces, and a second image at once gets 22-15 = 7.
        bitmapEntity.setIndex((index - this.bitmaps.size() * initDifference) + "");
        this.bitmaps.add(bitmapEntity);
        this.spanStr = new SpannableString("component::Cimg");
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, 100, 120);// 设置图片的显示大小

        ImageSpan span = new ImageSpan(drawable);

        // The ImageSpan covers exactly the placeholder text, so the box shows the thumbnail while
        // the text keeps the marker that formatMsgAndSend strips.
        spanStr.setSpan(span, 0, "component::Cimg".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The spaces on each side are counted in later index values, as in the example above.
        editText.append(" ");
        editText.append(spanStr);
        editText.append(" ");
    }

    private String cameraPath;

    /**
     * 将拍摄的照片压缩后插入输入框
     *
     * @param intent
     */
    private void formatZhaoXiang(Intent intent) {
        // Works only with a path stored by onCameraClick. Glide loads the shot, PhoneUtils.comp
        // shrinks it, and the result becomes a pending image, the same way formatTuPian adds
        // picked images.
        if (StringUtils.isBlank(cameraPath)) {
            return;
        }
        File file = new File(cameraPath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (mContext == null) {
            return;
        }
        // The loading dialog covers the Glide load and the compression, and is hidden once the
        // resource is ready.
        showLoading("正在合成图片...");
        Glide.with(mContext).load(file).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (resource == null) {
                    return;
                }
                Bitmap bitmap = ImgUtils.drawableToBitmap(resource);
                bitmap = PhoneUtils.comp(bitmap, file, 100, 1080, 1920);
                MessageChatActivity.this.hideLoading();
                try {
                    if (MessageChatActivity.this.bitmaps == null) {
                        MessageChatActivity.this.bitmaps = new ArrayList<>();
                    }
                    BitmapEntity bitmapEntity = new BitmapEntity();
                    bitmapEntity.setBitmap(bitmap);
                    bitmapEntity.setHeghit(bitmap.getHeight() + "");
                    bitmapEntity.setWidth(bitmap.getWidth() + "");
                    bitmapEntity.setName(file.getName());
                    // Same index rule as formatTuPian: the input length minus 15 for each image
                    // already pending.
                    bitmapEntity.setIndex((messageChatBottomView.getUiNewsChatMessageEdittext().getText().toString().length() - MessageChatActivity.this.bitmaps.size() * 15) + "");
                    bitmapEntity.setPath(cameraPath);
                    // Camera images use the stored file name, a millisecond timestamp with ".jpg",
                    // as both upload name and url.
                    bitmapEntity.setUrl(file.getName());
                    MessageChatActivity.this.bitmaps.add(bitmapEntity);
                    Logger.d("onResourceReady: " + bitmap.getHeight() + " " + bitmap.getWidth());
                    MessageChatActivity.this.spanStr = new SpannableString("component::Cimg");
                    Drawable drawable = new BitmapDrawable(MessageChatActivity.this.mContext.getResources(), bitmap);
                    drawable.setBounds(0, 0, 100, 120);// 设置图片的显示大小
                    ImageSpan span = new ImageSpan(drawable);
                    MessageChatActivity.this.spanStr.setSpan(span, 0, "component::Cimg".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    messageChatBottomView.getUiNewsChatMessageEdittext().append(" ");
                    messageChatBottomView.getUiNewsChatMessageEdittext().append(MessageChatActivity.this.spanStr);
                    messageChatBottomView.getUiNewsChatMessageEdittext().append(" ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 格式化并发送房源信息
     *
     * @param data
     */
    private void formatHouse(Intent data) {
        // Sends the prefix with "HOUSE" followed by houseId, lpName, lpDetail and listingid;
        // onHouseClick(int) reads fields 1 and 4 back. A result without houseId only shows a
        // toast.
        String houseId = data.getStringExtra("houseId");
        String lpName = data.getStringExtra("lpName");
        String lpDetail = data.getStringExtra("lpDetail");
        String listingid = data.getStringExtra("listingid");
        if (houseId != null) {
            String houseMessage = "yd@^Lg#9HM4@Z!" + "HOUSE" + "||" + houseId + "||" + lpName + "||" + lpDetail + "||" + listingid;
            try {
                sendString(houseMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            HintUtils.showToast(mContext, "房源选择异常");
        }
    }

    /**
     * 图片按钮点击监听
     */
    @Override
    public void onImageClick() {
        // Opens the system picker for images; the choice comes back to onActivityResult under
        // SELECT_IMAGE.
        Intent i2 = new Intent(Intent.ACTION_PICK, null);
        i2.setType("image/*");
        startActivityForResult(i2, MessageChatBottomView.SELECT_IMAGE);
    }

    /**
     * 文件上传 点击监听
     */
    @Override
    public void onFileClick() {
        // The file chooser returns its path in the "result" extra under FILE_SELECT_FLAG.
        Intent intent = new Intent(mContext, FileSelectActivity.class);
        intent.putExtra(FileSelectActivity.TYPE_FLAG, FileSelectActivity.TYPE_SELECT_FILE_FLAG);
        startActivityForResult(intent, MessageChatBottomView.FILE_SELECT_FLAG);
    }

    /**
     * 摄影按钮点击监听
     */
    @Override
    public void onCameraClick() {
        // The output path is fixed before the camera starts and kept in cameraPath, because the
        // result intent does not carry it.
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/inside/camera/");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        cameraImage = System.currentTimeMillis() + ".jpg";
        File cameraFile = new File(Environment.getExternalStorageDirectory() + "/inside/camera/", cameraImage);
        cameraPath = cameraFile.getPath();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // A file Uri tells the camera app where to write the full-size photo.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, MessageChatBottomView.ZHAOXIANG_FLAG);
    }

    /**
     * 房源按钮点击监听
     */
    @Override
    public void onHouseClick() {
        // FLAG 4 opens the house list in its message-sending mode, and its result comes back under
        // HOUSE_SELECT_FLAG.
        Intent mIntent = new Intent(mContext, HouseActivity.class);
        mIntent.putExtra("FLAG", 4);//发送消息相关
        startActivityForResult(mIntent, MessageChatBottomView.HOUSE_SELECT_FLAG);
    }

    /**
     * 位置按钮点击监听
     */
    @Override
    public void onLocationClick() {
        // The location picker returns longitude, latitude and a description in a "bundle" extra.
        Intent mIntent = new Intent(mContext, LocationActivity.class);
        startActivityForResult(mIntent, MessageChatBottomView.LOCATION_FLAG);
    }

    /**
     * 文件下载点击监听
     */
    @Override
    public void onFileDownloadClick(int position) {
        //下载文件
        String fileUrl = ConnectUrl.chatFileServer + "/updateload/upload/" + insideNettyMessageBeenList.get(position).getContext().split("\\|\\|")[2];
        // Field 2 of a file message is the sender-prefixed name written by uploadFile, which is
        // the stored name on the file server.
        FileUtil.downloadChatFile(mContext, fileUrl);
    }

    /**
     * 房源信息点击监听
     */
    @Override
    public void onHouseClick(int position) {
        // Reads houseId from field 1 and listingid from field 4 of the house message body built by
        // formatHouse.
        Intent intent = new Intent(mContext, HouseDetailsActivity.class);
        String HOUSEID = insideNettyMessageBeenList.get(position).getContext().split("\\|\\|")[1];
        String listingid = insideNettyMessageBeenList.get(position).getContext().split("\\|\\|")[4];
        intent.putExtra("HOUSEID", HOUSEID);
        intent.putExtra("listingid", listingid);
        mContext.startActivity(intent);
    }

    /**
     * 位置信息点击监听
     */
    @Override
    public void onLocationClick(int position) {
        // Splits the tapped location message on "||" into locationParts for the dialog below:
        // field 1 is longitude and field 2 latitude, as formatLocation wrote them.
        String locationContent = null;
        if (insideNettyMessageBeenList.get(position).getContext() != null) {
            locationContent = insideNettyMessageBeenList.get(position).getContext();
            locationParts = locationContent.split("\\|\\|");
            Double longitudeTem = Double.valueOf(Double.parseDouble(locationParts[2]));
            Double latitudeTem = Double.valueOf(Double.parseDouble(locationParts[1]));
        }
        // The negative button carries the confirm label and opens the map link; the positive
        // button carries the cancel label and only closes the dialog.
        new AlertDialog.Builder(this).setIcon(R.drawable.ic_launcher).setTitle("请求").setMessage("即将打开百度地图？").setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                if (locationParts != null) {
                    try {
                        Intent intent1 = new Intent();
                        // The deep link gives the location as latitude then longitude, which is
                        // field 2 then field 1.
                        intent1.setData(Uri.parse("baidumap://map/geocoder?location=" + locationParts[2] + "," + locationParts[1]));
                        startActivity(intent1);
                    } catch (Exception e) {
                        // A missing map app is reported in a dialog; other failures are swallowed.
                        if (e instanceof ActivityNotFoundException) {
                            HintUtils.showDialog(mContext, "错误提示", "", "您的手机上没有安装百度地图", null);
                        }
                    }

                }
            }
        }).setPositiveButton("取消", null).show();
    }

    /**
     * 其他信息点击监听
     */
    @Override
    public void onOtherClick(int position) {
        //组聊去单聊界面
        if ("group".equals(chatType)) {
            // In a group, tapping a sender's entry closes this screen and opens a single chat with
            // that sender.
            finish();
            Intent intent = new Intent(mContext, MessageChatActivity.class);
            intent.putExtra(MESSAGE_USERID, insideNettyMessageBeenList.get(position).getFrom());
            intent.putExtra(MESSAGE_CHAT_TYPE, "single");
            mContext.startActivity(intent);
        }
    }

    /**
     * 图片点击监听
     */
    @Override
    public void onPictureClick(String url) {
        // Gathers the image sprites from every loaded message, turns their urls into full
        // addresses with the adapter's read prefix, and opens the viewer at the tapped one.
        imgUrlList.clear();
        chatPictureListAll.clear();
        List<ChatPicture> chatPictureList = null;
        for (InsideNettyMessageBean chatMessageBean : insideNettyMessageBeenList) {
            if (chatMessageBean.getContext() != null && chatMessageBean.getContext().contains("component::Cimg")) {
                try {
                    chatPictureList = InsideNettyUtils.getInsideNettyUtils().getMessageBodyPicture(chatMessageBean.getContext());
                    chatPictureListAll.addAll(chatPictureList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        int index = -1;
        if (chatPictureListAll != null) {
            for (int i = 0; i < chatPictureListAll.size(); i++) {
                if (StringUtils.isNotBlank(chatPictureListAll.get(i).getUrl())) {
                    imgUrlList.add(chatMessageAdapter.getUrlRead() + chatPictureListAll.get(i).getUrl());
                }
            }
        }
        // The list holds newest first, so reversing puts the images in time order. Example:
        // messages newest-first with images C, B, A become A, B, C, and tapping B gives index 1.
        Collections.reverse(imgUrlList);
        for (int i = 0; i < imgUrlList.size(); i++) {
            // When the same url occurs more than once, the last match wins; a url that is not
            // found leaves index at -1.
            if (imgUrlList.get(i).equals(chatMessageAdapter.getUrlRead() + url)) {
                index = i;
            }
        }
        ImgUtils.enlargeImage(mContext, imgUrlList, index, true);
    }

    private static final int SET_TITLE = 1;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    break;
            }
        }
    };


    /**
     * Single player shared by voice playback; it is released before a new clip, when recording
     * starts, and in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Tapping the icon that is playing stops playback. Any other tap resets the previous icon,
     * downloads the clip into external storage under a temporary name, plays it with an animated
     * icon, and deletes the file when playback ends.
     */
    @Override
    public void onVoiceClick(final int position, final ImageView imageView) {
        // Field 2 of a voice message is the uploaded file name written by onRecordStop.
        String fileUrl = ConnectUrl.chatFileServer + "/updateload/upload/" + insideNettyMessageBeenList.get(position).getContext().split("\\|\\|")[2];
        //下载文件
        final String saveDir = Environment.getExternalStorageDirectory() + "/inside/file/";
        // imageViewTemp holds the icon of the clip played last, which makes a second tap on it act
        // as a stop.
        if (imageViewTemp == imageView) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                Glide.with(mContext).asBitmap().load(R.drawable.voice_record).into(imageView);
                return;
            }
        }
        if (imageViewTemp != null) {
            Glide.with(mContext).asBitmap().load(R.drawable.voice_record).into(imageViewTemp);
        }
        try {
            OkHttp3DownloadFileUtil.getInstance(mContext).downLoadFile(fileUrl, saveDir, "temp" + System.currentTimeMillis() + "0551voice.amr");
            OkHttp3DownloadFileUtil.getInstance(mContext).setOnLoadFileListener(new OkHttp3DownloadFileUtil.OnLoadFileListener() {
                @Override
                public void onComplete(final File file) {
                    Logger.d("onComplete: " + file);
                    if (file == null) {
                        return;
                    }
                    if (mContext != null) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (imageViewTemp != null) {
                                    Glide.with(mContext).asBitmap().load(R.drawable.voice_record).into(imageViewTemp);
                                }
                                Glide.with(mContext).asGif().load(R.drawable.voice_record_on).into(imageView);
                                PhoneUtils.closeBottomProgessBar();
                                if (mediaPlayer != null) {
                                    if (mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                    }
                                    mediaPlayer.reset();
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                }
                                // Any earlier player is released first, so a new clip never plays
                                // over an old one.
                                mediaPlayer = MediaPlayer.create(mContext, Uri.fromFile(file));
                                if (file.exists() && file.canRead()) {
                                    if (mediaPlayer != null) {
                                        mediaPlayer.start();
                                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                // The downloaded clip is deleted after playback, so
                                                // playing it again downloads it anew.
                                                file.delete();
                                                Glide.with(mContext).asBitmap().load(R.drawable.voice_record).into(imageView);
                                            }
                                        });
                                    }
                                }
                                // Remembered so the next tap can reset this icon or stop this
                                // clip.
                                imageViewTemp = imageView;
                            }
                        });
                    }
                }

                @Override
                public void onFailure(final File file, final IOException ioe) {
                    if (mContext != null) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PhoneUtils.closeBottomProgessBar();
                                HintUtils.showToast(mContext, "打开语音失败 " + ioe.getMessage());
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onProgress(final int fileSize) {
                    Logger.d("onProgress: " + fileSize);
                    if (mContext != null) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PhoneUtils.showBottomProgessBar(mContext, new Long(fileSize), 0L);
                            }
                        });
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Icon of the voice message played last; onVoiceClick resets it to the still image when
     * another clip starts.
     */
    private ImageView imageViewTemp;

    /**
     * item点击监听
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens a single chat with the tapped group member; this screen finishes first, and
        // initdatas of the new one would close it in any case.
        if (insideNettyGroupPersonBean == null || insideNettyGroupPersonBean.getData().get(position) == null) {
            return;
        }
        finish();
        Intent intent = new Intent(mContext, MessageChatActivity.class);
        intent.putExtra(MESSAGE_USERID, insideNettyGroupPersonBean.getData().get(position).getUid());
        intent.putExtra(MESSAGE_CHAT_TYPE, "single");
        mContext.startActivity(intent);
    }

    /**
     * 语音录制开始
     */
    @Override
    public void onRecordStart() {
        // Stops any voice clip that is playing so it does not mix with the recording, and resets
        // the measured length.
        Logger.d("onRecordStart: 录音开始");
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        voiceLength = 0;
    }

    /**
     * Last recording time reported by onRecordProgress, cut to an int; 0 means no progress
     * arrived, and the recording is then rejected as too short.
     */
    private int voiceLength = 0;

    /**
     * 录制中
     *
     * @param time
     */
    @Override
    public void onRecordProgress(long time) {
        // Keeps the latest elapsed time; onRecordStop sends it as the voice length field.
        voiceLength = (int) time;
        Logger.d("onRecordProgress: 录音进度 " + time);
    }

    /**
     * 语音停止
     *
     * @param file
     */
    @Override
    public void onRecordStop(File file) {
        // Rejects and deletes a recording with no reported length. Otherwise it uploads the file
        // and sends the prefix with "VOICE", the length and the server file name.
        Logger.d("onRecordStop: 录音停止 " + file.getPath());
        if (voiceLength == 0) {
            HintUtils.showToast(mContext, "声音长度太小");
            file.delete();
            return;
        }
        AsyncHttpClientUpLoadFileUtil asyncHttpClientUpLoadFileUtil = new AsyncHttpClientUpLoadFileUtil(mContext);
        asyncHttpClientUpLoadFileUtil.setOnUpLoadListener(new AsyncHttpClientUpLoadFileUtil.OnUpLoadListener() {
            @Override
            public void uploadComplete(File file) {
                PhoneUtils.closeBottomProgessBar();
                String aa = "yd@^Lg#9HM4@Z!" + "VOICE" + "||" + voiceLength + "||" + file.getName();
                try {
                    sendString(aa);
                } catch (Exception e) {
                    HintUtils.showToast(mContext, "发送语音错误 " + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void uploadFail(Throwable error, File file) {
                PhoneUtils.closeBottomProgessBar();
                HintUtils.showToast(mContext, "语音上传失败" + error.getMessage());
            }

            @Override
            public void uploadProgress(int bytesWritten, int totalSize) {
                final double progress = (new Double(bytesWritten) / new Double(totalSize)) * 100;
                Logger.d("uploadProgress: " + bytesWritten + " " + totalSize + " " + progress);
                PhoneUtils.showBottomProgessBar(mContext, (long) progress, new Long(bytesWritten));
            }
        });
        try {
            asyncHttpClientUpLoadFileUtil.upLoadChatFile(file, "1");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 语音录制取消
     *
     * @param file
     */
    @Override
    public void onCancel(File file) {
        // A cancelled recording is deleted and nothing is sent.
        Logger.d("onCancel: 录音取消 " + file.getPath());
        file.delete();
    }
}
