/*
 * Plays an audio file from a URL in a floating overlay with a seek bar, an elapsed/total time and
 * a close button. playMp3 checks the headset state and stops any current clip. If other music is
 * active, it asks for transient audio focus, then adds the view to the WindowManager and prepares
 * a MediaPlayer on a worker thread. The prepared player comes back through handler and starts only
 * if its request is still the latest, after which a repeating runnable refreshes the time and seek
 * bar every 100 ms. stopMp3 releases the player, removes the overlay and by default gives up audio
 * focus.
 */
package com.torvetec.inside.component;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.myutils.AppUtils;
import com.torvetec.inside.myutils.HintUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class Mp3Player extends LinearLayout implements View.OnClickListener {

    private Context mContext;

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static Mp3Player mp3Player;

    private Button playBtn;

    private TextView timeTxt;

    private SeekBar seekBar;

    private Handler handler = new Handler();

    private MediaPlayer mediaPlayer;

    /**
     * Formats milliseconds as minutes and seconds. initView sets it to GMT so positions show as
     * elapsed time, with no zone offset; 83000 ms shows "01:23".
     */
    private SimpleDateFormat time = new SimpleDateFormat("mm:ss");

    private WindowManager windowManager;

    private WindowManager.LayoutParams params;

    /**
     * True from adding the overlay in playMp3 until stopMp3 removes it. It guards removeView and
     * tells the delayed start whether the overlay is still up.
     */
    private boolean isShowing;

    /**
     * Incremented by each playMp3 call, so a prepared player whose captured id no longer matches
     * is released instead of started.
     */
    private int playId;

    private static final String TAG = "Mp3Player";

    private AudioManager mAudioManager;

    /**
     * Records whether other music was playing when playback began, and continueMusic abandons
     * focus only in that case.
     */
    private boolean vIsActive = false;

    private MyOnAudioFocusChangeListener mListener;

    /**
     * Reposts itself every 100 ms and reads mediaPlayer directly. Pausing and stopMp3 remove it,
     * and stopMp3 does so in the same step as releasing the player.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeTxt.setText(time.format(mediaPlayer.getCurrentPosition()) + "/" + time.format(mediaPlayer.getDuration()));
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            seekBar.setMax(mediaPlayer.getDuration());
            handler.postDelayed(runnable, 100);
        }
    };

    /**
     * Builds the shared instance from the application context on the first call and returns that
     * same instance afterwards.
     */
    public static Mp3Player getInstance() {
        if (mp3Player == null) {
            mp3Player = new Mp3Player(DemoApplication.getContext());
        }
        return mp3Player;
    }

    public Mp3Player(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public Mp3Player(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public Mp3Player(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public Mp3Player(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.mp3_player, this);
        time.setTimeZone(TimeZone.getTimeZone("GMT"));
        seekBar = findViewById(R.id.seekBar);
        seekBar.setFocusable(false);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        timeTxt = findViewById(R.id.timeTxt);
        playBtn = findViewById(R.id.button);
        // Hidden from the start, and its pause icon matches the state right after playback begins.
        playBtn.setVisibility(GONE);
        playBtn.setBackgroundResource(R.drawable.pause_btn);
        playBtn.setOnClickListener(this);
        findViewById(R.id.btnClose).setOnClickListener(this);

        if (windowManager == null) {
            // 取得WindowManager
            windowManager = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            // 设置LayoutParams(全局变量）相关参数
            params = new WindowManager.LayoutParams();
            // TYPE_APPLICATION_OVERLAY draws above other apps and needs the draw-over-other-apps
            // permission.
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; // 系统提示类型,重要
            params.flags = 75759872;

            Point screenPoint = MyUtils.screenPoint;
            // The overlay takes 90% of the screen width when MyUtils.screenPoint is known, so 1080
            // px gives 972 px; otherwise it fills the width.
            params.width = screenPoint != null ? 9 * screenPoint.x / 10 : WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button:
                // Toggles playback and swaps the icon to show the other action. The refresh
                // runnable is stopped while paused and restarted on resume.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playBtn.setBackgroundResource(R.drawable.play_btn);
                    handler.removeCallbacks(runnable);
                } else {
                    mediaPlayer.start();
                    playBtn.setBackgroundResource(R.drawable.pause_btn);
                    handler.post(runnable);
                }
                break;
            case R.id.btnClose:
                stopMp3();
                break;
        }
    }

    public void stopMp3() {
        stopMp3(true);
    }

    /**
     * With needGoon false, audio focus stays held. playMp3 uses this when it replaces one clip
     * with another before requesting focus again.
     */
    public void stopMp3(boolean needGoon) {
        if (isShowing) {
            if (mediaPlayer != null) {
                // reset then release frees the native player, and nulling the field marks that no
                // player is held.
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            handler.removeCallbacks(runnable);
            windowManager.removeView(this);
        }
        // Cleared even when nothing was shown, so a second call removes the view only once.
        isShowing = false;
        if (needGoon) {
            continueMusic();
        }
    }

    public void playMp3(final String url) {
        // When the user's Bluetooth setting is on, playback goes ahead only with a Bluetooth
        // headset connected (status 2). Debug builds skip this check.
        if (getHeadsetStatus() != 2 && DemoApplication.getUserLogin().isBluetooth()) {
            if(!AppUtils.isDebug()){
                return;
            }
        }
        // Closes any clip still showing without dropping focus, then requests focus anew.
        stopMp3(false);
        pauseMusic();
        timeTxt.setText("00:00");
        seekBar.setProgress(0);
        // Captures this request's id. A later playMp3 call increments playId, so this request's
        // player will be discarded once prepared.
        final int id = ++playId;
        new Thread() {
            public void run() {
                // prepare() blocks until the source is ready, so it runs off the view's thread. On
                // failure the player is released, and the overlay stays up showing 00:00.
                final MediaPlayer player = new MediaPlayer();
                try {
                    // 设置播放源
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setDataSource(url);
                    // 准备播放
                    player.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                    player.release();
                    return;
                }
                // Posting through handler runs the start and UI refresh on the thread that created
                // this view, not on this worker thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the overlay was closed or a newer request started during preparation,
                        // this player is released so that only one is kept.
                        if (!isShowing || id != playId) {
                            player.release();
                            return;
                        }
                        mediaPlayer = player;
                        // 开始播放
                        mediaPlayer.start();
                        handler.post(runnable);
                        // When the clip ends, the overlay closes and audio focus is given up.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                stopMp3();
                            }
                        });
                    }
                });

            }
        }.start();
        // The overlay is added at once, before preparation ends, and isShowing is set right after
        // so the posted start sees it.
        windowManager.addView(this, params);
        isShowing = true;
    }

    /**
     * 得到当前耳机连接状态
     * 1:发现接入的是有线耳机
     * 2:发现接入的是蓝牙耳机
     * -1:没有蓝牙适配器
     * -2:未连接蓝牙耳机
     */
    public int getHeadsetStatus() {
        // Checks run in order: a wired headset first, then the adapter, then the A2DP, HEADSET and
        // HEALTH profiles. An adapter that exists but is disabled falls through to -2, and each
        // outcome shows its own toast.
        AudioManager mAudioManager = (AudioManager) DemoApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager.isWiredHeadsetOn()) {
            showToast("请拔掉有线耳机");
            return 1;
        } else {
            BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
            if (blueadapter == null) {
                showToast("蓝牙未开启");
                return -1;
            } else if (blueadapter.isEnabled()) {
                int a2dp = blueadapter.getProfileConnectionState(BluetoothProfile.A2DP);
                int headset = blueadapter.getProfileConnectionState(BluetoothProfile.HEADSET);
                int health = blueadapter.getProfileConnectionState(BluetoothProfile.HEALTH);
                // Stays -1 unless one profile reports STATE_CONNECTED, the first match in the
                // listed order being kept.
                int flag = -1;
                if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                    flag = a2dp;
                } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                    flag = headset;
                } else if (health == BluetoothProfile.STATE_CONNECTED) {
                    flag = health;
                }
                if (flag != -1) {
                    return 2;
                }
            }
        }
        showToast("请连接蓝牙耳机");
        return -2;
    }

    private void showToast(String content) {
        // Toasts appear only when the logged-in user's Bluetooth setting is on.
        if (DemoApplication.getUserLogin().isBluetooth()) {
            HintUtils.showToast(DemoApplication.getContext(), content);
        }
    }

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {//SeekBar进度条滑动事件处理

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only when the finger is lifted. Progress is in milliseconds because the
            // runnable sets the maximum to the clip duration.
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    };

    private void pauseMusic() {
        // If other music is playing, this requests transient focus so that music pauses. The
        // listener is stored so continueMusic can abandon the same request.
        mAudioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        vIsActive = mAudioManager.isMusicActive();
        // A new listener on each call, and continueMusic abandons whichever was stored last.
        mListener = new MyOnAudioFocusChangeListener();
        if (vIsActive) {
            int result = mAudioManager.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Logger.d( "requestAudioFocus successfully.");
            } else {
                Logger.d( "requestAudioFocus failed.");
            }
        }
    }

    private void continueMusic() {
        if (vIsActive) {
            mAudioManager.abandonAudioFocus(mListener);
        }
    }

    /**
     * Ignores focus changes, so losing focus does not pause this player.
     */
    public class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    }

}
