/*
 * Builds the bottom input bar of a chat screen: a text field with a send button, a toggleable
 * panel of extra actions, an emoji grid and a press-and-hold voice recorder. Button clicks arrive
 * in onClick and are forwarded to the optional listener interfaces declared at the end. Emoji taps
 * insert image spans into the text field. Touches on voiceView start and stop a recording, either
 * through the shared MediaRecorder or, after initWebChat, through a new Mp3Recorder. While the
 * record button stays pressed, a timer thread reports elapsed seconds and a Handler loop polls the
 * mic level. recordFile, mediaRecorder, voiceTimeThread and the pressed state of luyingButton
 * carry a recording between the touch events.
 */
package com.torvetec.inside.view;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.buihha.audiorecorder.Mp3Recorder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.ChatFaceAdapter;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.MyUtils;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * 消息聊天详情页下方的操作区(软件盘按钮/更多功能按钮/表情按钮/发送消息按钮)
 */
public class MessageChatBottomView extends LinearLayout implements View.OnClickListener, ChatFaceAdapter.OnItemClickListener, View.OnTouchListener {

    private final String TAG = MessageChatBottomView.class.getSimpleName();
    /**
     * 输入框上部的按钮们
     */
    private LinearLayout messageChatBottomMoreFun;
    private LinearLayout faceButton;
    private LinearLayout imageButton;
    private LinearLayout fileButton;
    private LinearLayout carmaButton;
    private LinearLayout fyButton;
    private LinearLayout locationButton;
    private LinearLayout voiceButton;
    /**
     * 输入框部分
     */
    private EditText uiNewsChatMessageEdittext;
    private ImageButton uiNewsChatMessageMoreButton;
    private Button uiNewsChatSendBtn;

    /**
     * 其他
     */
    private SpannableString spanStr;
    private RecyclerView faceRecyclerView;
    private Context mContext;
    /**
     * The 24 emoji drawables; index i is inserted as the text "face_" + (i + 1) by
     * onItemClickListener, and the same array is handed to ChatFaceAdapter.
     */
    private int[] imgIds = new int[]{R.drawable.face_1
            , R.drawable.face_2
            , R.drawable.face_3
            , R.drawable.face_4
            , R.drawable.face_5
            , R.drawable.face_6
            , R.drawable.face_7
            , R.drawable.face_8
            , R.drawable.face_9
            , R.drawable.face_10
            , R.drawable.face_11
            , R.drawable.face_12
            , R.drawable.face_13
            , R.drawable.face_14
            , R.drawable.face_15
            , R.drawable.face_16
            , R.drawable.face_17
            , R.drawable.face_18
            , R.drawable.face_19
            , R.drawable.face_20
            , R.drawable.face_21
            , R.drawable.face_22
            , R.drawable.face_23
            , R.drawable.face_24};
    /**
     * Tracks whether the extra-actions panel is open; changed only through setBottomIsShow so the
     * listener and the face grid stay in step with it.
     */
    private Boolean bottomIsShow = Boolean.FALSE;
    private LinearLayout uiNewsChatBottomLl;
    private InputMethodManager inputMethodManager;
    /**
     * 录音相关
     */
    private ImageButton luyingButton;
    private ImageButton luyingCancelButton;

    private ProgressBar voiceNumberSize1;
    private ProgressBar voiceNumberSize2;
    private LinearLayout faceView;
    private RelativeLayout voiceView;
    private LinearLayout moreLayout;
    private LinearLayout ll_bottom;
    /**
     * Created anew for each recording and cleared by both stop methods, because a Thread object
     * can be started only once.
     */
    private Thread voiceTimeThread;
    /**
     * 20 * 3 * 1000 = 60000 ms, passed to MediaRecorder.setMaxDuration, so the recorder itself
     * caps a clip at 60 s.
     */
    private int MAX_LENGTH = 20 * 3 * 1000;
    /**
     * The single recorder used on the non-web path; it is nulled after release so that
     * getMediaRecorder builds a fresh one bound to the next file.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Created on the first recording and reused; startRecorder plays the send_voice sound each
     * time recording begins.
     */
    private MediaPlayer mediaPlayer;

