/*
 * Stand-in backend (test side): the work service, /Service/CloudWorkSvr.svc/*: a task's results
 * and the remarks of its log, the topics a user leads.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class CloudWorkSvr {

    static final String BASE = "/Service/CloudWorkSvr.svc/";

    private final StubData data;

    private CloudWorkSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        CloudWorkSvr svr = new CloudWorkSvr(server.data());
        server.route(BASE + "GetWorkSelectedTopicByTeamLead", svr::topicsByTeamLead);
        server.route(BASE + "SaveMaterialDetail", svr::saveMaterialDetail);
        server.route(BASE + "AddLogsRemarks", svr::addLogsRemarks);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /**
     * SubWorkListParam {states, pageNo} → a page of the TopicListData the session's user leads in
     * those states, with the lead's name and avatar.
     */
    private Reply topicsByTeamLead(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long states = UserSvr.longField(request, "states", 0);
        if (states == null) {
            return Reply.fail("-1", "状态错误");
        }
        List<JsonObject> topics = data.topics().ledBy(account.id(), states.intValue());
        for (JsonObject topic : topics) {
            topic.add("TeamLeadName", account.entity.get("Name"));
            topic.add("TeamLeadAvatar", account.entity.get("Avatar"));
        }
        return Reply.ok("成功", UserSvr.page(topics, UserSvr.longField(request, "pageNo", 1)));
    }

    /**
     * MaterialDetailEntity of a task's result (its file already in object storage) → the new
     * result's id; the session's user is its editor.
     */
    private Reply saveMaterialDetail(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long taskId = UserSvr.longField(request, "TaskId", 0);
        if (taskId == null || data.materials().task(taskId) == null) {
            return Reply.fail("-1", "任务不存在");
        }
        String file = request.field("MaterialsFile");
        Long type = UserSvr.longField(request, "MaterialsType", 0);
        if (file == null || file.trim().isEmpty() || type == null || (type != 1 && type != 2)) {
            return Reply.fail("-1", "成果文件错误");
        }
        JsonObject harvest = request.body.deepCopy();
        harvest.add("Editors", account.entity.get("Name"));
        harvest.addProperty("IssueTime", now());
        return Reply.ok("保存成功", data.materials().addHarvest(harvest));
    }

    /** AddRemarkParams {id (the task), logType, remarks}: kept in the task's log with the session's user. */
    private Reply addLogsRemarks(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long taskId = UserSvr.longField(request, "id", 0);
        if (taskId == null || data.materials().task(taskId) == null) {
            return Reply.fail("-1", "任务不存在");
        }
        String remarks = request.field("remarks");
        if (remarks == null || remarks.trim().isEmpty()) {
            return Reply.fail("-1", "备注内容不能为空");
        }
        JsonObject log = new JsonObject();
        log.addProperty("TaskId", taskId);
        log.addProperty("LogType", UserSvr.longField(request, "logType", 0));
        log.addProperty("Remarks", remarks);
        log.add("UserId", account.entity.get("Id"));
        log.add("UserName", account.entity.get("Name"));
        log.addProperty("Time", now());
        data.materials().addTaskLog(log);
        return Reply.ok("添加成功", null);
    }
}
