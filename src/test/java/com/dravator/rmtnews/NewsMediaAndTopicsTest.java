/*
 * Robolectric tests of the news module's media and topic screens, run against one stub server
 * obtained once for the whole class. Each test opens screens the way a reader would, from the news
 * list or the topic, and drives them with AppTestSupport's taps, drags and waits. It then checks
 * both what is shown and what the server recorded. Screens are closed after every test. The
 * helpers turn an item id into a list position, page through eleven-item lists, and compute the
 * programme guide's expected tags from the current time.
 */
package com.dravator.rmtnews;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.gsyplayer.LiveGSYVideoPlayer;
import com.dravator.rmtnews.activity.BlockTopMoreListActivity;
import com.dravator.rmtnews.activity.LiveMenuDetailActivity;
import com.dravator.rmtnews.activity.PhotoBrowActivity;
import com.dravator.rmtnews.activity.ThemeDetailStyleBottomLoadActivity;
import com.dravator.rmtnews.activity.ThemeDetailTimeNewsActivity;
import com.dravator.rmtnews.activity.ThemeDetailUnLoadActivity;
import com.dravator.rmtnews.activity.ThemeMoreListActivity;
import com.dravator.rmtnews.activity.VideoDetailActivity;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.util.JavaScriptInterface;
import com.dravator.rmtnews.widget.HomeHeader;
import com.dravator.rmtnews.widget.MySmartRefreshLayout;
import com.dravator.rmtnews.widget.ShareDialog;
import com.dravator.rmtnews.widget.SpecialSubTitleView;
import com.dravator.stubserver.NewsData;
import com.dravator.stubserver.StubData;
import com.dravator.stubserver.StubServer;
import com.dravator.xinhuasdk.utils.FileUtils;
import com.dravator.xinhuasdk.utils.MD5;
import com.dravator.yuncai.AppTestSupport;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.senab.photoview.PhotoView;

