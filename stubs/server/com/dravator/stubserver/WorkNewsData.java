/*
 * Stand-in backend (test side): the news items written and approved in the work area, kept with
 * the news module's items in NewsData (one store), and the column tree and templates they are
 * written with. Part of StubData.
 */
package com.dravator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Seed keys "workNews" (items as SimpleNews JSON with States, CreateUser and the seed-only keys
 * "_content", "_attributes", "_logs"), "newsColumns" and "newsTemplates". An item of the news list
 * that has no States counts as signed.
 */
public class WorkNewsData {

    /** States of an item. */
    public static final int RECALLED = 2;
    public static final int PENDING = 4;
    public static final int SIGNED = 8;
    public static final int SENT_BACK = 16;

    private final NewsData news;
    /** The ids of the work items, newest first. */
    private final List<Long> written = new ArrayList<>();
    private final JsonArray columns;
    private final List<JsonObject> templates = new ArrayList<>();
    private long nextId = 1;

    WorkNewsData(NewsData news, JsonArray seedItems, JsonArray seedColumns, JsonArray seedTemplates) {
        this.news = news;
        for (JsonElement element : seedItems) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            news.put(item);
            written.add(item.get("Id").getAsLong());
            nextId = Math.max(nextId, item.get("Id").getAsLong() + 1);
        }
        columns = seedColumns.deepCopy();
        for (JsonElement element : seedTemplates) {
            templates.add(element.getAsJsonObject());
        }
    }

    /** The work item with this id as stored (with its seed-only keys), or null. */
    public JsonObject item(long id) {
        return written.contains(id) ? news.seedItem(id) : null;
    }

    /** An item's state: its States, or SIGNED for an item of the news list. */
    static int states(JsonObject item) {
        return item.has("States") ? item.get("States").getAsInt() : SIGNED;
    }

    /**
     * The ids of the items in one of the states (a mask), newest first: the work items of the
     * writer (0 = anyone's), then, for anyone's, the news list's items.
     */
    public List<Long> ids(long writer, int states) {
        List<Long> ids = new ArrayList<>();
        for (long id : written) {
            JsonObject item = news.seedItem(id);
            if ((writer == 0 || item.get("CreateUser").getAsLong() == writer) && (states(item) & states) != 0) {
                ids.add(id);
            }
        }
        if (writer == 0) {
            for (JsonObject item : news.items()) {
                if ((states(item) & states) != 0) {
                    ids.add(item.get("Id").getAsLong());
                }
            }
        }
        return ids;
    }

    /** The work items in one of the states, newest first, as stored. */
    public List<JsonObject> written(int states) {
        List<JsonObject> list = new ArrayList<>();
        for (long id : written) {
            JsonObject item = news.seedItem(id);
            if ((states(item) & states) != 0) {
                list.add(item);
            }
        }
        return list;
    }

    /** The work items whose attributes relate them to a topic (RelationTopic), newest first, as SimpleNews. */
    public List<JsonObject> ofTopic(long topicId) {
        List<JsonObject> list = new ArrayList<>();
        for (long id : written) {
            JsonObject item = news.seedItem(id);
            JsonElement topic = item.getAsJsonObject("_attributes").get("RelationTopic");
            if (topic != null && topic.isJsonObject() && topic.getAsJsonObject().get("Id").getAsLong() == topicId) {
                list.add(StubData.withoutSeedKeys(item));
            }
        }
        return list;
    }

    /**
     * NewsDetailData {Id, Title, Content, AttributeData (with ContentLogs)} of any item; an item of
     * the news list gets its paragraphs as the body and its source and time as attributes. Null
     * when there is no such item.
     */
    JsonObject detail(long id) {
        JsonObject item = news.seedItem(id);
        if (item == null) {
            return null;
        }
        JsonObject attributes;
        StringBuilder content = new StringBuilder();
        if (item.has("_attributes")) {
            attributes = item.getAsJsonObject("_attributes");
            content.append(item.get("_content").getAsString());
        } else {
            attributes = new JsonObject();
            attributes.add("Source", item.get("Source"));
            attributes.addProperty("IssueTime", millis(item.get("IssueTime").getAsString()));
            for (JsonElement paragraph : item.has("_body") ? item.getAsJsonArray("_body") : new JsonArray()) {
                content.append("<p>").append(paragraph.getAsString()).append("</p>");
            }
        }
        if (!attributes.has("ImgUrls")) {
            attributes.add("ImgUrls", new JsonArray());
        }
        attributes.add("ContentLogs", item.has("_logs") ? item.get("_logs") : new JsonArray());
        JsonObject detail = new JsonObject();
        detail.add("Id", item.get("Id"));
        detail.add("Title", item.get("Title"));
        detail.addProperty("Content", content.toString());
        detail.add("AttributeData", attributes);
        return detail;
    }

    /**
     * Keeps a new item (id 0) or the new text of an existing one, sent by the user: it is pending
     * again, with the step in its log. Returns its id.
     */
    long save(long id, JsonObject user, String title, String content, String displayMode, JsonObject attributes) {
        JsonObject item = id == 0 ? new JsonObject() : news.seedItem(id);
        String message = id == 0 ? "送审" : "修改后送审";
        if (id == 0) {
            id = nextId++;
            item.addProperty("Id", id);
            item.addProperty("Template", "TNWS001");
            item.add("CreateUser", user.get("Id"));
            item.addProperty("ContentType", 1);
            item.addProperty("IsInLink", 1);
            item.add("_logs", new JsonArray());
            written.add(0, id);
        }
        attributes.remove("ContentLogs");
        if (!attributes.has("ImgUrls")) {
            attributes.add("ImgUrls", new JsonArray());
        }
        JsonArray pictures = attributes.getAsJsonArray("ImgUrls");
        String text = content.replaceAll("<[^>]*>", "").trim();
        item.addProperty("Title", title);
        item.addProperty("DisplayMode", displayMode);
        item.add("Source", attributes.get("Source"));
        item.addProperty("IssueTime", time(attributes.has("IssueTime") ? attributes.get("IssueTime").getAsLong() : 0));
        item.addProperty("Meno", text.length() > 40 ? text.substring(0, 40) : text);
        item.addProperty("ImgUrl", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
        item.add("CanComment", attributes.get("CanComment"));
        item.add("IsShare", attributes.get("IsShare"));
        item.addProperty("_content", content);
        item.add("_attributes", attributes);
        news.put(item);
        audit(id, PENDING, user, message, "");
        return id;
    }

    /** Moves an item to a state and adds the step to its log. */
    void audit(long id, int states, JsonObject user, String message, String remarks) {
        JsonObject item = news.seedItem(id);
        item.addProperty("States", states);
        JsonObject log = CloudWorkSvr.logEntry(user.get("Name"), user.get("Avatar"), message, remarks,
                CloudWorkSvr.now().substring(0, 16));
        log.addProperty("OperateType", states);
        item.getAsJsonArray("_logs").add(log);
        news.put(item);
    }

    /** The column tree: ColumnData with their SubModilar. */
    public JsonArray columns() {
        return columns.deepCopy();
    }

    /** The column with this id anywhere in the tree, or null. */
    JsonObject column(long id, JsonArray level) {
        for (JsonElement element : level) {
            JsonObject column = element.getAsJsonObject();
            JsonObject found = column.get("Id").getAsLong() == id ? column
                    : column.has("SubModilar") ? column(id, column.getAsJsonArray("SubModilar")) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The templates for a ContentType, as NewsTemplateData without a server address. */
    List<JsonObject> templates(long contentType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject template : templates) {
            if (template.get("_contentType").getAsLong() == contentType) {
                list.add(StubData.withoutSeedKeys(template));
            }
        }
        return list;
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
    }

    private static String time(long millis) {
        return format().format(millis == 0 ? System.currentTimeMillis() : millis);
    }

    private static long millis(String time) {
        try {
            return format().parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
