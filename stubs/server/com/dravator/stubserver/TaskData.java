/*
 * Stand-in backend (test side): the tasks, their executors with each one's state, their logs, and
 * the dictionary of task types. Part of StubData.
 */
package com.dravator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Seed keys: "dictionaries" (DataTypeData) and "tasks" (TaskDetailData fields without the
 * results, which are the "harvests", and the topic's title, which is the "topics"; see
 * "_tasksComment"). A task has a state (2 waiting, 4 working, 8 completed, 16 closed) and so has
 * each of its executors ("RelationPersons", the state under "_states"): the creator sees the
 * task's state, an executor their own. Logs are TaskHistoryListData, newest first.
 */
public class TaskData {

    public static final int WAITING = 2;
    public static final int WORKING = 4;
    public static final int COMPLETED = 8;
    public static final int CLOSED = 16;

    /** The creator's side of the lists (SubWorkListParam.isMine) and the executors'. */
    public static final int STARTED = 1;
    public static final int RECEIVED = 2;

    private static final String DEADLINE_FORMAT = "yyyy-MM-dd HH:mm";

    private final StubData data;
    private final List<JsonObject> dictionaries = new ArrayList<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    private long nextId = 1;
    private long nextAttachmentId = 1;

    TaskData(JsonObject seed, StubData data) {
        this.data = data;
        if (seed.has("dictionaries")) {
            for (JsonElement element : seed.getAsJsonArray("dictionaries")) {
                dictionaries.add(element.getAsJsonObject());
            }
        }
        if (seed.has("tasks")) {
            for (JsonElement element : seed.getAsJsonArray("tasks")) {
                JsonObject task = element.getAsJsonObject().deepCopy();
                JsonObject creator = data.person(task.get("CreateUser").getAsLong());
                if (creator == null) {
                    throw new IllegalStateException("seed: task " + task.get("Id") + " of an unknown creator");
                }
                for (String key : new String[]{"RelationPersons", "RelationClues", "Attachments"}) {
                    if (!task.has(key)) {
                        task.add(key, new JsonArray());
                    }
                }
                for (JsonElement person : task.getAsJsonArray("RelationPersons")) {
                    JsonObject executor = person.getAsJsonObject();
                    if (!executor.has("Name")) {
                        executor.add("Name", data.person(executor.get("Id").getAsLong()).get("AdminName"));
                    }
                    if (!executor.has("_states")) {
                        executor.add("_states", task.get("States"));
                    }
                }
                for (JsonElement attachment : task.getAsJsonArray("Attachments")) {
                    long attachmentId = attachment.getAsJsonObject().get("Id").getAsLong();
                    nextAttachmentId = Math.max(nextAttachmentId, attachmentId + 1);
                }
                if (!task.has("TaskLogs")) {
                    JsonArray logs = new JsonArray();
                    logs.add(CloudWorkSvr.logEntry(creator.get("AdminName"), creator.get("Avatar"),
                            "创建了任务", "", task.get("CreateTime").getAsString()));
                    task.add("TaskLogs", logs);
                }
                tasks.add(task);
                nextId = Math.max(nextId, task.get("Id").getAsLong() + 1);
            }
        }
    }

    // ---- read access (tests) ----

