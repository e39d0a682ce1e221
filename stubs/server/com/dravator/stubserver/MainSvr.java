/*
 * Stand-in backend (test side): the app's main service, /Service/CloudMainSvr.svc/*.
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

    /** InitParam → InitData with this device's token. */
    private Reply init(Request request) {
        String clientToken = request.field("clientToken");
        if (isBlank(clientToken)) {
            return Reply.fail("-1", "clientToken不能为空");
        }
        JsonObject initData = data.initData();
        initData.addProperty("Token", data.tokenFor(clientToken.trim()));
        initData.addProperty("UrlApi", server.baseUrl());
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
        return Reply.ok("登录成功", account.entity);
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
        StubData.Account account = data.account(data.userIdOfToken(token(request)));
        if (account == null) {
            return Reply.fail("-1", "未登录");
        }
        return Reply.ok("成功", account.entity);
    }
}
