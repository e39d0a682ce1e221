/*
 * Drives the app's start and login screens under Robolectric against the stub server from
 * AppTestSupport. Each test starts the splash screen, follows the intent it starts to the login
 * screen, then types and taps on that screen. It then checks what the screen shows, which screen
 * is started next and what the server's data recorded, such as the client token and SMS codes. Two
 * permissions are granted before every test, and the screens opened are closed after every test.
 */
package com.dravator.yuncai.mvp.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravator.stubserver.StubServer;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.mvp.HomeActivity;
import com.dravator.yuncai.mvp.ui.splash.SplashActivity;
import com.dravator.yuncai.mvp.ui.user.activity.LoginActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the start: app start (splash), log in with phone and password, request an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    /**
     * Shared by every test in the class and set once in startServer; tests read server.data() to
     * check what the app sent.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    /**
     * JUnit runs this after every test, including one whose assertion failed.
     */
    @After
    public void closeScreens() {
        AppTestSupport.closeScreens();
    }

    /**
     * Runs before every test, so checks of phone state and storage permission succeed throughout
     * it.
     */
    @Before
    public void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Activity startApp() {
        // Each call starts a new splash screen, so a test can start the app twice, as the
        // stored-user test does.
        return AppTestSupport.start(SplashActivity.class);
    }

    /**
     * Takes the first screen the splash starts and fails unless it is LoginActivity. This holds
     * only while no user is stored, because a stored user sends the start to HomeActivity instead.
     */
    private LoginActivity openLogin() {
        Intent next = AppTestSupport.waitForNextStarted(startApp());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return (LoginActivity) AppTestSupport.launch(next);
    }


    private static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts; both INVISIBLE and GONE give false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startWithoutUserCallsInitAndOpensLogin() {
        LoginActivity login = openLogin();
        // The splash's init must have left a client token that the server also knows, and must
        // have stored the init data.
        assertNotNull(server.data().tokenOf(YUtils.getClientToken(login)));
        assertNotNull(YUtils.getInitData());
    }

    @Test
    public void loginStoresUserAndOpensHome_thenStartGoesHome() {
        LoginActivity login = openLogin();
        AppTestSupport.type(login, R.id.etAccount, "13800000001");
        AppTestSupport.type(login, R.id.etPwd, "123456");
        // An eleven-digit number with a six-character password is enough to enable the button
        // before any failure.
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        AppTestSupport.click(login.findViewById(R.id.btnLogin));

        Intent home = AppTestSupport.waitForNextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The stored user is the one the server returns for this number, read back through YUtils.
        assertEquals("张伟", YUtils.getLastUserEntity(login).getName());

        // The next start finds the stored user, asks LoginUserData and goes home.
        Intent next = AppTestSupport.waitForNextStarted(startApp());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndCodeRow() {
        LoginActivity login = openLogin();
        AppTestSupport.type(login, R.id.etAccount, "13800000002");
        AppTestSupport.type(login, R.id.etPwd, "wrong-pass");
        AppTestSupport.click(login.findViewById(R.id.btnLogin));
        // The error row appears only after the server's answer, so it is waited for rather than
        // checked at once.
        AppTestSupport.waitFor(() -> shown(login, R.id.tvLoginError));
        assertEquals("账号或密码错误", ((TextView) login.findViewById(R.id.tvLoginError)).getText().toString());
        assertTrue(shown(login, R.id.llCodeWrapper));
        // From now on the login button also needs the code.
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        // A failed login stores no user.
        assertNull(YUtils.getLastUserEntity(login));
    }

    @Test
    public void afterAFailureLoginTakesTheRecordedCode() {
        LoginActivity login = openLogin();
        AppTestSupport.type(login, R.id.etAccount, "13800000003");
        AppTestSupport.type(login, R.id.etPwd, "wrong-pass");
        AppTestSupport.click(login.findViewById(R.id.btnLogin));
        AppTestSupport.waitFor(() -> shown(login, R.id.llCodeWrapper));

        AppTestSupport.type(login, R.id.etPwd, "abc12345");
        // The code recorded before this request, possibly null. The wait below needs a code that
        // is non-null and different from it, so it cannot pass on a code left from before.
        String earlier = server.data().captcha("13800000003");
        AppTestSupport.click(login.findViewById(R.id.tvGetCode));
        AppTestSupport.waitFor(() -> server.data().captcha("13800000003") != null
                && !server.data().captcha("13800000003").equals(earlier));
        // The test types the code the server recorded, as the user would read it from the SMS.
        AppTestSupport.type(login, R.id.etCode, server.data().captcha("13800000003"));
        assertTrue(login.findViewById(R.id.btnLogin).isEnabled());
        AppTestSupport.click(login.findViewById(R.id.btnLogin));

        Intent home = AppTestSupport.waitForNextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void malformedPhoneOrShortPasswordKeepLoginDisabled() {
        LoginActivity login = openLogin();
        AppTestSupport.type(login, R.id.etAccount, "12345");
        AppTestSupport.type(login, R.id.etPwd, "123");
        // Both error rows show while typing, without tapping login.
        assertTrue(shown(login, R.id.tvAccountError));
        assertTrue(shown(login, R.id.tvPwdError));
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void requestCodeRecordsItAndCountsDown() {
        LoginActivity login = openLogin();
        AppTestSupport.type(login, R.id.etAccount, "13800000003");
        TextView getCode = login.findViewById(R.id.tvGetCode);
        AppTestSupport.click(getCode);

        // The server must record a code for this number before the toast is checked.
        AppTestSupport.waitFor(() -> server.data().captcha("13800000003") != null);
        AppTestSupport.waitFor(() -> login.getString(R.string.login_code_send_succ).equals(ShadowToast.getTextOfLatestToast()));
        // Right after the request the button is disabled and shows the remaining seconds instead
        // of its label.
        assertFalse(getCode.isEnabled());
        assertEquals("59秒", getCode.getText().toString());
    }

    @Test
    public void invalidNumberGetsToastAndSendsNoCode() {
        LoginActivity login = openLogin();
        AppTestSupport.type(login, R.id.etAccount, "1380000");
        AppTestSupport.click(login.findViewById(R.id.tvGetCode));
        // Checked straight after the tap without waiting, so the toast is raised before any
        // request could return.
        assertEquals("请输入正确的号码", ShadowToast.getTextOfLatestToast());
        // No code is recorded for the short number.
        assertNull(server.data().captcha("1380000"));
    }
}