    /** The dictionary's shown entries of a type, e.g. "TaskType". */
    public List<JsonObject> dictionary(String dataType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entry : dictionaries) {
            if (entry.get("DataType").getAsString().equals(dataType) && entry.get("IsDisplay").getAsInt() == 1) {
                list.add(entry.deepCopy());
            }
        }
        return list;
    }

    /** A task as stored (its executors' states under "_states"), or null. */
    public synchronized JsonObject task(long id) {
        JsonObject task = find(id);
        return task == null ? null : task.deepCopy();
    }

    /**
     * The user's tasks on one side (STARTED: created by them, RECEIVED: given to them) whose
     * state, as they see it, is in the states mask, as TaskListItem, newest first.
     */
    public synchronized List<JsonObject> list(long userId, int isMine, int states) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject task : newestFirst()) {
            if (onSide(task, userId, isMine) && (stateSeen(task, userId, isMine) & states) != 0) {
                list.add(listItem(task, stateSeen(task, userId, isMine)));
            }
        }
        return list;
    }

    /** TaskStateNumData {Waiting, Working, Completes, Close} of the user's tasks on one side. */
    public synchronized JsonObject counts(long userId, int isMine) {
        String[] keys = {"Waiting", "Working", "Completes", "Close"};
        int[] counts = new int[keys.length];
        for (JsonObject task : tasks) {
            if (onSide(task, userId, isMine)) {
                int state = stateSeen(task, userId, isMine);
                for (int i = 0; i < keys.length; i++) {
                    if (state == WAITING << i) {
                        counts[i]++;
                    }
                }
            }
        }
        JsonObject numData = new JsonObject();
        for (int i = 0; i < keys.length; i++) {
            numData.addProperty(keys[i], counts[i]);
        }
        return numData;
    }

    /** The work tab's counters {WaitingNum, WorkingNum, CompleteNum}: the tasks given to the user. */
    public JsonObject workCounts(long userId) {
        JsonObject counts = counts(userId, RECEIVED);
        JsonObject work = new JsonObject();
        work.add("WaitingNum", counts.get("Waiting"));
        work.add("WorkingNum", counts.get("Working"));
        work.add("CompleteNum", counts.get("Completes"));
        return work;
    }

    /** The open tasks the user created or was given, as TaskListItem, newest first. */
    public synchronized List<JsonObject> involved(long userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject task : newestFirst()) {
            if ((isCreator(task, userId) || executor(task, userId) != null) && state(task) != CLOSED) {
                list.add(listItem(task, state(task)));
            }
        }
        return list;
    }

    /** The tasks of a topic (their SelectedTopicId), as TaskListItem in the task's state, newest first. */
    public synchronized List<JsonObject> inTopic(long topicId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject task : newestFirst()) {
            if (task.get("SelectedTopicId").getAsLong() == topicId) {
                list.add(listItem(task, state(task)));
            }
        }
        return list;
    }

    /**
     * TaskDetailData of a task as the user sees it from a side (without its results), or null.
     * Its creator sees the task's state; an executor their own, unless they are the creator too
     * and look from the creator's side.
     */
    public synchronized JsonObject detail(long id, long userId, int isMine) {
        JsonObject task = find(id);
        if (task == null) {
            return null;
        }
        boolean creatorSide = isCreator(task, userId) && (isMine != RECEIVED || executor(task, userId) == null);
        int side = creatorSide ? STARTED : RECEIVED;
        JsonObject detail = StubData.withoutSeedKeys(task);
        detail.add("RelationPersons", persons(task));
        detail.addProperty("States", stateSeen(task, userId, side));
        long topicId = task.has("SelectedTopicId") ? task.get("SelectedTopicId").getAsLong() : 0;
        JsonObject topic = data.topics().topic(topicId);
        detail.addProperty("SelectedTopicTitle", topic == null ? "" : topic.get("Title").getAsString());
        detail.addProperty("TaskKey", typeName(task.get("TaskType").getAsInt()));
        detail.addProperty("TaskIcon", "");
        detail.addProperty("Assigns", task.getAsJsonArray("RelationPersons").size());
        detail.addProperty("Completes", completes(task));
        detail.addProperty("AppId", data.appId());
        detail.addProperty("ProjectId", 1);
        return detail;
    }

    /** The name of a task type, or null when the dictionary has none. */
    public String typeName(long type) {
        for (JsonObject entry : dictionary("TaskType")) {
            if (entry.get("DataValue").getAsLong() == type) {
                return entry.get("DataKey").getAsString();
            }
        }
        return null;
    }

    // ---- changes (routes) ----

    /**
     * Keeps a new task (TaskCreateParam fields) of the creator, waiting with each executor
     * waiting, and returns its id.
     */
    synchronized long create(JsonObject fields, JsonObject creator) {
        long id = nextId++;
        String now = CloudWorkSvr.now();
        JsonObject task = new JsonObject();
        task.addProperty("Id", id);
        String day = now.substring(0, 10).replace("-", "");
        int sameDay = 1;
        for (JsonObject other : tasks) {
            if (other.get("FormId").getAsString().startsWith("RW" + day)) {
                sameDay++;
            }
        }
        task.addProperty("FormId", String.format(Locale.ROOT, "RW%s%03d", day, sameDay));
        for (String key : new String[]{"Title", "TaskType", "Remark", "TaskAddr", "Latitude", "Longitude"}) {
            task.add(key, fields.get(key));
        }
        long topicId = fields.has("SelectedTopicId") ? fields.get("SelectedTopicId").getAsLong() : 0;
        task.addProperty("SelectedTopicId", topicId);
        task.addProperty("Deadline", new SimpleDateFormat(DEADLINE_FORMAT, Locale.ROOT)
                .format(new Date(fields.get("Deadline").getAsLong())));
        task.add("CreateUser", creator.get("Id"));
        task.addProperty("CreateTime", now);
        task.addProperty("States", WAITING);
        JsonArray persons = new JsonArray();
        for (JsonElement element : fields.getAsJsonArray("RelationPersons")) {
            JsonObject person = new JsonObject();
            long personId = element.getAsJsonObject().get("Id").getAsLong();
            person.addProperty("Id", personId);
            person.add("Name", data.person(personId).get("AdminName"));
            person.addProperty("_states", WAITING);
            persons.add(person);
        }
        task.add("RelationPersons", persons);
        task.add("RelationClues", fields.has("RelationClues") ? fields.get("RelationClues") : new JsonArray());
        JsonArray attachments = fields.has("Attachments") ? fields.getAsJsonArray("Attachments") : new JsonArray();
        for (JsonElement attachment : attachments) {
            attachment.getAsJsonObject().addProperty("Id", nextAttachmentId++);
        }
        task.add("Attachments", attachments);
        task.add("TaskLogs", new JsonArray());
        tasks.add(task);
        addLog(id, creator, "创建了任务", "");
        return id;
    }

    /**
     * An executor starts (2 → 4) or completes (4 → 8) their part; the task is then working once
     * one of them works and completed once all of them have completed. Returns null when done,
     * else why not.
     */
    synchronized String changeOwnState(long id, JsonObject user, int states) {
        JsonObject task = find(id);
        JsonObject executor = task == null ? null : executor(task, user.get("Id").getAsLong());
        if (executor == null) {
            return "你不是该任务的执行人";
        }
        int own = executor.get("_states").getAsInt();
        if (state(task) == CLOSED || !(own == WAITING && states == WORKING || own == WORKING && states == COMPLETED)) {
            return "任务当前状态不能" + (states == WORKING ? "开始" : "完成");
        }
        executor.addProperty("_states", states);
        int all = task.getAsJsonArray("RelationPersons").size();
        task.addProperty("States", Math.max(state(task), completes(task) == all ? COMPLETED : WORKING));
        addLog(id, user, states == WORKING ? "开始执行任务" : "完成了任务", "");
        return null;
    }

    /**
     * The task as a whole: its creator starts (2 → 4) or completes (4 → 8, each executor with
     * it) it; its creator or an executor closes it (from 2, 4 or 8 as they see it, with a
     * reason) or starts it again (16 → 2), each executor with it. Returns null when done, else
     * why not.
     */
    synchronized String changeState(long id, JsonObject user, int states, String reason) {
        JsonObject task = find(id);
        long userId = user.get("Id").getAsLong();
        if (task == null || !isCreator(task, userId) && executor(task, userId) == null) {
            return "你不是该任务的发起人或执行人";
        }
        int seen = stateSeen(task, userId, isCreator(task, userId) ? STARTED : RECEIVED);
        boolean allowed;
        String verb;
        String message;
        switch (states) {
            case WORKING:
            case COMPLETED:
                allowed = isCreator(task, userId) && seen == states / 2;
                verb = states == WORKING ? "开始" : "完成";
                message = states == WORKING ? "开始执行任务" : "完成了任务";
                break;
            case CLOSED:
                allowed = seen != CLOSED;
                verb = "关闭";
                message = "关闭了任务";
                break;
            case WAITING:
                allowed = seen == CLOSED;
                verb = "重新执行";
                message = "重新执行任务";
                break;
            default:
                return "任务状态错误";
        }
        if (!allowed) {
            return "任务当前状态不能" + verb;
        }
        if (states == CLOSED && (reason == null || reason.trim().isEmpty())) {
            return "请填写关闭原因";
        }
        task.addProperty("States", states);
        if (states != WORKING) {
            for (JsonElement person : task.getAsJsonArray("RelationPersons")) {
                person.getAsJsonObject().addProperty("_states", states);
            }
        }
        addLog(id, user, message, states == CLOSED ? reason.trim() : "");
        return null;
    }

    /** Its creator urges a waiting or working task. Returns null when done, else why not. */
    synchronized String urge(long id, JsonObject user) {
        JsonObject task = find(id);
        if (task == null || !isCreator(task, user.get("Id").getAsLong())) {
            return "只有任务的发起人可以催办";
        }
        if (state(task) != WAITING && state(task) != WORKING) {
            return "任务当前状态不能催办";
        }
        addLog(id, user, "催办了任务", "");
        return null;
    }

    /** Adds an entry in front of the task's log by the user (a UserEntity). */
    synchronized void addLog(long id, JsonObject user, String message, String remarks) {
        JsonArray logs = find(id).getAsJsonArray("TaskLogs");
        JsonArray newer = new JsonArray();
        newer.add(CloudWorkSvr.logEntry(user.get("Name"), user.get("Avatar"), message, remarks, CloudWorkSvr.now()));
        newer.addAll(logs);
        find(id).add("TaskLogs", newer);
    }

    // ---- helpers ----

    private JsonObject find(long id) {
        for (JsonObject task : tasks) {
            if (task.get("Id").getAsLong() == id) {
                return task;
            }
        }
        return null;
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<>(tasks);
        list.sort(Comparator.comparing((JsonObject t) -> t.get("CreateTime").getAsString())
                .thenComparingLong(t -> t.get("Id").getAsLong()).reversed());
        return list;
    }

    private static int state(JsonObject task) {
        return task.get("States").getAsInt();
    }

    private static boolean isCreator(JsonObject task, long userId) {
        return task.get("CreateUser").getAsLong() == userId;
    }

    private static JsonObject executor(JsonObject task, long userId) {
        for (JsonElement person : task.getAsJsonArray("RelationPersons")) {
            if (person.getAsJsonObject().get("Id").getAsLong() == userId) {
                return person.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean onSide(JsonObject task, long userId, int isMine) {
        return isMine == STARTED ? isCreator(task, userId) : isMine == RECEIVED && executor(task, userId) != null;
    }

    /** The task's state on the creator's side, the executor's own on the other. */
    private static int stateSeen(JsonObject task, long userId, int isMine) {
        JsonObject executor = executor(task, userId);
        return isMine == RECEIVED && executor != null ? executor.get("_states").getAsInt() : state(task);
    }

    private static int completes(JsonObject task) {
        int completes = 0;
        for (JsonElement person : task.getAsJsonArray("RelationPersons")) {
            completes += person.getAsJsonObject().get("_states").getAsInt() == COMPLETED ? 1 : 0;
        }
        return completes;
    }

    private static JsonArray persons(JsonObject task) {
        JsonArray persons = new JsonArray();
        for (JsonElement person : task.getAsJsonArray("RelationPersons")) {
            persons.add(StubData.withoutSeedKeys(person.getAsJsonObject()));
        }
        return persons;
    }

    /** TaskListItem of a task in the state the list shows; overdue while waiting or working. */
    private JsonObject listItem(JsonObject task, int state) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"Id", "FormId", "Title", "Remark", "Deadline", "TaskType"}) {
            item.add(key, task.get(key));
        }
        item.addProperty("Assigns", task.getAsJsonArray("RelationPersons").size());
        item.addProperty("Completes", completes(task));
        item.addProperty("AppId", data.appId());
        item.addProperty("ProjectId", 1);
        item.addProperty("States", state);
        item.addProperty("TaskIcon", "");
        item.addProperty("TaskKey", typeName(task.get("TaskType").getAsInt()));
        boolean overdue;
        try {
            overdue = (state == WAITING || state == WORKING) && new SimpleDateFormat(DEADLINE_FORMAT, Locale.ROOT)
                    .parse(task.get("Deadline").getAsString()).before(new Date());
        } catch (ParseException e) {
            throw new IllegalStateException("task " + task.get("Id") + ": deadline " + task.get("Deadline"), e);
        }
        item.addProperty("IsOverTime", overdue ? 1 : 0);
        item.addProperty("OverTime", overdue ? "已超时" : "");
        return item;
    }
}
