/*
 * Robolectric tests that start the app at the splash screen and check four things: the privacy
 * prompt on the first login screen, the privacy page and how agreeing to it is remembered, how the
 * prompt behaves when the screen is recreated or the locked-account dialog follows it, and the
 * home screen's update offer and package download. The stub server is fetched once per class and
 * gives the expected version, update text and package bytes; screens are closed after each test.
 * openLogin grants the phone-state and storage permissions on the application shadow, starts the
 * splash screen and launches the intent it starts. The texts and click helpers reach a dialog
 * through its window's decor view.
 */
package com.dravator.yuncai.mvp.ui.user;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.dravator.stubserver.StubData;
import com.dravator.stubserver.StubServer;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.UpdateAppHttpUtil;
import com.dravator.yuncai.mvp.model.entity.BaseResult;
import com.dravator.yuncai.mvp.model.entity.user.UserEntity;
import com.dravator.yuncai.mvp.ui.splash.SplashActivity;
import com.dravator.yuncai.mvp.ui.user.activity.LoginActivity;
import com.dravator.yuncai.mvp.ui.user.activity.PrivacyAgreementActivity;
import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: read the privacy policy from the first login screen and agree; get the update the home
 * screen offers and download it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAndUpdateTest {
    /**
     * The web view's URL must match this exactly; stripping the asset prefix at the asset-opening
     * step leaves the asset path "privacy_agreement.html".
     */
    private static final String POLICY_URL = "file:///android_asset/privacy_agreement.html";
    /**
     * Compared as one whole visible text, so any change to the prompt's wording must be made here
     * too.
     */
    private static final String POLICY_ASK = "云采重视用户隐私并遵守隐私相关法律法规，在使用云采前，请查阅《云采隐私政策》";

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @After
    public void closeScreens() {
        AppTestSupport.closeScreens();
    }

    /**
     * The cast assumes the splash screen's next start is the login screen; any other screen ends
     * the test with a ClassCastException.
     */
    private static LoginActivity openLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = AppTestSupport.start(SplashActivity.class);
        return (LoginActivity) AppTestSupport.launch(AppTestSupport.waitForNextStarted(splash));
    }

    @Test
    public void firstLoginScreenAsksToReadPolicy_agreeIsRemembered() throws IOException {
        LoginActivity login = openLogin();
        // The latest dialog shown is taken to be the privacy prompt that the login screen opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog).contains(POLICY_ASK));
        // Tapping the details button must close the prompt and start the privacy page, which is
        // checked next.
        click(dialog, "查看详情");
        assertFalse(dialog.isShowing());

        Intent next = AppTestSupport.waitForNextStarted(login);
        assertEquals(PrivacyAgreementActivity.class.getName(), next.getComponent().getClassName());
        Activity privacy = AppTestSupport.launch(next);
        assertTrue(AppTestSupport.visibleTexts(privacy).containsAll(List.of("隐私政策", "不同意", "同意")));
        // The page the web view loads ships with the app and holds the policy.
        X5AdvancedWebView web = AppTestSupport.find(privacy.getWindow().getDecorView(), X5AdvancedWebView.class);
        assertEquals(POLICY_URL, web.getUrl());
        // The asset is opened from its path inside the APK, so the check reads the very page the
        // web view is pointed at.
        try (InputStream page = privacy.getAssets().open(POLICY_URL.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>云采隐私政策</h1>"));
        }

        // Agreeing must finish the page and leave the agreement recorded for YUtils to report.
        AppTestSupport.clickText(privacy, "同意");
        assertTrue(privacy.isFinishing());
        assertTrue(YUtils.isAgreeUserAgreement(privacy));
        // Once agreed, the login screen no longer asks.
        int shown = ShadowDialog.getShownDialogs().size();
        // The whole splash-to-login path runs again; an unchanged count of shown dialogs proves
        // that no new prompt appeared.
        openLogin();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** Turning the screen while the privacy dialog shows leaves one dialog, still asking. */
    @Test
    public void privacyDialogIsAskedOnceAndWholeAfterTheScreenIsRecreated() {
        // Idling the main looper after recreate lets the new instance run any posted work before
        // the dialogs are counted.
        openLogin().recreate();
        ShadowLooper.idleMainLooper();
        List<Dialog> showing = new ArrayList<>();
        // getShownDialogs also returns dismissed dialogs, so only those still showing are kept;
        // exactly one means the prompt was neither lost nor duplicated.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing.add(dialog);
            }
        }
        assertEquals(1, showing.size());
        assertTrue(texts(showing.get(0)).contains(POLICY_ASK));
    }

    /** The privacy dialog and the "account locked" dialog share one field in LoginActivity. */
    @Test
    public void lockedAccountDialogShowsAfterThePrivacyDialog() {
        LoginActivity login = openLogin();
        // Dismissing the privacy prompt first makes the locked dialog the next one to take the
        // shared field.
        click(ShadowDialog.getLatestDialog(), "查看详情");
        // The server's answer once a phone has failed too often (locking a seeded phone here
        // would lock it for every other test).
        BaseResult<UserEntity> locked = new BaseResult<>();
        // The result is passed straight to handleLogin, so no seeded phone is locked on the
        // server.
        locked.Status = "-400";
        locked.Message = "账号已锁定";
        login.handleLogin(locked);
        AppTestSupport.waitFor(() -> true);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The body differs from locked.Message, so the dialog text comes from the screen itself;
        // the expected order is title, body, button.
        assertEquals(List.of("账号锁定", "账号密码错误次数过多，账号今日已被限制登录。", "好的"), texts(dialog));
    }

    @Test
    public void homeOffersNewVersion_updateDownloadsPackage() throws IOException {
        Activity home = AppTestSupport.loginAndOpenHome("13800000002", "654321");
        // Polls until the latest dialog is an AlertDialog, the kind the update prompt is shown as.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> texts = texts(dialog);
        assertEquals("更新提示", texts.get(0));
        // "1.1.0" is hard-coded, so it must equal the server's latest version; the body is the
        // version line, a blank line, then the server's UpdateContent.
        assertEquals("新版本：1.1.0\n\n" + server.data().latestVersion().get("UpdateContent").getAsString(), texts.get(1));

        click(dialog, "立即更新");
        // When the package is complete the installer is asked to open it (the home screen's
        // permission requests may come first).
        Intent install = AppTestSupport.waitForNextStarted(home);
        // Starts that are not ACTION_VIEW are skipped until the installer intent appears.
        while (!Intent.ACTION_VIEW.equals(install.getAction())) {
            install = AppTestSupport.waitForNextStarted(home);
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The package must land in the app's external Downloads folder as yuncai-<version>.apk.
        assertEquals(new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yuncai-1.1.0.apk"), apk);
        // Byte-for-byte equality with the server's package for that version proves the download is
        // complete.
        assertArrayEquals(server.data().packageBytes(StubData.packageName("1.1.0")), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void installedLatestVersionIsOfferedNoUpdate() {
        // Sets the installed versionName to the server's latest Version, so no newer version
        // exists.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .versionName = server.data().latestVersion().get("Version").getAsString();
        AppTestSupport.loginAndOpenHome("13800000003", "abc12345");
        assertFalse(YUtils.hasNewAppVersion());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Asked anyway, the update check says the installed version is the latest.
        UpdateAppBean[] answer = new UpdateAppBean[1];
        // Any error fails the test by throwing from the callback.
        new UpdateAppHttpUtil().async("", new HttpManager.Callback() {
            @Override
            public void onResponse(UpdateAppBean result) {
                answer[0] = result;
            }

            @Override
            public void onError(String error) {
                throw new AssertionError(error);
            }
        });
        AppTestSupport.waitFor(() -> answer[0] != null);
        assertFalse(answer[0].isUpdate());
    }

    private static void click(Dialog dialog, String text) {
        AppTestSupport.clickText(dialog.getWindow().getDecorView(), text);
    }

    /** The texts a person sees on the dialog, top to bottom. */
    private static List<String> texts(Dialog dialog) {
        return AppTestSupport.visibleTexts(dialog.getWindow().getDecorView());
    }
}
