/*
 * Shows a map either at a point passed in the intent or at the device's own position, and can
 * return the device's position to the caller. Without a passed point, a location client is started
 * whose listener forwards each usable fix to mHandler. The handler swaps the progress view for the
 * map, centres it and keeps the fix in bdLocation, which sendLocation packs into the result. The
 * map view follows the activity's resume, pause and destroy calls, and the client is stopped on
 * destroy.
 */
package com.torvetec.inside.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.myutils.Logger;

public class LocationActivity extends BaseActivity {
	private MapView locationMapView;
	private BaiduMap mBaiduMap;
	/**
	 * Latest usable fix; sendLocation does nothing while it is still null.
	 */
	private BDLocation bdLocation = null;
	private static final int LOCATION_WAHT = 0x0;
	private LocationClient locationClient = null;
	private MyLocationListener myLocationListener = new MyLocationListener();
	private Intent intent;
	private LinearLayout progressLinear;

	/**
	 * Created with the looper of the thread building the activity, the main thread, so fixes
	 * posted from the listener are handled where views may be changed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only the first message finds the progress view visible and reveals the map; later
			// ones skip this.
			if (progressLinear != null && progressLinear.getVisibility()==View.VISIBLE){
				progressLinear.setVisibility(View.GONE);
				if (locationMapView.getVisibility()==View.GONE){
					locationMapView.setVisibility(View.VISIBLE);
				}
			}
			switch (msg.what) {
			case LOCATION_WAHT:
				bdLocation = (BDLocation) msg.obj;
				// Centres on the fix at zoom level 19; the marker below uses the fix's radius as
				// its accuracy.
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude()), 19);
				mBaiduMap.setMapStatus(msu);

				MyLocationData locData = new MyLocationData.Builder()
						.latitude(bdLocation.getLatitude())
						.longitude(bdLocation.getLongitude())
						.accuracy(bdLocation.getRadius())
						.build();
				mBaiduMap.setMyLocationData(locData);

				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent = getIntent();
		setContentView(R.layout.activity_location);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Releases the map view, then stops the location client and detaches the listener before
		// the activity is torn down.
		locationMapView.onDestroy();
		locationClient.stop();
		locationClient.unRegisterLocationListener(myLocationListener);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		locationMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		locationMapView.onPause();
		super.onPause();
	}

	public void close(View view) {
		finish();
	}

	/**
	 * Returns the fix as doubles "latitude" and "longitude" plus a "describe" text: the address,
	 * followed by a space and the building name when the fix has one.
	 */
	public void sendLocation(View view) {
		if (bdLocation != null) {
			Intent intent = new Intent(LocationActivity.this, MessageChatActivity.class);
			Bundle bundle = new Bundle();
			bundle.putDouble("latitude", bdLocation.getLatitude());
			bundle.putDouble("longitude", bdLocation.getLongitude());
			if (bdLocation.getBuildingName()!=null){
				bundle.putString("describe", bdLocation.getAddrStr() + " "+ bdLocation.getBuildingName());
			}else {
				bundle.putString("describe", bdLocation.getAddrStr());
			}

			// Values travel nested in a Bundle under the "bundle" extra; the intent is only handed
			// back through setResult, never started.
			intent.putExtra("bundle", bundle);
			this.setResult(RESULT_OK, intent);
			finish();
		}
	}

	private void initView() {
		locationMapView = (MapView) findViewById(R.id.locationMapView);
		locationMapView.setDrawingCacheEnabled(true);
		progressLinear = (LinearLayout) findViewById(R.id.progressLinear);
		initMap();
	}

	private void initMap() {
		mBaiduMap = locationMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
		MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
		mBaiduMap.setMyLocationConfigeration(config);

		locationClient = new LocationClient(mContext);
		LocationClientOption locationClientOption = new LocationClientOption();
		// GPS off, bd09ll coordinates, high-accuracy mode, with address and location description
		// requested so sendLocation has text to return.
		locationClientOption.openGps = false;
		locationClientOption.setCoorType("bd09ll");
		locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		locationClientOption.setIsNeedAddress(true);
		locationClientOption.setIsNeedLocationDescribe(true);
		locationClientOption.setIgnoreKillProcess(false);
		locationClient.setLocOption(locationClientOption);

		// a location passed in is only shown; otherwise locate the device
		if (intent != null && intent.getDoubleExtra("latitude", 0)!=0 && intent.getDoubleExtra("longitude", 0)!=0) {
			// A coordinate of exactly 0 counts as absent, since 0 is also the default. In
			// view-only mode the send button is hidden.
			findViewById(R.id.sendLocation).setVisibility(View.GONE);
			Double latitude = intent.getDoubleExtra("latitude", 0);
			Double longitude = intent.getDoubleExtra("longitude", 0);
			Logger.d("locdebug",longitude + "-----" + latitude);
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude,longitude), 19);
			mBaiduMap.setMapStatus(msu);

			// No accuracy is set here, unlike in the handler, since a passed point carries no
			// radius.
			MyLocationData locData = new MyLocationData.Builder().
					latitude(latitude).
					longitude(longitude).
					build();
			mBaiduMap.setMyLocationData(locData);
		}else {
			// The map stays hidden behind the progress view until the first usable fix arrives.
			progressLinear.setVisibility(View.VISIBLE);
			locationMapView.setVisibility(View.GONE);
			locationClient.registerLocationListener(myLocationListener);
			locationClient.start();
			findViewById(R.id.sendLocation).setVisibility(View.VISIBLE);
		}
	}

	class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			Logger.d("locdebug",location.getAddrStr());
			// Every successful fix is handed to mHandler. The client keeps running, so each later fix moves
			// the map again and replaces bdLocation.
			int locType = location.getLocType();
			// Only GPS, network and offline fix types pass; any other type is dropped and the
			// progress view stays up.
			if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
					&& locType != BDLocation.TypeOffLineLocation) {
				return;
			}
			mHandler.obtainMessage(LOCATION_WAHT, location).sendToTarget();

		}
	}

}
