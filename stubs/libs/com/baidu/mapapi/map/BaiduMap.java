/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map): the map controller of a MapView. It
 * keeps the camera, the overlays and the listeners; no tiles are drawn. Camera changes are
 * reported to the status listener on the main thread, "map loaded" once the view has a size,
 * and taps on the view go to the marker / map click listeners (see MapView), which draws the
 * markers.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;
    static final float DEFAULT_ZOOM = 12f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);

    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), DEFAULT_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private boolean buildingsEnabled;
    private boolean trafficEnabled;
    private boolean indoorEnabled;
    private InfoWindow infoWindow;
    private boolean loaded;

    private OnMarkerClickListener markerClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapLoadedCallback loadedCallback;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    MapStatus getMapStatus() {
        return status;
    }

    int getViewWidth() {
        return mapView.getWidth();
    }

    int getViewHeight() {
        return mapView.getHeight();
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update);
    }

    private void changeStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        status = update.applyTo(status, getViewWidth(), getViewHeight());
        mapView.invalidate();
        final MapStatus reported = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = statusChangeListener;
                if (l != null) {
                    l.onMapStatusChangeStart(reported);
                    l.onMapStatusChange(reported);
                    l.onMapStatusChangeFinish(reported);
                }
                placeInfoWindow();
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        mapView.invalidate();
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindowView();
        mapView.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindowView();
        infoWindow = window;
        if (window != null && window.view != null) {
            mapView.addView(window.view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            placeInfoWindow();
        }
    }

    private void hideInfoWindowView() {
        if (infoWindow != null && infoWindow.view != null) {
            mapView.removeView(infoWindow.view);
        }
        infoWindow = null;
    }

    /** Puts the info window's bottom centre yOffset pixels below its position (negative: above). */
    private void placeInfoWindow() {
        if (infoWindow == null || infoWindow.view == null || infoWindow.position == null) {
            return;
        }
        Point p = projection.toScreenLocation(infoWindow.position);
        infoWindow.view.setTranslationX(p.x - infoWindow.view.getWidth() / 2f);
        infoWindow.view.setTranslationY(p.y + infoWindow.yOffset - infoWindow.view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setIndoorEnable(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    /** Called by the MapView once it has a size: the (tile-less) map counts as loaded. */
    void onViewSized() {
        placeInfoWindow();
        if (loaded) {
            return;
        }
        loaded = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadedCallback != null) {
                    loadedCallback.onMapLoaded();
                }
            }
        });
    }

    /** A tap on the view: the topmost marker under it, else the map itself. */
    void onTap(int x, int y) {
        Marker hit = null;
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && hits((Marker) overlay, x, y)
                    && (hit == null || overlay.zIndex >= hit.zIndex)) {
                hit = (Marker) overlay;
            }
        }
        if (hit != null && markerClickListener != null) {
            markerClickListener.onMarkerClick(hit);
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    void onLongPress(int x, int y) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    /** Each marker's icon where hits() finds it, the higher z-index over the lower; then the my-location icon. */
    void drawMarkers(Canvas canvas) {
        List<Overlay> drawn = new ArrayList<>(overlays);
        Collections.sort(drawn, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return Integer.compare(a.zIndex, b.zIndex);
            }
        });
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (Overlay overlay : drawn) {
            Bitmap icon = overlay instanceof Marker && ((Marker) overlay).icon != null ? ((Marker) overlay).icon.getBitmap() : null;
            if (icon != null && !icon.isRecycled()) {
                Point p = projection.toScreenLocation(((Marker) overlay).position);
                paint.setAlpha((int) (((Marker) overlay).alpha * 255));
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
            }
        }
        // the my-location layer: its custom icon centred on the position
        Bitmap me = myLocationConfiguration == null || myLocationConfiguration.customMarker == null ? null
                : myLocationConfiguration.customMarker.getBitmap();
        if (myLocationEnabled && myLocationData != null && me != null && !me.isRecycled()) {
            Point p = projection.toScreenLocation(new LatLng(myLocationData.latitude, myLocationData.longitude));
            paint.setAlpha(255);
            canvas.drawBitmap(me, p.x - me.getWidth() / 2f, p.y - me.getHeight() / 2f, paint);
        }
    }

    /** A marker's icon stands with its bottom centre on the position. */
    private boolean hits(Marker marker, int x, int y) {
        Point p = projection.toScreenLocation(marker.position);
        Bitmap icon = marker.icon == null ? null : marker.icon.getBitmap();
        int w = icon == null ? 48 : icon.getWidth();
        int h = icon == null ? 48 : icon.getHeight();
        return x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y;
    }
}
