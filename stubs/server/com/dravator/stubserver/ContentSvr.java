/*
 * Stand-in backend (test side): the content service, /Service/ContentSvr.svc/*: a topic's news and results.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ContentSvr {

    static final String BASE = "/Service/ContentSvr.svc/";

    private final StubData data;

    private ContentSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        ContentSvr svr = new ContentSvr(server.data());
        server.route(BASE + "GetContentByTopicId", svr::contentByTopicId);
    }

    /**
     * NewsInTopicParam {topicId, pageNo, harvestType (1 news, 2 images, 4 videos)} → a page of the
     * news written for the topic, or of the results of the topic's tasks as SimpleNews {Id (the
     * result's id), Title, ImgUrl}.
     */
    private Reply contentByTopicId(Request request) {
        Long topicId = UserSvr.longField(request, "topicId", 0);
        Long harvestType = UserSvr.longField(request, "harvestType", 0);
        if (topicId == null || harvestType == null || (harvestType != 1 && harvestType != 2 && harvestType != 4)) {
            return Reply.fail("-1", "成果类型错误");
        }
        if (harvestType == 1) {
            return Reply.ok("成功", UserSvr.page(data.workNews().ofTopic(topicId), UserSvr.longField(request, "pageNo", 1)));
        }
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject harvest : data.materials().topicHarvests(topicId, harvestType == 2 ? 1 : 2)) {
            JsonObject simple = new JsonObject();
            simple.add("Id", harvest.get("Id"));
            simple.add("Title", harvest.get("Title"));
            JsonObject cover = harvest.getAsJsonObject("VideoImgUrl");
            simple.add("ImgUrl", harvestType == 4 && cover != null && cover.has("Url")
                    ? cover.get("Url") : harvest.get("MaterialsFile"));
            news.add(simple);
        }
        return Reply.ok("成功", UserSvr.page(news, UserSvr.longField(request, "pageNo", 1)));
    }
}
