/*
 * Stand-in backend (test side): the news module's data, kept in memory. Items come from the seed
 * ("news" for the news list, "newsTopicItems" for those reached through topics), topic sections
 * from "newsSections", their first comments from "newsComments"; comments, votes, comment likes,
 * collections and shares are then added by requests. Tests read it through the public getters.
 */
package com.dravator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * An item is SimpleNews JSON plus the seed-only keys "_body" (the article's paragraphs) and
 * "_related" (the id of the item its page links to, also as a QR code). A comment is
 * CommentItemData JSON. Counts (Comments, Likes, Hates of an item, Likes of a comment) are worked
 * out from what is kept whenever an item or comment is handed out.
 */
public class NewsData {

    /** Praise objType of a news item and of a comment; operType of a like and of a dislike. */
    public static final int OBJ_NEWS = 1;
    public static final int OBJ_COMMENT = 2;
    public static final int VOTE_LIKE = 1;
    public static final int VOTE_HATE = 2;

    /** Items in seed order (newest first), with their seed-only keys. */
    private final Map<Long, JsonObject> items = new LinkedHashMap<>();
    /** The ids of the items in the news list, in seed order. */
    private final List<Long> listed = new ArrayList<>();
    /** Topic sections by id: {Id, Title, Contents (item ids)}. */
    private final Map<Long, JsonObject> sections = new LinkedHashMap<>();
    /** Comments, oldest first; "Likes" is the count before this server started. */
    private final List<JsonObject> comments = new ArrayList<>();
    /** contentId → userId → VOTE_LIKE or VOTE_HATE: one vote per user, the last one counts. */
    private final Map<Long, Map<Long, Integer>> votes = new HashMap<>();
    /** commentId → users who like it. */
    private final Map<Long, Set<Long>> commentLikers = new HashMap<>();
    /** userId → collected content ids, in the order collected. */
    private final Map<Long, Set<Long>> collections = new HashMap<>();
    /** ForwardParam records: ContentId, Channel, UserId. */
    private final List<JsonObject> shares = new ArrayList<>();
    private long nextCommentId = 1;

    NewsData(JsonArray seedItems, JsonArray seedTopicItems, JsonArray seedSections, JsonArray seedComments) {
        for (JsonElement element : seedItems) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            items.put(item.get("Id").getAsLong(), item);
            listed.add(item.get("Id").getAsLong());
        }
        for (JsonElement element : seedTopicItems) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            items.put(item.get("Id").getAsLong(), item);
        }
        for (JsonElement element : seedSections) {
            sections.put(element.getAsJsonObject().get("Id").getAsLong(), element.getAsJsonObject().deepCopy());
        }
        for (JsonElement element : seedComments) {
            JsonObject comment = element.getAsJsonObject().deepCopy();
            comments.add(comment);
            nextCommentId = Math.max(nextCommentId, comment.get("Id").getAsLong() + 1);
        }
    }

    /** The news list's items, newest first, as the app gets them but without links and counts. */
    public List<JsonObject> items() {
        List<JsonObject> list = new ArrayList<>();
        for (long id : listed) {
            list.add(StubData.withoutSeedKeys(items.get(id)));
        }
        return list;
    }

    /** Every item of this ContentType (list items and topic items), as the app gets it, in seed order. */
    List<JsonObject> itemsOfType(long contentType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items.values()) {
            if (item.get("ContentType").getAsLong() == contentType) {
                list.add(StubData.withoutSeedKeys(item));
            }
        }
        return list;
    }

    /** The ids of a section's items in order; null for no such section. */
    List<Long> sectionItems(long sectionId) {
        JsonObject section = sections.get(sectionId);
        if (section == null) {
            return null;
        }
        List<Long> ids = new ArrayList<>();
        for (JsonElement id : section.getAsJsonArray("Contents")) {
            ids.add(id.getAsLong());
        }
        return ids;
    }

    /** A section's title, or null for no such section. */
    String sectionTitle(long sectionId) {
        JsonObject section = sections.get(sectionId);
        return section == null ? null : section.get("Title").getAsString();
    }

    /** The item with this id including its seed-only keys, or null. */
    JsonObject seedItem(long id) {
        JsonObject item = items.get(id);
        return item == null ? null : item.deepCopy();
    }

    /** Keeps an item (a new one or its new version) beside the news list's items. */
    void put(JsonObject item) {
        items.put(item.get("Id").getAsLong(), item);
    }

    /** Sets Comments, Likes and Hates of the content from what is kept. */
    JsonObject withCounts(JsonObject content) {
        long id = content.get("Id").getAsLong();
        content.addProperty("Comments", comments(id).size());
        content.addProperty("Likes", votes(id, VOTE_LIKE));
        content.addProperty("Hates", votes(id, VOTE_HATE));
        return content;
    }

    /** The comments of a content, newest first, with their current Likes. */
    public List<JsonObject> comments(long contentId) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i);
            if (comment.get("ContentId").getAsLong() == contentId) {
                JsonObject copy = comment.deepCopy();
                copy.addProperty("Likes", comment.get("Likes").getAsLong() + likers(comment).size());
                list.add(copy);
            }
        }
        return list;
    }

    /** The comment with this id as stored, or null. */
    JsonObject comment(long id) {
        for (JsonObject comment : comments) {
            if (comment.get("Id").getAsLong() == id) {
                return comment;
            }
        }
        return null;
    }

    /** Keeps a comment or reply of the user (reply null for a top-level comment); returns it. */
    JsonObject addComment(long contentId, JsonObject user, String text, JsonObject reply) {
        JsonObject comment = new JsonObject();
        comment.addProperty("Id", nextCommentId++);
        comment.addProperty("ContentId", contentId);
        comment.addProperty("UserId", user.get("Id").getAsLong());
        comment.addProperty("UserName", user.get("Name").getAsString());
        comment.add("UserHead", user.get("Avatar"));
        comment.addProperty("CommentText", text);
        comment.addProperty("CommentTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        comment.addProperty("ReplyId", reply == null ? 0 : reply.get("Id").getAsLong());
        comment.addProperty("ReplyUserId", reply == null ? 0 : reply.get("UserId").getAsLong());
        comment.addProperty("ReplyUserName", reply == null ? "" : reply.get("UserName").getAsString());
        comment.addProperty("Likes", 0);
        comments.add(comment);
        return comment.deepCopy();
    }

    /** A user's like (VOTE_LIKE) or dislike (VOTE_HATE) of a content; it replaces their other vote. */
    void vote(long contentId, long userId, int vote) {
        votes.computeIfAbsent(contentId, k -> new HashMap<>()).put(userId, vote);
    }

    /** Takes back the user's vote of this kind; false when they had not given it. */
    boolean cancelVote(long contentId, long userId, int vote) {
        Map<Long, Integer> byUser = votes.get(contentId);
        return byUser != null && byUser.remove(userId, vote);
    }

    /** The user's vote of a content: VOTE_LIKE, VOTE_HATE or 0. */
    public int vote(long contentId, long userId) {
        Map<Long, Integer> byUser = votes.get(contentId);
        Integer vote = byUser == null ? null : byUser.get(userId);
        return vote == null ? 0 : vote;
    }

    private int votes(long contentId, int kind) {
        int count = 0;
        for (Integer vote : votes.getOrDefault(contentId, new HashMap<>()).values()) {
            if (vote == kind) {
                count++;
            }
        }
        return count;
    }

    /** Adds (like true) or removes the user's like of a comment; false when nothing changed. */
    boolean likeComment(JsonObject comment, long userId, boolean like) {
        Set<Long> likers = commentLikers.computeIfAbsent(comment.get("Id").getAsLong(), k -> new HashSet<>());
        return like ? likers.add(userId) : likers.remove(userId);
    }

    private Set<Long> likers(JsonObject comment) {
        return commentLikers.getOrDefault(comment.get("Id").getAsLong(), new HashSet<>());
    }

    void collect(long userId, long contentId) {
        collections.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(contentId);
    }

    /** The content ids the user collected, in the order collected. */
    public List<Long> collections(long userId) {
        return new ArrayList<>(collections.getOrDefault(userId, new LinkedHashSet<>()));
    }

    void share(long contentId, long userId, long channel) {
        JsonObject share = new JsonObject();
        share.addProperty("ContentId", contentId);
        share.addProperty("UserId", userId);
        share.addProperty("Channel", channel);
        shares.add(share);
    }

    /** The shares of a content (ContentId, UserId, Channel), oldest first; their count is its share count. */
    public List<JsonObject> shares(long contentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject share : shares) {
            if (share.get("ContentId").getAsLong() == contentId) {
                list.add(share.deepCopy());
            }
        }
        return list;
    }
}
