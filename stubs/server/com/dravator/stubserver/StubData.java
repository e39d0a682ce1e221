/*
 * Stand-in backend (test side): the in-memory data of the stub server, loaded from the seed and
 * changed only by requests. Tests read it through the public getters.
 */
package com.dravator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Seed: "init" (InitData fields), "menus" (WorkMenuEntity list every user gets unless the user's
 * WorkingMeuns has its own "Menus") and "users" (UserEntity fields plus "_pwdMd5", the lowercase
 * hex MD5 of the password). Keys starting with '_' stay on the server.
 */
public class StubData {

    /** Failed logins after which a phone is locked. */
    public static final int MAX_LOGIN_FAILURES = 5;

    /** A seeded user: the UserEntity JSON the app gets and the password hash it is checked against. */
    static final class Account {
        final JsonObject entity;
        final String pwdMd5;

        Account(JsonObject entity, String pwdMd5) {
            this.entity = entity;
            this.pwdMd5 = pwdMd5;
        }

        long id() {
            return entity.get("Id").getAsLong();
        }
    }

    private final JsonObject init;
    private final Map<String, Account> accountsByPhone = new LinkedHashMap<>();
    private final Map<Long, Account> accountsById = new LinkedHashMap<>();

    private final Map<String, String> tokenByClient = new ConcurrentHashMap<>();
    private final Map<String, Long> userByToken = new ConcurrentHashMap<>();
    private final Map<String, String> captchaByPhone = new ConcurrentHashMap<>();
    private final Map<String, Integer> failuresByPhone = new ConcurrentHashMap<>();
    private final Map<Long, JsonObject> callStatusByUser = new ConcurrentHashMap<>();

    private StubData(JsonObject seed) {
        init = withoutSeedKeys(seed.getAsJsonObject("init"));
        JsonArray menus = seed.has("menus") ? seed.getAsJsonArray("menus") : new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            JsonObject entity = withoutSeedKeys(user);
            JsonObject working = entity.has("WorkingMeuns")
                    ? entity.getAsJsonObject("WorkingMeuns") : new JsonObject();
            if (!working.has("Menus")) {
                working.add("Menus", menus.deepCopy());
            }
            entity.add("WorkingMeuns", working);
            Account account = new Account(entity, user.get("_pwdMd5").getAsString());
            accountsByPhone.put(entity.get("AdmMobile").getAsString(), account);
            accountsById.put(account.id(), account);
        }
    }

    static StubData load(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new StubData(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    private static JsonObject withoutSeedKeys(JsonObject object) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if (!entry.getKey().startsWith("_")) {
                copy.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        return copy;
    }

    // ---- read access (tests) ----

    /** The seeded InitData fields (without the per-device Token and the server's UrlApi). */
    public JsonObject initData() {
        return init.deepCopy();
    }

    /** Every seeded user as the app receives it (UserEntity JSON), in seed order. */
    public List<JsonObject> users() {
        List<JsonObject> users = new ArrayList<>();
        for (Account account : accountsById.values()) {
            users.add(account.entity.deepCopy());
        }
        return users;
    }

    /** The user with this id as UserEntity JSON, or null. */
    public JsonObject user(long id) {
        Account account = accountsById.get(id);
        return account == null ? null : account.entity.deepCopy();
    }

    /** The user with this phone (AdmMobile) as UserEntity JSON, or null. */
    public JsonObject userByPhone(String phone) {
        Account account = accountsByPhone.get(phone);
        return account == null ? null : account.entity.deepCopy();
    }

    /** The session token given to this device (InitParam.clientToken), or null before its init. */
    public String tokenOf(String clientToken) {
        return tokenByClient.get(clientToken);
    }

    /** Id of the user logged in with this token, or null. */
    public Long userIdOfToken(String token) {
        return token == null ? null : userByToken.get(token);
    }

    /** The captcha last sent to this phone, or null. */
    public String captcha(String phone) {
        return captchaByPhone.get(phone);
    }

    /** Failed logins of this phone since its last successful one. */
    public int loginFailures(String phone) {
        return failuresByPhone.getOrDefault(phone, 0);
    }

    public boolean isLocked(String phone) {
        return loginFailures(phone) >= MAX_LOGIN_FAILURES;
    }

    /**
     * The last call status the call server got for this user: {status, channelId,
     * connectionUserIds} as sent, or null.
     */
    public JsonObject callStatus(long userId) {
        JsonObject status = callStatusByUser.get(userId);
        return status == null ? null : status.deepCopy();
    }

    // ---- changes (routes) ----

    Account account(String phone) {
        return phone == null ? null : accountsByPhone.get(phone);
    }

    Account account(Long userId) {
        return userId == null ? null : accountsById.get(userId);
    }

    /** The device's token; created at its first init and kept for the server's lifetime. */
    String tokenFor(String clientToken) {
        return tokenByClient.computeIfAbsent(clientToken,
                k -> UUID.randomUUID().toString().replace("-", ""));
    }

    void bind(String token, long userId) {
        userByToken.put(token, userId);
    }

    void unbind(String token) {
        userByToken.remove(token);
    }

    void recordCaptcha(String phone, String code) {
        captchaByPhone.put(phone, code);
    }

    /** Counts a failed login and returns the new count. */
    int countFailure(String phone) {
        return failuresByPhone.merge(phone, 1, Integer::sum);
    }

    /** After a successful login: failures forgotten, the captcha used up. */
    void loginSucceeded(String phone) {
        failuresByPhone.remove(phone);
        captchaByPhone.remove(phone);
    }

    void recordCallStatus(long userId, JsonObject status) {
        callStatusByUser.put(userId, status);
    }
}
