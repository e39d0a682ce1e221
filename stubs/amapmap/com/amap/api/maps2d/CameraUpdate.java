/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), a map renderer and tile service that
 * is not rebuilt here: a plain map surface that the user can drag, with its camera. Only the
 * members this app calls.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

/**
 * A move of the map's camera.
 */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
