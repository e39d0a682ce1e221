/*
 * Stand-in backend (test side): the video-call presence server, /live/*. Its answers are bare
 * JSON ({"code":0}), not BaseResult.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class LiveSvr {

    private final StubData data;

    private LiveSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        LiveSvr svr = new LiveSvr(server.data());
        server.route("/live/user/updateStatus", svr::updateStatus);
        server.routeUnder("GET", USER, svr::userStatus);
    }

    static final String USER = "/live/user/";

    private static Reply code(int code, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        if (message != null) {
            json.addProperty("message", message);
        }
        return Reply.bare(json);
    }

    /**
     * UpdateCallStatusParam {userId|UserId, status, channelId, connectionUserIds}; without a user
     * id the user logged in with the request's token is meant.
     */
    private Reply updateStatus(Request request) {
        Long userId;
        String id = request.field("userId", "UserId");
        try {
            userId = id == null ? data.userIdOfToken(MainSvr.token(request)) : Long.valueOf(id.trim());
        } catch (NumberFormatException e) {
            return code(-1, "bad userId");
        }
        if (userId == null) {
            return code(-1, "userId missing");
        }
        JsonObject status = new JsonObject();
        for (String key : new String[]{"status", "channelId", "connectionUserIds"}) {
            if (request.body.has(key)) {
                status.add(key, request.body.get(key).deepCopy());
            }
        }
        data.recordCallStatus(userId, status);
        return code(0, null);
    }

    /**
     * GET /live/user/UID → UserCallStatusResult {code, data: {status, channelId}}: the status the
     * user last reported, "4" (offline) when never; data null for someone not in the
     * organisation.
     */
    private Reply userStatus(Request request) {
        long uid;
        try {
            uid = Long.parseLong(request.path.substring(USER.length()));
        } catch (NumberFormatException e) {
            return code(-1, "bad uid");
        }
        if (data.person(uid) == null) {
            JsonObject json = new JsonObject();
            json.addProperty("code", -1);
            json.addProperty("message", "用户不存在");
            json.add("data", null);
            return Reply.bare(json);
        }
        JsonObject recorded = data.callStatus(uid);
        JsonObject status = new JsonObject();
        status.addProperty("status", text(recorded, "status", "4"));
        status.addProperty("channelId", text(recorded, "channelId", ""));
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.add("data", status);
        return Reply.bare(json);
    }

    private static String text(JsonObject object, String key, String fallback) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? fallback
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
