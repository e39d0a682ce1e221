/*
 * Stand-in backend (test side): the user service, /Service/UserSvr.svc/*: the address book,
 * push messages, content counts, feedback and one person's record.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class UserSvr {

    static final String BASE = "/Service/UserSvr.svc/";

    private final StubData data;

    private UserSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        UserSvr svr = new UserSvr(server.data());
        server.route(BASE + "GetDepartmentList", svr::departmentList);
        server.route(BASE + "GetPushList", svr::pushList);
        server.route(BASE + "GetMyContentNum", svr::myContentNum);
        server.route(BASE + "UserFeedback", svr::feedback);
        server.route(BASE + "GetAdminModel", svr::adminModel);
    }

    /** A number field of the body; the fallback when absent, null when it is not a number. */
    static Long longField(Request request, String name, long fallback) {
        String value = request.field(name);
        if (value == null) {
            return fallback;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Page pageNo (1 for none or less than 1) of the list, PAGE_SIZE items a page. */
    static JsonArray page(List<JsonObject> list, Long pageNo) {
        long page = pageNo == null || pageNo < 1 ? 1 : pageNo;
        JsonArray array = new JsonArray();
        long from = (page - 1) * StubData.PAGE_SIZE;
        for (long i = from; i < list.size() && i < from + StubData.PAGE_SIZE; i++) {
            array.add(list.get((int) i));
        }
        return array;
    }

    /** CommunicateParams {depId} (0 = the top level) → CommunicateEntity. */
    private Reply departmentList(Request request) {
        Long depId = longField(request, "depId", 0);
        JsonObject entity = depId == null ? null : data.departmentList(depId);
        if (entity == null) {
            return Reply.fail("-1", "部门不存在");
        }
        return Reply.ok("成功", entity);
    }

    /**
     * MessageParam {messageType, pageNo} → a page of the session user's MessageData: type 0 the
     * latest message of each type, else the messages of the type(s).
     */
    private Reply pushList(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long type = longField(request, "messageType", 0);
        if (type == null || type < 0 || type > 31) {
            return Reply.fail("-1", "消息类型错误");
        }
        List<JsonObject> messages = data.messages(account.id(), type.intValue());
        return Reply.ok("成功", page(messages, longField(request, "pageNo", 1)));
    }

    /** BaseParam → MineEntity of the session's user. */
    private Reply myContentNum(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        return Reply.ok("成功", data.contentNums(account.id()));
    }

    /** FeedBackParams {Title, UploadContent}: kept with the session's user id. */
    private Reply feedback(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        String content = request.field("UploadContent");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail("-1", "反馈内容不能为空");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("UserId", account.id());
        feedback.addProperty("Title", request.field("Title"));
        feedback.addProperty("UploadContent", content);
        feedback.addProperty("Time",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        data.recordFeedback(feedback);
        return Reply.ok("提交成功", null);
    }

    /** AdminInfoParam {id} → AdminEntity of that person of the organisation. */
    private Reply adminModel(Request request) {
        Long id = longField(request, "id", -1);
        JsonObject person = id == null ? null : data.person(id);
        if (person == null) {
            return Reply.fail("-1", "用户不存在");
        }
        return Reply.ok("成功", person);
    }
}
