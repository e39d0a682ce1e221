/*
 * Stand-in backend (test side): the video-call data of the stub server: each user's call status
 * (seeded, then as reported), the channels the call server opened and the call pushes sent to
 * each user. Tests read it through StubData.calls().
 */
package com.dravator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Seed "live": "appId", "appKey" and "gslb" of the call service the tokens are made for, and
 * "status": the call status of colleagues whose phones are not run here (user id → 1 talking, 2
 * calling, 3 idle; absent means 4 offline).
 */
public final class CallData {

    /** Where the pushes go: the push service delivers each to the phones of the user. */
    public interface PushChannel {
        void deliver(long userId, JsonObject payload);
    }

    final String appId;
    final String appKey;
    final JsonArray gslb;
    private final Map<Long, List<JsonObject>> reportsByUser = new ConcurrentHashMap<>();
    /** Channel id → its key. */
    private final Map<String, String> keyByChannel = new ConcurrentHashMap<>();
    private final Map<Long, List<JsonObject>> pushesByUser = new ConcurrentHashMap<>();
    private long lastChannel;
    private long lastPush;
    private volatile PushChannel pushChannel;

    CallData(JsonObject live) {
        appId = live.has("appId") ? live.get("appId").getAsString() : "";
        appKey = live.has("appKey") ? live.get("appKey").getAsString() : "";
        gslb = live.has("gslb") ? live.getAsJsonArray("gslb") : new JsonArray();
        if (live.has("status")) {
            for (Map.Entry<String, JsonElement> entry : live.getAsJsonObject("status").entrySet()) {
                JsonObject status = new JsonObject();
                status.add("status", entry.getValue());
                record(Long.parseLong(entry.getKey()), status);
            }
        }
    }

    /**
     * The user's call status as last reported {status, channelId, connectionUserIds} (or seeded
     * {status}), or null when never.
     */
    public JsonObject status(long userId) {
        List<JsonObject> reports = reports(userId);
        return reports.isEmpty() ? null : reports.get(reports.size() - 1);
    }

    /** Every status the user reported, oldest first. */
    public List<JsonObject> reports(long userId) {
        List<JsonObject> reports = reportsByUser.getOrDefault(userId, new ArrayList<>());
        synchronized (reports) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject report : reports) {
                copy.add(report.deepCopy());
            }
            return copy;
        }
    }

    void record(long userId, JsonObject status) {
        List<JsonObject> reports = reportsByUser.computeIfAbsent(userId, id -> new ArrayList<>());
        synchronized (reports) {
            reports.add(status);
        }
    }

    /** Opens a new channel with its own key; returns its id. */
    synchronized String openChannel() {
        String channel = "ch" + (++lastChannel);
        keyByChannel.put(channel, UUID.randomUUID().toString().replace("-", ""));
        return channel;
    }

    /** The key of a channel the server opened, or null. */
    String channelKey(String channel) {
        return channel == null ? null : keyByChannel.get(channel);
    }

    /** The call pushes sent to the user, oldest first (the payloads as Getui carries them). */
    public List<JsonObject> pushes(long userId) {
        List<JsonObject> pushes = pushesByUser.getOrDefault(userId, new ArrayList<>());
        synchronized (pushes) {
            return new ArrayList<>(pushes);
        }
    }

    /** Sets where pushes are delivered (the host of the phones); none keeps them here only. */
    public void setPushChannel(PushChannel channel) {
        pushChannel = channel;
    }

    /** Gives the payload a new Id, keeps it for the user and hands it to the push channel. */
    void push(long userId, JsonObject payload) {
        synchronized (this) {
            payload.addProperty("Id", ++lastPush);
        }
        List<JsonObject> pushes = pushesByUser.computeIfAbsent(userId, id -> new ArrayList<>());
        synchronized (pushes) {
            pushes.add(payload);
        }
        PushChannel channel = pushChannel;
        if (channel != null) {
            channel.deliver(userId, payload.deepCopy());
        }
    }
}
