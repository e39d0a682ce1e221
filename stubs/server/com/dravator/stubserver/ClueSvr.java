/*
 * Stand-in backend (test side): the clue service, /Service/ClueSvr.svc/*, and the clue pages its
 * links open, GET /h5/clue/<id>.html.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

final class ClueSvr {

    static final String BASE = "/Service/ClueSvr.svc/";
    static final String PAGES = "/h5/clue/";

    private final StubServer server;
    private final StubData data;

    private ClueSvr(StubServer server) {
        this.server = server;
        this.data = server.data();
    }

    static void register(StubServer server) {
        ClueSvr svr = new ClueSvr(server);
        server.route(BASE + "GetClueList", svr::clueList);
        server.routeUnder("GET", PAGES, svr::page);
    }

    /** ImportantNewsParam {pageNo} → a page of ClueEntity, newest first, with their page links. */
    private Reply clueList(Request request) {
        List<JsonObject> clues = data.clues();
        for (JsonObject clue : clues) {
            String url = server.baseUrl() + PAGES + clue.get("Id").getAsLong() + ".html";
            clue.addProperty("LinkUrl", url);
            clue.addProperty("ShareUrl", url);
        }
        return Reply.ok("成功", UserSvr.page(clues, UserSvr.longField(request, "pageNo", 1)));
    }

    /** GET /h5/clue/ID.html → the clue as an HTML page. */
    private Reply page(Request request) {
        String name = request.path.substring(PAGES.length());
        JsonObject clue = null;
        if (name.matches("\\d{1,18}\\.html")) {
            clue = data.clue(Long.parseLong(name.substring(0, name.length() - ".html".length())));
        }
        if (clue == null) {
            return Reply.result(404, "-1", "not found", null);
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + escape(clue.get("Title").getAsString()) + "</title></head><body><h1>"
                + escape(clue.get("Title").getAsString()) + "</h1><p>"
                + escape(clue.get("Source").getAsString()) + " "
                + escape(clue.get("IssueTime").getAsString()) + "</p><p>"
                + escape(clue.get("Content").getAsString()) + "</p></body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
