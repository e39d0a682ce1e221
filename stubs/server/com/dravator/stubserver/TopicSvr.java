/*
 * Stand-in backend (test side): the work service's topics, /Service/CloudWorkSvr.svc/*: the lists
 * with their counts, a topic's detail and tasks, applying for, claiming, approving and changing
 * the state of a topic (TopicData).
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonObject;

import java.util.List;

final class TopicSvr {

    private static final String BASE = CloudWorkSvr.BASE;

    private final StubData data;

    private TopicSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        TopicSvr svr = new TopicSvr(server.data());
        server.route(BASE + "GetWorkSelectedTopicByPageNo", svr::topicList);
        server.route(BASE + "GetWorkSelectedTopicDetail", svr::topicDetail);
        server.route(BASE + "GetWorkTaskListBySelectedTopicId", svr::tasksInTopic);
        server.route(BASE + "SaveWorkTopic", svr::saveTopic);
        server.route(BASE + "ReceiveSelectedTopic", svr::receiveTopic);
        server.route(BASE + "UpdateSelectedTopic", svr::updateTopic);
        server.route(BASE + "AuditSelectedTopicByApproval", svr::auditTopic);
    }

    /**
     * SubWorkListParam {isMine (1 the user's, 2 everybody's), states (a mask), pageNo} →
     * TopicListNumEntity {TopcNumData (the counts of that side), TopicList (a page)}.
     */
    private Reply topicList(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long isMine = UserSvr.longField(request, "isMine", 0);
        Long states = UserSvr.longField(request, "states", 0);
        if (isMine == null || (isMine != TopicData.MINE && isMine != TopicData.ALL) || states == null) {
            return Reply.fail("-1", "参数错误");
        }
        JsonObject entity = new JsonObject();
        entity.add("TopcNumData", data.topics().counts(account.id(), isMine.intValue()));
        entity.add("TopicList", UserSvr.page(data.topics().list(account.id(), isMine.intValue(), states.intValue()),
                UserSvr.longField(request, "pageNo", 1)));
        return Reply.ok("成功", entity);
    }

    /** TopicDetailParams {id, isMine} → TopicDetailEntity. */
    private Reply topicDetail(Request request) {
        if (MainSvr.sessionAccount(data, request) == null) {
            return Reply.fail("-1", "未登录");
        }
        Long id = UserSvr.longField(request, "id", 0);
        JsonObject detail = id == null ? null : data.topics().detail(id);
        return detail == null ? Reply.fail("-1", "选题不存在") : Reply.ok("成功", detail);
    }

    /** TaskInTopicParam {topicId, states (a mask, 0 all), pageNo} → a page of the topic's tasks. */
    private Reply tasksInTopic(Request request) {
        if (MainSvr.sessionAccount(data, request) == null) {
            return Reply.fail("-1", "未登录");
        }
        Long topicId = UserSvr.longField(request, "topicId", 0);
        Long states = UserSvr.longField(request, "states", 0);
        if (topicId == null || data.topics().topic(topicId) == null || states == null) {
            return Reply.fail("-1", "选题不存在");
        }
        List<JsonObject> tasks = data.tasks().inTopic(topicId);
        tasks.removeIf(task -> states != 0 && (task.get("States").getAsInt() & states) == 0);
        return Reply.ok("成功", UserSvr.page(tasks, UserSvr.longField(request, "pageNo", 1)));
    }

    /** SaveTopicParams {Id 0, Title, Remark, TeamLead, RelationClues}: the session user applies for a topic. */
    private Reply saveTopic(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long id = UserSvr.longField(request, "Id", 0);
        if (id == null || id != 0) {
            return Reply.fail("-1", "只能申请新选题");
        }
        String title = request.field("Title");
        String remark = request.field("Remark");
        if (title == null || title.trim().isEmpty() || remark == null || remark.trim().isEmpty()) {
            return Reply.fail("-1", "请填写选题标题和描述");
        }
        Long teamLead = UserSvr.longField(request, "TeamLead", 0);
        if (teamLead == null || data.person(teamLead) == null) {
            return Reply.fail("-1", "请选择负责人");
        }
        data.topics().apply(request.body, account.entity);
        return Reply.ok("选题申请已提交", null);
    }

    /** ReceiveTopicParams {id, receiptor}: the session user claims a topic waiting to be claimed. */
    private Reply receiveTopic(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long id = UserSvr.longField(request, "id", 0);
        Long receiptor = UserSvr.longField(request, "receiptor", 0);
        String refusal = id == null || receiptor == null ? "参数错误"
                : data.topics().receive(id, account.entity, receiptor);
        return refusal != null ? Reply.fail("-1", refusal) : Reply.ok("认领成功", null);
    }

    /** CloseTopicParam {id, states, stateRemark}: cancel (2), complete (16), archive (32) or restart (4). */
    private Reply updateTopic(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long id = UserSvr.longField(request, "id", 0);
        Long states = UserSvr.longField(request, "states", 0);
        String refusal = id == null || states == null ? "参数错误"
                : data.topics().change(id, account.entity, states.intValue(), request.field("stateRemark"));
        return refusal != null ? Reply.fail("-1", refusal)
                : Reply.ok(states == TopicData.ARCHIVED ? "选题已归档" : "选题状态已更新", null);
    }

    /** ApprovalTopicParams {id, states (4 pass, 8 send back)}: the session user approves a pending topic. */
    private Reply auditTopic(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long id = UserSvr.longField(request, "id", 0);
        Long states = UserSvr.longField(request, "states", 0);
        String refusal = id == null || states == null ? "参数错误"
                : data.topics().audit(id, account.entity, states.intValue());
        return refusal != null ? Reply.fail("-1", refusal)
                : Reply.ok(states == TopicData.PASSED ? "审批通过" : "选题已退回", null);
    }
}
