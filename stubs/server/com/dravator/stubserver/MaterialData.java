/*
 * Stand-in backend (test side): the data of the material library, the tasks' results (harvests)
 * and their logs, and the object storage the results are uploaded to. Part of StubData.
 */
package com.dravator.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Seed keys: "materials" (MaterialDetailEntity JSON, newest first), "tasks" ({Id, Title,
 * SelectedTopicId}), "harvests" (MaterialDetailEntity JSON with a TaskId, newest first). The
 * object storage holds what was PUT under "/key".
 */
public class MaterialData {

    private final List<JsonObject> materials = new ArrayList<>();
    private final List<JsonObject> tasks = new ArrayList<>();
    /** Newest first: saved results go in front. */
    private final List<JsonObject> harvests = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> taskLogs = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private long nextHarvestId = 1;

    MaterialData(JsonObject seed) {
        load(seed, "materials", materials);
        load(seed, "tasks", tasks);
        load(seed, "harvests", harvests);
        for (JsonObject harvest : harvests) {
            if (task(harvest.get("TaskId").getAsLong()) == null) {
                throw new IllegalStateException("seed: harvest " + harvest.get("Id") + " of an unknown task");
            }
            nextHarvestId = Math.max(nextHarvestId, harvest.get("Id").getAsLong() + 1);
        }
    }

    private static void load(JsonObject seed, String key, List<JsonObject> list) {
        if (seed.has(key)) {
            for (JsonElement element : seed.getAsJsonArray(key)) {
                list.add(element.getAsJsonObject());
            }
        }
    }

    // ---- read access (tests) ----

    /** The library's materials of a type (1 image, 2 video) in a state, newest first. */
    public List<JsonObject> materials(int type, int states) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject material : materials) {
            if (material.get("MaterialsType").getAsInt() == type && material.get("States").getAsInt() == states) {
                list.add(material.deepCopy());
            }
        }
        return list;
    }

    /** A material of the library, or null. */
    public JsonObject material(long id) {
        return find(materials, id);
    }

    /** A task as {Id, Title, SelectedTopicId}, or null. */
    public JsonObject task(long id) {
        return find(tasks, id);
    }

    /** A result of a task, or null. */
    public JsonObject harvest(long id) {
        return find(harvests, id);
    }

    /** The results of a topic's tasks of a type (1 image, 2 video), newest first. */
    public List<JsonObject> topicHarvests(long topicId, int type) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (harvests) {
            for (JsonObject harvest : harvests) {
                JsonObject task = task(harvest.get("TaskId").getAsLong());
                if (task.get("SelectedTopicId").getAsLong() == topicId
                        && harvest.get("MaterialsType").getAsInt() == type) {
                    list.add(harvest.deepCopy());
                }
            }
        }
        return list;
    }

    /** The results of a task, newest first. */
    public List<JsonObject> taskHarvests(long taskId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (harvests) {
            for (JsonObject harvest : harvests) {
                if (harvest.get("TaskId").getAsLong() == taskId) {
                    list.add(harvest.deepCopy());
                }
            }
        }
        return list;
    }

    /** The remarks added to a task's log, oldest first: {TaskId, LogType, Remarks, UserId, UserName, Time}. */
    public List<JsonObject> taskLogs(long taskId) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (taskLogs) {
            for (JsonObject log : taskLogs) {
                if (log.get("TaskId").getAsLong() == taskId) {
                    list.add(log.deepCopy());
                }
            }
        }
        return list;
    }

    /** The bytes of the object stored under "/key", or null. */
    public byte[] object(String path) {
        return objects.get(path);
    }

    private static JsonObject find(List<JsonObject> list, long id) {
        synchronized (list) {
            for (JsonObject item : list) {
                if (item.get("Id").getAsLong() == id) {
                    return item.deepCopy();
                }
            }
        }
        return null;
    }

    // ---- changes (routes) ----

    /** Keeps a task's new result and returns its id. */
    synchronized long addHarvest(JsonObject harvest) {
        long id = nextHarvestId++;
        harvest.addProperty("Id", id);
        harvests.add(0, harvest);
        return id;
    }

    void addTaskLog(JsonObject log) {
        taskLogs.add(log);
    }

    void putObject(String path, byte[] bytes) {
        objects.put(path, bytes);
    }
}
