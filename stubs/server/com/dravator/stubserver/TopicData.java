/*
 * Stand-in backend (test side): the topics (选题) and their team leads. Part of StubData.
 */
package com.dravator.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Seed key "topics": TopicListData fields {Id, Title, Remark, TeamLead (a person's id), States},
 * newest first.
 */
public class TopicData {

    private final List<JsonObject> topics = new ArrayList<>();

    TopicData(Iterable<JsonElement> seed) {
        for (JsonElement element : seed) {
            topics.add(element.getAsJsonObject());
        }
    }

    /** A topic, or null. */
    public JsonObject topic(long id) {
        for (JsonObject topic : topics) {
            if (topic.get("Id").getAsLong() == id) {
                return topic.deepCopy();
            }
        }
        return null;
    }

    /** The topics this person leads in one of the states (a mask of States), newest first. */
    public List<JsonObject> ledBy(long teamLead, int states) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject topic : topics) {
            if (topic.get("TeamLead").getAsLong() == teamLead && (topic.get("States").getAsInt() & states) != 0) {
                list.add(topic.deepCopy());
            }
        }
        return list;
    }
}
