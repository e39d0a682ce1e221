/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), a map renderer and tile service that
 * is not rebuilt here: a plain map surface that the user can drag, with its camera. Only the
 * members this app calls.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

/**
 * The map shown by a {@link MapView}: its camera, and the listener told when the user moves it.
 */
public final class AMap {
    /**
     * Told while the user drags the map and when the drag ends. Moves made with
     * {@link #moveCamera} are not reported.
     */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView view;
    CameraPosition camera;
    OnCameraChangeListener listener;

    AMap(MapView view, CameraPosition camera) {
        this.view = view;
        this.camera = camera;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.invalidate();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.listener = listener;
    }
}