import static com.dravator.gsyplayer.LiveGSYVideoPlayer.CURRENT_STATE_NORMAL;
import static com.dravator.gsyplayer.LiveGSYVideoPlayer.CURRENT_STATE_PLAYING;
import static com.dravator.yuncai.AppTestSupport.click;
import static com.dravator.yuncai.AppTestSupport.download;
import static com.dravator.yuncai.AppTestSupport.clickText;
import static com.dravator.yuncai.AppTestSupport.drag;
import static com.dravator.yuncai.AppTestSupport.drawableRes;
import static com.dravator.yuncai.AppTestSupport.engine;
import static com.dravator.yuncai.AppTestSupport.fetch;
import static com.dravator.yuncai.AppTestSupport.find;
import static com.dravator.yuncai.AppTestSupport.launch;
import static com.dravator.yuncai.AppTestSupport.lastLoaded;
import static com.dravator.yuncai.AppTestSupport.list;
import static com.dravator.yuncai.AppTestSupport.move;
import static com.dravator.yuncai.AppTestSupport.nextScreen;
import static com.dravator.yuncai.AppTestSupport.openNewsList;
import static com.dravator.yuncai.AppTestSupport.pinch;
import static com.dravator.yuncai.AppTestSupport.shownRow;
import static com.dravator.yuncai.AppTestSupport.tap;
import static com.dravator.yuncai.AppTestSupport.text;
import static com.dravator.yuncai.AppTestSupport.visibleTexts;
import static com.dravator.yuncai.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the news-reading module beyond articles: photos, videos (in articles, as items and in
 * lists), live TV, special topics in their four layouts, the sections' and blocks' "more" lists
 * and the refresh header. Items are opened from the app's news list, or from the topic
 * 聚焦城市更新 that it lists, as a reader reaches them. The players here decode nothing; what a
 * reader sees of a video is the player's state and title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewsMediaAndTopicsTest {
    /**
     * Ids of stub items that the tests open; each must exist in the stub server's data, or
     * position fails with an AssertionError.
     */
    private static final long ARTICLE_WITH_VIDEO = 5028;
    private static final long ATLAS = 5010;
    private static final long TOPIC = 5009;
    private static final long VIDEO = 5021;
    private static final long OTHER_VIDEO = 5026;
    private static final long LIVE = 5022;
    private static final long BOTTOM_LOAD_TOPIC = 5023;
    private static final long UNLOAD_TOPIC = 5024;
    private static final long TIME_NEWS_TOPIC = 5025;
    private static final long BLOCK_ROW = 5027;
    /** The topic section 全部报道: eleven items, so two pages. */
    private static final String ALL_REPORTS = "全部报道";

    /**
     * Shared by every test; news reads what the server has recorded, such as shares.
     */
    private static StubServer server;
    private static NewsData news;

    @BeforeClass
    public static void startServer() {
        // Obtained once for the class, so whatever state the server keeps carries over from test
        // to test.
        server = AppTestSupport.server();
        news = server.data().news();
    }

    @After
    public void closeScreens() {
        // Runs after every test, whether it passed or failed.
        AppTestSupport.closeScreens();
    }

    // region helpers

    /** The adapter position of the item with this id in the screen's list. */
    private static int position(Activity screen, long id) {
        // getData holds only items, so the header count is added: two headers and an item at index
        // 3 give position 5.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list(screen).getAdapter();
        List<?> rows = adapter.getData();
        for (int i = 0; i < rows.size(); i++) {
            if (((SimpleNews) rows.get(i)).getId() == id) {
                return adapter.getHeaderLayoutCount() + i;
            }
        }
        // An absent id fails the test, naming that id.
        throw new AssertionError("no item " + id);
    }

    /** Taps the item's row in the screen's list and returns the screen that opens. */
    private static Activity open(Activity screen, long id) {
        // Clicks the row at that position, then launches whatever screen the click started.
        click(shownRow(list(screen), position(screen, id)));
        return launch(nextScreen(screen));
    }

    private static List<?> rows(Activity screen) {
        return ((BaseQuickAdapter<?, ?>) list(screen).getAdapter()).getData();
    }

    /** Opens the topic 聚焦城市更新 from the news list, once its sections have come. */
    private static Activity openTopic() {
        // TOPIC must be among the rows the news list has loaded, or position fails.
        Activity topic = open(openNewsList(), TOPIC);
        // Sections arrive after the screen opens, so the list is empty at first.
        waitFor(() -> !rows(topic).isEmpty());
        return topic;
    }

    /** Opens an item of the topic 聚焦城市更新. */
    private static Activity openFromTopic(long id) {
        return open(openTopic(), id);
    }

    /** Goes on over mobile data, as the player asks before it plays (the phone is not on Wi-Fi). */
    private static void playOverMobileData() {
        // Waits until the latest dialog is an AlertDialog that is showing before pressing its
        // positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void waitUntilPlaying(LiveGSYVideoPlayer player) {
        // Polls until the player's state is CURRENT_STATE_PLAYING.
        waitFor(() -> player.getCurrentState() == CURRENT_STATE_PLAYING);
    }

    /** The screen draws a frame (Robolectric's windows draw only when asked). */
    private static void drawFrame(Activity screen) {
        View window = screen.getWindow().getDecorView();
        // Drawing into a bitmap the size of the window runs the views' draw code, and idling then
        // runs whatever that drawing posted.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        ShadowLooper.idleMainLooper();
    }

    /** The TextView under the screen that shows exactly this text. */
    private static TextView textView(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText also matches views whose text only contains the string, so the loop
        // keeps only an exact match.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no text " + text);
    }

    /** A single tap on the view, and the time for a tap to be told from a double tap and for the bars to slide. */
    private static void singleTap(View view) {
        long time = SystemClock.uptimeMillis();
        // Down and up share one downTime at a fixed point, 50 ms apart, which is short enough to
        // count as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 180, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 180, 300, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Pages through the screen's list of the eleven items of 全部报道: ten come first, the
     * eleventh when the list is pulled up at its end, and a further pull tells there is no more.
     */
    private static void pageThroughElevenItems(Activity screen) {
        waitFor(() -> rows(screen).size() == StubData.PAGE_SIZE);
        View refresh = screen.findViewById(R.id.refreshLayout);
        // Brings the tenth row into view, so the pull starts from the end of the list.
        shownRow(list(screen), 9);
        // Dragging up by half the layout's height is the pull that loads the next page.
        drag(refresh, 0, -refresh.getHeight() / 2);
        // That pull loads exactly one more item, the eleventh.
        waitFor(() -> rows(screen).size() == 11);
        shownRow(list(screen), 10);
        // Counting toasts first lets the wait tell a new toast apart from an older one with the
        // same text.
        int toasts = ShadowToast.shownToastCount();
        drag(refresh, 0, -refresh.getHeight() / 2);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The final toast must be the app's no_more_data string.
        assertEquals(screen.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        // The final pull adds nothing, so there are still eleven rows.
        assertEquals(11, rows(screen).size());
    }

    /** The state tags of the programme guide's rows, top to bottom. */
    private static List<String> guideTags(Activity live) {
        RecyclerView guide = live.findViewById(R.id.template_news_home_rat_list);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < guide.getAdapter().getItemCount(); i++) {
            // Reads each row's state tag text in adapter order.
            tags.add(((TextView) shownRow(guide, i).findViewById(R.id.list_item_jiemu_state)).getText().toString());
        }
        return tags;
    }

    /** The guide's programmes (start, end), the same every day. */
    private static final String[][] GUIDE = {{"00:00", "06:00"}, {"06:00", "09:00"}, {"09:00", "12:00"},
            {"12:00", "14:00"}, {"14:00", "18:00"}, {"18:00", "20:00"}, {"20:00", "23:59"}};

    /**
     * The tags the guide should show for the day this many days from today: earlier days are
     * recordings, later ones not yet aired; today the programme on air is live, those that have
     * ended (by the minute) recordings and the rest not yet aired.
     */
    private static List<String> tagsOfDay(int days) {
        // LocalTime's text begins with HH:mm, so the first five characters give the current
        // minute, for example "10:30".
        String now = LocalTime.now().toString().substring(0, 5);
        List<String> tags = new ArrayList<>();
        for (String[] programme : GUIDE) {
            // Any other day tags all seven programmes alike: past days as recordings and future
            // days as upcoming.
            if (days != 0) {
                tags.add(days < 0 ? "回看" : "未开始");
            } else if (programme[0].compareTo(now) <= 0 && now.compareTo(programme[1]) < 0) {
                // A programme is live from its start minute up to, but not including, its end. At
                // 10:30 the 09:00 to 12:00 programme is live, the two earlier ones are recordings
                // and the four later ones are upcoming.
                tags.add("直播中");
            } else {
                tags.add(now.compareTo(programme[1]) > 0 ? "回看" : "未开始");
            }
        }
        return tags;
    }

    // endregion

    @Test
    public void photoItemSwipesZoomsTogglesItsBarsAndIsDownloadedCollectedAndShared() throws Exception {
        Activity page = openNewsList();
        // Opened straight from the news list, not through the topic.
        Activity photos = open(page, ATLAS);
        ViewPager pager = photos.findViewById(R.id.photoViewPager);
        waitFor(() -> pager.getAdapter() != null);
        // The atlas has three photos, and the counter and captions follow the current page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1/3", text(photos, R.id.tvPageNum));
        assertEquals("夏季防汛图集", text(photos, R.id.tvImgTitle));
        assertEquals("凌晨四点，巡堤队员检查江堤渗水点", text(photos, R.id.tvImgContent));

        // Dragging left by half the pager's width turns to the second photo.
        drag(pager, -pager.getWidth() / 2, 0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(photos, R.id.tvPageNum));
        assertEquals("抢险队在低洼路段垒起沙袋", text(photos, R.id.tvImgContent));
        PhotoView shown = (PhotoView) pager.getChildAt(1);
        // The photo loads asynchronously, so the pinch waits for its drawable.
        waitFor(() -> shown.getDrawable() != null);
        pinch(shown);
        assertTrue(shown.getScale() > 1f);

        // A single tap hides both bars, and a second tap shows the top bar again.
        singleTap(shown);
        assertFalse(photos.findViewById(R.id.rlTopBar).isShown());
        assertFalse(photos.findViewById(R.id.llBottom).isShown());
        singleTap(shown);
        assertTrue(photos.findViewById(R.id.rlTopBar).isShown());

        // Download: the picture shown is saved under the device's app folder and handed to the gallery.
        String url = server.baseUrl() + "/h5/img/" + ATLAS + "-2.png";
        // The saved name is the MD5 of the image URL plus ".jpg", placed under
        // FileUtils.getAppSDRoot.
        File saved = new File(FileUtils.getAppSDRoot(photos, true), MD5.getMD5(url) + ".jpg");
        tap(photos.findViewById(R.id.ibtnDonwload));
        // Finished once a broadcast carrying the saved file's Uri is seen; the file's bytes must
        // then equal a fresh download.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Uri.fromFile(saved).equals(i.getData())));
        assertArrayEquals(download(url), Files.readAllBytes(saved.toPath()));

        tap(photos.findViewById(R.id.ibtnCollection));
        assertEquals(R.drawable.collection_selected, drawableRes(photos.findViewById(R.id.ibtnCollection)));
        // The collection is recorded on the device, not only shown on the button.
        assertTrue(RUtils.checkCollection(photos, ATLAS));
        tap(photos.findViewById(R.id.ibtnShare));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ");
        // Choosing a channel in the ShareDialog makes the app report one share to the server, and
        // that share's Channel field is then checked.
        waitFor(() -> news.shares(ATLAS).size() == 1);
        assertEquals(0x10, news.shares(ATLAS).get(0).get("Channel").getAsInt());
    }

    /** The work area's task create screen opens the browser on the task's own pictures. */
    @Test
    public void photoBrowserShowsATasksOwnPicturesWithoutDownloadCommentsCollectOrShare() throws Exception {
        // Title button 1 of the task list opens the task create screen.
        Activity tasks = AppTestSupport.openWork(AppTestSupport.openHome(), "任务");
        click(AppTestSupport.titleButton(tasks, 1));
        Activity create = launch(nextScreen(tasks));
        View pictures = create.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            // Each picture is first written into the app's files, using bytes from the stub
            // server.
            File picture = new File(create.getFilesDir(), "task-" + i + ".png");
            Files.write(picture.toPath(), download(server.baseUrl() + "/h5/img/task-" + i + ".png"));
            // the add tile, after the pictures, opens the system's picker
            click(AppTestSupport.row(pictures, i));
            // The picker's intent is answered with the file's Uri, as the system picker would
            // answer it.
            Intent pick = AppTestSupport.waitForNextStarted(create);
            shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            ShadowLooper.idleMainLooper();
        }
        // Row 1 is now the second picture, so the browser opens on page 2 of 2.
        click(AppTestSupport.row(pictures, 1));
        Activity photos = launch(nextScreen(create));
        assertEquals(PhotoBrowActivity.class, photos.getClass());
        ViewPager pager = photos.findViewById(R.id.photoViewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(photos, R.id.tvPageNum));
        waitFor(() -> ((PhotoView) pager.getChildAt(1)).getDrawable() != null);
        // None of these controls may be visible for a task's own pictures.
        for (int id : new int[]{R.id.ibtnDonwload, R.id.ibtnShare, R.id.ibtnCollection, R.id.tvRightComment}) {
            assertFalse(photos.findViewById(id).isShown());
        }
    }

    @Test
    public void articleVideoPlaysInAPlayerLaidOverThePageWhereThePageSays() throws Exception {
        Activity article = openFromTopic(ARTICLE_WITH_VIDEO);
        WebView engine = engine(article);
        String page = server.baseUrl() + "/h5/news/" + ARTICLE_WITH_VIDEO + ".html";
        // Opened from the topic, the article loads the stub's page URL into the WebView.
        assertEquals(page, lastLoaded(engine));
        // The regex pulls out the page's playVideo call: two quoted strings followed by four
        // integers.
        Matcher call = Pattern.compile("jsInterface\\.playVideo\\('([^']+)','([^']+)',(\\d+),(\\d+),(\\d+),(\\d+)\\)")
                .matcher(fetch(page));
        // The page must contain such a call, or the test stops here.
        assertTrue(call.find());
        // The reader taps the page's video box: its script calls the app's bridge.
        ((JavaScriptInterface) shadowOf(engine).getJavascriptInterface("jsInterface")).playVideo(call.group(1),
                call.group(2), Integer.parseInt(call.group(3)), Integer.parseInt(call.group(4)),
                Integer.parseInt(call.group(5)), Integer.parseInt(call.group(6)));
        ShadowLooper.idleMainLooper();

        LiveGSYVideoPlayer player = find(engine, LiveGSYVideoPlayer.class);
        // The player is added inside the WebView itself and laid out at absolute coordinates.
        assertEquals(engine, player.getParent());
        float density = article.getResources().getDisplayMetrics().density;
        AbsoluteLayout.LayoutParams box = (AbsoluteLayout.LayoutParams) player.getLayoutParams();
        // The expected box in pixels is dp times density, rounded: at density 2, 328 by 185 dp at
        // 16, 96 becomes 656 by 370 at 32, 192.
        assertEquals(Arrays.asList(Math.round(328 * density), Math.round(185 * density), Math.round(16 * density),
                Math.round(96 * density)), Arrays.asList(box.width, box.height, box.x, box.y));
        // Starting the video makes the app run the page's stopAudio script, which is therefore the
        // last URL loaded.
        assertEquals("javascript:stopAudio()", lastLoaded(engine));
        waitUntilPlaying(player);
        // At the video's end the player leaves the page.
        player.onAutoCompletion();
        assertNull(player.getParent());
    }

    @Test
    public void videoItemPlaysShowsItsDescriptionSwitchesSubVideosAndOpensAGuessYouLike() {
        Activity video = openFromTopic(VIDEO);
        LiveGSYVideoPlayer player = video.findViewById(R.id.videoDetailPlayer);
        // The item plays on opening, with its description, sub-video titles and a guess-you-like
        // item all on screen.
        waitUntilPlaying(player);
        assertTrue(visibleTexts(video).containsAll(Arrays.asList("防汛一线纪实", "记录防汛队员坚守堤岸的一天",
                "堤岸巡查", "夜间抢险", "猜你喜欢", "地铁三号线探访")));

        // Switching to a sub-video asks about mobile data before it plays.
        clickText(video, "夜间抢险");
        playOverMobileData();
        waitUntilPlaying(player);
        // The playing title takes the app colour, and the other title does not.
        int appColor = RMTNewsConfigure.getAppColor();
        assertEquals(appColor, textView(video, "夜间抢险").getCurrentTextColor());
        assertFalse(appColor == textView(video, "堤岸巡查").getCurrentTextColor());

        // A guess-you-like row opens another video item in a new VideoDetailActivity.
        Activity other = open(video, OTHER_VIDEO);
        assertEquals(VideoDetailActivity.class, other.getClass());
        waitUntilPlaying(other.findViewById(R.id.videoDetailPlayer));
        assertTrue(visibleTexts(other).contains("跟随记者走进即将开通的三号线"));
    }

    @Test
    public void listVideoPlaysInItsRowAndStopsWhenTheRowScrollsAway() {
        Activity topic = openTopic();
        RecyclerView list = list(topic);
        int row = position(topic, VIDEO);
        // The player sits inside the row's own view.
        LiveGSYVideoPlayer player = shownRow(list, row).findViewById(R.id.gsy_item_player);
        tap(player.findViewById(R.id.video_player_cover_start));
        playOverMobileData();
        waitUntilPlaying(player);
        // The manager's play tag is the topic id as text, and its play position is the row's
        // adapter position.
        assertEquals(String.valueOf(TOPIC), GSYVideoManager.instance().getPlayTag());
        assertEquals(row, GSYVideoManager.instance().getPlayPosition());

        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls by half the list's height at a time until the first visible position is past the
        // playing row.
        while (rows.findFirstVisibleItemPosition() <= row) {
            list.scrollBy(0, list.getHeight() / 2);
            ShadowLooper.idleMainLooper();
        }
        // Once the row has scrolled away, the player is back in its normal state and the manager's
        // position is -1.
        assertEquals(CURRENT_STATE_NORMAL, player.getCurrentState());
        assertEquals(-1, GSYVideoManager.instance().getPlayPosition());
    }

    @Test
    public void liveChannelPlaysWithAWeekOfGuideTaggedLiveReplayOrUpcomingAndItsChat() {
        Activity live = openFromTopic(LIVE);
        assertEquals(LiveMenuDetailActivity.class, live.getClass());
        LiveGSYVideoPlayer player = live.findViewById(R.id.liveDetailPlayer);
        // Each answer of the guide hands the channel to the player, which asks again.
        AppTestSupport.settle();
        playOverMobileData();
        waitUntilPlaying(player);
        // The channel's title shows in the player's views.
        assertTrue(visibleTexts(player).contains("城市频道直播"));

        RecyclerView days = live.findViewById(R.id.reMenu);
        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        for (int day = 0; day < 7; day++) {
            // Tab 3 is today. The others name the weekday of today plus (day minus 3), with names
            // indexed by DayOfWeek ordinal from Monday: on a Wednesday, tab 0 is Sunday and tab 6
            // is Saturday.
            String expected = day == 3 ? "今天" : names[LocalDate.now().plusDays(day - 3).getDayOfWeek().ordinal()];
            assertEquals(expected, ((TextView) shownRow(days, day).findViewById(R.id.tvMenuTitle)).getText().toString());
        }
        // Today's guide is checked against the tags that the current minute gives.
        waitFor(() -> guideTags(live).equals(tagsOfDay(0)));
        // Tab 6, three days ahead, must show every programme as upcoming, and then tab 0, three
        // days back, must show every one as a recording; tab 0 stays selected.
        for (int day : new int[]{6, 0}) {
            click(shownRow(days, day));
            waitFor(() -> guideTags(live).equals(tagsOfDay(day - 3)));
        }
        // A recording of three days ago plays when its tag is tapped.
        RecyclerView guide = live.findViewById(R.id.template_news_home_rat_list);
        click(shownRow(guide, 1).findViewById(R.id.list_item_jiemu_state));
        playOverMobileData();
        waitUntilPlaying(player);
        // The player's title switches to that recording's programme.
        assertTrue(visibleTexts(player).contains("早间新闻"));

        clickText(live, "边看边聊");
        // The chat tab shows the stub's two messages.
        waitFor(() -> visibleTexts(live).containsAll(Arrays.asList("早间新闻的画面很清晰", "城市夜话什么时候重播？")));
    }

    @Test
    public void topicsShowInTheirFourLayoutsWithTheSectionsOwnLoadMore() {
        Activity topic = openTopic();
        List<String> texts = visibleTexts(topic);
        // On failure the message prints every visible text, because texts is the assertion
        // message.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("聚焦城市更新", "城市更新系列报道",
                "城市影像", "专题集锦", ALL_REPORTS, "夏季防汛图集", "防汛一线纪实")));
        // A section tag takes the list to that section.
        clickText(topic.findViewById(R.id.rv_section), ALL_REPORTS);
        // A second of idling lets the list's scroll to the section finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int section = position(topic, 603);
        // The item with id 603, used here as the section's row, is now the first visible row.
        assertEquals(section, ((LinearLayoutManager) list(topic).getLayoutManager()).findFirstVisibleItemPosition());
        SpecialSubTitleView floating = topic.findViewById(R.id.specialSubTitleView);
        // The floating title appears only after a frame has been drawn.
        drawFrame(topic);
        waitFor(floating::isShown);
        // The floating header repeats the section name along with its more link.
        assertTrue(visibleTexts(floating).containsAll(Arrays.asList(ALL_REPORTS, "更多")));

        // Sections whose next pages load in place, under a strip of their tabs.
        Activity bottomLoad = open(topic, BOTTOM_LOAD_TOPIC);
        assertEquals(ThemeDetailStyleBottomLoadActivity.class, bottomLoad.getClass());
        // The stub gives eighteen rows for this topic.
        waitFor(() -> rows(bottomLoad).size() == 18);
        assertTrue(visibleTexts(bottomLoad.findViewById(R.id.theme_a_recycle_tab)).containsAll(
                Arrays.asList(ALL_REPORTS, "城市影像")));
        // Row 11 is a loader row that reads 点击加载更多.
        View loadMore = shownRow(list(bottomLoad), 11).findViewById(R.id.tvLoaderTitle);
        assertEquals("点击加载更多", ((TextView) loadMore).getText().toString());
        click(loadMore);
        // One click adds one row, and row 11 becomes stub item 5001.
        waitFor(() -> rows(bottomLoad).size() == 19);
        assertEquals(5001, ((SimpleNews) rows(bottomLoad).get(11)).getId());
        // A click on the loader now at row 12 brings the count back to 18, with row 12 titled
        // 城市影像.
        click(shownRow(list(bottomLoad), 12).findViewById(R.id.tvLoaderTitle));
        waitFor(() -> rows(bottomLoad).size() == 18);
        assertEquals("城市影像", ((SimpleNews) rows(bottomLoad).get(12)).getTitle());

        // Sections with a floating title and no "more".
        Activity unload = open(topic, UNLOAD_TOPIC);
        assertEquals(ThemeDetailUnLoadActivity.class, unload.getClass());
        // Nine rows; row 5 is the 专题集锦 section, whose more button stays hidden.
        waitFor(() -> rows(unload).size() == 9);
        assertEquals("专题集锦", ((SimpleNews) rows(unload).get(5)).getTitle());
        assertFalse(shownRow(list(unload), 5).findViewById(R.id.tv_sticky_header_more).isShown());

        // A timeline of the topic's own items by day.
        Activity timeline = open(topic, TIME_NEWS_TOPIC);
        assertEquals(ThemeDetailTimeNewsActivity.class, timeline.getClass());
        // Three rows, each carrying its day label from the stub.
        waitFor(() -> rows(timeline).size() == 3);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            days.add(((TextView) shownRow(list(timeline), i).findViewById(R.id.tvParentTime)).getText().toString());
        }
        assertEquals(Arrays.asList("2025-06-19", "2025-06-19", "2025-06-17"), days);
        // Only the first row shows the top marker; the second row shares the first row's day.
        assertTrue(shownRow(list(timeline), 0).findViewById(R.id.ivTopicLiftTop).isShown());
        assertFalse(shownRow(list(timeline), 1).findViewById(R.id.ivTopicLiftTop).isShown());
    }

    @Test
    public void sectionMoreListPagesThroughTheSection() {
        Activity topic = openTopic();
        View header = shownRow(list(topic), position(topic, 603));
        // The section header's more button opens ThemeMoreListActivity, which then pages through
        // the section's eleven items.
        tap(header.findViewById(R.id.tv_sticky_header_more));
        Activity more = launch(nextScreen(topic));
        assertEquals(ThemeMoreListActivity.class, more.getClass());
        assertTrue(visibleTexts(more).contains(ALL_REPORTS));
        pageThroughElevenItems(more);
    }

    /** A charity row taken over by another item shows that item's heart, not the last one's. */
    @Test
    public void charityRowShowsTheLikeOfTheItemItIsBoundTo() {
        Activity topic = openTopic();
        tap(shownRow(list(topic), position(topic, 603)).findViewById(R.id.tv_sticky_header_more));
        Activity more = launch(nextScreen(topic));
        waitFor(() -> !rows(more).isEmpty());
        // Rows are replaced directly through the adapter, with no server involved.
        BaseQuickAdapter<SimpleNews, ?> adapter = (BaseQuickAdapter<SimpleNews, ?>) list(more).getAdapter();
        // The list is replaced by a single charity row with display mode DNWS013.
        adapter.replaceData(List.of(charityItem(5012, "爱心助学")));
        // Liking this item turns its heart to the pressed drawable.
        click(shownRow(list(more), 0).findViewById(R.id.ivSnakeUp));
        assertEquals(R.drawable.list_item_snack_press, drawableRes(shownRow(list(more), 0).findViewById(R.id.ivSnakeUp)));
        // Binding a different item into the same row must show that item's own heart, which is not
        // liked.
        adapter.replaceData(List.of(charityItem(5011, "爱心义诊")));
        assertEquals(R.drawable.list_item_snack_normal, drawableRes(shownRow(list(more), 0).findViewById(R.id.ivSnakeUp)));
    }

    private static SimpleNews charityItem(long id, String title) {
        SimpleNews item = new SimpleNews();
        item.setId(id);
        item.setTitle(title);
        item.setDisplayMode("DNWS013");
        return item;
    }

    @Test
    public void blockMoreListPagesThroughTheBlock() {
        Activity topic = openTopic();
        // The block row's loader title opens BlockTopMoreListActivity, which shows the block's
        // heading.
        click(shownRow(list(topic), position(topic, BLOCK_ROW)).findViewById(R.id.tvLoaderTitle));
        Activity block = launch(nextScreen(topic));
        assertEquals(BlockTopMoreListActivity.class, block.getClass());
        assertTrue(visibleTexts(block).contains("更多城市更新报道"));
        pageThroughElevenItems(block);
    }

    /** Recommend mode and its tips have no caller in the app: the test sets them as a host would. */
    @Test
    public void refreshHeaderFollowsTheRefreshAndHoldsItsTipsStripOpenForASecond() {
        Activity topic = openTopic();
        MySmartRefreshLayout refresh = topic.findViewById(R.id.refreshLayout);
        HomeHeader header = find(refresh, HomeHeader.class);
        TextView state = header.findViewById(R.id.tv_refresh_state);
        // The resting text, before any pull.
        assertEquals("下拉刷新", state.getText().toString());
        List<String> shown = new ArrayList<>();
        state.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // Records each text once, skipping a repeat of the last one, so the list holds the
                // sequence of states.
                if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text.toString())) {
                    shown.add(text.toString());
                }
            }
        });
        // Pulling down by half the layout's height starts a refresh.
        move(refresh, 0, refresh.getHeight() / 2);
        waitFor(() -> shown.contains("刷新完成"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After a second the header has gone through pull, release, refreshing and done, then back
        // to pull.
        assertEquals(Arrays.asList("下拉刷新", "松开立即刷新", "正在刷新", "刷新完成", "下拉刷新"), shown);
        // No tips were set yet, so the list sits back at zero.
        assertEquals(0f, list(topic).getTranslationY(), 0f);

        refresh.setRecommend(true);
        refresh.setTips("已为你更新专题内容");
        move(refresh, 0, refresh.getHeight() / 2);
        waitFor(() -> "刷新完成".equals(state.getText().toString()));
        // Half a second after done, the tips strip shows and the list is pushed down by the
        // strip's height.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(visibleTexts(header).contains("已为你更新专题内容"));
        assertEquals(header.getTipsHeight(), list(topic).getTranslationY(), 0f);
        // After 1.5 seconds more, two in all, the strip is gone and the list is back at 0.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(visibleTexts(header).contains("已为你更新专题内容"));
        assertEquals(0f, list(topic).getTranslationY(), 0f);
    }

    @Test
    public void blockMoreListRowOpensItsItem() {
        Activity topic = openTopic();
        click(shownRow(list(topic), position(topic, BLOCK_ROW)).findViewById(R.id.tvLoaderTitle));
        Activity block = launch(nextScreen(topic));
        // The block's list must have loaded before the atlas row can be found in it.
        waitFor(() -> !rows(block).isEmpty());
        // the atlas (items read here stay read for the news list's tests)
        Activity photos = open(block, ATLAS);
        assertEquals(PhotoBrowActivity.class, photos.getClass());
        // The extras' class loader must know SimpleNews before the parcelable extra can be read
        // back.
        photos.getIntent().setExtrasClassLoader(SimpleNews.class.getClassLoader());
        // The opened browser carries the tapped item itself.
        assertEquals(ATLAS, ((SimpleNews) photos.getIntent().getParcelableExtra(RPageSkip.NEWS_DATA_KEY)).getId());
    }
}
