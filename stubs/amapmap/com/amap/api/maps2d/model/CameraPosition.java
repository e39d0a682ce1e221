/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), a map renderer and tile service that
 * is not rebuilt here: a plain map surface that the user can drag, with its camera. Only the
 * members this app calls.
 */
package com.amap.api.maps2d.model;

/**
 * Where the map looks: the point at its centre and the zoom level.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
