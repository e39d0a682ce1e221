/*
 * Stand-in backend (test side): the AMap web service (restapi.amap.com), which the served AMap
 * search SDK calls for the map screen's nearby places: POST /v3/place/around, answered from the
 * seed's places by their distance from the asked point.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AmapSvr {

    /** Mean earth radius in metres. */
    private static final double EARTH_RADIUS = 6371000;

    private final StubData data;

    private AmapSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        AmapSvr svr = new AmapSvr(server.data());
        server.route("/v3/place/around", svr::around);
    }

    /**
     * Form fields location ("lng,lat"), radius (metres, 3000 when absent), offset (places a page)
     * and page → {status, info, infocode, count, suggestion, pois}: the places within the radius,
     * nearest first, each with its distance in whole metres.
     */
    private Reply around(Request request) {
        Map<String, String> form = form(request.bytes);
        double lng;
        double lat;
        int radius;
        int offset;
        int page;
        try {
            String[] location = form.getOrDefault("location", "").split(",");
            lng = Double.parseDouble(location[0]);
            lat = Double.parseDouble(location[1]);
            radius = Integer.parseInt(form.getOrDefault("radius", "3000"));
            offset = Integer.parseInt(form.getOrDefault("offset", "20"));
            page = Integer.parseInt(form.getOrDefault("page", "1"));
        } catch (RuntimeException e) {
            return answer("0", "INVALID_PARAMS", "20000", 0, new JsonArray());
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject place : data.places()) {
            String[] location = place.get("location").getAsString().split(",");
            long distance = Math.round(distance(lat, lng,
                    Double.parseDouble(location[1]), Double.parseDouble(location[0])));
            if (distance <= radius) {
                place.addProperty("distance", String.valueOf(distance));
                near.add(place);
            }
        }
        near.sort(Comparator.comparingLong(p -> Long.parseLong(p.get("distance").getAsString())));
        JsonArray pois = new JsonArray();
        for (int i = Math.max(page - 1, 0) * offset; i < near.size() && pois.size() < offset; i++) {
            pois.add(near.get(i));
        }
        return answer("1", "OK", "10000", near.size(), pois);
    }

    private static Reply answer(String status, String info, String infocode, int count, JsonArray pois) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("info", info);
        json.addProperty("infocode", infocode);
        json.addProperty("count", String.valueOf(count));
        JsonObject suggestion = new JsonObject();
        suggestion.add("keywords", new JsonArray());
        suggestion.add("cities", new JsonArray());
        json.add("suggestion", suggestion);
        json.add("pois", pois);
        return Reply.bare(json);
    }

    /** Great-circle distance in metres between two points given in degrees. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }

    /** The fields of an application/x-www-form-urlencoded body. */
    private static Map<String, String> form(byte[] body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
