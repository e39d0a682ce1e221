/*
 * Stand-in backend (test side): the map service's coordinate conversion that the task detail asks
 * for by its absolute address, http://api.map.baidu.com/geoconv/v1/ (reached through this server
 * as the HTTP proxy, so the route is the path).
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * GET /geoconv/v1/?ak&coords=lng,lat[;lng,lat...]&from=3&to=5&output=json → {"status":0,
 * "result":[{"x":lng,"y":lat}...]}: points of the national survey's coordinates (GCJ-02, from=3)
 * in the map's own (BD-09, to=5); other statuses with a message for a missing key, other
 * conversions or points that aren't numbers.
 */
public final class BaiduMapSvr {

    static final String GEOCONV = "/geoconv/v1/";

    private BaiduMapSvr() {
    }

    static void register(StubServer server) {
        server.route(GEOCONV, BaiduMapSvr::geoconv);
    }

    /** A GCJ-02 point (latitude, longitude) in BD-09, as {latitude, longitude}. */
    public static double[] gcj02ToBd09(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static Reply geoconv(Request request) {
        String ak = request.field("ak");
        if (ak == null || ak.isEmpty()) {
            return status(101, "AK参数不存在");
        }
        if (!"3".equals(request.field("from")) || !"5".equals(request.field("to"))) {
            return status(2, "只支持国测局坐标转百度坐标");
        }
        JsonArray result = new JsonArray();
        try {
            String coords = request.field("coords");
            for (String point : (coords == null ? "" : coords).split(";")) {
                String[] lngLat = point.split(",");
                double[] converted = gcj02ToBd09(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
                JsonObject xy = new JsonObject();
                xy.addProperty("x", converted[1]);
                xy.addProperty("y", converted[0]);
                result.add(xy);
            }
        } catch (RuntimeException e) {
            return status(4, "坐标格式错误");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("result", result);
        return Reply.bare(answer);
    }

    private static Reply status(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return Reply.bare(answer);
    }
}
