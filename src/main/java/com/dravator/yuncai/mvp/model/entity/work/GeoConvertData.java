/*
 * Holds a parsed coordinate-conversion response and exposes only the first converted point, with x
 * read as longitude and y as latitude.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import java.util.List;

/**
 * 坐标转换结果: {"status":0,"result":[{"x":经度,"y":纬度}]}
 */
public class GeoConvertData {
    private int status;
    private List<Point> result;

    public int getStatus() {
        return status;
    }

    /**
     * 第一个点的纬度, 没有结果时为 0
     */
    public double getFirstPointLat() {
        // A null list and an empty list are handled the same way.
        return result == null || result.isEmpty() ? 0 : result.get(0).y;
    }

    /**
     * 第一个点的经度, 没有结果时为 0
     */
    public double getFirstPointLng() {
        return result == null || result.isEmpty() ? 0 : result.get(0).x;
    }

    private static class Point {
        private double x;
        private double y;
    }
}