    /**
     * 自己与自己对话的标志位
     */
    private boolean isMyPc = false;
    private ChatFaceAdapter chatFaceAdapter;
    private OnSendMessageButtonClickListener onSendMessageButtonClickListener;
    private OnBottomViewShowListener onBottomViewShowListener;
    /*
     * 返回文件消息需要的监听器
     * */
    public final static int SELECT_IMAGE = 0x00001;
    public final static int FILE_SELECT_FLAG = 0x00002;
    public final static int ZHAOXIANG_FLAG = 0x00003;
    public final static int HOUSE_SELECT_FLAG = 0x00004;
    public final static int LOCATION_FLAG = 0x00005;

    private OnFaceClickListener onFaceClickListener;
    private OnImageClickListener onImageClickListener;

    private OnFileClickListener onFileClickListener;
    private OnCameraClickListener onCameraClickListener;

    private OnHouseClickListener onHouseClickListener;
    private OnLocationClickListener onLocationClickListener;
    private OnSendSoundListener onSendSoundListener;
    /**
     * 为web来的消息
     */
    private boolean isWebChat = false;

    /**
     * 声音分贝值差
     */
    private int BASE = 1;
    private int SPACE = 100; // 间隔取样时间
    /**
     * 声音分贝值控制
     */
    private final Handler mHandler = new Handler();
    /**
     * Re-enters updateMicStatus, which posts this runnable again while the record button is
     * pressed, giving a poll every SPACE ms that ends on release.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    /**
     * All three constructors store the context and run the same initViews, so the bar behaves the
     * same whether it is built in code or inflated from XML.
     */
    public MessageChatBottomView(Context context) {
        super(context);
        mContext = context;
        initViews(mContext);

    }

