/*
 * Robolectric tests that drive the home screen against one shared stub server and check what each
 * of its five tabs shows and which page each tap opens. The server is fetched once for the class.
 * Each test opens the home screen afresh and closes its screens after it, so no activity carries
 * over into the next test. Expected values are read back from the server's seeded data where they
 * can be, so the assertions follow the fixtures rather than copies of them. The tall screen
 * qualifier keeps every list row laid out, so rows can be found and tapped by position.
 */
package com.dravator.yuncai.mvp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.dravator.rmtnews.RMTNewsConfigure;
import com.dravator.rmtnews.activity.NewsDetailActivity;
import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.stubserver.StubServer;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.R;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;
import com.dravator.yuncai.mvp.model.entity.home.WorkMenuEntity;
import com.dravator.yuncai.mvp.model.entity.message.MessageData;
import com.dravator.yuncai.mvp.ui.TestFragment;
import com.dravator.yuncai.mvp.ui.clue.fragment.ClueImportantFragment;
import com.dravator.yuncai.mvp.ui.home.activity.CommunicateSubActivity;
import com.dravator.yuncai.mvp.ui.home.fragment.ClueFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.CommunicateFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.MessageFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.MineFragment;
import com.dravator.yuncai.mvp.ui.home.fragment.WorkFragment;
import com.dravator.yuncai.mvp.ui.material.activity.MaterialLibActivity;
import com.dravator.yuncai.mvp.ui.message.activity.MessagePublicActivity;
import com.dravator.yuncai.mvp.ui.message.activity.MessageWorkActivity;
import com.dravator.yuncai.mvp.ui.work.activity.ApproveActivity;
import com.dravator.yuncai.mvp.ui.work.activity.NewsActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TaskActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TopicActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.dravator.yuncai.AppTestSupport.fragment;
import static com.dravator.yuncai.AppTestSupport.list;
import static com.dravator.yuncai.AppTestSupport.openHome;
import static com.dravator.yuncai.AppTestSupport.row;
import static com.dravator.yuncai.AppTestSupport.rows;
import static com.dravator.yuncai.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Jobs of the home screen: the five tabs and leaving, the work tab, the clues tab, the contacts
 * tab, the messages tab and the me tab. The screen is tall enough to lay out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HomeScreenTest {
    /**
     * Set once before any test and read by the tests for the seeded data the screen should show.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @After
    public void closeScreens() {
        // Every test opens its own home screen, so the screens of the finished test are closed
        // here.
        AppTestSupport.closeScreens();
    }

    // region helpers

    private static final int[] TAB_LABELS = {R.string.home_tab_message, R.string.home_tab_communicate,
            R.string.home_tab_work, R.string.home_tab_clue, R.string.home_tab_mine};

    /** Taps the home tab with this label. */
    private static void tapTab(Activity home, int label) {
        // The search for the label is limited to the tab bar view, so a same-worded title
        // elsewhere on the screen is not the one tapped.
        AppTestSupport.clickText(home.findViewById(R.id.tab_layout), home.getString(label));
    }

    // endregion

    // region the home screen

    @Test
    public void homeShowsFiveTabsSwitchesAndSecondBackLeaves() {
        Activity home = openHome();
        assertEquals(HomeActivity.class, home.getClass());
        List<String> texts = AppTestSupport.visibleTexts(home);
        List<String> labels = new ArrayList<>();
        for (int label : TAB_LABELS) {
            labels.add(home.getString(label));
        }
        // The labels come from TAB_LABELS, whose order is also the pager order used below: index 0
        // is messages, 2 is work and 4 is me.
        assertEquals(Arrays.asList("消息", "通讯录", "工作", "线索", "我的"), labels);
        // The five labels must be the last five visible texts, in tab order.
        assertEquals(labels, texts.subList(texts.size() - 5, texts.size()));
        // The news module gets the address HomeActivity writes and the app id from init.
        assertEquals("http://news-api.example", RMTNewsConfigure.getmBaseUrl());
        // The seeded app id is turned into a string before the comparison, because the news module
        // hands it back as text.
        assertEquals(String.valueOf(server.data().appId()), RMTNewsConfigure.getAppId());

        ViewPager pager = home.findViewById(R.id.viewPager_home);
        CommonTabLayout tabs = home.findViewById(R.id.tab_layout);
        // The order jumps between pages that are not neighbours and ends on the work tab; after
        // each tap both the pager and the tab bar must be on the tapped index, e.g. pager item 3
        // and tab 3 after the first tap.
        for (int i : new int[]{3, 1, 4, 0, 2}) {
            tapTab(home, TAB_LABELS[i]);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, tabs.getCurrentTab());
        }

        // The device has been up for a while (uptime is far beyond the exit interval).
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // The first press only warns: the screen stays open and the exit tip is the latest toast.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.tip_double_click_exit), ShadowToast.getTextOfLatestToast());
        // A gap of two seconds is inside the exit interval, so the second press finishes the
        // activity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backPressesThreeSecondsApartOnlyRestartTheExitInterval() {
        Activity home = openHome();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        int toasts = ShadowToast.shownToastCount();
        home.onBackPressed();
        // A gap of three seconds is already too long: the second press warns again instead of
        // finishing, which is why the toast count below rises by two.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // 2999 ms after the second press lies inside the interval that press restarted, so the
        // third press finishes; with the case above this puts the limit between 2999 and 3000 ms.
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    // endregion

    // region the work tab

    @Test
    public void workTabShowsCountsAndMenusAndOpensTheirPages() {
        Activity home = openHome();
        tapTab(home, R.string.home_tab_work);
        View work = fragment(home, WorkFragment.class).getView();
        // The counters are the counts of the tasks given to the user.
        JsonObject counts = server.data().tasks().workCounts(101);
        // The counts are read as strings because the page shows them as text; the order waiting,
        // working, complete matches the three labels checked next.
        List<String> numbers = Arrays.asList(counts.get("WaitingNum").getAsString(),
                counts.get("WorkingNum").getAsString(), counts.get("CompleteNum").getAsString());
        assertEquals(numbers, Arrays.asList(text(work, R.id.tvClaimNum),
                text(work, R.id.tvProceNum), text(work, R.id.tvCompleteNum)));
        List<String> titles = new ArrayList<>();
        for (Object menu : rows(work)) {
            titles.add(((WorkMenuEntity) menu).getTitle());
        }
        List<String> seeded = new ArrayList<>();
        for (JsonElement menu : server.data().user(101).getAsJsonObject("WorkingMeuns").getAsJsonArray("Menus")) {
            seeded.add(menu.getAsJsonObject().get("Title").getAsString());
        }
        // The seeded menus are pinned first, so a changed fixture fails here rather than passing
        // with a different list.
        assertEquals(Arrays.asList("选题", "稿件", "审批", "任务", "素材库"), seeded);
        assertEquals(seeded, titles);
        // Pulling the list down asks GetMyWorkingMeuns again; each count stays in its place.
        Object cachedFirst = rows(work).get(0);
        // autoRefresh reports whether it started a refresh, so this fails if no refresh begins.
        assertTrue(((RefreshLayout) work.findViewById(R.id.refreshLayout)).autoRefresh());
        AppTestSupport.waitFor(() -> rows(work).get(0) != cachedFirst);
        assertEquals(numbers, Arrays.asList(text(work, R.id.tvClaimNum),
                text(work, R.id.tvProceNum), text(work, R.id.tvCompleteNum)));
        // Still five rows after the reload: the new menus replace the old ones rather than being
        // appended to them.
        assertEquals(5, rows(work).size());

        int[] counters = {R.id.rl_waiting_container, R.id.rl_working_container, R.id.rl_complete_container};
        // Counter containers 0, 1 and 2 are waiting, working and complete; each opens TaskActivity
        // with its index as the state.
        for (int state = 0; state < counters.length; state++) {
            AppTestSupport.click(work.findViewById(counters[state]));
            Intent next = AppTestSupport.waitForNextStarted(home);
            assertEquals(TaskActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(state, next.getIntExtra("KEY_TASK_STATE", -1));
            // The task list opens on the counter's state.
            Activity tasks = AppTestSupport.launch(next);
            // The launched task list selects the page that matches the extra, e.g. the complete
            // counter gives state 2 and pager item 2.
            assertEquals(state, ((ViewPager) tasks.findViewById(R.id.viewPager_my_receive)).getCurrentItem());
        }

        Class<?>[] pages = {TopicActivity.class, NewsActivity.class, ApproveActivity.class, TaskActivity.class, MaterialLibActivity.class};
        // A null title means that page is not launched here; only its intent and extras are
        // checked.
        String[] pageTitles = {"选题", null, "审批", "任务", null};
        for (int i = 0; i < pages.length; i++) {
            AppTestSupport.click(row(work, i));
            Intent next = AppTestSupport.waitForNextStarted(home);
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
            if (pageTitles[i] != null) {
                // The first visible text of a launched page is its title.
                assertEquals(pageTitles[i], AppTestSupport.visibleTexts(AppTestSupport.launch(next)).get(0));
            }
            // The bundle the tap builds travels with it: the menu's row (after the header) and state 0.
            assertEquals(1 + i, next.getIntExtra("KEY_WORK_TYPE", -1));
            assertEquals(0, next.getIntExtra("KEY_WORK_STATE", -1));
        }
    }

    // endregion

    // region the clues tab

    @Test
    public void cluesTabListsNewestCluesAndOpensOneInTheNewsDetail() {
        Activity home = openHome();
        tapTab(home, R.string.home_tab_clue);
        View clues = fragment(home, ClueImportantFragment.class).getView();
        // The clue list loads after the tab opens, so the test waits for rows before reading them.
        AppTestSupport.waitFor(() -> rows(clues).size() > 0);
        List<String> titles = new ArrayList<>();
        for (Object clue : rows(clues)) {
            titles.add(((ClueEntity) clue).getTitle());
        }
        List<String> newest = new ArrayList<>();
        // The first ten server clues, in the server's order; the list must show exactly these and
        // nothing more.
        for (JsonObject clue : server.data().clues().subList(0, 10)) {
            newest.add(clue.get("Title").getAsString());
        }
        assertEquals(newest, titles);
        assertTrue(AppTestSupport.visibleTexts(home).contains(newest.get(0)));

        AppTestSupport.click(row(clues, 0));
        Intent detail = AppTestSupport.waitForNextStarted(home);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra is a Parcelable class from the news module; setting its class loader before
        // reading lets the Intent unparcel SimpleNews.
        detail.setExtrasClassLoader(SimpleNews.class.getClassLoader());
        SimpleNews news = detail.getParcelableExtra("SimpleNewsData");
        assertEquals(newest.get(0), news.getTitle());
        // The id comes from the same first clue, so the detail page opens with both the title and
        // the id of the tapped row.
        assertEquals(server.data().clues().get(0).get("Id").getAsLong(), news.getId());

        // The second filter shows its own plain page.
        View clueTab = fragment(home, ClueFragment.class).getView();
        // The filter is found by its text inside the clue tab's own tab layout, not the home tab
        // bar.
        AppTestSupport.clickText(clueTab.findViewById(R.id.commonTabLayout), "全部线索");
        ViewPager pager = clueTab.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        View page = fragment(home, TestFragment.class).getView();
        assertNotNull(page);
        // The page found hangs directly from the pager and has no children, so the second filter
        // shows an empty plain page.
        assertSame(pager, page.getParent());
        assertEquals(0, ((ViewGroup) page).getChildCount());
    }

    // endregion

    // region the contacts tab

    @Test
    public void contactsTabShowsOrganisationAndOpensDepartment() {
        Activity home = openHome();
        tapTab(home, R.string.home_tab_communicate);
        View contacts = fragment(home, CommunicateFragment.class).getView();
        AppTestSupport.waitFor(() -> rows(contacts).size() > 0);
        List<String> texts = AppTestSupport.visibleTexts(home);
        // The root, four departments and a person must all be visible at once, which relies on the
        // tall screen.
        for (String name : new String[]{"新闻中心", "总编室", "采访部", "编辑部", "技术部", "赵敏"}) {
            assertTrue(name + " in " + texts, texts.contains(name));
        }

        AppTestSupport.clickText(list(contacts), "采访部");
        Intent next = AppTestSupport.waitForNextStarted(home);
        assertEquals(CommunicateSubActivity.class.getName(), next.getComponent().getClassName());
        // The department id travels as a long extra; the tapped department is id 2.
        assertEquals(2L, next.getLongExtra("depId", -1));

        Activity department = AppTestSupport.launch(next);
        // Members load after the page opens, so the test waits for a known member before it reads
        // the whole list.
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(department).contains("刘洋"));
        List<String> shown = AppTestSupport.visibleTexts(department);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("时政组", "社会组", "刘洋")));
        // A department that has people must not also show the empty message.
        assertFalse(shown.contains(department.getString(R.string.no_users_in_deparment)));
    }

    @Test
    public void departmentWithNobodyShowsEmptyMessage() {
        Activity home = openHome();
        tapTab(home, R.string.home_tab_communicate);
        View contacts = fragment(home, CommunicateFragment.class).getView();
        AppTestSupport.waitFor(() -> rows(contacts).size() > 0);
        AppTestSupport.clickText(list(contacts), "技术部");
        Intent next = AppTestSupport.waitForNextStarted(home);
        // This department is id 4; once its load ends the page shows the empty message instead of
        // rows.
        assertEquals(4L, next.getLongExtra("depId", -1));

        Activity department = AppTestSupport.launch(next);
        String empty = department.getString(R.string.no_users_in_deparment);
        AppTestSupport.waitFor(() -> AppTestSupport.visibleTexts(department).contains(empty));
    }

    // endregion

    // region the messages tab

    @Test
    public void messagesTabShowsInboxWithTypesAndUnreadMarks() {
        Activity home = openHome();
        View messages = fragment(home, MessageFragment.class).getView();
        AppTestSupport.waitFor(() -> rows(messages).size() > 0);
        // The inbox must match, row for row, the server's list for user 101 with a second argument
        // of 0.
        List<JsonObject> inbox = server.data().messages(101, 0);
        assertEquals(inbox.size(), rows(messages).size());
        String[] labels = {"任务", "新闻", "选题", "系统", "活动"};
        assertEquals(labels.length, inbox.size());
        for (int i = 0; i < labels.length; i++) {
            View row = row(messages, i);
            assertEquals(labels[i], text(row, R.id.tv_type));
            assertEquals(inbox.get(i).get("Title").getAsString(), text(row, R.id.tv_title));
            // Every row starts unread.
            assertEquals(View.VISIBLE, row.findViewById(R.id.v_read_flag).getVisibility());
        }
    }

    @Test
    public void openingANoticeMarksOnlyItReadButWorkMessagesStayUnread() {
        Activity home = openHome();
        View messages = fragment(home, MessageFragment.class).getView();
        AppTestSupport.waitFor(() -> rows(messages).size() == 5);
        // Row 3 is the system notice (type 1) and row 0 is the task messages, following the label
        // order checked in the test above.
        int system = 3;
        int task = 0;
        assertEquals(1, ((MessageData) rows(messages).get(system)).getMessageType());

        AppTestSupport.click(row(messages, system));
        Intent publicPage = AppTestSupport.waitForNextStarted(home);
        assertEquals(MessagePublicActivity.class.getName(), publicPage.getComponent().getClassName());
        assertEquals(1, publicPage.getIntExtra("KEY_MESSAGE_TYPE", -1));
        // The read mark is cleared after the tap is handled, so the main looper is drained before
        // the check.
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, row(messages, system).findViewById(R.id.v_read_flag).getVisibility());

        AppTestSupport.click(row(messages, task));
        Intent workPage = AppTestSupport.waitForNextStarted(home);
        assertEquals(MessageWorkActivity.class.getName(), workPage.getComponent().getClassName());
        // Task messages carry type 4 and open the work list rather than the public page.
        assertEquals(4, workPage.getIntExtra("KEY_MESSAGE_TYPE", -1));
        // After both taps only the notice row is read; the task row keeps its mark, because it is
        // cleared only once the work page's result comes back, as MessagesAndPushTest checks.
        for (int i = 0; i < 5; i++) {
            assertEquals(i == system ? View.INVISIBLE : View.VISIBLE,
                    row(messages, i).findViewById(R.id.v_read_flag).getVisibility());
        }
    }

    // endregion

    // region the me tab

    @Test
    public void meTabShowsProfileAndContentCounts() {
        Activity home = openHome();
        tapTab(home, R.string.home_tab_mine);
        View mine = fragment(home, MineFragment.class).getView();
        // The profile fields are on screen as soon as the tab opens, while the two counts arrive
        // later; so the test waits on one count and only then reads the other.
        assertEquals("张伟", text(mine, R.id.tvMineName));
        assertEquals("13800000001", text(mine, R.id.tvPhone));
        assertEquals("新闻中心采访部", text(mine, R.id.tvCompany));
        assertEquals("记者", text(mine, R.id.tvGroup));
        AppTestSupport.waitFor(() -> text(mine, R.id.tvPagesNum).equals("56"));
        assertEquals("12", text(mine, R.id.tvResultNum));
    }

    // endregion
}
