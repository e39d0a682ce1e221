/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), a map renderer and tile service that
 * is not rebuilt here: a plain map surface that the user can drag, with its camera. Only the
 * members this app calls.
 */
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

/**
 * A plain map surface: a light ground with a grid that follows the camera. Dragging it moves the
 * camera by the distance dragged at the current zoom (Web Mercator scale) and reports the move to
 * the map's listener. It starts over Beijing at zoom 10, as the map does before it is moved. The
 * camera survives a recreation through onSaveInstanceState/onCreate.
 */
public class MapView extends FrameLayout {
    private static final String STATE_LAT = "amap_stand_in_lat";
    private static final String STATE_LNG = "amap_stand_in_lng";
    private static final String STATE_ZOOM = "amap_stand_in_zoom";
    private static final double METERS_PER_DEGREE = 111320;

    private final AMap map;
    private final Paint gridPaint = new Paint();
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF2EFE9);
        gridPaint.setColor(0xFFD6D2C8);
        map = new AMap(this, new CameraPosition(new LatLng(39.90923, 116.397428), 10));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_LAT)) {
            map.camera = new CameraPosition(new LatLng(savedInstanceState.getDouble(STATE_LAT),
                    savedInstanceState.getDouble(STATE_LNG)), savedInstanceState.getFloat(STATE_ZOOM));
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.listener = null;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putDouble(STATE_LAT, map.camera.target.latitude);
        outState.putDouble(STATE_LNG, map.camera.target.longitude);
        outState.putFloat(STATE_ZOOM, map.camera.zoom);
    }

    /** Metres one pixel spans at the camera's latitude and zoom. */
    private double metersPerPixel() {
        return 156543.03392 * Math.cos(Math.toRadians(map.camera.target.latitude))
                / Math.pow(2, map.camera.zoom) / getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                panBy(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                if (map.listener != null) {
                    map.listener.onCameraChange(map.camera);
                }
                return true;
            case MotionEvent.ACTION_UP:
                panBy(event.getX() - lastX, event.getY() - lastY);
                if (map.listener != null) {
                    map.listener.onCameraChangeFinish(map.camera);
                }
                return true;
            default:
                return true;
        }
    }

    /** Drags the ground by dx, dy pixels: the camera moves the other way. */
    private void panBy(float dx, float dy) {
        double meters = metersPerPixel();
        LatLng target = map.camera.target;
        double lat = target.latitude + dy * meters / METERS_PER_DEGREE;
        double lng = target.longitude - dx * meters / (METERS_PER_DEGREE * Math.cos(Math.toRadians(target.latitude)));
        map.camera = new CameraPosition(new LatLng(Math.max(-85, Math.min(85, lat)), lng), map.camera.zoom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // grid lines every 0.01 degree of the ground, placed relative to the camera
        double meters = metersPerPixel();
        LatLng target = map.camera.target;
        double pxPerDegLat = METERS_PER_DEGREE / meters;
        double pxPerDegLng = pxPerDegLat * Math.cos(Math.toRadians(target.latitude));
        double step = 0.01;
        if (pxPerDegLng * step < 8) {
            return;
        }
        double firstLng = Math.floor((target.longitude - getWidth() / 2.0 / pxPerDegLng) / step) * step;
        for (double lng = firstLng; ; lng += step) {
            float x = (float) (getWidth() / 2.0 + (lng - target.longitude) * pxPerDegLng);
            if (x > getWidth()) {
                break;
            }
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        double firstLat = Math.floor((target.latitude - getHeight() / 2.0 / pxPerDegLat) / step) * step;
        for (double lat = firstLat; ; lat += step) {
            float y = (float) (getHeight() / 2.0 - (lat - target.latitude) * pxPerDegLat);
            if (y < 0) {
                break;
            }
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }
}
