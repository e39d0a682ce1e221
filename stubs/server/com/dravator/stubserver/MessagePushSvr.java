/*
 * Stand-in backend (test side): the message push service, /Service/MessagePushSvr.svc/*: the
 * detail of a pushed message.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonObject;

final class MessagePushSvr {

    static final String BASE = "/Service/MessagePushSvr.svc/";

    private final StubData data;

    private MessagePushSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        MessagePushSvr svr = new MessagePushSvr(server.data());
        server.route(BASE + "GetMessagePushDetail", svr::messagePushDetail);
    }

    /** PushMessageDetailParam {id} (a PushId) → PushMessageDetailData of that message of the session's user. */
    private Reply messagePushDetail(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long id = UserSvr.longField(request, "id", -1);
        JsonObject message = id == null ? null : data.message(account.id(), id);
        if (message == null) {
            return Reply.fail("-1", "消息不存在");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("Id", id);
        detail.addProperty("AppId", data.appId());
        detail.add("PushTitle", message.get("Title"));
        detail.add("PushContent", message.get("PushContent"));
        detail.add("MessageType", message.get("MessageType"));
        detail.add("ObjId", message.get("ObjId"));
        detail.addProperty("PushToUser", account.id());
        detail.add("CreateTime", message.get("PushTime"));
        return Reply.ok("成功", detail);
    }
}
