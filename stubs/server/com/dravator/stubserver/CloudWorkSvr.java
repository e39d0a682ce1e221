/*
 * Stand-in backend (test side): the work service, /Service/CloudWorkSvr.svc/*: tasks (lists,
 * detail, creation, state changes, urging), their results and the remarks of their log, the
 * topics a user leads and urging a topic's approval (the rest of the topics: TopicSvr); and the
 * main service's dictionary, which gives the task types.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class CloudWorkSvr {

    static final String BASE = "/Service/CloudWorkSvr.svc/";

    /** At most this many attachments (photos) to a new task. */
    static final int MAX_ATTACHMENTS = 3;

    private final StubData data;

    private CloudWorkSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        CloudWorkSvr svr = new CloudWorkSvr(server.data());
        server.route(BASE + "GetWorkSelectedTopicByTeamLead", svr::topicsByTeamLead);
        server.route(BASE + "SaveMaterialDetail", svr::saveMaterialDetail);
        server.route(BASE + "AddLogsRemarks", svr::addLogsRemarks);
        server.route(MainSvr.BASE + "GetDictionarysByDatatype", svr::dictionary);
        server.route(BASE + "GetWorkTasksByPageNo", svr::taskList);
        server.route(BASE + "GetWorkTaskList", svr::involvedTaskList);
        server.route(BASE + "GetWorkTaskDetail", svr::taskDetail);
        server.route(BASE + "SaveWorkTask", svr::saveWorkTask);
        server.route(BASE + "UpdateWorkTask", request -> svr.changeState(request, false));
        server.route(BASE + "UpdateWorkTaskAssign", request -> svr.changeState(request, true));
        server.route(BASE + "UrgeWork", svr::urgeWork);
        server.route(BASE + "DeleteHarvestById", svr::deleteHarvest);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** An entry of a task's, topic's or written item's log (TaskHistoryListData). */
    static JsonObject logEntry(JsonElement name, JsonElement avatar, String message, String remarks, String time) {
        JsonObject log = new JsonObject();
        log.add("Avatar", avatar);
        log.add("Name", name);
        log.addProperty("OperateTime", time);
        log.addProperty("OperateMessage", message);
        log.addProperty("OperateRemarks", remarks);
        return log;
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
        return Reply.ok("成功", UserSvr.page(data.topics().ledBy(account.id(), states.intValue()),
                UserSvr.longField(request, "pageNo", 1)));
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

    /**
     * AddRemarkParams {id (the task), logType, remarks}: kept in the task's log with the session's
     * user: logType 1 a remark, 2 and 4 the number of results added and deleted.
     */
    private Reply addLogsRemarks(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long taskId = UserSvr.longField(request, "id", 0);
        if (taskId == null || data.tasks().task(taskId) == null) {
            return Reply.fail("-1", "任务不存在");
        }
        String remarks = request.field("remarks");
        if (remarks == null || remarks.trim().isEmpty()) {
            return Reply.fail("-1", "备注内容不能为空");
        }
        Long logType = UserSvr.longField(request, "logType", 0);
        if (logType != null && (logType == 2 || logType == 4)) {
            String message = (logType == 2 ? "添加了" : "删除了") + remarks.trim() + "个成果";
            data.tasks().addLog(taskId, account.entity, message, "");
        } else {
            data.tasks().addLog(taskId, account.entity, "添加了备注", remarks);
        }
        return Reply.ok("添加成功", null);
    }

    /** DataTypeParam {dataType} → the dictionary's shown DataTypeData of that type. */
    private Reply dictionary(Request request) {
        String dataType = request.field("dataType");
        return Reply.ok("成功", data.tasks().dictionary(dataType == null ? "" : dataType));
    }

    /**
     * SubWorkListParam {isMine (1 started, 2 received), states (a mask), pageNo} → TaskListData: a
     * page of the session user's tasks and the counts of that side.
     */
    private Reply taskList(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long isMine = UserSvr.longField(request, "isMine", 0);
        Long states = UserSvr.longField(request, "states", 0);
        if (isMine == null || (isMine != TaskData.STARTED && isMine != TaskData.RECEIVED) || states == null) {
            return Reply.fail("-1", "参数错误");
        }
        JsonObject listData = new JsonObject();
        listData.add("TaskList", UserSvr.page(data.tasks().list(account.id(), isMine.intValue(), states.intValue()),
                UserSvr.longField(request, "pageNo", 1)));
        listData.add("TasksNumData", data.tasks().counts(account.id(), isMine.intValue()));
        return Reply.ok("成功", listData);
    }

    /** BaseListParam {pageNo} → a page of the open tasks the session user created or was given. */
    private Reply involvedTaskList(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        return Reply.ok("成功", UserSvr.page(data.tasks().involved(account.id()),
                UserSvr.longField(request, "pageNo", 1)));
    }

    /** TaskDetailParam {id, isMine} → TaskDetailData as the session user sees it, with its results. */
    private Reply taskDetail(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long id = UserSvr.longField(request, "id", 0);
        Long isMine = UserSvr.longField(request, "isMine", TaskData.STARTED);
        JsonObject detail = id == null || isMine == null ? null
                : data.tasks().detail(id, account.id(), isMine.intValue());
        if (detail == null) {
            return Reply.fail("-1", "任务不存在");
        }
        JsonArray harvests = new JsonArray();
        data.materials().taskHarvests(id).forEach(harvests::add);
        detail.add("TaskHarvests", harvests);
        return Reply.ok("成功", detail);
    }

    /**
     * TaskCreateParam {Id 0, Title, Remark, Deadline (ms), TaskAddr, Latitude, Longitude,
     * TaskType, SelectedTopicId, RelationPersons, RelationClues, Attachments}: a new task of the
     * session user.
     */
    private Reply saveWorkTask(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long id = UserSvr.longField(request, "Id", 0);
        if (id == null || id != 0) {
            return Reply.fail("-1", "只能新建任务");
        }
        for (String key : new String[]{"Title", "Remark", "TaskAddr"}) {
            String value = request.field(key);
            if (value == null || value.trim().isEmpty()) {
                return Reply.fail("-1", "请填写任务的类型、描述和地点");
            }
        }
        Long type = UserSvr.longField(request, "TaskType", 0);
        if (type == null || data.tasks().typeName(type) == null) {
            return Reply.fail("-1", "任务类型不存在");
        }
        Long deadline = UserSvr.longField(request, "Deadline", 0);
        if (deadline == null || deadline <= 0) {
            return Reply.fail("-1", "请选择截止时间");
        }
        JsonElement persons = request.body.get("RelationPersons");
        if (persons == null || !persons.isJsonArray() || persons.getAsJsonArray().size() == 0) {
            return Reply.fail("-1", "请选择执行人员");
        }
        for (JsonElement person : persons.getAsJsonArray()) {
            if (data.person(person.getAsJsonObject().get("Id").getAsLong()) == null) {
                return Reply.fail("-1", "执行人员不存在");
            }
        }
        JsonElement attachments = request.body.get("Attachments");
        if (attachments != null && attachments.isJsonArray() && attachments.getAsJsonArray().size() > MAX_ATTACHMENTS) {
            return Reply.fail("-1", "附件最多" + MAX_ATTACHMENTS + "个");
        }
        data.tasks().create(request.body, account.entity);
        return Reply.ok("任务创建成功", null);
    }

    /**
     * UpdateWorkParam {id, states}, or CloseTaskParam {id, states 16, stateRemark}: the task as a
     * whole changes state (UpdateWorkTask), or the session user's own part as one of its
     * executors (UpdateWorkTaskAssign).
     */
    private Reply changeState(Request request, boolean ownPart) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long id = UserSvr.longField(request, "id", 0);
        Long states = UserSvr.longField(request, "states", 0);
        if (id == null || states == null || data.tasks().task(id) == null) {
            return Reply.fail("-1", "任务不存在");
        }
        String refusal = ownPart ? data.tasks().changeOwnState(id, account.entity, states.intValue())
                : data.tasks().changeState(id, account.entity, states.intValue(), request.field("stateRemark"));
        return refusal != null ? Reply.fail("-1", refusal)
                : Reply.ok(states == TaskData.CLOSED ? "任务已关闭" : "任务状态已更新", null);
    }

    /**
     * UrgeWorkParam {id, objectType 2 (a task) or 1 (a topic)}: the creator urges the task's
     * executors, or the topic's applicant or lead its approval.
     */
    private Reply urgeWork(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long id = UserSvr.longField(request, "id", 0);
        Long objectType = UserSvr.longField(request, "objectType", 0);
        if (objectType == null || objectType != 2 && objectType != 1) {
            return Reply.fail("-1", "催办对象类型错误");
        }
        if (id == null || (objectType == 2 ? data.tasks().task(id) : data.topics().topic(id)) == null) {
            return Reply.fail("-1", objectType == 2 ? "任务不存在" : "选题不存在");
        }
        String refusal = objectType == 2 ? data.tasks().urge(id, account.entity) : data.topics().urge(id, account.entity);
        return refusal != null ? Reply.fail("-1", refusal) : Reply.ok("催办成功", null);
    }

    /** DeleteHarvestParam {id (result ids), taskId}: the task's creator or an executor removes results. */
    private Reply deleteHarvest(Request request) {
        StubData.Account account = MainSvr.sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        Long taskId = UserSvr.longField(request, "taskId", 0);
        JsonObject task = taskId == null ? null : data.tasks().task(taskId);
        if (task == null) {
            return Reply.fail("-1", "任务不存在");
        }
        boolean related = task.get("CreateUser").getAsLong() == account.id();
        for (JsonElement person : task.getAsJsonArray("RelationPersons")) {
            related |= person.getAsJsonObject().get("Id").getAsLong() == account.id();
        }
        if (!related) {
            return Reply.fail("-1", "你不是该任务的发起人或执行人");
        }
        List<Long> ids = new ArrayList<>();
        JsonElement idList = request.body.get("id");
        if (idList != null && idList.isJsonArray()) {
            idList.getAsJsonArray().forEach(id -> ids.add(id.getAsLong()));
        }
        if (!data.materials().removeHarvests(taskId, ids)) {
            return Reply.fail("-1", "成果不存在");
        }
        return Reply.ok("删除成功", null);
    }
}
