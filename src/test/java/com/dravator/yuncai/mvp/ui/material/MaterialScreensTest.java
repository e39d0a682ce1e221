/*
 * Drives the material library screens on a small phone screen against the stub server. Tests open
 * the library from the work tab and compare the image and video grids, row by row and in order,
 * with the materials seeded in the server's data. They open the image and video detail screens,
 * and run the upload service while a receiver records its broadcasts. The upload test then checks
 * the harvests the server saved, and that downloading each one's address gives back the file sent.
 * The helpers turn grid rows and seeded JSON into lists of ids, so the two can be compared with a
 * single equals.
 */
package com.dravator.yuncai.mvp.ui.material;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.stubserver.StubData;
import com.dravator.stubserver.StubServer;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.mvp.model.entity.material.MaterialDetailEntity;
import com.dravator.yuncai.mvp.model.entity.InitData;
import com.dravator.yuncai.mvp.ui.home.fragment.WorkFragment;
import com.dravator.yuncai.mvp.ui.material.activity.ImageInfoActivity;
import com.dravator.yuncai.mvp.ui.material.activity.ImageTapActivity;
import com.dravator.yuncai.mvp.ui.material.activity.MaterialLibActivity;
import com.dravator.yuncai.mvp.ui.material.activity.VideoInfoActivity;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialImgFragment;
import com.dravator.yuncai.mvp.ui.material.fragment.MaterialVideoFragment;
import com.dravator.yuncai.upload.UploadData;
import com.dravator.yuncai.upload.UploadReceiver;
import com.dravator.yuncai.upload.UploadService;
import com.dravator.yuncai.upload.UploadUtils;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static com.dravator.yuncai.AppTestSupport.fragment;
import static com.dravator.yuncai.AppTestSupport.list;
import static com.dravator.yuncai.AppTestSupport.openHome;
import static com.dravator.yuncai.AppTestSupport.row;
import static com.dravator.yuncai.AppTestSupport.rows;
import static com.dravator.yuncai.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the material library: browsing it, image and video details and the background upload of
 * a task's results. Picking materials for a task and a task log's remark are tested from the task
 * detail (TaskScreensTest), a topic's results from the topic detail (TopicScreensTest). On a
 * phone's screen a page of the material grid doesn't fill it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MaterialScreensTest {
    /**
     * Shared by all tests and set once before any runs; its data holds the seeded materials and
     * the harvests uploads save.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @After
    public void closeScreens() {
        // Runs after every test, passed or failed.
        AppTestSupport.closeScreens();
    }

    // region helpers

    private static long id(Object row) {
        // Grid rows are the adapter's items, and each must be a MaterialDetailEntity or the cast
        // throws.
        return ((MaterialDetailEntity) row).getId();
    }

    /** The material library as the work tab's "素材库" menu opens it. */
    private static Activity openLibraryFromWorkTab(Activity home) {
        AppTestSupport.clickText(home.findViewById(R.id.tab_layout), home.getString(R.string.home_tab_work));
        View work = fragment(home, WorkFragment.class).getView();
        // Scrolls the work list to its end so the library entry gets laid out on this short
        // screen. Idling the main looper lets the scroll and layout run before the text is
        // searched for.
        list(work).scrollToPosition(rows(work).size());
        ShadowLooper.idleMainLooper();
        AppTestSupport.clickText(list(work), "素材库");
        Activity library = AppTestSupport.launch(AppTestSupport.waitForNextStarted(home));
        // The entry must open MaterialLibActivity itself, not another screen.
        assertEquals(MaterialLibActivity.class, library.getClass());
        return library;
    }

    /** Ids of the seeded library materials of a type, newest first. */
    private static List<Long> seededIds(int type) {
        List<Long> ids = new ArrayList<>();
        // Keeps the order the stub data returns, which the grids must match exactly.
        for (JsonObject material : server.data().materials().materials(type, 4)) {
            ids.add(material.get("Id").getAsLong());
        }
        return ids;
    }

    private static List<Long> ids(List<?> rows) {
        // Keeps row order, so a grid in the wrong order fails the equals in the tests.
        List<Long> ids = new ArrayList<>();
        for (Object row : rows) {
            ids.add(id(row));
        }
        return ids;
    }

    // endregion

    @Test
    public void libraryFromWorkTabPagesImagesAndShowsVideosInTheOtherTab() throws Exception {
        Activity library = openLibraryFromWorkTab(openHome());
        View images = fragment(library, MaterialImgFragment.class).getView();
        // The first load fills exactly one page.
        AppTestSupport.waitFor(() -> rows(images).size() == StubData.PAGE_SIZE);
        List<Long> seededImages = seededIds(1);
        // Twelve seeded images are more than a page, so reaching all of them needs a second load.
        assertEquals(12, seededImages.size());
        assertEquals(seededImages.subList(0, StubData.PAGE_SIZE), ids(rows(images)));
        assertEquals(View.GONE, row(images, 0).findViewById(R.id.ivVideoPlayIcon).getVisibility());
        // Browsing only: no pick marks.
        assertEquals(View.GONE, row(images, 0).findViewById(R.id.flStatusWraper).getVisibility());
        AppTestSupport.waitForPicture(row(images, 0).findViewById(R.id.ivImgBg),
                AppTestSupport.stored(((MaterialDetailEntity) rows(images).get(0)).getMaterialsFile()));

        // The page doesn't fill the screen; pulling it up loads the next.
        assertTrue(list(images).getChildAt(9).getBottom() < list(images).getHeight());
        // Dragging the refresh layout up by 400 pixels asks for the next page. The wait for twelve
        // rows confirms it was appended after the first, keeping the seeded order.
        AppTestSupport.drag(images.findViewById(R.id.refreshLayout), 0, -400);
        AppTestSupport.waitFor(() -> rows(images).size() == 12);
        assertEquals(seededImages, ids(rows(images)));

        AppTestSupport.clickText(library.findViewById(R.id.tab_types), "视频");
        View videos = fragment(library, MaterialVideoFragment.class).getView();
        // Videos load only when their tab is shown, so their count is waited for after the tab
        // tap.
        AppTestSupport.waitFor(() -> rows(videos).size() == 3);
        assertEquals(seededIds(2), ids(rows(videos)));
        assertEquals(View.VISIBLE, row(videos, 0).findViewById(R.id.ivVideoPlayIcon).getVisibility());
        AppTestSupport.waitForPicture(row(videos, 0).findViewById(R.id.ivImgBg),
                AppTestSupport.stored(((MaterialDetailEntity) rows(videos).get(0)).getVideoFirstImgUrl()));
    }

    @Test
    public void imageDetailOpensFullScreenAndAnEmptyAddressOnlyToasts() throws Exception {
        Activity library = openLibraryFromWorkTab(openHome());
        View images = fragment(library, MaterialImgFragment.class).getView();
        AppTestSupport.waitFor(() -> rows(images).size() == StubData.PAGE_SIZE);
        AppTestSupport.click(row(images, 0));
        Activity info = AppTestSupport.launch(AppTestSupport.waitForNextStarted(library));
        assertEquals(ImageInfoActivity.class, info.getClass());
        // The first seeded image is the first row, the one tapped above.
        JsonObject material = server.data().materials().material(seededIds(1).get(0));
        AppTestSupport.waitFor(() -> text(info, R.id.tvTitle).equals(material.get("Title").getAsString()));
        // Each detail field is shown as the screen formats it from the server's material.
        assertEquals(Arrays.asList("张伟", "2025-06-20 10:00", "4000x3000", "2.1MB", "jpg"),
                Arrays.asList(text(info, R.id.tvCreator), text(info, R.id.tvCreateTime), text(info, R.id.tvRatio),
                        text(info, R.id.tvSize), text(info, R.id.tvImgType)));

        byte[] picture = AppTestSupport.stored(material.get("MaterialsFile").getAsString());
        AppTestSupport.waitForPicture(info.findViewById(R.id.ivImg), picture);

        AppTestSupport.click(info.findViewById(R.id.ivImg));
        Intent full = AppTestSupport.waitForNextStarted(info);
        // The full-screen screen receives the material's file address unchanged in the imgUrl
        // extra.
        assertEquals(material.get("MaterialsFile").getAsString(), full.getStringExtra("imgUrl"));
        Activity tap = AppTestSupport.launch(full);
        assertEquals(ImageTapActivity.class, tap.getClass());
        AppTestSupport.waitForPicture(tap.findViewById(R.id.preview_image), picture);
        assertEquals(View.VISIBLE, tap.findViewById(R.id.preview_image).getVisibility());
        assertTrue(((uk.co.senab.photoview.PhotoView) tap.findViewById(R.id.preview_image)).canZoom());
        AppTestSupport.clickText(tap, tap.getString(R.string.close));
        assertTrue(tap.isFinishing());

        // A material the server doesn't have: no address, so a tap only tells so.
        Bundle unknown = new Bundle();
        // Id 999 is not among the server's materials, so the detail loads no file address.
        unknown.putParcelable("itemEntity", new MaterialDetailEntity(999));
        PageSkip.startActivity(info, "/material/imageInfoActivity", unknown);
        Activity empty = AppTestSupport.launch(AppTestSupport.waitForNextStarted(info));
        // Drains every screen started so far, so the null check below sees only what the tap
        // starts.
        while (shadowOf(empty).getNextStartedActivity() != null) {
            // only the screens started before this tap
        }
        AppTestSupport.click(empty.findViewById(R.id.ivImg));
        assertEquals("图片地址为空", ShadowToast.getTextOfLatestToast());
        // With an empty address the tap starts no screen; it only shows the toast.
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void videoDetailShowsItsDetailsAndPlaysFromTheCover() {
        Activity library = openLibraryFromWorkTab(openHome());
        AppTestSupport.clickText(library.findViewById(R.id.tab_types), "视频");
        View videos = fragment(library, MaterialVideoFragment.class).getView();
        AppTestSupport.waitFor(() -> rows(videos).size() == 3);
        AppTestSupport.click(row(videos, 0));
        Activity info = AppTestSupport.launch(AppTestSupport.waitForNextStarted(library));
        assertEquals(VideoInfoActivity.class, info.getClass());
        AppTestSupport.waitFor(() -> text(info, R.id.tvTitle).equals("端午龙舟赛全程"));
        assertEquals(Arrays.asList("mp4", "00:03:12", "H264", "4096", "AAC", "44100Hz"),
                Arrays.asList(text(info, R.id.tvVideoType), text(info, R.id.tvTime), text(info, R.id.tvEncoding),
                        text(info, R.id.tvKbps), text(info, R.id.tvAudioEncoding), text(info, R.id.tvAudioSample)));

        LiveGSYVideoPlayer player = info.findViewById(R.id.gsyVideo);
        // The player is idle until its cover button is tapped.
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        AppTestSupport.click(player.findViewById(R.id.video_player_cover_start));
        // A confirmation dialog may appear after the tap; it is accepted when showing and skipped
        // when absent.
        AlertDialog mobileData = ShadowAlertDialog.getLatestAlertDialog();
        if (mobileData != null && mobileData.isShowing()) {
            AppTestSupport.click(mobileData.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // Lets the posted start run before the state is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    @Test
    public void taskResultsUploadInTheBackgroundThenAreSavedAndTheFinishIsBroadcast() throws Exception {
        Activity home = openHome();
        Application app = RuntimeEnvironment.getApplication();
        // A fixed seed makes both files' 20000 random bytes the same on every run.
        Random random = new Random(7);
        File photo = new File(app.getCacheDir(), "result.jpg");
        File video = new File(app.getCacheDir(), "result.mp4");
        for (File file : new File[]{photo, video}) {
            byte[] bytes = new byte[20000];
            random.nextBytes(bytes);
            Files.write(file.toPath(), bytes);
        }
        List<String> actions = new ArrayList<>();
        List<UploadData> saved = new ArrayList<>();
        // Records every broadcast action in arrival order, and the UploadData of each success.
        UploadReceiver receiver = new UploadReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
                if (UploadReceiver.ACTION_UPLOAD_SUCCESS.equals(intent.getAction())) {
                    saved.add(intent.getParcelableExtra(UploadReceiver.KEY_UPLOAD_DATA));
                }
            }
        };
        UploadReceiver.register(home, receiver);
        // Counting first lets the later check hold whatever harvests the task already had.
        int before = server.data().materials().taskHarvests(5003).size();

        // The system's part: the service the app starts and binds to.
        ServiceController<UploadService> service = AppTestSupport.uploadService();
        InitData init = YUtils.getInitData();
        // Binds for task 5003 with its title, using the storage credentials and root from the init
        // data the app loaded.
        UploadUtils.ServiceToken token = UploadUtils.bindService(home, 5003, "地铁三号线试运行",
                init.getAccessId(), init.getAccessKey(), init.getUploadBucket(), init.getUploadRoot());
        AppTestSupport.startUploadService(service);
        // As the caller does: the files go a second after binding, once storage is set up.
        Thread.sleep(1000);

        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // While the server holds its answers, the first file is sent and waits for its answer.
        synchronized (server.data()) {
            assertTrue(UploadUtils.upload(Arrays.asList(photo.getPath(), video.getPath())));
            AppTestSupport.waitFor(() -> notifications.getNotification(0) != null
                    && "100%".equals(String.valueOf(notifications.getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT))));
            assertTrue(notifications.getNotification(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString().endsWith("1/2"));
        }
        // Once the lock is released, both files must be saved and the finish broadcast sent.
        AppTestSupport.waitFor(() -> saved.size() == 2 && actions.contains(UploadReceiver.ACTION_UPLOAD_FINISH));
        // No notification is left once the upload finishes.
        assertEquals(0, notifications.size());
        assertEquals(UploadReceiver.ACTION_UPLOAD_START, actions.get(0));
        UploadUtils.unbindService(token);
        UploadReceiver.unregister(home, receiver);

        List<JsonObject> harvests = server.data().materials().taskHarvests(5003);
        // Exactly two new harvests for the task, one per file.
        assertEquals(before + 2, harvests.size());
        File[] files = {photo, video};
        for (int i = 0; i < 2; i++) {
            // Successes arrive in the order the paths were given: the photo first, then the video.
            UploadData data = saved.get(i);
            assertEquals(files[i].getPath(), data.getLocalPath());
            JsonObject harvest = server.data().materials().harvest(data.getDetailEntity().getId());
            // The type follows the file: 1 for the photo at index 0, 2 for the video at index 1.
            assertEquals(i + 1, harvest.get("MaterialsType").getAsInt());
            assertEquals("地铁三号线试运行", harvest.get("Title").getAsString());
            assertEquals("张伟", harvest.get("Editors").getAsString());
            // under the upload root, and its address gives back what was sent
            String address = harvest.get("MaterialsFile").getAsString();
            // The address is the assertion's message, so a failure shows which path fell outside
            // the root.
            assertTrue(address, new URL(address).getPath().startsWith("/harvest/"));
            // The downloaded bytes must equal the local file's, proving the whole file was stored.
            assertArrayEquals(Files.readAllBytes(files[i].toPath()), AppTestSupport.download(address));
        }
    }
}
