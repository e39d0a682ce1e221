/*
 * Keeps session data in static fields backed by SharedPreferences through DataHelper. The user and
 * the init data are cached in memory and stored as Gson JSON, and each is loaded on its first
 * read. The working menu lives only in memory. Other values, such as the client id, read flags and
 * the agreement and first-entry flags, go straight to preferences under fixed keys. The lazy
 * getters use YCApp.getInstance(), so the application must exist before they are called.
 */
package com.dravator.yuncai.app;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.xinhuasdk.utils.DataHelper;
import com.dravator.yuncai.mvp.model.entity.InitData;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;
import com.dravator.yuncai.mvp.model.entity.user.WorkingMenu;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * 应用数据: 登录用户, 工作菜单, 初始化数据, 设备标识和各项记录. 用户与初始化数据保存在 SharedPreferences 中
 */
public class YUtils {
    private static final String KEY_USER = "key_user_entity";
    private static final String KEY_INIT_DATA = "key_init_data";
    private static final String KEY_CLIENT_TOKEN = "key_client_token";
    private static final String KEY_AGREE_USER_AGREEMENT = "key_agree_user_agreement";
    private static final String KEY_FIRST_ENTER = "key_first_enter";
    private static final String KEY_READED_MESSAGE = "key_readed_message_";

    /**
     * One shared Gson instance serialises both stored entities.
     */
    private static final Gson GSON = new Gson();
    /**
     * In-memory caches. Null means either not loaded yet or nothing stored, so a missing record is
     * read from preferences again on every call.
     */
    private static UserEntity sUserEntity;
    private static WorkingMenu sWorkingMenu;
    private static InitData sInitData;

    public static UserEntity getUserEntity() {
        if (sUserEntity == null) {
            sUserEntity = getLastUserEntity(YCApp.getInstance());
        }
        return sUserEntity;
    }

    /**
     * 当前用户的 Id, 未登录时为 0
     */
    public static long getUserId() {
        UserEntity user = getUserEntity();
        // Falls back to 0 when no user is cached or stored.
        return user == null ? 0 : user.getId();
    }

    /**
     * 上次保存的登录用户, 没有时为 null
     */
    public static UserEntity getLastUserEntity(Context context) {
        String json = DataHelper.getStringSF(context, KEY_USER);
        // Empty or missing JSON yields null without calling Gson.
        return TextUtils.isEmpty(json) ? null : GSON.fromJson(json, UserEntity.class);
    }

    /**
     * 保存登录用户; null 清除
     */
    public static void setUserEntity(Context context, UserEntity user) {
        // Cache and storage are updated together, so getUserEntity reflects the change at once
        // without reading it back.
        sUserEntity = user;
        DataHelper.setStringSF(context, KEY_USER, user == null ? null : GSON.toJson(user));
    }

    /**
     * 当前用户的姓名, 未登录时为空串
     */
    public static String getUserName(Context context) {
        UserEntity user = getUserEntity();
        return user == null || user.getName() == null ? "" : user.getName();
    }

    /**
     * 当前用户所属项目的 Id, 未登录时为 0
     */
    public static int getUserProjectId(Context context) {
        UserEntity user = getUserEntity();
        return user == null ? 0 : user.getProjectId();
    }

    public static WorkingMenu getWorkingMenu() {
        // Not persisted: after a process restart this returns null until setWorkingMenu runs
        // again.
        return sWorkingMenu;
    }

    public static void setWorkingMenu(WorkingMenu workingMenu) {
        sWorkingMenu = workingMenu;
    }

    public static InitData getInitData() {
        if (sInitData == null) {
            // Read lazily in the same way as the user record; setInitData keeps the cache and
            // storage in step.
            String json = DataHelper.getStringSF(YCApp.getInstance(), KEY_INIT_DATA);
            sInitData = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, InitData.class);
        }
        return sInitData;
    }

    public static void setInitData(Context context, InitData initData) {
        sInitData = initData;
        DataHelper.setStringSF(context, KEY_INIT_DATA, initData == null ? null : GSON.toJson(initData));
    }

    public static int getAppId(Context context) {
        InitData data = getInitData();
        return data == null ? 0 : data.getAppId();
    }

    public static String getAppKey(Context context) {
        InitData data = getInitData();
        // An empty string only when there is no init data; otherwise the stored key is returned
        // unchanged.
        return data == null ? "" : data.getAppKey();
    }

    /**
     * 初始化接口返回的令牌, 未初始化时为空串
     */
    public static String getToken(Context context) {
        InitData data = getInitData();
        return data == null || data.getToken() == null ? "" : data.getToken();
    }

    public static boolean hasNewAppVersion() {
        InitData data = getInitData();
        // Only the value 1 counts as a new version; any other value, or no init data, gives false.
        return data != null && data.getHasNewVer() == 1;
    }

    /**
     * 本机的客户端标识, 首次使用时生成并保存
     */
    public static String getClientToken(Context context) {
        String token = DataHelper.getStringSF(context, KEY_CLIENT_TOKEN);
        if (TextUtils.isEmpty(token)) {
            // A random UUID with the hyphens removed, giving 32 hex characters. It is saved at
            // once, so later calls return the same value.
            token = UUID.randomUUID().toString().replace("-", "");
            DataHelper.setStringSF(context, KEY_CLIENT_TOKEN, token);
        }
        return token;
    }

    public static void setReadedMessage(Context context, long pushId) {
        // One boolean per push id under the prefix; id 42 uses the key key_readed_message_42.
        DataHelper.setBooleanSF(context, KEY_READED_MESSAGE + pushId, true);
    }

    public static boolean hasReadedMessage(Context context, long pushId) {
        // An id that was never marked reads as false.
        return DataHelper.getBooleanSF(context, KEY_READED_MESSAGE + pushId, false);
    }

    public static void setAgreeUserAgreement(Context context, boolean agree) {
        DataHelper.setBooleanSF(context, KEY_AGREE_USER_AGREEMENT, agree);
    }

    /**
     * 是否已同意隐私政策, 未选择过时为 false
     */
    public static boolean isAgreeUserAgreement(Context context) {
        return DataHelper.getBooleanSF(context, KEY_AGREE_USER_AGREEMENT, false);
    }

    public static void setFirstEnter(Context context, boolean firstEnter) {
        DataHelper.setBooleanSF(context, KEY_FIRST_ENTER, firstEnter);
    }
}
