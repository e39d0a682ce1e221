/*
 * Robolectric tests that drive the app's news-reading screens against a stub server and check both
 * what the views show and what the server recorded (comments, votes, collections, shares). The
 * server and its news data are fetched once for the whole class and shared, so any state one test
 * writes stays for later tests; that is why counts are compared against a value read first. Each
 * test opens the news list or logs in and opens an article from the clues tab, waits for
 * asynchronous loads with AppTestSupport.waitFor, and then acts on the views. Robolectric's
 * WebView loads nothing, so pageLoaded plays the browser's callbacks and the tests read the
 * scripts the app then loads. Screens are closed after every test.
 */
package com.dravator.rmtnews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.rmtnews.activity.DetailCommentsActivity;
import com.dravator.rmtnews.activity.PhotoBrowActivity;
import com.dravator.rmtnews.activity.ThemeDetailActivity;
import com.dravator.rmtnews.activity.WapDetailActivity;
import com.dravator.rmtnews.model.db.DBDataManager;
import com.dravator.rmtnews.model.entity.CommentItemData;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.rmtnews.util.JavaScriptInterface;
import com.dravator.rmtnews.widget.HorizontalFontBar;
import com.dravator.rmtnews.widget.ReadQrDialog;
import com.dravator.rmtnews.widget.ShareDialog;
import com.dravator.rmtnews.widget.UICommentInputView;
import com.dravator.stubserver.NewsData;
import com.dravator.stubserver.StubServer;
import com.dravator.stubserver.WorkNewsData;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.mvp.ui.clue.fragment.ClueImportantFragment;
import com.google.gson.JsonObject;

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
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.dravator.yuncai.AppTestSupport.drag;
import static com.dravator.yuncai.AppTestSupport.drawableRes;
import static com.dravator.yuncai.AppTestSupport.engine;
import static com.dravator.yuncai.AppTestSupport.fetch;
import static com.dravator.yuncai.AppTestSupport.lastLoaded;
import static com.dravator.yuncai.AppTestSupport.list;
import static com.dravator.yuncai.AppTestSupport.nextScreen;
import static com.dravator.yuncai.AppTestSupport.openNewsList;
import static com.dravator.yuncai.AppTestSupport.pinch;
import static com.dravator.yuncai.AppTestSupport.shownRow;
import static com.dravator.yuncai.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs of the news-reading module: the news list, opening items, articles, font size, comments,
 * likes, collections, share, QR codes and web link pages. Articles are opened from the clues tab,
 * as the app does; the list is the work area's news screen on everybody's signed items.
 * Robolectric's WebView loads nothing, so where a browser would report a page (loaded, its
 * title), the test plays that part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NewsReadingTest {
    /**
     * Shared by all tests; comments, votes, collections and shares written by one test are still
     * there for the next.
     */
    private static StubServer server;
    /**
     * The server's news data, read for expected titles, ids, comment lists, votes, collections and
     * shares.
     */
    private static NewsData news;
    /** The logged-in user (张伟). */
    private static final long USER = 101;

    /**
     * Runs once before any test, which is why both fields are static.
     */
    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
        news = server.data().news();
    }

    /**
     * Closes the screens a test opened so that the next test starts from a fresh stack.
     */
    @After
    public void closeScreens() {
        AppTestSupport.closeScreens();
    }

    // region helpers

    private static int titleColor(RecyclerView list, int position, int titleId) {
        // Read items are told apart from unread ones only by this colour of the row's title.
        return ((TextView) shownRow(list, position).findViewById(titleId)).getCurrentTextColor();
    }

    /** The row of the news list's first item: everybody's signed work items come before it. */
    private static int firstNewsRow() {
        // Finds the first news item's id in the list of signed work-item ids; its index there is
        // its row in the list, and -1 would mean the id is absent.
        return server.data().workNews().ids(0, WorkNewsData.SIGNED).indexOf(news.items().get(0).get("Id").getAsLong());
    }

    /** Opens clue number `row` of the clues tab, which the app opens as an article, once its detail has come. */
    private static Activity openArticle(Activity home, int row) {
        // time passes for the home screen too (its clues tab scrolls to the top 500 ms after it shows)
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Switches to the clues tab by its label text.
        AppTestSupport.clickText(home.findViewById(com.dravator.yuncai.R.id.tab_layout), "线索");
        // Scans the support fragments for the clues fragment; if none is found, clues stays null
        // and the lookup below throws.
        View clues = null;
        for (Fragment f : ((AppCompatActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof ClueImportantFragment) {
                clues = f.getView();
            }
        }
        RecyclerView cluesList = clues.findViewById(com.dravator.yuncai.R.id.recyclerView);
        // The row exists only once the adapter holds more than row items, e.g. row 4 needs at
        // least 5.
        AppTestSupport.waitFor(() -> cluesList.getAdapter().getItemCount() > row);
        AppTestSupport.click(shownRow(cluesList, row));
        // The click only starts an intent; launch creates the article screen from it.
        Activity article = AppTestSupport.launch(nextScreen(home));
        // The comment count is shown only after the article's detail has come back, so its
        // visibility marks the screen as ready.
        AppTestSupport.waitFor(() -> article.findViewById(R.id.tvRight).getVisibility() == View.VISIBLE);
        return article;
    }

    private static Activity openArticle(int row) {
        // Logs in and opens a fresh home screen, for tests that open only one article.
        return openArticle(AppTestSupport.loginAndOpenHome("13800000001", "123456"), row);
    }

    private static long newsId(Activity article) {
        Intent intent = article.getIntent();
        // Without the app's class loader the parcelable extra cannot be read back as a SimpleNews.
        intent.setExtrasClassLoader(SimpleNews.class.getClassLoader());
        return ((SimpleNews) intent.getParcelableExtra("SimpleNewsData")).getId();
    }

    /** What a browser reports when it has shown the page at url: in the history, fully loaded, finished. */
    private static void pageLoaded(WebView engine, String url) {
        // The history entry comes first so that getUrl and getTitle report this page when the
        // callbacks run.
        ShadowWebView shadow = shadowOf(engine);
        shadow.pushEntryToHistory(url);
        ShadowLooper.idleMainLooper();
        // Progress 100 goes to the chrome client and then onPageFinished to the view client, in
        // the order a browser reports them; the looper is idled after each step so work the app
        // posts has run before the test checks lastLoaded.
        shadow.getWebChromeClient().onProgressChanged(engine, 100);
        shadow.getWebViewClient().onPageFinished(engine, url);
        ShadowLooper.idleMainLooper();
    }

    /** Opens the article's comments page from its comment count. */
    private static Activity openComments(Activity article) {
        // Tapping the comment count opens the comments screen.
        tap(article.findViewById(R.id.tvRight));
        Activity comments = AppTestSupport.launch(nextScreen(article));
        assertEquals(DetailCommentsActivity.class, comments.getClass());
        // Ready once the adapter holds every comment the server has for this article.
        AppTestSupport.waitFor(() -> list(comments).getAdapter().getItemCount() == news.comments(newsId(article)).size());
        return comments;
    }

    /** The adapter position of the comment with this id. */
    private static int positionOf(Activity comments, long commentId) {
        // The adapter's data rows are CommentItemData; the loop returns the first one whose id
        // matches.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list(comments).getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (((CommentItemData) rows.get(i)).getId() == commentId) {
                return i;
            }
        }
        // Fails the test when the comment is not in the list at all.
        throw new AssertionError("no comment " + commentId);
    }

    private static TextView likes(Activity comments, long commentId) {
        return shownRow(list(comments), positionOf(comments, commentId)).findViewById(R.id.tvCommentUp);
    }

    private static int likeIcon(TextView likes) {
        // Index 0 is the start-side compound drawable; its source resource id lets the tests
        // compare against the liked and unliked icons.
        return shadowOf(likes.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    // endregion

    @Test
    public void newsListDrawsRowsByDisplayModePagesAndShowsReadItems() {
        Activity page = openNewsList();
        RecyclerView list = list(page);
        List<JsonObject> items = news.items();
        int first = firstNewsRow();
        int rows = server.data().workNews().ids(0, WorkNewsData.SIGNED).size();
        // The first page holds 10 rows.
        assertEquals(10, list.getAdapter().getItemCount());
        // DNWS001, DNWS010, DNWS002 and DNWS014 rows
        int[] titles = {R.id.t_listitem_basenews_rat_title, R.id.t_listitem_textnews_rat_title,
                R.id.t_listitem_basenews_ox_title, R.id.t_listitem_basenews_horse_title};
        for (int i = 0; i < titles.length; i++) {
            // Each display mode uses its own row layout, so each row's title is found by that
            // layout's title id.
            TextView title = shownRow(list, first + i).findViewById(titles[i]);
            assertEquals(items.get(i).get("Title").getAsString(), title.getText().toString());
        }
        // Scrolling to row 9 and then dragging up by half the refresh view's height asks for the
        // next page; the wait ends once every signed row has come.
        View refresh = AppTestSupport.shown(page.getWindow().getDecorView(), R.id.refreshLayout);
        shownRow(list, 9);
        drag(refresh, 0, -refresh.getHeight() / 2);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == rows);
        shownRow(list, rows - 1);
        // The toast count is taken before the second drag so the wait below sees only a new toast.
        int toasts = ShadowToast.shownToastCount();
        drag(refresh, 0, -refresh.getHeight() / 2);
        AppTestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(page.getString(R.string.no_more_data), ShadowToast.getTextOfLatestToast());
        // With no more data the row count stays unchanged.
        assertEquals(rows, list.getAdapter().getItemCount());

        // An item is opened, then the list is pulled down: page 1 again, that item shown as read.
        int unread = page.getResources().getColor(R.color.listitem_title_color);
        assertEquals(unread, titleColor(list, first + 5, R.id.t_listitem_textnews_rat_title));
        AppTestSupport.click(shownRow(list, first + 5));
        // nextScreen takes the started intent without launching it, so the list stays in front.
        nextScreen(page);
        // Scrolls back to the top before pulling down to reload page 1.
        shownRow(list, 0);
        drag(refresh, 0, refresh.getHeight() / 2);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // After the reload the opened item's title has the read colour, while its neighbour keeps
        // the unread colour.
        assertEquals(page.getResources().getColor(R.color.tab_text_normal),
                titleColor(list, first + 5, R.id.t_listitem_textnews_rat_title));
        assertEquals(unread, titleColor(list, first + 4, R.id.t_listitem_basenews_rat_title));
    }

    @Test
    public void openingAnItemRoutesByTemplateAndMarksItRead() throws InterruptedException {
        Activity page = openNewsList();
        RecyclerView list = list(page);
        List<JsonObject> items = news.items();
        // Expected screen per item index; index 1 is skipped by the loop, so its entry is null.
        Class<?>[] screens = {WapDetailActivity.class, null, PhotoBrowActivity.class, ThemeDetailActivity.class};
        for (int i : new int[]{0, 2, 3}) {
            AppTestSupport.click(shownRow(list, firstNewsRow() + i));
            Intent opened = nextScreen(page);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            long id = items.get(i).get("Id").getAsLong();
            if (i == 0) {
                // Item 0 opens the web page screen with a URL built from the server's base URL and
                // the item id.
                assertEquals(server.baseUrl() + "/h5/news/" + id + ".html", opened.getStringExtra("wapUrl"));
            } else {
                // Other templates pass the item as a SimpleNews parcelable, checked by its id.
                opened.setExtrasClassLoader(SimpleNews.class.getClassLoader());
                assertEquals(id, ((SimpleNews) opened.getParcelableExtra("SimpleNewsData")).getId());
            }
            // The item is already marked read by the time its screen's intent has been started.
            assertTrue(DBDataManager.getInstance(page).hasReadNews(id));
            Thread.sleep(600); // the list takes one tap in 500 ms (of the wall clock)
        }
        // Item 4 was never opened, so it stays unread.
        assertFalse(DBDataManager.getInstance(page).hasReadNews(items.get(4).get("Id").getAsLong()));
    }

    @Test
    public void articleFromAClueLoadsWithTheScriptBridgeAndShowsItsCommentCount() {
        Activity article = openArticle(0);
        long id = newsId(article);
        WebView engine = engine(article);
        String page = server.baseUrl() + "/h5/clue/" + id + ".html";
        // Clue articles load a page under /h5/clue/ named by the article id.
        assertEquals(page, lastLoaded(engine));
        assertTrue(shadowOf(engine).getJavascriptInterface("jsInterface") instanceof JavaScriptInterface);
        // The app appends its own marker to the WebView's user agent.
        assertTrue(engine.getSettings().getUserAgentString().endsWith(" xyApp"));
        // The comment count shows the number of comments the server holds for this article.
        assertEquals(String.valueOf(news.comments(id).size()),
                ((TextView) article.findViewById(R.id.tvRight)).getText().toString());
        pageLoaded(engine, page);
        // Once the page reports it has finished, the app asks it for comments with a script call
        // that carries the article id.
        assertEquals("javascript:getComment(1, 4, 'stub-app-key-0001', " + id + ")", lastLoaded(engine));
    }

    @Test
    public void fontSizeChangesByPinchAndFromTheBarAndIsKept() {
        // The home screen is kept so the same clue can be opened again from it.
        Activity home = AppTestSupport.loginAndOpenHome("13800000001", "123456");
        Activity article = openArticle(home, 4);
        WebView engine = engine(article);
        // Only progress 100 is played here; that alone makes the app apply the current size, 2 by
        // default.
        shadowOf(engine).getWebChromeClient().onProgressChanged(engine, 100);
        assertEquals("javascript:fontSize(2)", lastLoaded(engine));

        pinch(engine);
        // A pinch raises the size by one, from 2 to 3, and a toast names the new size.
        assertEquals("javascript:fontSize(3)", lastLoaded(engine));
        assertEquals("超大字体T", ShadowToast.getTextOfLatestToast());

        tap(article.findViewById(R.id.ibtnFont));
        GridView sizes = AppTestSupport.find(article.getWindow().getDecorView(), HorizontalFontBar.class).findViewById(R.id.gvFont);
        // The font bar offers six sizes; picking position 0 applies size 0 at once.
        assertEquals(6, sizes.getAdapter().getCount());
        sizes.performItemClick(sizes.getAdapter().getView(0, null, sizes), 0, 0);
        assertEquals("javascript:fontSize(0)", lastLoaded(engine));

        // Back, close the finished screen, and reopen: the page gets size 0, so the picked size is
        // kept.
        AppTestSupport.click(article.findViewById(R.id.ivBack));
        AppTestSupport.closeFinished();
        Activity again = openArticle(home, 4);
        WebView engineAgain = engine(again);
        shadowOf(engineAgain).getWebChromeClient().onProgressChanged(engineAgain, 100);
        assertEquals("javascript:fontSize(0)", lastLoaded(engineAgain));
    }

    @Test
    public void pageLoadedAfterASizeIsPickedOnTheBarGetsThatSize() {
        Activity article = openArticle(4);
        WebView engine = engine(article);
        tap(article.findViewById(R.id.ibtnFont));
        GridView sizes = AppTestSupport.find(article.getWindow().getDecorView(), HorizontalFontBar.class).findViewById(R.id.gvFont);
        // Picks position 4, which applies size 4.
        sizes.performItemClick(sizes.getAdapter().getView(4, null, sizes), 4, 4);
        assertEquals("javascript:fontSize(4)", lastLoaded(engine));
        // a link in the page is followed: the next page has loaded
        shadowOf(engine).getWebChromeClient().onProgressChanged(engine, 100);
        // The size picked on the bar is applied again to the next loaded page.
        assertEquals("javascript:fontSize(4)", lastLoaded(engine));
    }

    @Test
    public void commentIsSentUnlessEmptyStoredAndThePageRefreshesItsComments() {
        Activity article = openArticle(1);
        long id = newsId(article);
        // Taken first because earlier tests may have added comments to this article.
        int before = news.comments(id).size();
        tap(article.findViewById(R.id.comment_editor));
        UICommentInputView input = AppTestSupport.find(article.getWindow().getDecorView(), UICommentInputView.class);
        assertEquals(View.VISIBLE, input.getVisibility());
        // Publishing with empty text only shows a toast and leaves the input open.
        AppTestSupport.clickText(input, "发布");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, input.getVisibility());

        AppTestSupport.find(input, EditText.class).setText("摊位租金能否再降一些？");
        AppTestSupport.clickText(input, "发布");
        // After a successful send the page reloads its comments with the same getComment script.
        AppTestSupport.waitFor(() -> lastLoaded(engine(article)).startsWith("javascript:getComment("));
        assertEquals("javascript:getComment(1, 4, 'stub-app-key-0001', " + id + ")", lastLoaded(engine(article)));
        assertEquals(before + 1, news.comments(id).size());
        // The newest comment comes first in the server's list.
        JsonObject comment = news.comments(id).get(0);
        assertEquals("摊位租金能否再降一些？", comment.get("CommentText").getAsString());
        assertEquals("张伟", comment.get("UserName").getAsString());
        // A ReplyId of 0 marks a top-level comment, not a reply.
        assertEquals(0, comment.get("ReplyId").getAsLong());
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentListShowsRepliesTakesAReplyAndKeepsCommentLikes() throws InterruptedException {
        Activity article = openArticle(0);
        long id = newsId(article);
        Activity comments = openComments(article);
        List<String> texts = AppTestSupport.visibleTexts(comments);
        // The list is passed as the failure message so a miss shows what was visible.
        assertTrue(texts.toString(), texts.contains("回复 李娜: 早高峰绕行中山路会好一些"));
        assertTrue(texts.contains("施工时间能不能调整到凌晨？"));

        // Reply to 李娜's comment (id 1): tap it, then the popup's action.
        AppTestSupport.click(shownRow(list(comments), positionOf(comments, 1)));
        // The action popup is the application's latest popup window; its wrapper view starts a
        // reply.
        AppTestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rlCommentWrapper));
        UICommentInputView input = comments.findViewById(R.id.uiCommentView);
        AppTestSupport.find(input, EditText.class).setText("谢谢提醒");
        AppTestSupport.clickText(input, "发布");
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(comments).contains("回复 李娜: 谢谢提醒"));
        // The newest comment is the reply, tied to comment 1 and its author's name.
        JsonObject reply = news.comments(id).get(0);
        assertEquals(1, reply.get("ReplyId").getAsLong());
        assertEquals("李娜", reply.get("ReplyUserName").getAsString());

        // Like comment 1 and take it back: reopened, the page shows it not liked; liked again, liked.
        long count = Long.parseLong(likes(comments, 1).getText().toString());
        AppTestSupport.click(likes(comments, 1));
        // The count rises by one and the icon turns to the selected one.
        AppTestSupport.waitFor(() -> likes(comments, 1).getText().toString().equals(String.valueOf(count + 1)));
        assertEquals(R.drawable.comment_up_selected, likeIcon(likes(comments, 1)));
        Thread.sleep(600); // the list takes one like tap in 500 ms (of the wall clock)
        AppTestSupport.click(likes(comments, 1));
        AppTestSupport.waitFor(() -> likes(comments, 1).getText().toString().equals(String.valueOf(count)));
        // Going back and reopening makes the screen load the comments again, so the like state
        // shown comes back to the screen on reopening.
        comments.onBackPressed();
        AppTestSupport.closeFinished();
        Activity reopened = openComments(article);
        assertEquals(R.drawable.comment_up_normal, likeIcon(likes(reopened, 1)));
        assertEquals(String.valueOf(count), likes(reopened, 1).getText().toString());
        AppTestSupport.click(likes(reopened, 1));
        AppTestSupport.waitFor(() -> likes(reopened, 1).getText().toString().equals(String.valueOf(count + 1)));
        reopened.onBackPressed();
        AppTestSupport.closeFinished();
        // A third opening shows the like given on the reopened screen, with the count one higher.
        Activity third = openComments(article);
        assertEquals(R.drawable.comment_up_selected, likeIcon(likes(third, 1)));
        assertEquals(String.valueOf(count + 1), likes(third, 1).getText().toString());
    }

    @Test
    public void commentFromTheBottomBarAfterACancelledReplyIsTopLevel() {
        Activity article = openArticle(0);
        long id = newsId(article);
        Activity comments = openComments(article);
        AppTestSupport.click(shownRow(list(comments), positionOf(comments, 1)));
        AppTestSupport.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rlCommentWrapper));
        UICommentInputView input = comments.findViewById(R.id.uiCommentView);
        // Cancelling the reply closes the input before the bottom bar opens it again.
        AppTestSupport.clickText(input, "取消");
        tap(comments.findViewById(R.id.rlBottomComment));
        AppTestSupport.find(input, EditText.class).setText("这段路晚上也堵");
        AppTestSupport.clickText(input, "发布");
        AppTestSupport.waitFor(() -> "这段路晚上也堵".equals(news.comments(id).get(0).get("CommentText").getAsString()));
        // ReplyId 0 shows the cancelled reply left no reply target behind, so the comment is
        // top-level.
        assertEquals(0, news.comments(id).get(0).get("ReplyId").getAsLong());
    }

    @Test
    public void likeOrDislikeClearsTheOtherAndCollectingIsKept() throws InterruptedException {
        Activity home = AppTestSupport.loginAndOpenHome("13800000001", "123456");
        Activity article = openArticle(home, 2);
        long id = newsId(article);
        tap(article.findViewById(R.id.ibtnUp));
        // The icon changes at once, while the vote reaches the server asynchronously, hence the
        // wait.
        assertEquals(R.drawable.detail_up_focus, drawableRes(article.findViewById(R.id.ibtnUp)));
        AppTestSupport.waitFor(() -> news.vote(id, USER) == NewsData.VOTE_LIKE);
        // Disliking resets the like icon and records a dislike in place of the like.
        tap(article.findViewById(R.id.ibtnDown));
        assertEquals(R.drawable.detail_up_normal, drawableRes(article.findViewById(R.id.ibtnUp)));
        assertEquals(R.drawable.detail_down_focus, drawableRes(article.findViewById(R.id.ibtnDown)));
        AppTestSupport.waitFor(() -> news.vote(id, USER) == NewsData.VOTE_HATE);
        tap(article.findViewById(R.id.ibtnCollection));
        // Collecting shows a toast and is recorded for the logged-in user.
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor(() -> news.collections(USER).contains(id));

        AppTestSupport.click(article.findViewById(R.id.ivBack));
        AppTestSupport.closeFinished();
        // Wall-clock time passes before the same clue is opened again from the home screen.
        Thread.sleep(600);
        Activity again = openArticle(home, 2);
        // The reopened article shows the stored dislike and collection.
        assertEquals(R.drawable.detail_up_normal, drawableRes(again.findViewById(R.id.ibtnUp)));
        assertEquals(R.drawable.detail_down_focus, drawableRes(again.findViewById(R.id.ibtnDown)));
        assertEquals(R.drawable.collection_selected, drawableRes(again.findViewById(R.id.ibtnCollection)));
        // Tapping collection again removes it, and the third opening shows it not collected.
        tap(again.findViewById(R.id.ibtnCollection));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());

        AppTestSupport.click(again.findViewById(R.id.ivBack));
        AppTestSupport.closeFinished();
        Thread.sleep(600);
        Activity third = openArticle(home, 2);
        assertEquals(R.drawable.collection_normal, drawableRes(third.findViewById(R.id.ibtnCollection)));
    }

    @Test
    public void shareSheetListsTheChannelsAndAShareIsRecordedWithItsChannel() {
        Activity article = openArticle(3);
        long id = newsId(article);
        tap(article.findViewById(R.id.ibtnShare));
        // The share sheet is the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        View window = sheet.getWindow().getDecorView();
        // Eight entries in this order, the last being cancel.
        assertEquals(Arrays.asList("微信", "朋友圈", "QQ", "QQ空间", "新浪微博", "短信", "复制链接", "取消"),
                AppTestSupport.visibleTexts(window));
        AppTestSupport.clickText(window, "QQ");
        // Picking QQ records one share for this article with channel value 0x10 and the logged-in
        // user, and closes the sheet.
        AppTestSupport.waitFor(() -> news.shares(id).size() == 1);
        assertEquals(0x10, news.shares(id).get(0).get("Channel").getAsInt());
        assertEquals(USER, news.shares(id).get(0).get("UserId").getAsLong());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void longPressOnAQrCodeInAnArticleOpensItsLinkInTheWebPageScreen() throws Exception {
        Activity page = openNewsList();
        // Item 0 of the news list opens the web page screen.
        AppTestSupport.click(shownRow(list(page), firstNewsRow()));
        Activity wap = AppTestSupport.launch(nextScreen(page));
        WebView engine = engine(wap);
        // Fetches the page's HTML from the stub server and takes the first image's source.
        Matcher image = Pattern.compile("<img src=\"([^\"]+)\"").matcher(fetch(lastLoaded(engine)));
        assertTrue(image.find());
        // The hit test says an image with that source was under the press, which the app's
        // long-press handler reads.
        shadowOf(engine).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image.group(1)));
        // Robolectric's WebView leaves a long press to its provider; the press goes to its listener.
        shadowOf(engine).getOnLongClickListener().onLongClick(engine);
        // The QR dialog opens asynchronously, so the test waits until it is the latest dialog and
        // showing.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReadQrDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing to read the code dismisses the dialog.
        AppTestSupport.click(dialog.findViewById(R.id.dig_read_qr));
        assertFalse(dialog.isShowing());

        // The code holds the related item's page, which opens in the web page screen under its own title.
        Intent opened = nextScreen(wap);
        // The code in the image links to item 1's page.
        String link = server.baseUrl() + "/h5/news/" + news.items().get(1).get("Id").getAsLong() + ".html";
        assertEquals(link, opened.getStringExtra("wapUrl"));
        Activity linked = AppTestSupport.launch(opened);
        WebView linkedEngine = engine(linked);
        assertEquals(link, lastLoaded(linkedEngine));
        // After the page has loaded, the screen's title shows the WebView's title for it.
        pageLoaded(linkedEngine, link);
        assertEquals(linkedEngine.getTitle(), ((TextView) linked.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void webLinkPageLoadsAndBackWalksItsHistory() throws Exception {
        Activity page = openNewsList();
        // Item 1 opens the web page screen under the item's title.
        AppTestSupport.click(shownRow(list(page), firstNewsRow() + 1));
        Activity wap = AppTestSupport.launch(nextScreen(page));
        String title = news.items().get(1).get("Title").getAsString();
        assertEquals(title, ((TextView) wap.findViewById(R.id.title)).getText().toString());
        WebView engine = engine(wap);
        String first = lastLoaded(engine);
        assertTrue(shadowOf(engine).getJavascriptInterface("jsInterface") instanceof JavaScriptInterface);
        pageLoaded(engine, first);
        // Once the first page has finished, the app sends it a getClientMsg script call.
        assertEquals("javascript:getClientMsg(',1,4,stub-app-key-0001,')", lastLoaded(engine));
        View exit = wap.findViewById(R.id.ibtnExit);
        // The exit button is hidden while only the first page has loaded.
        assertEquals(View.GONE, exit.getVisibility());

        // The reader follows the page's link.
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\"").matcher(fetch(first));
        assertTrue(link.find());
        // The reader follows the page's first link, played as a load of that URL.
        engine.loadUrl(link.group(1));
        pageLoaded(engine, link.group(1));
        // With a second page loaded the exit button shows.
        assertEquals(View.VISIBLE, exit.getVisibility());

        // Back goes back one page in the WebView instead of closing the screen.
        tap(wap.findViewById(R.id.ibtnBack));
        assertEquals(1, shadowOf(engine).getGoBackInvocations());
        assertEquals(first, engine.getUrl());
        // When the first page finishes again, the exit button is hidden once more.
        shadowOf(engine).getWebViewClient().onPageFinished(engine, first);
        assertEquals(View.GONE, exit.getVisibility());
        assertFalse(wap.isFinishing());
        // With nothing left to go back to, back finishes the screen.
        tap(wap.findViewById(R.id.ibtnBack));
        assertTrue(wap.isFinishing());
    }
}
