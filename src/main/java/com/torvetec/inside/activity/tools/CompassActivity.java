/*
 * Turns a compass image to follow the device heading reported by the orientation sensor. The
 * listener is registered in onResume and removed in onPause, so readings arrive only while the
 * screen is in the foreground. Each reading animates the image from the previous target angle to
 * the new one.
 */
package com.torvetec.inside.activity.tools;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;

public class CompassActivity extends BaseActivity implements SensorEventListener, View.OnClickListener {

	private ImageView image;
	/**
	 * The angle the image was last animated to, used as the starting angle of the next animation.
	 */
	private float currentDegree = 0f;
	private SensorManager mSensorManager; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compass_layout);
		image = (ImageView) findViewById(R.id.compass_img_zlz);
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		
		findViewById(R.id.compass_back).setOnClickListener(this);
	}
	
	@Override  
    protected void onResume() {  
        super.onResume();  
        // SENSOR_DELAY_GAME asks for frequent updates, which keeps the rotation smooth.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);  
    }
	
	 @Override  
	    protected void onPause() {  
	        super.onPause();  
	        mSensorManager.unregisterListener(this);  
	    }
	 
	@Override  
    public void onAccuracyChanged(Sensor sensor, int accuracy) {  
          
    }
	
	@Override  
    public void onSensorChanged(SensorEvent event) {  
          
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {  
            //方位的改变  
            float degrees = event.values[0];  
            // Equal to -degrees: a heading of 90 (east) becomes -90, which turns the image
            // counterclockwise so that its north mark points to real north.
            degrees -= 2 * degrees; 
            
            // The image pivots around its own centre (0.5, 0.5 relative to itself).
            RotateAnimation ra = new RotateAnimation(currentDegree, degrees,  
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,  
                    0.5f);  
            ra.setDuration(200);  
            // fillAfter keeps the image at the end angle once the 200 ms animation finishes,
            // instead of snapping back.
            ra.setFillAfter(true);  
            image.startAnimation(ra);  
            currentDegree = degrees;  
        }  
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.compass_back:this.finish();break;
		}
	}  
}
