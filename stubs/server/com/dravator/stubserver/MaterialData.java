/*
 * Stand-in backend (test side): the data of the material library, the tasks' results (harvests)
 * and the object storage the results are uploaded to. Part of StubData.
 */
package com.dravator.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Seed keys: "materials" (MaterialDetailEntity JSON, newest first), "harvests"
 * (MaterialDetailEntity JSON with the TaskId of one of {@link TaskData}'s tasks, newest first).
 * The object storage holds what was PUT under "/key", and from the start an object for each of
 * the seed's storage addresses (http://<bucket>.oss-….aliyuncs.com/<key>): a picture in a colour
 * worked out from its key, or a video file.
 */
public class MaterialData {

    private static final Pattern STORAGE_ADDRESS = Pattern.compile("http://[\\w-]+\\.oss-[\\w-]+\\.aliyuncs\\.com(/.+)");

    private final List<JsonObject> materials = new ArrayList<>();
    /** Newest first: saved results go in front. */
    private final List<JsonObject> harvests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private long nextHarvestId = 1;

    private final TaskData tasks;

    MaterialData(JsonObject seed, TaskData tasks) {
        this.tasks = tasks;
        load(seed, "materials", materials);
        load(seed, "harvests", harvests);
        for (JsonObject harvest : harvests) {
            if (task(harvest.get("TaskId").getAsLong()) == null) {
                throw new IllegalStateException("seed: harvest " + harvest.get("Id") + " of an unknown task");
            }
            nextHarvestId = Math.max(nextHarvestId, harvest.get("Id").getAsLong() + 1);
        }
        seedObjects(seed);
    }

    /** Puts an object at each storage address under the element. */
    private void seedObjects(JsonElement element) {
        if (element.isJsonObject()) {
            element.getAsJsonObject().entrySet().forEach(entry -> seedObjects(entry.getValue()));
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::seedObjects);
        } else if (element.isJsonPrimitive()) {
            Matcher address = STORAGE_ADDRESS.matcher(element.getAsString());
            if (address.matches()) {
                String key = address.group(1);
                objects.put(key, key.endsWith(".mp4") ? NewsMediaSvr.VIDEO.clone()
                        : NewsMediaSvr.picture(key, key.endsWith(".png") ? "png" : "jpg"));
            }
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

    /** A task as {@link TaskData} keeps it, or null. */
    public JsonObject task(long id) {
        return tasks.task(id);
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

    /** Removes results of a task; none when one of the ids is not a result of that task. */
    boolean removeHarvests(long taskId, List<Long> ids) {
        synchronized (harvests) {
            List<JsonObject> removed = new ArrayList<>();
            for (JsonObject harvest : harvests) {
                if (ids.contains(harvest.get("Id").getAsLong()) && harvest.get("TaskId").getAsLong() == taskId) {
                    removed.add(harvest);
                }
            }
            if (ids.isEmpty() || removed.size() != new HashSet<>(ids).size()) {
                return false;
            }
            harvests.removeAll(removed);
            return true;
        }
    }

    void putObject(String path, byte[] bytes) {
        objects.put(path, bytes);
    }
}
