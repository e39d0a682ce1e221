/*
 * Stand-in backend (test side): the in-memory data of the stub server, loaded from the seed and
 * changed by requests and by the messages it sends. Tests read it through the public getters.
 */
package com.dravator.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Seed: "init" (InitData fields), "menus" (WorkMenuEntity list every user gets unless the user's
 * WorkingMeuns has its own "Menus"), "users" (UserEntity fields plus "_pwdMd5", the lowercase
 * hex MD5 of the password, "_depId" their department, "_sex" and "_contentNum" their MineEntity),
 * "organisation" (Title of the top level, department id 0), "departments" (CompanyEntity fields
 * without AdminNum, which is counted), "staff" (AdminEntity of people who don't log in, plus
 * "_depId"), "clues" (ClueEntity fields; the links are made by the server), "messages"
 * (MessageData; "_to" the receiving user ids, absent for every user) and "versions" (releases,
 * the latest last, "_packageSize" the size of the generated package's payload). Keys starting
 * with '_' stay on the server. "live" is the call service's ({@link CallData}). "places" are the
 * map search's places ({@link AmapSvr}), "topics" the topics ({@link TopicData}).
 */
public class StubData {

    /** Failed logins after which a phone is locked. */
    public static final int MAX_LOGIN_FAILURES = 5;

    /** Messages per page of GetPushList and clues per page of GetClueList. */
    public static final int PAGE_SIZE = 10;

    /** The message types (MessageData.MessageType): system, action, task, news, topic. */
    public static final int[] MESSAGE_TYPES = {1, 2, 4, 8, 16};

    /**
     * A seeded user: the UserEntity JSON the app gets, the password hash it is checked against and
     * its MineEntity counts.
     */
    static final class Account {
        final JsonObject entity;
        final String pwdMd5;
        final JsonObject contentNum;

        Account(JsonObject entity, String pwdMd5, JsonObject contentNum) {
            this.entity = entity;
            this.pwdMd5 = pwdMd5;
            this.contentNum = contentNum;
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
    private final CallData calls;

    private final String organisationTitle;
    /** CompanyEntity JSON without AdminNum, in seed order. */
    private final Map<Long, JsonObject> departmentsById = new LinkedHashMap<>();
    /** AdminEntity JSON of everybody in the organisation (the users first), in seed order. */
    private final Map<Long, JsonObject> peopleById = new LinkedHashMap<>();
    private final Map<Long, Long> depIdOfPerson = new LinkedHashMap<>();
    private final List<JsonObject> clues = new ArrayList<>();
    /** MessageData JSON and who receives it (null: every user). */
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<Set<Long>> messageReceivers = new ArrayList<>();
    /** Releases, the latest last, with their seed-only keys. */
    private final List<JsonObject> versions = new ArrayList<>();
    private final Map<String, byte[]> packages = new ConcurrentHashMap<>();
    private final List<JsonObject> feedbacks = Collections.synchronizedList(new ArrayList<>());
    private final MaterialData materialData;
    private final TaskData tasks;
    /** The news module's items, comments, votes, collections and shares. */
    private final NewsData news;
    private final WorkNewsData workNews;
    /** The places the map's nearby search finds (seed "places", AMap POI fields). */
    private final List<JsonObject> places = new ArrayList<>();
    private final TopicData topics;

    private StubData(JsonObject seed) {
        init = withoutSeedKeys(seed.getAsJsonObject("init"));
        calls = new CallData(seed.has("live") ? seed.getAsJsonObject("live") : new JsonObject());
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
            JsonObject contentNum = user.has("_contentNum")
                    ? user.getAsJsonObject("_contentNum").deepCopy() : new JsonObject();
            for (String key : new String[]{"MyContentNum", "ProductContentNum"}) {
                if (!contentNum.has(key)) {
                    contentNum.addProperty(key, "0");
                }
            }
            Account account = new Account(entity, user.get("_pwdMd5").getAsString(), contentNum);
            accountsByPhone.put(entity.get("AdmMobile").getAsString(), account);
            accountsById.put(account.id(), account);
            addPerson(adminOf(user), user);
        }
        JsonObject organisation = seed.has("organisation")
                ? seed.getAsJsonObject("organisation") : new JsonObject();
        organisationTitle = organisation.has("Title") ? organisation.get("Title").getAsString() : "";
        for (JsonElement element : array(seed, "departments")) {
            JsonObject department = withoutSeedKeys(element.getAsJsonObject());
            department.remove("AdminNum");
            departmentsById.put(department.get("Id").getAsLong(), department);
        }
        for (JsonElement element : array(seed, "staff")) {
            JsonObject person = element.getAsJsonObject();
            JsonObject admin = withoutSeedKeys(person);
            if (!admin.has("AppId")) {
                admin.add("AppId", init.get("AppId"));
            }
            if (!admin.has("ProjectId")) {
                admin.addProperty("ProjectId", 1);
            }
            addPerson(admin, person);
        }
        for (JsonObject department : departmentsById.values()) {
            long parent = department.get("ParentId").getAsLong();
            if (parent != 0 && !departmentsById.containsKey(parent)) {
                throw new IllegalStateException("seed: department " + department.get("Id")
                        + " has an unknown ParentId " + parent);
            }
        }
        for (Map.Entry<Long, Long> entry : depIdOfPerson.entrySet()) {
            if (entry.getValue() != 0 && !departmentsById.containsKey(entry.getValue())) {
                throw new IllegalStateException("seed: person " + entry.getKey()
                        + " is in an unknown department " + entry.getValue());
            }
        }
        for (JsonElement element : array(seed, "clues")) {
            clues.add(withoutSeedKeys(element.getAsJsonObject()));
        }
        for (JsonElement element : array(seed, "messages")) {
            JsonObject message = element.getAsJsonObject();
            Set<Long> receivers = null;
            if (message.has("_to")) {
                receivers = new HashSet<>();
                for (JsonElement id : message.getAsJsonArray("_to")) {
                    receivers.add(id.getAsLong());
                }
            }
            messages.add(withoutSeedKeys(message));
            messageReceivers.add(receivers);
        }
        for (JsonElement element : array(seed, "versions")) {
            versions.add(element.getAsJsonObject().deepCopy());
        }
        if (versions.isEmpty()) {
            throw new IllegalStateException("seed: no versions");
        }
        tasks = new TaskData(seed, this);
        materialData = new MaterialData(seed, tasks);
        news = new NewsData(array(seed, "news"), array(seed, "newsTopicItems"), array(seed, "newsSections"),
                array(seed, "newsComments"));
        for (JsonElement element : array(seed, "places")) {
            places.add(element.getAsJsonObject());
        }
        topics = new TopicData(array(seed, "topics"), this);
        workNews = new WorkNewsData(news, array(seed, "workNews"), array(seed, "newsColumns"),
                array(seed, "newsTemplates"));
    }

    private static JsonArray array(JsonObject seed, String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    /** The AdminEntity of a seeded user (its department and roster fields). */
    private static JsonObject adminOf(JsonObject user) {
        JsonObject admin = new JsonObject();
        admin.add("Id", user.get("Id"));
        admin.add("AdminAccount", user.get("AdminAccount"));
        admin.add("AdminName", user.get("Name"));
        admin.add("AppId", user.get("AppId"));
        admin.add("ProjectId", user.get("ProjectId"));
        admin.addProperty("Sex", user.has("_sex") ? user.get("_sex").getAsInt() : 0);
        admin.add("Avatar", user.get("Avatar"));
        admin.add("AdmMobile", user.get("AdmMobile"));
        admin.add("WorkAddress", user.get("WorkAddress"));
        admin.add("Remark", user.get("WorkPost"));
        return admin;
    }

    private void addPerson(JsonObject admin, JsonObject seedEntry) {
        long id = admin.get("Id").getAsLong();
        if (peopleById.containsKey(id)) {
            throw new IllegalStateException("seed: person id " + id + " given twice");
        }
        peopleById.put(id, admin);
        depIdOfPerson.put(id, seedEntry.has("_depId") ? seedEntry.get("_depId").getAsLong() : 0L);
    }

    static StubData load(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new StubData(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    static JsonObject withoutSeedKeys(JsonObject object) {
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
        return calls.status(userId);
    }

    /** The video-call data: statuses, channels and call pushes. */
    public CallData calls() {
        return calls;
    }

    /** The AppId of the seeded InitData. */
    public int appId() {
        return init.get("AppId").getAsInt();
    }

    /**
     * The latest release as CheckUpdateData without UrlPackage (which names the server): AppId,
     * Version, UpdateType, UpdateContent.
     */
    public JsonObject latestVersion() {
        JsonObject version = withoutSeedKeys(versions.get(versions.size() - 1));
        JsonObject data = new JsonObject();
        data.addProperty("AppId", appId());
        for (String key : new String[]{"UpdateContent", "UpdateType", "Version"}) {
            data.add(key, version.get(key));
        }
        return data;
    }

    /** The file name the package of a release is served under: "yuncai-VERSION.apk". */
    public static String packageName(String version) {
        return "yuncai-" + version + ".apk";
    }

    /**
     * The bytes served at /download/NAME for a seeded release's package name (a zip holding
     * version.txt and a payload of the release's "_packageSize" generated bytes), or null.
     */
    public byte[] packageBytes(String name) {
        for (JsonObject version : versions) {
            String versionName = version.get("Version").getAsString();
            if (packageName(versionName).equals(name)) {
                int size = version.has("_packageSize") ? version.get("_packageSize").getAsInt() : 4096;
                return packages.computeIfAbsent(name, k -> makePackage(versionName, size)).clone();
            }
        }
        return null;
    }

    /** 2025-06-01 00:00 UTC, the time of the entries in generated packages. */
    private static final long PACKAGE_TIME = 1748736000000L;

    private static byte[] makePackage(String version, int payloadSize) {
        byte[] payload = new byte[payloadSize];
        new Random(version.hashCode()).nextBytes(payload);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // A fixed entry time keeps the package the same from run to run.
            ZipEntry entry = new ZipEntry("version.txt");
            entry.setTime(PACKAGE_TIME);
            zip.putNextEntry(entry);
            zip.write((version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            entry = new ZipEntry("payload.bin");
            entry.setTime(PACKAGE_TIME);
            zip.putNextEntry(entry);
            zip.write(payload);
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Title of the organisation (department id 0, the top level of the address book). */
    public String organisationTitle() {
        return organisationTitle;
    }

    /** Every department as CompanyEntity JSON (AdminNum counted), in seed order. */
    public List<JsonObject> departments() {
        List<JsonObject> list = new ArrayList<>();
        for (long id : departmentsById.keySet()) {
            list.add(company(id));
        }
        return list;
    }

    /**
     * What GetDepartmentList answers for this department (0 = the top level): CommunicateEntity
     * JSON {Id, Title, SubDepList (CompanyEntity), AdminList (AdminEntity)}, or null for an
     * unknown id. Title is the department's own name (the organisation's at the top level).
     */
    public JsonObject departmentList(long depId) {
        if (depId != 0 && !departmentsById.containsKey(depId)) {
            return null;
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("Id", depId);
        entity.addProperty("Title", depId == 0
                ? organisationTitle : departmentsById.get(depId).get("Title").getAsString());
        JsonArray subDeps = new JsonArray();
        for (JsonObject department : departmentsById.values()) {
            if (department.get("ParentId").getAsLong() == depId) {
                subDeps.add(company(department.get("Id").getAsLong()));
            }
        }
        entity.add("SubDepList", subDeps);
        JsonArray admins = new JsonArray();
        for (JsonObject person : people(depId)) {
            admins.add(person);
        }
        entity.add("AdminList", admins);
        return entity;
    }

    private JsonObject company(long id) {
        JsonObject company = departmentsById.get(id).deepCopy();
        company.addProperty("AdminNum", headcount(id));
        return company;
    }

    /** People in the department and all its sub-departments. */
    private int headcount(long depId) {
        int count = 0;
        for (long dep : depIdOfPerson.values()) {
            for (long d = dep; d != 0; d = departmentsById.get(d).get("ParentId").getAsLong()) {
                if (d == depId) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /** The people directly in this department (0 = the top level) as AdminEntity JSON. */
    public List<JsonObject> people(long depId) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> entry : peopleById.entrySet()) {
            if (depIdOfPerson.get(entry.getKey()) == depId) {
                list.add(entry.getValue().deepCopy());
            }
        }
        return list;
    }

    /** Everybody in the organisation (the seeded users and the staff) as AdminEntity JSON. */
    public List<JsonObject> people() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject person : peopleById.values()) {
            list.add(person.deepCopy());
        }
        return list;
    }

    /** One person of the organisation as AdminEntity JSON, or null. */
    public JsonObject person(long id) {
        JsonObject person = peopleById.get(id);
        return person == null ? null : person.deepCopy();
    }

    /** The news module's data (seed "news", "newsTopicItems", "newsSections" and "newsComments"). */
    public NewsData news() {
        return news;
    }

    /** The seeded clues as ClueEntity JSON (without the server's LinkUrl/ShareUrl), newest first. */
    public List<JsonObject> clues() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject clue : clues) {
            list.add(clue.deepCopy());
        }
        return list;
    }

    /** The seeded clue with this id (without LinkUrl/ShareUrl), or null. */
    public JsonObject clue(long id) {
        for (JsonObject clue : clues) {
            if (clue.get("Id").getAsLong() == id) {
                return clue.deepCopy();
            }
        }
        return null;
    }

    /**
     * The user's messages as MessageData JSON, newest first (PushTime, then PushId). messageType
     * 0: the inbox, the latest message of each type; else a mask of types (1 system, 2 action,
     * 4 task, 8 news, 16 topic): every message of those types. Unpaged.
     */
    public List<JsonObject> messages(long userId, int messageType) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            Set<Long> receivers = messageReceivers.get(i);
            int type = messages.get(i).get("MessageType").getAsInt();
            if ((receivers == null || receivers.contains(userId))
                    && (messageType == 0 || (type & messageType) != 0)) {
                mine.add(messages.get(i).deepCopy());
            }
        }
        mine.sort(Comparator.comparing((JsonObject m) -> m.get("PushTime").getAsString())
                .thenComparingLong(m -> m.get("PushId").getAsLong()).reversed());
        if (messageType != 0) {
            return mine;
        }
        List<JsonObject> inbox = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (JsonObject message : mine) {
            if (seen.add(message.get("MessageType").getAsInt())) {
                inbox.add(message);
            }
        }
        return inbox;
    }

    /** The user's message with this PushId as MessageData JSON, or null. */
    public JsonObject message(long userId, long pushId) {
        for (JsonObject message : messages(userId, 31)) {
            if (message.get("PushId").getAsLong() == pushId) {
                return message;
            }
        }
        return null;
    }

    /**
     * Sends a new message, as the backend does before it pushes one: the given MessageData
     * fields with a new PushId and the current PushTime, to the given users (none: every user).
     * Returns the stored MessageData JSON.
     */
    public synchronized JsonObject sendMessage(JsonObject message, long... to) {
        JsonObject stored = message.deepCopy();
        long pushId = 0;
        for (JsonObject other : messages) {
            pushId = Math.max(pushId, other.get("PushId").getAsLong());
        }
        stored.addProperty("PushId", pushId + 1);
        stored.addProperty("PushTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        Set<Long> receivers = null;
        if (to.length > 0) {
            receivers = new HashSet<>();
            for (long id : to) {
                receivers.add(id);
            }
        }
        messages.add(stored);
        messageReceivers.add(receivers);
        return stored.deepCopy();
    }

    /** The user's MineEntity {MyContentNum, ProductContentNum} (strings), or null. */
    public JsonObject contentNums(long userId) {
        Account account = accountsById.get(userId);
        return account == null ? null : account.contentNum.deepCopy();
    }

    /** The feedback received so far, oldest first: {UserId, Title, UploadContent, Time}. */
    public List<JsonObject> feedbacks() {
        synchronized (feedbacks) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject feedback : feedbacks) {
                list.add(feedback.deepCopy());
            }
            return list;
        }
    }

    /** The material library, the tasks' results and the object storage. */
    public MaterialData materials() {
        return materialData;
    }

    /** The tasks with their executors and logs, and the task types. */
    public TaskData tasks() {
        return tasks;
    }

    /**
     * The seeded places as AMap POI JSON {id, name, type, typecode, address, location "lng,lat",
     * pname, cityname, adname}.
     */
    public List<JsonObject> places() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject place : places) {
            list.add(place.deepCopy());
        }
        return list;
    }

    /** The topics: their leads, states, approvals and logs. */
    public TopicData topics() {
        return topics;
    }

    /** The news written and approved in the work area, the column tree and the templates. */
    public WorkNewsData workNews() {
        return workNews;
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
        calls.record(userId, status);
    }

    void recordFeedback(JsonObject feedback) {
        feedbacks.add(feedback);
    }
}
