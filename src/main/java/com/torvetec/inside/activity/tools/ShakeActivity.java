/*
 * Waits for the accelerometer to report a strong reading, then vibrates, plays a split-image
 * animation with sounds and opens MapSelectHouse. The sensor listener is registered in onResume
 * and removed in onStop. On the first qualifying reading it unregisters itself and posts
 * SENSOR_SHAKE to handler, which calls startAnim on the main thread. startAnim swaps the idle
 * image for two halves that slide out and back, and the animation listener plays the search sound
 * at the start and the result sound at the end, then starts the map screen and finishes.
 */
package com.torvetec.inside.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.map.MapSelectHouse;

/**
 * 摇一摇
 */
public class ShakeActivity extends BaseActivity {
	private static final String TAG = "TestSensorActivity";
	/**
	 * Message code that handler maps to startAnim.
	 */
	private static final int SENSOR_SHAKE = 10;
	private SensorManager sensorManager;
	private Vibrator vibrator;
	private ImageView img_shake_sm;
	private ImageView img_shake_xm;
	private ImageView img_shake_shake;
	private TranslateAnimation myAnimation_Translate_shake_sm;
	private TranslateAnimation myAnimation_Translate_shake_xm;
	/**
	 * True until the search sound has been played for the current animation; set false on start
	 * and back to true at the end, so onAnimationStart plays it at most once per run.
	 */
	private Boolean flag = true;
	/**
	 * Passed unchanged to setFlags on the intent that opens MapSelectHouse.
	 */
	public static final int flags = 12;
	MediaPlayer mediaPlayer;
	/**
	 * Shared by both sounds: it releases the finished player and clears mediaPlayer only if the
	 * field still points at it, because the result sound may already have replaced the search
	 * sound in that field.
	 */
	private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.release();
			if (mediaPlayer == mp) {
				mediaPlayer = null;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shake);
		init();
	}

	public void init() {
		sensorManager = (SensorManager) this
				.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		img_shake_sm = (ImageView) findViewById(R.id.img_yyy_sm_shake);
		img_shake_sm.setVisibility(View.INVISIBLE);
		img_shake_xm = (ImageView) findViewById(R.id.img_yyy_xm_shake);
		img_shake_xm.setVisibility(View.INVISIBLE);
		img_shake_shake = (ImageView) findViewById(R.id.img_shake_shake);
		img_shake_shake.setVisibility(View.VISIBLE);

		LinearLayout ll_back = (LinearLayout) findViewById(R.id.shake_ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private SensorEventListener sensorEventListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			float[] values = event.values;
			float x = values[0]; // x轴方向的重力加速度，向右为正
			float y = values[1]; // y轴方向的重力加速度，向前为正
			float z = values[2]; // z轴方向的重力加速度，向上为正
			// A device lying still reads about 9.8 on one axis from gravity alone, so any axis
			// above 10 counts as a shake.
			int medumValue = 10;
			if (Math.abs(x) > medumValue || Math.abs(y) > medumValue
					|| Math.abs(z) > medumValue) {
				vibrator.vibrate(200);
				Message msg = new Message();
				msg.what = SENSOR_SHAKE;
				handler.sendMessage(msg);
				// After the first hit, later readings post no more messages; the listener comes
				// back only on the next onResume.
				if (sensorManager != null) {
					// 取消监听传感器
					sensorManager.unregisterListener(sensorEventListener);
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SENSOR_SHAKE) {
				startAnim();
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		if (sensorManager != null) {// 注册监听器
			sensorManager.registerListener(sensorEventListener,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
			// 第一个参数是Listener，第二个参数是所得传感器类型，第三个参数值获取传感器信息的频率

		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (sensorManager != null) {// 取消监听器
			sensorManager.unregisterListener(sensorEventListener);
		}
	}

	/**
	 * 晃动启动动画
	 */
	public void startAnim() {
		img_shake_sm.setVisibility(View.VISIBLE);
		img_shake_xm.setVisibility(View.VISIBLE);
		img_shake_shake.setVisibility(View.INVISIBLE);
		// 上面的移动
		myAnimation_Translate_shake_sm = new TranslateAnimation(0, 0, 400, 0);
		myAnimation_Translate_shake_sm.setDuration(500);// 设置动画持续时间
		// One repeat in REVERSE mode plays forward and then back, so each half runs 1000 ms in all
		// before onAnimationEnd.
		myAnimation_Translate_shake_sm.setRepeatCount(1);
		myAnimation_Translate_shake_sm.setRepeatMode(Animation.REVERSE);

		// 下面的移动
		myAnimation_Translate_shake_xm = new TranslateAnimation(0, 0, -400, 0);
		myAnimation_Translate_shake_xm.setDuration(500);// 设置动画持续时间
		myAnimation_Translate_shake_xm.setRepeatCount(1);
		myAnimation_Translate_shake_xm.setRepeatMode(Animation.REVERSE);

		img_shake_sm.startAnimation(myAnimation_Translate_shake_sm);
		img_shake_xm.startAnimation(myAnimation_Translate_shake_xm);
		// Only the upper half's animation has a listener; both halves start together with the same
		// timing, so its end stands for both.
		myAnimation_Translate_shake_sm
				.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
						if (flag) {
							mediaPlayer = MediaPlayer.create(ShakeActivity.this,
									R.raw.yyy_serach);
							mediaPlayer.setOnCompletionListener(releaseOnCompletion);
							mediaPlayer.start();
							flag = false;
						}

					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						img_shake_shake.setVisibility(View.VISIBLE);
						img_shake_sm.setVisibility(View.INVISIBLE);
						img_shake_xm.setVisibility(View.INVISIBLE);

						// mediaPlayer is overwritten here; if the search sound is still playing,
						// releaseOnCompletion still releases it when it finishes but leaves this
						// new player in the field.
						mediaPlayer = MediaPlayer.create(ShakeActivity.this,
								R.raw.yyyresult);
						mediaPlayer.setOnCompletionListener(releaseOnCompletion);
						mediaPlayer.start();
						flag = true;
						Intent it = new Intent(ShakeActivity.this,
								MapSelectHouse.class);
						it.setFlags(flags);
						ShakeActivity.this.startActivity(it);
						// Finishing after starting the map removes this screen from the back
						// stack.
						finish();
					}
				});
	}
}
