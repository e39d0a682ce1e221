package com.dravator.yuncai;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.stubserver.StubServer;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;
import com.dravator.yuncai.app.YCApp;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.mvp.ui.home.fragment.WorkFragment;
import com.dravator.yuncai.mvp.ui.splash.SplashActivity;
import com.dravator.yuncai.upload.OssUpload;
import com.dravator.yuncai.upload.UploadService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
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
            } catch (IOException e) {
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
     * Lets a second of the wall clock pass, so that the answers on their way land (a screen that
     * asks twice as it opens, and acts on each answer).
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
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

    /** The visible TextView under view that shows this text, or null. */
    public static View findText(View view, String text) {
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

    /**
     * Hands the result of a page that finished to the screen that started it (with the intent it
     * started it with), as the system does: a copy of the result, its extras read with the
     * caller's classes.
     */
    public static void returnResult(Activity caller, Intent started, Activity page) {
        Intent result = shadowOf(page).getResultIntent();
        if (result != null) {
            Parcel parcel = Parcel.obtain();
            result.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            result = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            result.setExtrasClassLoader(caller.getClassLoader());
        }
        shadowOf(caller).receiveResult(started, shadowOf(page).getResultCode(), result);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The system's part of the background uploads: the app's UploadService, created, that the
     * app's binding reaches. Once the app has started it, {@link #startUploadService} runs its start.
     */
    public static ServiceController<UploadService> uploadService() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class),
                service.get().onBind(new Intent(app, UploadService.class)));
        return service;
    }

    /** Runs the start the app asked of its UploadService, with the intent it started it with. */
    public static void startUploadService(ServiceController<UploadService> service) {
        Intent start;
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!UploadService.class.getName().equals(start.getComponent().getClassName()));
        service.withIntent(start).startCommand(0, 1);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits until the activity starts another one and returns that intent. A home screen's request
     * for permissions (the system's dialog) is passed over: it comes as the screen starts, in
     * either order with what the screen opens at once.
     */
    public static Intent waitForNextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
        return next[0];
    }

    /** Opens the page of this menu (稿件, 审批…) from the home screen's work tab. */
    public static Activity openWork(Activity home, String menu) {
        clickText(home.findViewById(R.id.tab_layout), home.getString(R.string.home_tab_work));
        clickText(fragment(home, WorkFragment.class).getView(), menu);
        return launch(waitForNextStarted(home));
    }

    /** The title bar's left (0: back, cancel) or right (1: add, submit, choose) button. */
    public static View titleButton(Activity page, int index) {
        return ((ViewGroup) page.findViewById(com.dravator.xinhuasdk.R.id.hbase_title_bar)).getChildAt(index);
    }

    /** Hands the finished screen's result to the screen that started it (see the method above). */
    public static void returnResult(Activity caller, Activity started) {
        if (!started.isFinishing()) {
            throw new AssertionError(started + " has not finished");
        }
        returnResult(caller, shadowOf(caller).getNextStartedActivityForResult().intent, started);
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

    /** The list page of the screen's pager whose arguments hold these type and states, once it is made. */
    public static View page(Activity screen, String typeKey, int type, String statesKey, int states) {
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                Bundle args = f.getArguments();
                if (f.getView() != null && args != null && args.getInt(typeKey) == type && args.getInt(statesKey) == states) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0].getView();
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

    // region the news module

    /**
     * Logs in and opens the app's news list: the work area's news screen (稿件) on everybody's
     * signed items (全部), the news list's among them, once its first page has come.
     */
    public static Activity openNewsList() {
        Activity screen = openWork(openHome(), "稿件");
        clickText(screen.findViewById(R.id.tab_types), "全部");
        waitFor(() -> list(screen) != null && list(screen).getAdapter().getItemCount() > 0);
        return screen;
    }

    /** The next screen the app opens (the home screen's permission requests aside). */
    public static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    /** The activity's list (id recyclerView) that is shown. */
    public static RecyclerView list(Activity activity) {
        return (RecyclerView) shown(activity.getWindow().getDecorView(), R.id.recyclerView);
    }

    /** The first view with this id under root that is shown, or null. */
    public static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of this adapter position, scrolled into view. */
    public static View shownRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Drags a finger over the view by (dx, dy) pixels from its middle, as a person pulls a list or
     * swipes a page, and lets a second pass.
     */
    public static void drag(View view, int dx, int dy) {
        move(view, dx, dy);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A finger goes down in the view's middle, moves by (dx, dy) pixels and lifts, with no time after. */
    public static void move(View view, int dx, int dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE,
                    x + dx * step / 10f, y + dy * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Two fingers spread apart on the view. */
    public static void pinch(View view) {
        long time = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        int[] spans = {200, 500, 800};
        int[] actions = {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 0; i <= spans.length; i++) {
            int span = spans[Math.min(i, spans.length - 1)];
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = 100;
            at[0].y = 300;
            at[1].x = 100 + span;
            at[1].y = 300;
            int action = i < spans.length ? actions[i]
                    : MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * (i + 1), action, 2, fingers, at,
                    0, 0, 1, 1, 0, 0, 0, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 300, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Taps a view of the screen, which a person can only do when it is shown. */
    public static void tap(View view) {
        if (!view.isShown()) {
            throw new AssertionError("not shown: " + view);
        }
        click(view);
    }

    /**
     * Waits until the view shows the picture these bytes hold: a drawn bitmap of the picture's
     * colour in its middle (the backend replacement's pictures are one colour each).
     */
    public static void waitForPicture(View image, byte[] picture) {
        int colour = middle(BitmapFactory.decodeByteArray(picture, 0, picture.length));
        waitFor(() -> {
            Drawable shown = ((ImageView) image).getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() != null
                    && near(middle(((BitmapDrawable) shown).getBitmap()), colour);
        });
    }

    private static int middle(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Colours that differ by no more than a scaled JPEG's rounding in each channel. */
    private static boolean near(int a, int b) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs((a >> shift & 0xff) - (b >> shift & 0xff)) > 4) {
                return false;
            }
        }
        return true;
    }

    /** The resource an ImageView's picture was made from. */
    public static int drawableRes(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** The web engine inside the screen's X5 web view (Robolectric's WebView). */
    public static WebView engine(Activity activity) {
        return (WebView) ((X5AdvancedWebView) activity.findViewById(R.id.webView)).getView();
    }

    public static String lastLoaded(WebView engine) {
        return shadowOf(engine).getLastLoadedUrl();
    }

    /** The body of a GET of the url, as text. */
    public static String fetch(String url) throws IOException {
        return new String(download(url), StandardCharsets.UTF_8);
    }

    /** The object that the backend replacement's storage holds at a storage address. */
    public static byte[] stored(String address) throws IOException {
        return server.data().materials().object(new URL(address).getPath());
    }

    /** The body of a GET of the url. */
    public static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    // endregion
}
