/*
 * Stand-in backend (test side): the topics (选题), their team leads, states, approvals and logs;
 * their tasks come from TaskData, their results from MaterialData. Part of StubData.
 */
package com.dravator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Seed key "topics": {Id, Title, Remark, TeamLead (a person's id), States, CreateUser (the
 * applicant, the team lead when absent), CreateTime, RelationClues ({ClueTitle, ClueUrl}), _audit
 * (the approval: 4 passed, 8 sent back)}, newest first. A topic's log (SelectedTopicLogs,
 * TaskHistoryListData, newest first) starts with its application.
 */
public class TopicData {

    /** States of a topic. */
    public static final int PENDING = 2;
    public static final int WAIT_RECEIVE = 4;
    public static final int WORKING = 8;
    public static final int COMPLETED = 16;
    public static final int ARCHIVED = 32;

    /** The sides of the lists (SubWorkListParam.isMine): the topics the user leads or applied for, and everybody's. */
    public static final int MINE = 1;
    public static final int ALL = 2;

    /** An approval's outcome; in the approvals list a topic is pending (2) while it waits, then done (4). */
    public static final int PASSED = 4;
    public static final int SENT_BACK = 8;

    private final StubData data;
    /** Read without the lock by {@link #topic}, which TaskData asks while it holds its own. */
    private final List<JsonObject> topics = new CopyOnWriteArrayList<>();
    private long nextId = 1;

    TopicData(Iterable<JsonElement> seed, StubData data) {
        this.data = data;
        for (JsonElement element : seed) {
            JsonObject topic = element.getAsJsonObject().deepCopy();
            if (!topic.has("CreateUser")) {
                topic.add("CreateUser", topic.get("TeamLead"));
            }
            if (!topic.has("RelationClues")) {
                topic.add("RelationClues", new JsonArray());
            }
            JsonObject applicant = data.person(topic.get("CreateUser").getAsLong());
            JsonArray logs = new JsonArray();
            logs.add(CloudWorkSvr.logEntry(applicant.get("AdminName"), applicant.get("Avatar"), "申请了选题", "",
                    topic.get("CreateTime").getAsString()));
            topic.add("SelectedTopicLogs", logs);
            topics.add(topic);
            nextId = Math.max(nextId, topic.get("Id").getAsLong() + 1);
        }
    }

    // ---- read access (tests) ----

    /** A topic as stored, or null. */
    public JsonObject topic(long id) {
        JsonObject topic = find(id);
        return topic == null ? null : topic.deepCopy();
    }

