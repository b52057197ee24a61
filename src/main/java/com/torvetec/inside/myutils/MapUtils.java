/*
 * Wraps a BaiduMap for one screen: setMapViewBaiduMap stores the map, turns off the compass,
 * overlook and rotate gestures, hides the scale and zoom controls, then creates a PoiSearch whose
 * listener redraws the results. setCoord must run before startPOI, because it stores the centre
 * coordinates the nearby search uses and the house marker option. Each POI redraw adds that house
 * marker back after clearing the map. A POI result clears the map, and the inner overlay fills the
 * shared pois list, adding one marker per POI with its list index as z-index, which the marker
 * click listener uses to show that POI's name in an info window. Static helpers summarise transit
 * route results into BusLine entries, hold a lazily created Gson and open an external map app at a
 * destination.
 */
package com.torvetec.inside.myutils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.google.gson.Gson;
import com.torvetec.inside.R;
import com.torvetec.inside.entity.BusLine;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.utils.OverlayManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapUtils {

	/**
	 * Centre coordinates from the last setCoord call; startPOI searches around them, so both stay
	 * 0.0 until setCoord runs.
	 */
	private double mLat;
	private double mLon;
	public PoiSearch mPoiSearch;
	private BaiduMap mBaiduMap;
	/**
	 * House marker built in setCoord; getOverlayOptions adds it back after a POI result has
	 * cleared the map.
	 */
	private OverlayOptions option;
	/**
	 * POIs of the last drawn result; a POI's index here equals the z-index its marker gets, which
	 * the marker click listener relies on.
	 */
	private List<PoiInfo> pois;
	/**
	 * Keyword of the last startPOI call, compared against nine category keywords in
	 * getOverlayOptions.
	 */
	private String selectType;
	private static String TAG = "MapUtils";
	private static Gson mGson;

	/**
	 * Returns a new instance on every call, so map, search and POI state are not shared between
	 * callers.
	 */
	public static MapUtils getInstance() {
		return new MapUtils();
	}

	/**
	 * Turns each transit route into a BusLine and flags the fastest and least-walking routes, or
	 * returns null when the search failed or found no routes. Stop counts and walking metres are
	 * parsed from each step's instruction text. Example: routes of 1800 s and 2400 s walking 500 m
	 * and 300 m mark the first as fastest and the second as least walking; ties flag every route
	 * that shares the minimum.
	 */
	public static List<BusLine> getBusLine(TransitRouteResult result) {
		// RESULT_NOT_FOUND passes this check, so such a result goes on to the empty-route check
		// below.
		if (result == null || (result.error != SearchResult.ERRORNO.NO_ERROR&&result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND)) {
			Logger.d("onGetTransitRouteResult: 获取公交路线错误 " + (result == null ? null : result.error.name()));
			return null;
		}
		if (result.getRouteLines()==null || result.getRouteLines().isEmpty()){
			Logger.d("onGetTransitRouteResult: 获取公交路线为空 " + result.error.name());
			return null;
		}
		List<BusLine> busLineList = new ArrayList<>();
		List<Integer> endTimeList = new ArrayList<>();
		List<Integer> busLineLengthList = new ArrayList<>();
		for (TransitRouteLine route : result.getRouteLines()) {
			BusLine busLineEntity = new BusLine();
			busLineEntity.setStepList(route.getAllStep());
			busLineEntity.setBusLineLength(route.getDistance());
			busLineEntity.setBusLineTime(route.getDuration());
			int length = 0;
			StringBuffer title = null;
			int busCount = 0;
			int busSite = 0;
			// Steps with vehicle info count as rides; all other steps are treated as walking.
			for (TransitRouteLine.TransitStep step : route.getAllStep()) {
				Logger.d("getBusLine: ----->"+step.getInstructions());

				if (step.getVehicleInfo() != null) {
					busCount++;
					if (title==null){
						// Ride titles are joined with single spaces, so rides titled 1 and 2 give
						// "1 2".
						title = new StringBuffer(step.getVehicleInfo().getTitle());
					}else {
						title.append(" "+step.getVehicleInfo().getTitle());
					}
					String busSiteCount = step.getInstructions();
					try {
						// Adds the integer between "经过" and the first "站" in the instruction; if
						// either marker is missing or that text is not a number, the exception is
						// printed and the stop total is unchanged.
						busSite = busSite + Integer.parseInt(busSiteCount.substring(busSiteCount.indexOf("经过") + 2, busSiteCount.indexOf("站")));
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						String count = step.getInstructions();
						// Walking metres are the integer between "步行" and the first "米"; an
						// instruction that does not parse adds nothing to the walking length.
						int c = Integer.parseInt(count.substring(count.indexOf("步行")+2,count.indexOf("米")));
						length = length + c;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			busLineEntity.setBusNo(title == null ? "" : title.toString());
			busLineEntity.setStepLength(length);
			busLineEntity.setBusStation(busSite);
			busLineEntity.setBusLineCount(busCount);
			// Nonstop means exactly one ride, so a route with no rides is not nonstop.
			if (busCount == 1) {
				busLineEntity.setNonstop(true);
			} else {
				busLineEntity.setNonstop(false);
			}
			endTimeList.add(route.getDuration());
			busLineLengthList.add(length);
			busLineList.add(busLineEntity);
		}
		// Both lists hold one entry per route and the route list was checked non-empty above, so
		// Collections.min does not throw here.
		int min = Collections.min(endTimeList);
		int minlength = Collections.min(busLineLengthList);
		for (BusLine busLine : busLineList) {
			if (busLine.getStepLength() == minlength) {
				busLine.setLessStep(true);
			} else {
				busLine.setLessStep(false);
			}
			if (busLine.getBusLineTime()==min){
				busLine.setFastest(true);
			}else {
				busLine.setFastest(false);
			}
		}
		for (BusLine l:busLineList){
			Logger.d("getBusLine: "+l.toString());
		}
		return busLineList;
	}

	/**
	 * Creates the shared Gson on the first call and returns that same instance afterwards.
	 */
	public static Gson getmGson() {
		if (mGson==null){
			mGson = new Gson();
		}
		return mGson;
	}

	/**
	 * Must run before addMarker, setCoord, zoom and startPOI, which use the map and the search
	 * created here.
	 */
	public void setMapViewBaiduMap(MapView mapView, BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
		initMapUiSetting(mapView, mBaiduMap);
		initPOI();
	}

	/**
	 * Renders the baidu_map_marker layout with the given text into a bitmap and uses it as the
	 * marker icon, so the label is part of the image.
	 */
	public void addMarker(Context context, LatLng latLng,String markerTitle){
		View view = View.inflate(context, R.layout.baidu_map_marker, null);
		TextView title =  view.findViewById(R.id.textView);
		title.setText(markerTitle);
		BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(view);
		MarkerOptions markerOptions = new MarkerOptions()
				.position(latLng)
				.title(markerTitle)
				.icon(descriptor);
		mBaiduMap.addOverlay(markerOptions);
	}

	/**
	 * Moves the location dot and the camera to the point at zoom level 16, then adds the house
	 * marker and keeps it in option.
	 */
	public void setCoord(double lat, double lon) {
		this.mLat = lat;
		this.mLon = lon;
		MyLocationData locData = new MyLocationData.Builder()
				.direction(100).latitude(lat).longitude(lon).build();
		mBaiduMap.setMyLocationData(locData);
		LatLng cenpt = new LatLng(lat, lon);
		MapStatus mMapStatus = new MapStatus.Builder().target(cenpt).zoom(16).build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		mBaiduMap.animateMapStatus(mMapStatusUpdate);
		BitmapDescriptor bd = BitmapDescriptorFactory
				.fromResource(R.drawable.house_location);
		option = new MarkerOptions().position(cenpt).icon(bd);
		mBaiduMap.addOverlay(option);
	}

	/**
	 * Sets an absolute zoom level rather than scaling the current one, and applies it without
	 * animation.
	 */
	public void zoom(float multiple) {
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(multiple);
		mBaiduMap.setMapStatus(mapStatusUpdate);
	}

	public void initPOI() {
		mPoiSearch = PoiSearch.newInstance();
		OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
			@Override
			public void onGetPoiResult(PoiResult result) {
				// Only a successful result replaces the map content; any other result keeps the
				// current markers.
				if (result.error == SearchResult.ERRORNO.NO_ERROR) {
					// clear removes every overlay, including the house marker, which
					// getOverlayOptions adds back.
					mBaiduMap.clear();
					PoiOverlay overlay = new PoiOverlay(mBaiduMap);
					overlay.setResult(result);
					overlay.addToMap();
				}
			}
			public void onGetPoiDetailResult(PoiDetailResult result) {}
			public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {}
		};
		mPoiSearch.setOnGetPoiSearchResultListener(poiListener);
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			private Button button;
			// Returning false lets the map go on with its default marker handling.
			public boolean onMarkerClick(Marker marker) {
				Marker m = marker;
				// Until a POI result has been drawn, clicks do nothing.
				if (pois == null) {
					return false;
				}
				// The marker's z-index is its position in pois, as set in getOverlayOptions.
				int zIndex = m.getZIndex();
				String name = pois.get(zIndex).name;
				LatLng location = pois.get(zIndex).location;
				// One Button is created on the first click and reused for every later info window.
				if (button == null) {
					button = new Button(DemoApplication.getContext());
					button.setBackgroundResource(R.drawable.popup);
				}
				button.setText(name);
				InfoWindow infoWindow = new InfoWindow(button, location, -20);
				mBaiduMap.showInfoWindow(infoWindow);
				return false;
			}
		});
	}

	/**
	 * Searches within 2000 m of the coordinates from setCoord for the keyword, asking for every
	 * result on one page (capacity 10000, page 0); the results arrive in the listener set by
	 * initPOI.
	 */
	public void startPOI(String selectcType) {
		selectType = selectcType;
		PoiNearbySearchOption option = new PoiNearbySearchOption()
				.location(new LatLng(mLat, mLon)).radius(2000)
				.keyword(selectcType).pageCapacity(10000).pageNum(0);
		mPoiSearch.searchNearby(option);
	}

	public static void initMapUiSetting(MapView view, BaiduMap baiduMap) {
        UiSettings mUiSettings = baiduMap.getUiSettings();
	    mUiSettings.setCompassEnabled(false);
	    mUiSettings.setOverlookingGesturesEnabled(false);
	    mUiSettings.setRotateGesturesEnabled(false);
	    view.showScaleControl(false);
	    view.showZoomControls(false);
	}

	/**
	 * Overlay built from one PoiResult; the listener calls setResult before addToMap because
	 * getOverlayOptions reads the result.
	 */
	private class PoiOverlay extends OverlayManager {

		private PoiResult result;
		private boolean flag= false;

		public PoiOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		public void setResult(PoiResult result) {
			this.result = result;
		}

		/**
		 * Consumes the click and starts a detail search for the POI whose index matches the
		 * marker's z-index.
		 */
		public boolean onMarkerClick(Marker marker) {

			onClick(marker.getZIndex());
			return true;
		}

		public boolean onClick(int i) {
			PoiInfo poi = this.result.getAllPoi().get(i);
			mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
			return true;
		}

		/**
		 * Copies the POIs into the shared pois list, adds each marker to the map directly with its
		 * index as z-index, then adds the house marker back; the returned list holds the same POI
		 * options.
		 */
		public List<OverlayOptions> getOverlayOptions() {
			List<OverlayOptions> list = new ArrayList<OverlayOptions>();
			MarkerOptions options = null;
			pois = result.getAllPoi();
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_gcoding);
			for (int i = 0; i < pois.size(); i++) {
				// Each of the nine keywords builds the same icon_gcoding marker at the POI
				// location.
				if ("公交".equals(selectType)) {
					options = new MarkerOptions()
							.position(pois.get(i).location).icon(bitmap);
				}
				if ("银行".equals(selectType)) {
					options = new MarkerOptions()
							.position(pois.get(i).location).icon(bitmap);
				}
				if ("地铁".equals(selectType)) {
					options = new MarkerOptions()
							.position(pois.get(i).location).icon(bitmap);
				}
				if ("教育".equals(selectType)) {
					options = new MarkerOptions()
							.position(pois.get(i).location).icon(bitmap);
				}
				if ("医院".equals(selectType)) {
					options = new MarkerOptions()
							.position(pois.get(i).location).icon(bitmap);
				}
				if ("休闲".equals(selectType)) {
					options = new MarkerOptions()
							.position(pois.get(i).location).icon(bitmap);
				}
				if ("购物".equals(selectType)) {
					options = new MarkerOptions()
							.position(pois.get(i).location).icon(bitmap);
				}
				if ("健身".equals(selectType)) {
					options = new MarkerOptions()
							.position(pois.get(i).location).icon(bitmap);
				}
				if ("美食".equals(selectType)) {
					options = new MarkerOptions()
							.position(pois.get(i).location).icon(bitmap);
				}
				list.add(options);
				mBaiduMap.addOverlay(options).setZIndex(i);
			}
			mBaiduMap.addOverlay(option);
			return list;
		}

		@Override
		public boolean onPolylineClick(Polyline polyline) {
			return false;
		}
	}

	/**
	 * 在百度地图中标记目标位置
	 */
	public static void navigation(Context context, String destLatitude, String destLongitude, String endAddress) {
		// Opens a marker URI carrying the destination coordinates and the address as title when
		// the map app's package is installed; otherwise it shows a toast asking the user to
		// install it.
		if (AppUtils.isAvilible(context,"com.baidu.BaiduMap")) {
			Intent intent = new Intent();
			intent.setData(Uri.parse("baidumap://map/marker?location="+destLatitude+","+destLongitude+"&title="+endAddress+"&traffic=on&src=andr.baidu.openAPIdemo"));
			context.startActivity(intent); //启动调用
		} else {
			HintUtils.showToast(context,"请先安装百度地图");
		}
	}

}
