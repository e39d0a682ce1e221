/*
 * Stand-in backend (test side): writing and approving news in the work area:
 * /Service/CloudWorkSvr.svc/GetDisplayByContentType, /Service/ContentSvr.svc/ SaveContentByCloud,
 * GetContentDetailById, AuditContentById and GetModilarRelationByTree, the work list's
 * GetContentList (NewsSvr hands it the requests with isMine 1 or 2). The items' GetContentDetail
 * and pages are NewsSvr's, the uploaded pictures OssSvr's.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.LongFunction;

final class WorkNewsSvr {

    private final StubServer server;
    private final StubData data;
    private final WorkNewsData work;

    private WorkNewsSvr(StubServer server) {
        this.server = server;
        this.data = server.data();
        this.work = data.workNews();
    }

    static void register(StubServer server) {
        WorkNewsSvr svr = new WorkNewsSvr(server);
        server.route(CloudWorkSvr.BASE + "GetDisplayByContentType", svr::templates);
        server.route(ContentSvr.BASE + "GetModilarRelationByTree", request -> Reply.ok("成功", svr.work.columns()));
        server.route(ContentSvr.BASE + "SaveContentByCloud", svr::save);
        server.route(ContentSvr.BASE + "GetContentDetailById", svr::detail);
        server.route(ContentSvr.BASE + "AuditContentById", svr::audit);
    }

    /**
     * NewsListParam {isMine (1 the session user's, 2 anyone's), states (a mask), pageNo} →
     * NewsListData {Contents (the items, newest first, through content), MyContentNumData (the
     * user's counts of pending, signed and sent back items)}.
     */
    static Reply contentList(StubData data, LongFunction<JsonObject> content, Request request, boolean mine) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        Long states = UserSvr.longField(request, "states", 0);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        if (states == null) {
            return Reply.fail("-1", "状态错误");
        }
        WorkNewsData work = data.workNews();
        long writer = mine ? account.id() : 0;
        List<JsonObject> contents = new ArrayList<>();
        for (long id : work.ids(writer, states.intValue())) {
            contents.add(content.apply(id));
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("MyContentNum", work.ids(account.id(), -1).size());
        counts.addProperty("SignContentNum", work.ids(account.id(), WorkNewsData.PENDING).size());
        counts.addProperty("ProductContentNum", work.ids(account.id(), WorkNewsData.SIGNED).size());
        counts.addProperty("BackContentNum", work.ids(account.id(), WorkNewsData.SENT_BACK).size());
        JsonObject list = new JsonObject();
        list.add("Contents", UserSvr.page(contents, UserSvr.longField(request, "pageNo", 1)));
        list.add("MyContentNumData", counts);
        return Reply.ok("成功", list);
    }

    /** NewsTemplateParam {contentType} → the NewsTemplateData for it, their pictures on this server. */
    private Reply templates(Request request) {
        Long contentType = UserSvr.longField(request, "contentType", 0);
        if (contentType == null) {
            return Reply.fail("-1", "内容类型错误");
        }
        List<JsonObject> templates = work.templates(contentType);
        for (JsonObject template : templates) {
            template.addProperty("ImageFile", server.baseUrl() + template.get("ImageFile").getAsString());
        }
        return Reply.ok("成功", templates);
    }

    /**
     * NewsCreateParam {Id (0 for a new item), Title, Content (HTML), DisplayMode, AttributeData}:
     * the session user sends the item for approval (a writer's new or sent back item, or an
     * approver's edit of a pending one). A signed item is not changed; the main column must be one
     * of the tree.
     */
    private Reply save(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long id = UserSvr.longField(request, "Id", 0);
        JsonObject item = id == null ? null : work.item(id);
        if (id == null || (id != 0 && item == null)) {
            return Reply.fail("-1", "稿件不存在");
        }
        if (item != null && WorkNewsData.states(item) == WorkNewsData.SIGNED) {
            return Reply.fail("-1", "稿件已签发");
        }
        String title = request.field("Title");
        String content = request.field("Content");
        JsonElement attributes = request.body.get("AttributeData");
        if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
            return Reply.fail("-1", "标题和正文不能为空");
        }
        if (attributes == null || !attributes.isJsonObject()) {
            return Reply.fail("-1", "稿件属性不能为空");
        }
        JsonObject attributeData = attributes.getAsJsonObject();
        Long column = attributeData.has("ModilarId") ? attributeData.get("ModilarId").getAsLong() : null;
        if (column == null || work.column(column, work.columns()) == null) {
            return Reply.fail("-1", "栏目不存在");
        }
        if (attributeData.has("ImgUrls")) {
            JsonArray pictures = new JsonArray();
            for (JsonElement picture : attributeData.getAsJsonArray("ImgUrls")) {
                pictures.add(picture.getAsString().replace(server.baseUrl(), ""));
            }
            attributeData.add("ImgUrls", pictures);
        }
        work.save(id, account.entity, title.trim(), content, request.field("DisplayMode"), attributeData);
        return Reply.ok("送审成功", null);
    }

    /** NewsDetailParam {id} → NewsDetailData, its pictures on this server. */
    private Reply detail(Request request) {
        Long id = UserSvr.longField(request, "id", 0);
        JsonObject detail = id == null ? null : work.detail(id);
        if (detail == null) {
            return Reply.fail("-1", "稿件不存在");
        }
        JsonObject attributes = detail.getAsJsonObject("AttributeData");
        JsonArray pictures = new JsonArray();
        for (JsonElement picture : attributes.getAsJsonArray("ImgUrls")) {
            String path = picture.getAsString();
            pictures.add(path.startsWith("/") ? server.baseUrl() + path : path);
        }
        attributes.add("ImgUrls", pictures);
        return Reply.ok("成功", detail);
    }

    /**
     * CloseNewsParam {id, catId, reason, states}: states 8 signs a pending item, 16 sends a
     * pending or signed one back (a reason is needed), 2 recalls the session user's own pending
     * item.
     */
    private Reply audit(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long id = UserSvr.longField(request, "id", 0);
        Long states = UserSvr.longField(request, "states", 0);
        JsonObject item = id == null ? null : work.item(id);
        if (item == null) {
            return Reply.fail("-1", "稿件不存在");
        }
        int now = WorkNewsData.states(item);
        String reason = request.field("reason");
        reason = reason == null ? "" : reason.trim();
        if (states != null && states == WorkNewsData.SIGNED && now == WorkNewsData.PENDING) {
            work.audit(id, WorkNewsData.SIGNED, account.entity, "签发", "");
            return Reply.ok("签发成功", null);
        }
        if (states != null && states == WorkNewsData.SENT_BACK
                && (now == WorkNewsData.PENDING || now == WorkNewsData.SIGNED)) {
            if (reason.isEmpty()) {
                return Reply.fail("-1", "退回理由不能为空");
            }
            work.audit(id, WorkNewsData.SENT_BACK, account.entity, "退回", reason);
            return Reply.ok("已退回", null);
        }
        if (states != null && states == WorkNewsData.RECALLED && now == WorkNewsData.PENDING
                && item.get("CreateUser").getAsLong() == account.id()) {
            work.audit(id, WorkNewsData.RECALLED, account.entity, "撤回", reason);
            return Reply.ok("已撤回", null);
        }
        return Reply.fail("-1", "稿件当前状态不能这样处理");
    }
}
