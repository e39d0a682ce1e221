/*
 * Drives the create-task screen's picker rows under Robolectric against the server started once
 * for the class, checking that each picker lists the server's data and that the choice reaches the
 * create screen. Each test opens a page through openAdd, taps a row, and launches the intent that
 * tap started. The test then acts in the picker and passes its result back with returnResult or,
 * for the map, catches the EventBus event it posts. The screens a test opened are closed after it.
 */
package com.dravator.yuncai.mvp.ui.work;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.R;
import com.dravator.yuncai.event.LocationChoiceEvent;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;
import com.dravator.yuncai.mvp.model.entity.work.TopicListData;
import com.dravator.yuncai.mvp.ui.clue.fragment.ClueImportantFragment;
import com.dravator.yuncai.mvp.ui.work.activity.LocationChoiceActivity;
import com.dravator.yuncai.mvp.ui.work.activity.PrincipalActivity;
import com.dravator.yuncai.mvp.ui.work.activity.RelevanceClueActivity;
import com.dravator.yuncai.mvp.ui.work.activity.RelevanceTopicActivity;
import com.dravator.yuncai.mvp.ui.work.activity.TaskCreateActivity;
import com.dravator.yuncai.mvp.ui.work.fragment.TopicListFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static com.dravator.yuncai.AppTestSupport.click;
import static com.dravator.yuncai.AppTestSupport.clickText;
import static com.dravator.yuncai.AppTestSupport.launch;
import static com.dravator.yuncai.AppTestSupport.returnResult;
import static com.dravator.yuncai.AppTestSupport.rows;
import static com.dravator.yuncai.AppTestSupport.text;
import static com.dravator.yuncai.AppTestSupport.titleButton;
import static com.dravator.yuncai.AppTestSupport.visibleTexts;
import static com.dravator.yuncai.AppTestSupport.waitFor;
import static com.dravator.yuncai.AppTestSupport.waitForNextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs of the create-task screen's pickers: a place from the map, people, a related topic and
 * clue. The related-task picker is tested from the news properties page that opens it (NewsEditTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class WorkPickersTest {
    /**
     * Home screen after login. JUnit makes a new instance for each test, so this is reused only
     * within one test, as when a test calls openAdd twice.
     */
    private Activity home;

    /**
     * Runs once before any test, so every test's requests reach the same server.
     */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /**
     * Runs after every test, so screens left open by one test are not found by the next one's
     * lookups.
     */
    @After
    public void closeScreens() {
        AppTestSupport.closeScreens();
    }

    /** Logs in as 张伟 and opens the work tab's page of this menu, then the page its "+" opens. */
    private Activity openAdd(String menu) {
        // Logs in only on the first openAdd of a test; later calls reuse the same home screen.
        if (home == null) {
            home = AppTestSupport.openHome();
        }
        Activity page = AppTestSupport.openWork(home, menu);
        // Title button 1 is the "+". Its click only records an intent, which launch then turns
        // into a live activity.
        click(titleButton(page, 1));
        return launch(waitForNextStarted(page));
    }

    /** The create-task screen, opened as the task page's "+" does. */
    private Activity openTaskCreate() {
        Activity create = openAdd("任务");
        assertEquals(TaskCreateActivity.class, create.getClass());
        return create;
    }

    /** Taps the caller's row and returns the picker it opens. */
    private static Activity openPicker(Activity caller, int row) {
        // The row is a view id on the caller, such as R.id.rl_execute_people_container.
        click(caller.findViewById(row));
        return launch(waitForNextStarted(caller));
    }

    /** Taps the caller's row with this text and returns the picker it opens. */
    private static Activity openPickerText(Activity caller, String row) {
        clickText(caller, row);
        return launch(waitForNextStarted(caller));
    }

    /** Keeps the map choices posted while it is registered. */
    public static class Choices {
        /**
         * Events arrive only while this object is registered on the default bus, and the test
         * reads the list after unregistering.
         */
        final List<LocationChoiceEvent> events = new ArrayList<>();

        @Subscriber
        public void onEvent(LocationChoiceEvent event) {
            events.add(event);
        }
    }

    @Test
    public void placeChosenOnTheMapFillsTheCreateScreen() {
        Activity create = openTaskCreate();
        click(create.findViewById(R.id.iv_place_rightIcon));
        Activity map = launch(waitForNextStarted(create));
        assertEquals(LocationChoiceActivity.class, map.getClass());
        View root = map.getWindow().getDecorView();
        // The nearby places load asynchronously, so the rows are read only once at least one has
        // appeared.
        waitFor(() -> rows(root).size() > 0);
        List<String> names = new ArrayList<>();
        // rows gives the list's data items, which for the map are PoiItem objects.
        for (Object poi : rows(root)) {
            names.add(((PoiItem) poi).getTitle());
        }
        // Within 1000 m of the map's centre, nearest first.
        assertEquals(Arrays.asList("天安门", "劳动人民文化宫", "中山公园", "天安门广场", "中国国家博物馆", "国家大剧院"), names);

        // The subscriber is registered only around the tap that posts. The finally block
        // unregisters it even when a click throws, so it never stays on the shared default bus.
        Choices choices = new Choices();
        EventBus.getDefault().register(choices);
        try {
            // Index 2 is the third name in the list above, so the point and the address asserted
            // below belong to that row.
            click(AppTestSupport.row(root, 2));
            clickText(map, "确定");
        } finally {
            EventBus.getDefault().unregister(choices);
        }
        // Confirming closes the map and posts exactly one event carrying the chosen point.
        assertTrue(map.isFinishing());
        assertEquals(1, choices.events.size());
        assertEquals(39.910847, choices.events.get(0).getLatLonPoint().getLatitude(), 1e-6);
        assertEquals(116.393312, choices.events.get(0).getLatLonPoint().getLongitude(), 1e-6);
        // The create screen writes the chosen place's full address into its input field.
        assertEquals("北京市北京市东城区中华路4号中山公园", text(create, R.id.et_place_input));
    }

    @Test
    public void executorsArePickedSeveralWithTheirCountAndATeamLeadOne() {
        Activity create = openTaskCreate();
        Activity people = openPicker(create, R.id.rl_execute_people_container);
        assertEquals(PrincipalActivity.class, people.getClass());
        waitFor(() -> visibleTexts(people).contains("赵敏"));
        TextView confirm = (TextView) titleButton(people, 1);
        assertEquals("确定", confirm.getText().toString());
        // The confirm button is disabled until someone is picked, and its label then counts the
        // picks, so one pick shows "确定(1)".
        assertFalse(confirm.isEnabled());
        clickText(people, "赵敏");
        assertEquals("确定(1)", confirm.getText().toString());
        // One more from a department, on its own page; its selection comes back with its result.
        Activity department = openPickerText(people, "总编室(2人)");
        waitFor(() -> visibleTexts(department).contains("陈静"));
        clickText(department, "陈静");
        click(titleButton(department, 0));
        returnResult(people, department);
        assertEquals("确定(2)", confirm.getText().toString());
        click(confirm);
        assertTrue(people.isFinishing());
        // The create screen joins the names with ";". They are compared as sets because their
        // order is not fixed by this test.
        assertEquals(new HashSet<>(Arrays.asList("赵敏", "陈静")),
                new HashSet<>(Arrays.asList(text(create, R.id.tv_execute_people).split(";"))));

        // A topic's team lead: one tap picks and closes.
        Activity apply = openAdd("选题");
        Activity lead = openPicker(apply, R.id.rlPrincipal);
        waitFor(() -> visibleTexts(lead).contains("赵敏"));
        clickText(lead, "赵敏");
        assertTrue(lead.isFinishing());
        assertEquals("赵敏", text(apply, R.id.tvTeamLead));
    }

    @Test
    public void relatedTopicAndClueGoBackToTheCreateScreen() {
        Activity create = openTaskCreate();
        Activity topics = openPicker(create, R.id.rl_relate_topic_container);
        assertEquals(RelevanceTopicActivity.class, topics.getClass());
        // The topic rows belong to the TopicListFragment's view, not to the activity's own list.
        View list = AppTestSupport.fragment(topics, TopicListFragment.class).getView();
        waitFor(() -> rows(list).size() > 0);
        List<String> titles = new ArrayList<>();
        for (Object topic : rows(list)) {
            titles.add(((TopicListData) topic).getTitle());
        }
        assertEquals(Arrays.asList("社区养老服务调查", "城市更新系列报道"), titles);
        // Row 1 is the second title asserted above, so that title is expected on the create
        // screen.
        click(AppTestSupport.row(list, 1));
        click(titleButton(topics, 0));
        returnResult(create, topics);
        assertEquals("城市更新系列报道", text(create, R.id.tv_relate_topic));

        Activity clues = openPicker(create, R.id.rl_relate_clue_container);
        assertEquals(RelevanceClueActivity.class, clues.getClass());
        View clueList = AppTestSupport.fragment(clues, ClueImportantFragment.class).getView();
        waitFor(() -> rows(clueList).size() > 0);
        // The expected text is read from the row's item before tapping, so the test does not fix
        // the clue title the server returns.
        ClueEntity clue = (ClueEntity) rows(clueList).get(1);
        click(AppTestSupport.row(clueList, 1));
        click(titleButton(clues, 0));
        returnResult(create, clues);
        assertEquals(clue.getTitle(), text(create, R.id.tv_relate_clue));
    }
}