    /** The topics this person leads in one of the states (a mask), newest first, as TopicListData. */
    public synchronized List<JsonObject> ledBy(long teamLead, int states) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject topic : topics) {
            if (lead(topic) == teamLead && (state(topic) & states) != 0) {
                list.add(listItem(topic));
            }
        }
        return list;
    }

    /** The topics of one side of the user's lists in one of the states (a mask), newest first, as TopicListData. */
    public synchronized List<JsonObject> list(long userId, int isMine, int states) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject topic : topics) {
            if (onSide(topic, userId, isMine) && (state(topic) & states) != 0) {
                list.add(listItem(topic));
            }
        }
        return list;
    }

    /** TasksNumData {Waiting, WaitReceive, Working, Completes, Close}: the topics of one side in each state. */
    public synchronized JsonObject counts(long userId, int isMine) {
        String[] keys = {"Waiting", "WaitReceive", "Working", "Completes", "Close"};
        JsonObject counts = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            int n = 0;
            for (JsonObject topic : topics) {
                n += onSide(topic, userId, isMine) && state(topic) == PENDING << i ? 1 : 0;
            }
            counts.addProperty(keys[i], n);
        }
        return counts;
    }

    /** TopicDetailEntity of a topic, or null. */
    public synchronized JsonObject detail(long id) {
        JsonObject topic = find(id);
        if (topic == null) {
            return null;
        }
        JsonObject detail = listItem(topic);
        JsonObject lead = data.person(lead(topic));
        JsonObject director = new JsonObject();
        director.add("Id", topic.get("TeamLead"));
        director.add("Name", lead.get("AdminName"));
        director.add("Avatar", lead.get("Avatar"));
        detail.add("Director", director);
        detail.add("RelationClues", topic.get("RelationClues").deepCopy());
        detail.add("SelectedTopicLogs", topic.get("SelectedTopicLogs").deepCopy());
        return detail;
    }

    /**
     * The topics' approvals in one of the states (a mask: 2 pending, 4 done), newest first, as
     * ApprovalEntity {Id, Title, ContentTitle, IssueTime, Authors (the applicant), TeamLead (the lead's name)}.
     */
    public synchronized List<JsonObject> approvals(int states) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject topic : topics) {
            int approval = state(topic) == PENDING ? PENDING : topic.has("_audit") ? PASSED : 0;
            if ((approval & states) != 0) {
                JsonObject row = new JsonObject();
                row.add("Id", topic.get("Id"));
                row.add("Title", topic.get("Title"));
                row.add("ContentTitle", topic.get("Remark"));
                row.add("IssueTime", topic.get("CreateTime"));
                row.add("Authors", data.person(topic.get("CreateUser").getAsLong()).get("AdminName"));
                row.add("TeamLead", data.person(lead(topic)).get("AdminName"));
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- changes (routes); each returns null when done, else why not ----

    /** A new topic (SaveTopicParams fields) applied for by the user, waiting for approval; returns its id. */
    synchronized long apply(JsonObject fields, JsonObject user) {
        JsonObject topic = new JsonObject();
        topic.addProperty("Id", nextId++);
        topic.addProperty("Title", fields.get("Title").getAsString().trim());
        topic.addProperty("Remark", fields.get("Remark").getAsString().trim());
        topic.add("TeamLead", fields.get("TeamLead"));
        topic.addProperty("States", PENDING);
        topic.add("CreateUser", user.get("Id"));
        topic.addProperty("CreateTime", CloudWorkSvr.now());
        JsonArray clues = new JsonArray();
        if (fields.has("RelationClues") && fields.get("RelationClues").isJsonArray()) {
            for (JsonElement clue : fields.getAsJsonArray("RelationClues")) {
                if (clue.isJsonObject() && clue.getAsJsonObject().has("ClueTitle")) {
                    clues.add(clue);
                }
            }
        }
        topic.add("RelationClues", clues);
        topic.add("SelectedTopicLogs", new JsonArray());
        topics.add(0, topic);
        addLog(topic, user, "申请了选题", "");
        return topic.get("Id").getAsLong();
    }

    /** The receiptor claims a topic waiting to be claimed and leads it from then on. */
    synchronized String receive(long id, JsonObject user, long receiptor) {
        JsonObject topic = find(id);
        if (topic == null || state(topic) != WAIT_RECEIVE) {
            return "该选题当前不能认领";
        }
        if (receiptor != user.get("Id").getAsLong()) {
            return "只能由本人认领";
        }
        topic.addProperty("TeamLead", receiptor);
        topic.addProperty("States", WORKING);
        addLog(topic, user, "认领了选题", "");
        return null;
    }

    /**
     * UpdateSelectedTopic: its applicant or lead cancels a pending application (states 2: it is
     * archived), its lead completes it (8 → 16) or archives it with a reason (16 → 32), its
     * applicant or lead starts an archived one again (32 → 4, to be claimed).
     */
    synchronized String change(long id, JsonObject user, int states, String reason) {
        JsonObject topic = find(id);
        if (topic == null) {
            return "选题不存在";
        }
        long userId = user.get("Id").getAsLong();
        boolean mine = onSide(topic, userId, MINE);
        int from;
        int to = states;
        String verb;
        switch (states) {
            case PENDING:
                from = PENDING;
                to = ARCHIVED;
                verb = "撤销";
                break;
            case COMPLETED:
                from = WORKING;
                mine = lead(topic) == userId;
                verb = "完成";
                break;
            case ARCHIVED:
                from = COMPLETED;
                mine = lead(topic) == userId;
                verb = "归档";
                break;
            case WAIT_RECEIVE:
                from = ARCHIVED;
                verb = "重新执行";
                break;
            default:
                return "选题状态错误";
        }
        if (!mine) {
            return "你不是该选题的负责人";
        }
        if (state(topic) != from) {
            return "选题当前状态不能" + verb;
        }
        if (states == ARCHIVED && (reason == null || reason.trim().isEmpty())) {
            return "请填写归档原因";
        }
        topic.addProperty("States", to);
        addLog(topic, user, verb + "了选题", states == ARCHIVED ? reason.trim() : "");
        return null;
    }

    /** Its applicant or lead urges the approval of a pending topic. */
    synchronized String urge(long id, JsonObject user) {
        JsonObject topic = find(id);
        if (topic == null || !onSide(topic, user.get("Id").getAsLong(), MINE)) {
            return "只有选题的申请人或负责人可以催办";
        }
        if (state(topic) != PENDING) {
            return "选题当前状态不能催办";
        }
        addLog(topic, user, "催办了选题", "");
        return null;
    }

    /** An approver passes a pending topic (its lead works on it) or sends it back (it is archived). */
    synchronized String audit(long id, JsonObject user, int result) {
        JsonObject topic = find(id);
        if (topic == null || state(topic) != PENDING) {
            return "该选题不在待审批状态";
        }
        if (result != PASSED && result != SENT_BACK) {
            return "审批结果错误";
        }
        topic.addProperty("States", result == PASSED ? WORKING : ARCHIVED);
        topic.addProperty("_audit", result);
        addLog(topic, user, result == PASSED ? "审批通过" : "退回了选题", "");
        return null;
    }

    // ---- helpers ----

    private JsonObject find(long id) {
        for (JsonObject topic : topics) {
            if (topic.get("Id").getAsLong() == id) {
                return topic;
            }
        }
        return null;
    }

    private static int state(JsonObject topic) {
        return topic.get("States").getAsInt();
    }

    private static long lead(JsonObject topic) {
        return topic.get("TeamLead").getAsLong();
    }

    /** Mine: the user leads it or applied for it; all: anybody's. */
    private static boolean onSide(JsonObject topic, long userId, int isMine) {
        return isMine == ALL || isMine == MINE
                && (lead(topic) == userId || topic.get("CreateUser").getAsLong() == userId);
    }

    /** TopicListData: with its lead's name and avatar, its clues, tasks, results and the share of its tasks completed. */
    private JsonObject listItem(JsonObject topic) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"Id", "Title", "Remark", "TeamLead", "States"}) {
            item.add(key, topic.get(key));
        }
        JsonObject lead = data.person(lead(topic));
        item.add("TeamLeadName", lead.get("AdminName"));
        item.add("TeamLeadAvatar", lead.get("Avatar"));
        long id = topic.get("Id").getAsLong();
        List<JsonObject> tasks = data.tasks().inTopic(id);
        int completed = 0;
        for (JsonObject task : tasks) {
            completed += task.get("States").getAsInt() == TaskData.COMPLETED ? 1 : 0;
        }
        item.addProperty("ClueNum", topic.getAsJsonArray("RelationClues").size());
        item.addProperty("TaskNum", tasks.size());
        item.addProperty("ResultsNum", data.materials().topicHarvests(id, 1).size()
                + data.materials().topicHarvests(id, 2).size());
        item.addProperty("CompletionRate", tasks.isEmpty() ? 0f : (float) completed / tasks.size());
        item.addProperty("AppId", data.appId());
        item.addProperty("ProjectId", 1);
        return item;
    }

    /** Adds an entry in front of the topic's log by the user (a UserEntity). */
    private static void addLog(JsonObject topic, JsonObject user, String message, String remarks) {
        JsonArray logs = new JsonArray();
        logs.add(CloudWorkSvr.logEntry(user.get("Name"), user.get("Avatar"), message, remarks, CloudWorkSvr.now()));
        logs.addAll(topic.getAsJsonArray("SelectedTopicLogs"));
        topic.add("SelectedTopicLogs", logs);
    }
}
