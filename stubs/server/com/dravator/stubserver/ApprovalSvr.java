/*
 * Stand-in backend (test side): the approval service, /Service/ApprovalSvr.svc/GetApprovalList:
 * the approvals of each kind (approvalType 1 news, 2 topics) in a state, with the counts of the
 * pending and done tabs.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

final class ApprovalSvr {

    static final String BASE = "/Service/ApprovalSvr.svc/";

    /** One approvalType: the states of its pending and done tabs, and its ApprovalEntity rows in a state. */
    static final class Kind {
        final int pending;
        final int done;
        final IntFunction<List<JsonObject>> rows;

        Kind(int pending, int done, IntFunction<List<JsonObject>> rows) {
            this.pending = pending;
            this.done = done;
            this.rows = rows;
        }
    }

    private final StubData data;
    private final Map<Integer, Kind> kinds = new HashMap<>();

    private ApprovalSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        ApprovalSvr svr = new ApprovalSvr(server.data());
        svr.kinds.put(1, new Kind(WorkNewsData.PENDING, WorkNewsData.SIGNED, svr::news));
        svr.kinds.put(2, new Kind(TopicData.PENDING, TopicData.PASSED, svr.data.topics()::approvals));
        server.route(BASE + "GetApprovalList", svr::approvalList);
    }

    /**
     * ApprovalParams {approvalType, states, pageNo} → ApproveMainEntity {NumData {SignNum (pending),
     * ProductNum (done)}, ApprovalList (a page of the kind's rows in the state)}.
     */
    private Reply approvalList(Request request) {
        if (MainSvr.sessionAccount(data, request) == null) {
            return Reply.fail("-1", "未登录");
        }
        Long type = UserSvr.longField(request, "approvalType", 0);
        Long states = UserSvr.longField(request, "states", 0);
        Kind kind = type == null ? null : kinds.get(type.intValue());
        if (kind == null || states == null) {
            return Reply.fail("-1", "审批类型错误");
        }
        JsonObject numData = new JsonObject();
        numData.addProperty("SignNum", kind.rows.apply(kind.pending).size());
        numData.addProperty("ProductNum", kind.rows.apply(kind.done).size());
        JsonObject main = new JsonObject();
        main.add("NumData", numData);
        main.add("ApprovalList", UserSvr.page(kind.rows.apply(states.intValue()), UserSvr.longField(request, "pageNo", 1)));
        return Reply.ok("成功", main);
    }

    /** The news items written in the work area in a state, newest first, as ApprovalEntity. */
    private List<JsonObject> news(int states) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject item : data.workNews().written(states)) {
            JsonObject writer = data.user(item.get("CreateUser").getAsLong());
            JsonObject row = new JsonObject();
            row.add("Id", item.get("Id"));
            row.add("Title", item.get("Title"));
            row.add("ContentTitle", item.get("Meno"));
            row.add("IssueTime", item.get("IssueTime"));
            row.add("Authors", item.getAsJsonObject("_attributes").get("Authors"));
            row.add("Editors", writer == null ? null : writer.get("Name"));
            row.add("Template", item.get("Template"));
            rows.add(row);
        }
        return rows;
    }
}
