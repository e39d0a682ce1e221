/*
 * Stand-in backend (test side): the material service, /Service/MaterialsSvr.svc/*: the material
 * library and the details of a material or of a task's result.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonObject;

final class MaterialsSvr {

    static final String BASE = "/Service/MaterialsSvr.svc/";

    private final StubData data;

    private MaterialsSvr(StubData data) {
        this.data = data;
    }

    static void register(StubServer server) {
        MaterialsSvr svr = new MaterialsSvr(server.data());
        server.route(BASE + "GetMaterialList", svr::materialList);
        server.route(BASE + "GetMaterialDetail", svr::materialDetail);
        server.route(BASE + "GetHarvestsDetail", svr::harvestDetail);
    }

    /** MaterialListParam {pageNo, type (1 image, 2 video), states} → a page of MaterialDetailEntity. */
    private Reply materialList(Request request) {
        if (MainSvr.sessionAccount(data, request) == null) {
            return Reply.fail("-1", "未登录");
        }
        Long type = UserSvr.longField(request, "type", 0);
        Long states = UserSvr.longField(request, "states", 0);
        if (type == null || (type != 1 && type != 2) || states == null) {
            return Reply.fail("-1", "素材类型错误");
        }
        return Reply.ok("成功", UserSvr.page(data.materials().materials(type.intValue(), states.intValue()),
                UserSvr.longField(request, "pageNo", 1)));
    }

    /** MaterialDetailParam {id} → the library's MaterialDetailEntity. */
    private Reply materialDetail(Request request) {
        Long id = UserSvr.longField(request, "id", 0);
        JsonObject material = id == null ? null : data.materials().material(id);
        return material == null ? Reply.fail("-1", "素材不存在") : Reply.ok("成功", material);
    }

    /** MaterialDetailParam {id} → a task result's MaterialDetailEntity. */
    private Reply harvestDetail(Request request) {
        Long id = UserSvr.longField(request, "id", 0);
        JsonObject harvest = id == null ? null : data.materials().harvest(id);
        return harvest == null ? Reply.fail("-1", "成果不存在") : Reply.ok("成功", harvest);
    }
}
