/*
 * Stand-in backend (test side): the news module's topic endpoints at RMTNewsConfigure's base
 * address: /Service/ContentSvr.svc/ GetContentTheme, GetThemeByContent and GetContentListBase (GET).
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class NewsThemeSvr {

    private final NewsData news;
    private final NewsSvr contents;

    private NewsThemeSvr(StubServer server) {
        this.news = server.data().news();
        this.contents = new NewsSvr(server);
    }

    static void register(StubServer server) {
        NewsThemeSvr svr = new NewsThemeSvr(server);
        server.route(NewsSvr.CONTENT + "GetContentTheme", svr::theme);
        server.route(NewsSvr.CONTENT + "GetThemeByContent", svr::themeSection);
        server.route(NewsSvr.CONTENT + "GetContentListBase", svr::block);
    }

    /** The items of these ids as the app gets them, with links and counts. */
    private List<JsonObject> contents(List<Long> ids) {
        List<JsonObject> list = new ArrayList<>();
        for (long id : ids) {
            list.add(contents.content(id));
        }
        return list;
    }

    /** The ids an item's seed-only key lists (none when it has no such key). */
    private static List<Long> ids(JsonObject item, String key) {
        List<Long> ids = new ArrayList<>();
        if (item.has(key)) {
            for (JsonElement id : item.getAsJsonArray(key)) {
                ids.add(id.getAsLong());
            }
        }
        return ids;
    }

    /**
     * ThemeInfoParam {contentId, PageNo} → ThemeInfoData: the topic, its _sections (ThemeData
     * {Id, Title, ContentList: the section's first page}), its banner (FocusData, the _focus items)
     * and page PageNo of its own _contents (ContentList), each on the timeline of its issue day
     * (Timeaxis).
     */
    private Reply theme(Request request) {
        Long id = UserSvr.longField(request, "contentId", -1);
        JsonObject topic = id == null ? null : news.seedItem(id);
        if (topic == null || !(topic.has("_sections") || topic.has("_contents"))) {
            return Reply.fail("-1", "专题不存在");
        }
        JsonObject info = contents.content(id);
        JsonArray sections = new JsonArray();
        for (long sectionId : ids(topic, "_sections")) {
            JsonObject section = new JsonObject();
            section.addProperty("Id", sectionId);
            section.addProperty("Title", news.sectionTitle(sectionId));
            section.add("ContentList", UserSvr.page(contents(news.sectionItems(sectionId)), 1L));
            sections.add(section);
        }
        info.add("ThemeData", sections);
        info.add("FocusData", StubServer.GSON.toJsonTree(contents(ids(topic, "_focus"))));
        List<JsonObject> own = contents(ids(topic, "_contents"));
        for (JsonObject content : own) {
            content.addProperty("Timeaxis", content.get("IssueTime").getAsString().substring(0, 10));
        }
        info.add("ContentList", UserSvr.page(own, UserSvr.longField(request, "PageNo", 1)));
        return Reply.ok("成功", info);
    }

    /** ThemeMoreParam {typeId, pageNo} → ThemeMoreInfoData {Contents}: a page of the section's items. */
    private Reply themeSection(Request request) {
        return sectionPage(request, "typeId", "栏目不存在");
    }

    /** NewsListParam {modilarId, pageNo} (a query) → NewsListData {Contents}: a page of the block's items. */
    private Reply block(Request request) {
        return sectionPage(request, "modilarId", "模块不存在");
    }

    /** {Contents}: a page (pageNo) of the items of the section or block that idField names. */
    private Reply sectionPage(Request request, String idField, String missing) {
        Long sectionId = UserSvr.longField(request, idField, -1);
        if (sectionId == null || news.sectionItems(sectionId) == null) {
            return Reply.fail("-1", missing);
        }
        JsonObject page = new JsonObject();
        page.add("Contents", UserSvr.page(contents(news.sectionItems(sectionId)), UserSvr.longField(request, "pageNo", 1)));
        return Reply.ok("成功", page);
    }
}