    public MessageChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(mContext);
    }

    public MessageChatBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews(mContext);
    }

    /**
     * Inflates the layout with this view as the parent, then looks the children up, so the inflate
     * must happen before any findViewById. It also wires the emoji grid and registers this object
     * as the click handler for every button and the touch handler for voiceView.
     */
    private void initViews(Context context) {

        if (null == inputMethodManager) {
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        LayoutInflater.from(context).inflate(R.layout.view_message_chat_bottom, this);
        uiNewsChatMessageMoreButton = findViewById(R.id.ui_news_chat_message_moreButton);
        uiNewsChatMessageEdittext = findViewById(R.id.ui_news_chat_message_edittext);
        uiNewsChatSendBtn = findViewById(R.id.ui_news_chat_send_btn);

        faceButton = findViewById(R.id.faceButton);
        imageButton = findViewById(R.id.imageButton);
        fileButton = findViewById(R.id.fileButton);
        carmaButton = findViewById(R.id.carmaButton);
        fyButton = findViewById(R.id.fyButton);
        locationButton = findViewById(R.id.locationButton);
        voiceButton = findViewById(R.id.voiceButton);
        ll_bottom = findViewById(R.id.ll_bottom);

        luyingButton = findViewById(R.id.luyingButton);
        luyingCancelButton = findViewById(R.id.luyingCancelButton);
        voiceNumberSize1 = findViewById(R.id.voiceNumberSize1);
        voiceNumberSize2 = findViewById(R.id.voiceNumberSize2);
        faceRecyclerView = findViewById(R.id.faceRecyclerView);
        voiceView = findViewById(R.id.voiceView);
        // The voice panel starts hidden; only the permission callback in onClick shows it.
        voiceView.setVisibility(View.GONE);
        // In HORIZONTAL orientation the span count of 3 sets the number of rows, and the grid
        // scrolls sideways.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.HORIZONTAL);
        faceRecyclerView.setLayoutManager(manager);
        chatFaceAdapter = new ChatFaceAdapter(context, imgIds);
        faceRecyclerView.setAdapter(chatFaceAdapter);
        chatFaceAdapter.setOnItemClickListener(this);

        moreLayout = findViewById(R.id.moreLayout);
        faceView = findViewById(R.id.faceView);
        messageChatBottomMoreFun = findViewById(R.id.messageChatBottomMoreFun);
        uiNewsChatBottomLl = findViewById(R.id.ui_news_chat_bottom_ll);


        faceButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
        fileButton.setOnClickListener(this);
        carmaButton.setOnClickListener(this);
        fyButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        uiNewsChatSendBtn.setOnClickListener(this);
        uiNewsChatMessageMoreButton.setOnClickListener(this);

        // Only voiceView gets touches; record and cancel are decided by finger distance from the
        // two buttons' centres, not by touch handlers on the buttons.
        voiceView.setOnTouchListener(this);
    }

    /**
     * 初始化聊天自己的标志
     */
    public void initMySelf(boolean isSelf) {
        isMyPc = isSelf;
    }

    /**
     * 初始化web聊天
     */
    public void initWebChat() {
        // Call before the user records: the flag switches recording to MP3, four action buttons
        // are hidden and faceView is given full width and a height of MyUtils.dip2px(mContext,
        // 110).
        isWebChat = true;
        fileButton.setVisibility(GONE);
        fyButton.setVisibility(GONE);
        locationButton.setVisibility(GONE);
        faceButton.setVisibility(GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, MyUtils.dip2px(mContext, 110));
        faceView.setLayoutParams(layoutParams);
    }

    /**
     * Opening hides the soft keyboard first so the keyboard and panel are not both shown, and
     * setBottomIsShow(TRUE) then hides the face grid and voice panel; closing also forces a
     * re-layout and redraw.
     */
    public void showAndCloseMoreFun() {
        if (messageChatBottomMoreFun.getVisibility() != VISIBLE) {
            Logger.d("showAndCloseMoreFun: VISIBLE");
            inputMethodManager.hideSoftInputFromWindow(uiNewsChatMessageEdittext.getWindowToken(), 0);
            messageChatBottomMoreFun.setVisibility(VISIBLE);
            setBottomIsShow(Boolean.TRUE);
        } else {
            Logger.d("showAndCloseMoreFun: GONE");
            messageChatBottomMoreFun.setVisibility(GONE);
            messageChatBottomMoreFun.requestLayout();
            invalidate();

            setBottomIsShow(Boolean.FALSE);
        }
    }

    /**
     * One-way open: no effect if the panel is already visible, and the keyboard is hidden only
     * when the input method manager reports it active.
     */
    public void showMoreFunView() {
        if (messageChatBottomMoreFun.getVisibility() != VISIBLE) {
            Logger.d("showAndCloseMoreFun: VISIBLE");
            if (inputMethodManager.isActive()) {
                inputMethodManager.hideSoftInputFromWindow(uiNewsChatMessageEdittext.getWindowToken(), 0);
            }
            messageChatBottomMoreFun.setVisibility(VISIBLE);
            setBottomIsShow(Boolean.TRUE);
        }
    }

    /**
     * One-way close: no effect if the panel is already gone; unlike the toggle it does not request
     * a layout.
     */
    public void dimssMoreFunView() {
        if (messageChatBottomMoreFun.getVisibility() == VISIBLE) {
            Logger.d("showAndCloseMoreFun: GONE");
            messageChatBottomMoreFun.setVisibility(GONE);
            setBottomIsShow(Boolean.FALSE);
        }
    }

    /**
     * Closing the panel first calls setBottomIsShow(FALSE), which leaves the face grid alone, so
     * the grid can then be shown.
     */
    public void showFaceView() {
        dimssMoreFunView();
        faceRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the emoji grid and the voice panel; setBottomIsShow(TRUE) uses it to keep only
     * one bottom area open.
     */
    public void dimssFaceView() {
        faceRecyclerView.setVisibility(View.GONE);
        voiceView.setVisibility(View.GONE);
    }

    public String getInputText() {
        return uiNewsChatMessageEdittext.getText().toString();
    }

    public void setInputText(String str) {
        uiNewsChatMessageEdittext.setText(str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.faceButton:
                showFaceView();
                break;
            case R.id.imageButton:
                if (null != getOnImageClickListener()) {
                    getOnImageClickListener().onImageClick();
                }
                break;
            case R.id.carmaButton:
                if (null != getOnCameraClickListener()) {
                    getOnCameraClickListener().onCameraClick();
                }
                break;
            case R.id.fileButton:
                if (null != getOnFileClickListener()) {
                    getOnFileClickListener().onFileClick();
                }
                break;
            case R.id.fyButton:
                if (null != getOnHouseClickListener()) {
                    getOnHouseClickListener().onHouseClick();
                }
                break;
            case R.id.locationButton:
                if (null != getOnLocationClickListener()) {
                    getOnLocationClickListener().onLocationClick();
                }
                break;
            case R.id.voiceButton:

                // The RECORD_AUDIO request is made against the current top activity; the voice
                // panel appears only when the result is true, otherwise a toast asks for the
                // permission.
                new RxPermissions(ActivityUtils.getTopActivity()).request(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            showSendVioceView(mContext);
                        } else {
                            Toast.makeText(mContext, "请允许获取麦克风权限！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
            case R.id.ui_news_chat_send_btn:
                // Length counts the raw text, including the names behind emoji spans: each face
                // adds " face_3 " (8 chars) or " face_12 " (9 chars). At 501 chars the toast shows
                // and break skips the clearing below, so the text stays for editing.
                if (StringUtils.isNotBlank(uiNewsChatMessageEdittext.getText().toString()) && uiNewsChatMessageEdittext.getText().length() > 500) {
                    HintUtils.showToast(mContext, "字数超过限制!");
                    break;
                }
                // Blank text such as "   " is not forwarded but still falls through to the clear
                // below, so the field is emptied either way.
                if (null != getOnSendMessageButtonClickListener() && StringUtils.isNotBlank(uiNewsChatMessageEdittext.getText().toString())) {
                    getOnSendMessageButtonClickListener().onSendMessageClick(uiNewsChatMessageEdittext.getText().toString());
                }
                uiNewsChatMessageEdittext.setText("");
                break;
            case R.id.ui_news_chat_message_moreButton:
                showAndCloseMoreFun();
                break;
        }
    }

    /**
     * Closes the extra-actions panel before showing the voice panel so the two never overlap.
     */
    private void showSendVioceView(Context context) {
        dimssMoreFunView();
        if (voiceView.getVisibility() != View.VISIBLE) {
            voiceView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both start methods create this directory under external storage when it is missing.
     */
    private final String mDir = Environment.getExternalStorageDirectory() + "/inside/chatVoiceRecord/";
    /**
     * A new instance is made for each MP3 recording and stopped by stopRecorderMP3.
     */
    private Mp3Recorder mp3Recorder;

    /**
     * Creates a file named from the current millisecond time, binds the shared recorder to it and
     * starts recording. Then it plays a cue sound, takes the first mic-level sample, notifies
     * onRecordStart and starts the per-second timer. It returns the file, which the caller keeps
     * as recordFile.
     */
    private File startRecorder() throws Exception {
        File mRecAudioFile = new File(mDir);// 文件目录
        if (!mRecAudioFile.exists()) {
            mRecAudioFile.mkdirs();
        }
        File file = new File(mRecAudioFile, System.currentTimeMillis() + ".amr");
        if (!file.exists()) {
            file.createNewFile();
        }

        // getMediaRecorder sets the output path only when it builds a new recorder, so this relies
        // on mediaRecorder being null here, as stopRecorder and the failure branch below leave it.
        MediaRecorder mediaRecorder = getMediaRecorder(file);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            // The local variable shadows the field but is the same object; after release the field
            // is cleared and the exception rethrown. The caller's recordFile then stays null, and
            // ACTION_UP skips the stop.
            mediaRecorder.release();
            this.mediaRecorder = null;
            throw e;
        }
        if (null == mediaPlayer) {
            mediaPlayer = MediaPlayer.create(mContext, R.raw.send_voice);
        }
        mediaPlayer.start();
        // Takes the first level sample at once; later samples come from mHandler every SPACE ms.
        updateMicStatus();

        /** 通知外面开始 */
        if (null != onSendSoundListener) {
            onSendSoundListener.onRecordStart();
        }

        // 计时
        if (voiceTimeThread == null) {
            // Loops while luyingButton is pressed, posting the current count to the UI thread and
            // then sleeping one second, so the listener sees 0, 1, 2 and so on. An interrupt from
            // a stop method only ends the current sleep, and the loop ends once the button is
            // unpressed. Posting happens only when mContext is an Activity; otherwise the thread
            // just counts.
            voiceTimeThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    int time = 0;
                    while (luyingButton.isPressed()) {
                        try {
                            if (mContext instanceof Activity) {
                                final int finalTime = time;
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != onSendSoundListener) {
                                            onSendSoundListener.onRecordProgress(finalTime);
                                        }
                                        // At tick 60 a dialog appears; the positive button
                                        // labelled 取消 only dismisses it, and the negative button
                                        // labelled 确定 stops and sends the clip.
                                        if (finalTime == 60) {
                                            new AlertDialog.Builder(mContext)
                                                    .setTitle("超过时长")
                                                    .setMessage("发送语音最长为60秒，是否立即发送？")
                                                    .setPositiveButton("取消", null)
                                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            try {
                                                                // 松手时已经停止并发送过的不再发送
                                                                if (file.equals(recordFile)) {
                                                                    // Stops with isCancle false so the listener gets
                                                                    // onRecordStop. Clearing recordFile makes ACTION_UP
                                                                    // skip a second stop for the same clip.
                                                                    stopRecorder(file, false);
                                                                    recordFile = null;
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    })
                                                    .show();

                                        }
                                    }
                                });
                            }
                            sleep(1000);
                            time++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        voiceTimeThread.start();
        return file;
    }

    /**
     * Same flow as startRecorder but driven by Mp3Recorder, which writes mDir + voiceFileName
     * itself, so no file is created here and no cue sound is played. Level updates come from the
     * recorder's onRecording callback instead of updateMicStatus.
     */
    private File startRecorderMP3() throws Exception {
        File mRecAudioFile = new File(mDir);// 文件目录
        if (!mRecAudioFile.exists()) {
            mRecAudioFile.mkdirs();
        }
        String voiceFileName = System.currentTimeMillis() + ".mp3";

        // 创建 MP3流的媒体文件
        File file = new File(mRecAudioFile, voiceFileName);

        mp3Recorder = new Mp3Recorder();
        mp3Recorder.startRecording(mDir, voiceFileName);

        /** 通知外面开始 */
        if (null != onSendSoundListener) {
            onSendSoundListener.onRecordStart();
        }

        mp3Recorder.setOnRecordListener(new Mp3Recorder.OnRecordListener() {
            @Override
            public void onRecording(int time, double volume) {
                // volume / 100 * 100 keeps the value and the cast truncates it, e.g. 42.7 becomes
                // progress 42 on both bars.
                int volumeInt = (int) (volume / 100 * 100);
                voiceNumberSize1.setProgress(volumeInt);
                voiceNumberSize2.setProgress(volumeInt);

                if (luyingButton.isPressed()) {
                    mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
                }
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onStart() {

            }
        });

        // 计时
        if (voiceTimeThread == null) {
            // Same one-second timer and 60-second dialog as in startRecorder, except that the
            // dialog stops through stopRecorderMP3.
            voiceTimeThread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    int time = 0;
                    while (luyingButton.isPressed()) {
                        try {
                            if (mContext instanceof Activity) {
                                final int finalTime = time;
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (null != onSendSoundListener) {
                                            onSendSoundListener.onRecordProgress(finalTime);
                                        }
                                        if (finalTime == 60) {
                                            new AlertDialog.Builder(mContext)
                                                    .setTitle("超过时长")
                                                    .setMessage("发送语音最长为60秒，是否立即发送？")
                                                    .setPositiveButton("取消", null)
                                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            try {
                                                                // 松手时已经停止并发送过的不再发送
                                                                if (file.equals(recordFile)) {
                                                                    stopRecorderMP3(file, false);
                                                                    recordFile = null;
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    })
                                                    .show();

                                        }
                                    }
                                });
                            }
                            sleep(1000);
                            time++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        }
        voiceTimeThread.start();
        return file;
    }

    /**
     * Stops the MP3 recorder if one exists and ends the timer thread, then reports the file as
     * sent (onRecordStop) or discarded (onCancel); the file itself is left on disk for the
     * listener.
     */
    private void stopRecorderMP3(File file, boolean isCancle) {
        if (null != mp3Recorder) { // 销毁
            mp3Recorder.stopRecording();
        }
        if (voiceTimeThread != null) {
            voiceTimeThread.interrupt();
            voiceTimeThread = null;
        }
        if (null != onSendSoundListener) {
            if (!isCancle) {
                onSendSoundListener.onRecordStop(file);
            } else {
                onSendSoundListener.onCancel(file);
            }
        }

    }

    /**
     * Clears the recorder's callbacks and stops it inside a try, so a failing stop(), which
     * MediaRecorder throws when it has captured no valid data, is only logged and release still
     * runs. The field is then nulled, the timer ended and the listener told to send or cancel.
     * Returns the current time in ms, which the shown callers ignore.
     */
    private long stopRecorder(File file, boolean isCancle) {
        MediaRecorder mediaRecorder = getMediaRecorder(file);
        if (mediaRecorder != null) {
            try {
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setOnInfoListener(null);
                mediaRecorder.setPreviewDisplay(null);
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder.release();
        }
        this.mediaRecorder = null;
        if (voiceTimeThread != null) {
            voiceTimeThread.interrupt();
            voiceTimeThread = null;
        }
        if (null != onSendSoundListener) {
            if (!isCancle) {
                onSendSoundListener.onRecordStop(file);
            } else {
                onSendSoundListener.onCancel(file);
            }
        }
        return System.currentTimeMillis();
    }

    /**
     * Builds the recorder only when none is held, setting source, format, encoder and output in
     * that order because MediaRecorder requires the output format before the encoder. An existing
     * instance is returned unchanged and the argument is then ignored.
     */
    public MediaRecorder getMediaRecorder(File mRecAudioFile) {
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();// new出MediaRecorder对象
            // 设置MediaRecorder的音频源为默认音频源
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            // 设置MediaRecorder录制的音频格式
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // 设置MediaRecorder录制音频的编码为AAC
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // 设置录制音频文件的保存路径
            mediaRecorder.setOutputFile(mRecAudioFile.getAbsolutePath());
            // 最长录音时长
            mediaRecorder.setMaxDuration(MAX_LENGTH);
            // 16000 bps bit rate and 16000 Hz sampling rate.
            mediaRecorder.setAudioEncodingBitRate(16000);
            mediaRecorder.setAudioSamplingRate(16000);
        }
        return mediaRecorder;
    }

    /**
     * getMaxAmplitude returns the peak since its previous call, so each poll measures the last
     * SPACE ms. Ratios of 1 or less give 0 dB; a peak of 1000 gives 20 * log10(1000) = 60, so both
     * bars show 60, and the maximum 32767 gives about 90.3, shown as 90. Nothing is polled or
     * reposted once mediaRecorder is null.
     */
    private void updateMicStatus() {
        if (mediaRecorder != null) {
            double ratio = (double) mediaRecorder.getMaxAmplitude() / BASE;
            double db = 0;// 分贝
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
            }
            Logger.d("分贝值：" + db);
            int volumeInt = (int) (db / 100 * 100);
            voiceNumberSize1.setProgress(volumeInt);
            voiceNumberSize2.setProgress(volumeInt);
            if (luyingButton.isPressed()) {
                mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
            }

        }
    }

    public LinearLayout getMessageChatBottomMoreFun() {
        return messageChatBottomMoreFun;
    }


    public Boolean getBottomIsShow() {
        return bottomIsShow;
    }

    /**
     * Passing null throws NullPointerException when the Boolean is unboxed in the if. The listener
     * is notified on every call, even when the value does not change.
     */
    public void setBottomIsShow(Boolean bottomIsShow) {
        this.bottomIsShow = bottomIsShow;
        if (bottomIsShow) {
            dimssFaceView();
        }
        if (null != onBottomViewShowListener) {
            onBottomViewShowListener.isShow(bottomIsShow);
        }
    }

    public OnSendMessageButtonClickListener getOnSendMessageButtonClickListener() {
        return onSendMessageButtonClickListener;
    }

    /**
     * Each listener is a plain field; setting null turns off that callback, because every call
     * site checks for null first.
     */
    public void setOnSendMessageButtonClickListener(OnSendMessageButtonClickListener onSendMessageButtonClickListener) {
        this.onSendMessageButtonClickListener = onSendMessageButtonClickListener;
    }


    public void setOnBottomViewShowListener(OnBottomViewShowListener onBottomViewShowListener) {
        this.onBottomViewShowListener = onBottomViewShowListener;
    }

    public OnFaceClickListener getOnFaceClickListener() {
        return onFaceClickListener;
    }

    public void setOnFaceClickListener(OnFaceClickListener onFaceClickListener) {
        this.onFaceClickListener = onFaceClickListener;
    }

    public OnImageClickListener getOnImageClickListener() {
        return onImageClickListener;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnSendSoundListener(OnSendSoundListener onSendSoundListener) {
        this.onSendSoundListener = onSendSoundListener;
    }


    public OnFileClickListener getOnFileClickListener() {
        return onFileClickListener;
    }


    public void setOnFileClickListener(OnFileClickListener onFileClickListener) {
        this.onFileClickListener = onFileClickListener;
    }

    public OnCameraClickListener getOnCameraClickListener() {
        return onCameraClickListener;
    }


    public void setOnCameraClickListener(OnCameraClickListener onCameraClickListener) {
        this.onCameraClickListener = onCameraClickListener;
    }

    public OnHouseClickListener getOnHouseClickListener() {
        return onHouseClickListener;
    }


    public void setOnHouseClickListener(OnHouseClickListener onHouseClickListener) {
        this.onHouseClickListener = onHouseClickListener;
    }

    public OnLocationClickListener getOnLocationClickListener() {
        return onLocationClickListener;
    }


    public void setOnLocationClickListener(OnLocationClickListener onLocationClickListener) {
        this.onLocationClickListener = onLocationClickListener;
    }

    /**
     * Appends the emoji as the text "face_N" (N = position + 1) covered by an ImageSpan, with a
     * space on each side, so getInputText returns the name, e.g. position 11 gives " face_12 ".
     * The listener then receives the drawable id, not the position.
     */
    @Override
    public void onItemClickListener(int position) {
        String facrName = "face_" + (position + 1);
        spanStr = new SpannableString(facrName);

        Drawable drawable = getResources().getDrawable(imgIds[position], null);
        // The bounds make the span 20 px larger than the drawable in each direction, e.g. a 48x48
        // drawable is drawn at 68x68.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() + 20, drawable.getIntrinsicHeight() + 20);
        ImageSpan span = new ImageSpan(drawable, null);
        // 表情名 "face_1".."face_9" 为6个字符，其余为7个字符
        if (position < 9) {
            // For positions 0 to 23 both branches give an end equal to facrName.length(), so the
            // span always covers the whole name.
            spanStr.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spanStr.setSpan(span, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        uiNewsChatMessageEdittext.append(" ");
        uiNewsChatMessageEdittext.append(spanStr);
        uiNewsChatMessageEdittext.append(" ");
        // Moves the cursor to the end so the next typed text follows the inserted face.
        uiNewsChatMessageEdittext.setSelection(uiNewsChatMessageEdittext.getText().length());
        if (null != getOnFaceClickListener()) {
            getOnFaceClickListener().onFaceClick(imgIds[position]);
        }
    }

    public EditText getUiNewsChatMessageEdittext() {
        return uiNewsChatMessageEdittext;
    }

    public ImageButton getUiNewsChatMessageMoreButton() {
        return uiNewsChatMessageMoreButton;
    }

    /**
     * 录音按钮与取消录音按钮的位置坐标
     */
    private int[] luyingButtonCenterPosition;
    private int[] luyingCancelButtonCenterPosition;
    /**
     * Non-null from a successful start on ACTION_DOWN until ACTION_UP or the 60-second dialog
     * stops the clip, so it marks whether a recording is active.
     */
    private File recordFile;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.voiceView:
                luyinViewCtroal(event);
                break;
        }
        return true;
    }

    /**
     * On DOWN a recording starts only if the finger is within half the record button's width of
     * its centre. With a 100 px button centred at (200, 1500), a touch at (230, 1530) is 42.4 px
     * away and starts, while (230, 1540) is exactly 50 px away and does not. The cancel button's
     * pressed state follows the finger on DOWN and MOVE, and on UP it decides send or cancel.
     */
    private void luyinViewCtroal(MotionEvent event) {
        if (null == luyingButtonCenterPosition) {
            int[] location = new int[2];
            luyingButton.getLocationOnScreen(location);
            luyingButtonCenterPosition = new int[2];
            luyingButtonCenterPosition[0] = location[0] + luyingButton.getWidth() / 2;
            luyingButtonCenterPosition[1] = location[1] + luyingButton.getWidth() / 2;
        }
        if (null == luyingCancelButtonCenterPosition) {
            int[] location = new int[2];
            luyingCancelButton.getLocationOnScreen(location);
            luyingCancelButtonCenterPosition = new int[2];
            luyingCancelButtonCenterPosition[0] = location[0] + luyingCancelButton.getWidth() / 2;
            luyingCancelButtonCenterPosition[1] = location[1] + luyingCancelButton.getWidth() / 2;
        }
        Logger.d("luyinViewCtroal: " +
                "手指位置 x= " + event.getRawX()
                + " y= " + event.getRawY()
                + "\n 录音按钮位置 x= " + luyingButtonCenterPosition[0]
                + " y= " + luyingButtonCenterPosition[1]
                + " 半径= " + luyingButton.getWidth() / 2
                + "\n 取消按钮位置 x= " + luyingCancelButtonCenterPosition[0]
                + " y= " + luyingCancelButtonCenterPosition[1]
                + " 半径= " + luyingCancelButton.getWidth() / 2);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                double eventAndLuyinCenterLength = getEventAndLuyinCenterLength(event);
                // Integer division: a 101 px wide button still gives a radius of 50.
                if (eventAndLuyinCenterLength < (luyingButton.getWidth() / 2)) {
                    luyingButton.setPressed(true);
                    try {
                        if (isWebChat) {
                            recordFile = startRecorderMP3();
                        } else {
                            recordFile = startRecorder();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    luyingButton.setPressed(false);
                }

                double eventAndLuyinCancelLength = getEventAndLuyinCancelLength(event);
                if (eventAndLuyinCancelLength < (luyingCancelButton.getWidth() / 2)) {
                    luyingCancelButton.setPressed(true);
                } else {
                    luyingCancelButton.setPressed(false);
                }
                Logger.d("luyinViewCtroal: ACTION_DOWN -> " + eventAndLuyinCenterLength + " " + eventAndLuyinCancelLength);

                break;
            case MotionEvent.ACTION_MOVE:
                if (getEventAndLuyinCancelLength(event) < (luyingCancelButton.getWidth() / 2)) {
                    luyingCancelButton.setPressed(true);
                } else {
                    luyingCancelButton.setPressed(false);
                }
                Logger.d("luyinViewCtroal: ACTION_MOVE");

                break;
            case MotionEvent.ACTION_UP:
                Logger.d("luyinViewCtroal: ACTION_UP");
                // Stops only a recording that actually started; the cancel flag is whether the
                // finger was last over the cancel button.
                if (null != recordFile) {
                    if (isWebChat) {
                        stopRecorderMP3(recordFile, luyingCancelButton.isPressed());
                    } else {
                        stopRecorder(recordFile, luyingCancelButton.isPressed());
                    }
                    recordFile = null;
                }
                // Unpressing the record button is what ends the timer loop and the mic-level
                // reposting; the bars are then reset to 0.
                luyingButton.setPressed(false);
                luyingCancelButton.setPressed(false);

                voiceNumberSize1.setProgress(0);
                voiceNumberSize2.setProgress(0);

                break;
        }
    }

    /**
     * 得到event与录音按钮中心点的距离
     *
     * @param event
     * @return
     */
    private double getEventAndLuyinCenterLength(MotionEvent event) {
        // Euclidean distance from the raw touch point to the cached centre; it returns 0, which
        // counts as inside, when the centre is not cached, though luyinViewCtroal caches both
        // centres before calling.
        if (null == luyingButtonCenterPosition) {
            return 0.0;
        }
        return Math.sqrt(Math.abs(Math.pow(event.getRawX() - luyingButtonCenterPosition[0], 2) + Math.pow(event.getRawY() - luyingButtonCenterPosition[1], 2)));
    }

    /**
     * 得到event与取消按钮中心点的距离
     *
     * @param event
     * @return
     */
    private double getEventAndLuyinCancelLength(MotionEvent event) {
        // Same distance as above, measured to the cancel button's centre.
        if (null == luyingCancelButtonCenterPosition) {
            return 0;
        }
        return Math.sqrt(Math.abs(Math.pow(event.getRawX() - luyingCancelButtonCenterPosition[0], 2) + Math.pow(event.getRawY() - luyingCancelButtonCenterPosition[1], 2)));
    }


    /**
     * Receives the new bottomIsShow value on each setBottomIsShow call.
     */
    public interface OnBottomViewShowListener {
        void isShow(boolean isShow);
    }

    /**
     * 发送文本监听
     */
    public interface OnSendMessageButtonClickListener {
        /**
         * Receives only non-blank text of at most 500 chars, with any emoji present as their
         * "face_N" names.
         */
        void onSendMessageClick(String message);
    }

    /**
     * 表情被点击的监听
     */
    public interface OnFaceClickListener {
        /**
         * Receives the tapped face's drawable resource id from imgIds.
         */
        void onFaceClick(int faceId);
    }

    /**
     * 发送图片需要返回的监听器
     */
    public interface OnImageClickListener {
        void onImageClick();
    }

    /**
     * 发送语音
     */
    public interface OnSendSoundListener {
        /**
         * Called in this order: onRecordStart, then onRecordProgress with whole seconds on the UI
         * thread, then either onRecordStop or onCancel with the same File that was started.
         */
        void onRecordStart();

        void onRecordStop(File filePath);

        void onCancel(File filePath);

        void onRecordProgress(long curTime);
    }

    /**
     * 发送文件需要返回的监听器
     */
    public interface OnFileClickListener {
        void onFileClick();
    }

    /**
     * 拍摄图片需要返回的监听器
     */
    public interface OnCameraClickListener {
        void onCameraClick();
    }

    /**
     * 发送楼盘需要返回的监听器
     */
    public interface OnHouseClickListener {
        void onHouseClick();
    }

    /**
     * 发送位置需要返回的监听器
     */
    public interface OnLocationClickListener {
        void onLocationClick();
    }


}
