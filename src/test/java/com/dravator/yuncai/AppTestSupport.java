package com.dravator.yuncai;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.stubserver.StubServer;
import com.dravator.yuncai.app.YCApp;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.mvp.ui.splash.SplashActivity;
import com.dravator.yuncai.upload.OssUpload;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start: runs the backend replacement (stubs/server) on loopback and
 * points the app's API and object-storage settings at it before YCApp is created; carries the pushes it
 * sends to this phone's user through the Getui stand-in; waits for requests; follows the screens the app opens.
 */
public final class AppTestSupport {
    private static StubServer server;
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    private AppTestSupport() {
    }

    /**
     * Starts the server once per class loader and sets the app's API address to it. The address is
     * set again on every call: a test class of another Robolectric sandbox (another class loader)
     * may have pointed it at that sandbox's server.
     * Its pushes for the logged-in user are delivered on the main thread, as the push channel does.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            server.data().calls().setPushChannel((userId, payload) -> new Handler(Looper.getMainLooper()).post(() -> {
                if (YUtils.getUserId() == userId) {
                    GTTransmitMessage message = new GTTransmitMessage();
                    message.setTaskId("call-task" + payload.get("Id"));
                    message.setMessageId("call" + payload.get("Id"));
                    message.setPayload(payload.toString().getBytes(StandardCharsets.UTF_8));
                    PushManager.getInstance().deliverMessage(RuntimeEnvironment.getApplication(), message);
                }
            }));
        }
        System.setProperty(YCApp.API_URL_PROPERTY, server.baseUrl() + "/");
        System.setProperty(OssUpload.ENDPOINT_PROPERTY, server.baseUrl());
        // stubs/hosts maps the code's own host names (news-api.example…) to this machine; plain
        // HTTP to them goes through the server as the JVM's HTTP proxy, so it reaches its port.
        // Loopback addresses stay direct (http.nonProxyHosts).
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Runs the main looper until the condition holds (requests run on real threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps a view as a person does. ButterKnife's click guard is re-armed by a message on the main
     * looper, so the looper runs once after the tap.
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types into the activity's text field. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the visible text as a person does: the nearest clickable view that holds it. */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the visible text under root (a list, a tab strip, a dialog's window). */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no visible text " + text + " in " + visibleTexts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the activity starts another one and returns that intent. */
    public static Intent waitForNextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Starts the app from its launcher with the splash permissions allowed, logs in on the login
     * screen as a person does, and returns the screen the login opens (the home screen).
     */
    public static Activity loginAndOpenHome(String phone, String password) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = start(SplashActivity.class);
        Activity login = launch(waitForNextStarted(splash));
        ((EditText) login.findViewById(R.id.etAccount)).setText(phone);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        click(login.findViewById(R.id.btnLogin));
        return launch(waitForNextStarted(login));
    }

    /** Logs in as the first seeded user and returns the home screen. */
    public static Activity openHome() {
        return loginAndOpenHome("13800000001", "123456");
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView with this id. */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The activity's added fragment of this type. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list (id recyclerView) under root. */
    public static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    /** The data rows of the list under root. */
    public static List<?> rows(View root) {
        return ((BaseQuickAdapter<?, ?>) list(root).getAdapter()).getData();
    }

    /** The laid-out view of the list's data row (header rows skipped). */
    public static View row(View root, int index) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(root).getAdapter();
        RecyclerView.ViewHolder holder = list(root).findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount() + index);
        if (holder == null) {
            throw new AssertionError("row " + index + " not laid out");
        }
        return holder.itemView;
    }

    /** Launches the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return track(Robolectric.buildActivity(type, intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts an activity from the launcher, as the system would. */
    public static <T extends Activity> T start(Class<T> type) {
        return track(Robolectric.buildActivity(type));
    }

    private static <T extends Activity> T track(ActivityController<T> controller) {
        screens.add(controller);
        controller.setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Destroys the screens a test opened, so that none of them stays subscribed to the event bus
     * or answers requests in the next test.
     */
    public static void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        screens.clear();
        ShadowLooper.idleMainLooper();
    }

    /** Destroys the screens that have finished, as the system does once they are gone. */
    public static void closeFinished() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                screens.remove(i).close();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The first visible view of the type. */
    public static <T> T find(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a person sees on the activity's window, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts a person sees in a view tree, top to bottom. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
