/*
 * Stand-in backend (test side): the app's main service, /Service/CloudMainSvr.svc/*, and the
 * release packages it points to, GET /download/<name>.
 */
package com.dravator.stubserver;

import com.dravator.stubserver.StubServer.Reply;
import com.dravator.stubserver.StubServer.Request;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Session protocol: init gives each device (clientToken) a stable token; the app sends it in the
 * "Token" header; CloudLogin binds it to a user, CloudLoginOut unbinds it.
 */
final class MainSvr {

    static final String BASE = "/Service/CloudMainSvr.svc/";
    static final String DOWNLOAD = "/download/";

    private static final SecureRandom RANDOM = new SecureRandom();

    private final StubServer server;
    private final StubData data;

    private MainSvr(StubServer server) {
        this.server = server;
        this.data = server.data();
    }

    static void register(StubServer server) {
        MainSvr svr = new MainSvr(server);
        server.route(BASE + "init", svr::init);
        server.route(BASE + "CloudLogin", svr::login);
        server.route(BASE + "CloudLoginOut", svr::loginOut);
        server.route(BASE + "RequireCaptcha", svr::requireCaptcha);
        server.route(BASE + "LoginUserData", svr::loginUserData);
        server.route(BASE + "GetMyWorkingMeuns", svr::myWorkingMenus);
        server.route(BASE + "GetVersion", svr::version);
        server.routeUnder("GET", DOWNLOAD, svr::download);
    }

    /** The request's session token: the "Token" header, else a "Token" body field (BaseParam). */
    static String token(Request request) {
        if (!request.token.isEmpty()) {
            return request.token;
        }
        String token = request.field("Token");
        return token == null ? "" : token.trim();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The user logged in with the request's token, or null. */
    static StubData.Account sessionAccount(StubData data, Request request) {
        return data.account(data.userIdOfToken(token(request)));
    }

    /**
     * InitParam → InitData with this device's token, the latest Version and HasNewVer 1 when the
     * request's appVersion is another version.
     */
    private Reply init(Request request) {
        String clientToken = request.field("clientToken");
        if (isBlank(clientToken)) {
            return Reply.fail("-1", "clientToken不能为空");
        }
        JsonObject initData = data.initData();
        initData.addProperty("Token", data.tokenFor(clientToken.trim()));
        initData.addProperty("UrlApi", server.baseUrl());
        String latest = data.latestVersion().get("Version").getAsString();
        String appVersion = request.field("appVersion");
        initData.addProperty("Version", latest);
        initData.addProperty("HasNewVer",
                appVersion == null || appVersion.trim().equals(latest) ? 0 : 1);
        return Reply.ok("成功", initData);
    }

    /** LoginParams {account, pwd (lowercase hex MD5), captcha} → UserEntity. */
    private Reply login(Request request) {
        String phone = request.field("account");
        StubData.Account account = data.account(phone);
        if (account == null) {
            return Reply.fail("-1", "账号不存在");
        }
        if (data.isLocked(phone)) {
            return Reply.fail("-400", "账号已锁定");
        }
        if (data.loginFailures(phone) > 0) {
            String captcha = request.field("captcha");
            if (isBlank(captcha) || !captcha.trim().equals(data.captcha(phone))) {
                return Reply.fail("-1", "验证码错误");
            }
        }
        String pwd = request.field("pwd");
        if (pwd == null || !pwd.trim().equalsIgnoreCase(account.pwdMd5)) {
            if (data.countFailure(phone) >= StubData.MAX_LOGIN_FAILURES) {
                return Reply.fail("-400", "账号已锁定");
            }
            return Reply.fail("-1", "账号或密码错误");
        }
        data.loginSucceeded(phone);
        account.entity.addProperty("LoginNum", account.entity.get("LoginNum").getAsInt() + 1);
        String token = token(request);
        if (!token.isEmpty()) {
            data.bind(token, account.id());
        }
        return Reply.ok("登录成功", userEntity(account));
    }

    private Reply loginOut(Request request) {
        data.unbind(token(request));
        return Reply.ok("已退出", null);
    }

    /** CaptchaParams {mobile}: records a new 6-digit code for the phone (no SMS is sent). */
    private Reply requireCaptcha(Request request) {
        String mobile = request.field("mobile");
        if (mobile == null || !mobile.trim().matches("\\d{11}")) {
            return Reply.fail("-1", "手机号码格式错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        data.recordCaptcha(mobile.trim(), code);
        System.out.println("stub server: captcha for " + mobile.trim() + " is " + code);
        return Reply.ok("验证码已发送", null);
    }

    /** The user the request's token is logged in as. */
    private Reply loginUserData(Request request) {
        StubData.Account account = sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        return Reply.ok("成功", userEntity(account));
    }

    /** The user's UserEntity, its work counters counted from the tasks given to the user. */
    private JsonObject userEntity(StubData.Account account) {
        JsonObject entity = account.entity.deepCopy();
        JsonObject working = entity.getAsJsonObject("WorkingMeuns");
        data.tasks().workCounts(account.id()).entrySet()
                .forEach(count -> working.add(count.getKey(), count.getValue()));
        return entity;
    }

    /**
     * BaseParam → WorkEntity {WaitingNum, WorkingNum, CompleteNum, menus} of the session's user,
     * the counts of the tasks given to the user.
     */
    private Reply myWorkingMenus(Request request) {
        StubData.Account account = sessionAccount(data, request);
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        JsonObject work = data.tasks().workCounts(account.id());
        work.add("menus", account.entity.getAsJsonObject("WorkingMeuns").get("Menus").deepCopy());
        return Reply.ok("成功", work);
    }

    /** BaseParam → CheckUpdateData of the latest release, its package served by this server. */
    private Reply version(Request request) {
        JsonObject version = data.latestVersion();
        version.addProperty("UrlPackage", server.baseUrl() + DOWNLOAD
                + StubData.packageName(version.get("Version").getAsString()));
        return Reply.ok("成功", version);
    }

    /** GET /download/NAME → the release package's bytes. */
    private Reply download(Request request) {
        byte[] bytes = data.packageBytes(request.path.substring(DOWNLOAD.length()));
        if (bytes == null) {
            return Reply.result(404, "-1", "not found", null);
        }
        return Reply.bytes("application/vnd.android.package-archive", bytes);
    }
}
