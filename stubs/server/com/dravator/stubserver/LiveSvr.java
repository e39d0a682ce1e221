/*
 * Stand-in backend (test side): the video-call server, /live/* (tokens for channels and each
 * user's call status; its answers are bare JSON ({"code":0}), not BaseResult), and the app
 * server's SendVideoCall, which pushes a call's invite or hang-up to the called user.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

final class LiveSvr {

    private final StubData data;

    private LiveSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        LiveSvr svr = new LiveSvr(server.data());
        server.route("/live/user/updateStatus", svr::updateStatus);
        server.routeUnder("GET", USER, svr::userStatus);
        server.route("/live/client/token", svr::token);
        server.route(UserSvr.BASE + "SendVideoCall", svr::sendVideoCall);
    }

    /** Seconds a token stays valid. */
    static final long TOKEN_LIFETIME = 24 * 3600;
    /** CallPushParam objtype: the invite and the hang-up (PushItem ObjType). */
    static final int PUSH_CALL = 1;
    static final int PUSH_HANG_UP = 8;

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

    /**
     * VideoCallParams {userId, ChannelID} → AuthenticateResult {code, data: AuthenticateInfo}: the
     * credentials of that user for the channel, a new one when ChannelID is empty. The token is
     * the SHA-256 of appId, appKey, channel, user id, nonce and timestamp.
     */
    private Reply token(Request request) {
        String id = request.field("userId");
        long userId;
        try {
            userId = id == null ? 0 : Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return code(-1, "bad userId");
        }
        if (data.person(userId) == null) {
            return code(-1, "用户不存在");
        }
        CallData calls = data.calls();
        String channel = request.field("ChannelID");
        if (channel == null || channel.isEmpty()) {
            channel = calls.openChannel();
        } else if (calls.channelKey(channel) == null) {
            return code(-1, "频道不存在");
        }
        String uid = String.valueOf(userId);
        String nonce = "AK-" + UUID.randomUUID();
        long timestamp = System.currentTimeMillis() / 1000 + TOKEN_LIFETIME;
        JsonObject info = new JsonObject();
        info.addProperty("channel", channel);
        info.addProperty("key", calls.channelKey(channel));
        info.addProperty("userid", uid);
        info.addProperty("appid", calls.appId);
        info.addProperty("nonce", nonce);
        info.addProperty("timestamp", timestamp);
        info.addProperty("session", UUID.randomUUID().toString());
        info.addProperty("token", sha256(calls.appId + calls.appKey + channel + uid + nonce + timestamp));
        info.add("gslb", calls.gslb.deepCopy());
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.add("data", info);
        return Reply.bare(json);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * CallPushParam {formUserId, toUserId, channelId, channelKey, objtype 1 invite | 8 hang-up} →
     * BaseResult: pushes PushItem {Title, Content, ObjType, ChannelId, ChannelKey, UserId (the
     * sender)} to the called user. An invite needs a channel the call server opened.
     */
    private Reply sendVideoCall(Request request) {
        Long from = UserSvr.longField(request, "formUserId", 0);
        Long to = UserSvr.longField(request, "toUserId", 0);
        JsonObject sender = from == null ? null : data.person(from);
        if (sender == null || to == null || data.person(to) == null) {
            return Reply.fail("-1", "用户不存在");
        }
        Long type = UserSvr.longField(request, "objtype", 0);
        if (type == null || (type != PUSH_CALL && type != PUSH_HANG_UP)) {
            return Reply.fail("-1", "推送类型错误");
        }
        String channel = request.field("channelId");
        if (type == PUSH_CALL && data.calls().channelKey(channel) == null) {
            return Reply.fail("-1", "频道不存在");
        }
        String name = sender.get("AdminName").getAsString();
        JsonObject payload = new JsonObject();
        payload.addProperty("Title", "视频通话");
        payload.addProperty("Content", type == PUSH_CALL ? name + "邀请您视频通话" : name + "结束了视频通话");
        payload.addProperty("ObjType", type);
        payload.addProperty("ChannelId", channel);
        payload.addProperty("ChannelKey", request.field("channelKey"));
        payload.addProperty("UserId", from);
        data.calls().push(to, payload);
        return Reply.ok("发送成功", null);
    }

    private static String text(JsonObject object, String key, String fallback) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? fallback
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
