/*
 * Drives the news-writing screens end to end under Robolectric and checks the result against what
 * the stub server stored. Every test runs the same chain: log in, open 稿件, tap its "+" for the
 * template list, then open the editor in one template's mode. openTemplates fills the news and
 * templates fields, and openEditor and the final result hand-backs rely on them, so openEditor
 * must run first. Each child screen is launched from the intent its parent last started, and its
 * result is handed back by hand with returnResult, so every step waits for that start before going
 * on.
 */
package com.dravator.yuncai.mvp.ui.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.view.View;

import com.dravator.rmtnews.model.entity.SimpleNews;
import com.dravator.stubserver.StubData;
import com.dravator.stubserver.StubServer;
import com.dravator.stubserver.WorkNewsData;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.mvp.model.entity.InitData;
import com.dravator.yuncai.mvp.model.entity.clue.ClueEntity;
import com.dravator.yuncai.mvp.model.entity.news.NewsTemplateData;
import com.dravator.yuncai.mvp.model.entity.work.TaskListItem;
import com.dravator.yuncai.mvp.model.entity.work.TopicListData;
import com.dravator.yuncai.mvp.ui.clue.fragment.ClueImportantFragment;
import com.dravator.yuncai.mvp.ui.work.activity.NewsEditActivity;
import com.dravator.yuncai.mvp.ui.work.fragment.NewsListFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TaskListFragment;
import com.dravator.yuncai.mvp.ui.work.fragment.TopicListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.spans.AztecMediaSpan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import torvaren.xinhua.org.newseditor.NewsEditorFragment;

import static com.dravator.yuncai.AppTestSupport.click;
import static com.dravator.yuncai.AppTestSupport.fragment;
import static com.dravator.yuncai.AppTestSupport.launch;
import static com.dravator.yuncai.AppTestSupport.returnResult;
import static com.dravator.yuncai.AppTestSupport.row;
import static com.dravator.yuncai.AppTestSupport.rows;
import static com.dravator.yuncai.AppTestSupport.text;
import static com.dravator.yuncai.AppTestSupport.titleButton;
import static com.dravator.yuncai.AppTestSupport.type;
import static com.dravator.yuncai.AppTestSupport.visibleTexts;
import static com.dravator.yuncai.AppTestSupport.waitFor;
import static com.dravator.yuncai.AppTestSupport.waitForNextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing news: a template from the news list's "+", the rich editor with a picture uploaded to
 * object storage, the properties and the column tree, and sending for approval.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NewsEditTest {
    /**
     * One stub server for every test of the class; the upload test also locks its data object to
     * hold back the storage's answer.
     */
    private static StubServer server;
    /**
     * The stub's news data, read by newestPending to find what the user sent.
     */
    private static WorkNewsData work;
    /**
     * Set by openTemplates; the first test hands results back to it and its NewsListFragment shows
     * the pending item.
     */
    private Activity news;
    /**
     * Set by openTemplates so openEditor can wait for the editor it starts and results can be
     * handed back to it.
     */
    private Activity templates;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
        work = server.data().workNews();
    }

    @After
    public void closeScreens() {
        // JUnit runs this after every test, even one whose assertion failed, so screens left open
        // don't reach the next test.
        AppTestSupport.closeScreens();
    }

    /** Logs in, opens 稿件 from the work tab and its "+": the template list, once it has come. */
    private View openTemplates() {
        news = AppTestSupport.openWork(AppTestSupport.openHome(), "稿件");
        // Title button 1 of the news list is its "+".
        click(titleButton(news, 1));
        templates = launch(waitForNextStarted(news));
        View list = templates.getWindow().getDecorView();
        // Templates arrive from the server after the screen opens; without this wait openEditor
        // would scan zero rows and throw.
        waitFor(() -> rows(list).size() > 0);
        return list;
    }

    /** The editor as the template of this mode opens it. */
    private NewsEditActivity openEditor(String mode) {
        View list = openTemplates();
        // Rows are re-read on each pass, and the first template whose mode value matches is
        // opened.
        for (int i = 0; i < rows(list).size(); i++) {
            if (mode.equals(((NewsTemplateData) rows(list).get(i)).getModeVale())) {
                click(row(list, i));
                return (NewsEditActivity) launch(waitForNextStarted(templates));
            }
        }
        // Reached when no listed template has the mode, so a test fails here rather than on a null
        // editor.
        throw new AssertionError("no template " + mode);
    }

    /** The properties page the editor's "属性" opens. */
    private static Activity openProperties(Activity editor) {
        click(editor.findViewById(R.id.tv_property));
        return launch(waitForNextStarted(editor));
    }

    /** The column list a property row opens, once its tree shows. */
    private static Activity openColumns(Activity property, int row) {
        click(property.findViewById(row));
        Activity columns = launch(waitForNextStarted(property));
        // 专题 appearing is taken as the sign the column tree has loaded, so callers can look rows
        // up by title at once.
        waitFor(() -> visibleTexts(columns).contains("专题"));
        return columns;
    }

    /** The check box of the column with this title: on the row that shows it. */
    private static View columnBox(Activity columns, String title) {
        View row = AppTestSupport.findText(columns.getWindow().getDecorView(), title);
        // The title's text view sits inside its row, so climbing parents stops at the nearest
        // ancestor holding a check box: the row that shows the title.
        while (row.findViewById(R.id.cb_select_state) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.cb_select_state);
    }

    /** Picks a row in the picker a property row opens, and leaves it with the row it picked. */
    private static Object pickRelated(Activity property, int row, Class<? extends Fragment> list, int index) {
        click(property.findViewById(row));
        Activity picker = launch(waitForNextStarted(property));
        View rows = fragment(picker, list).getView();
        // The list loads asynchronously; size > index makes sure row(rows, index) exists, e.g.
        // index 1 needs two rows.
        waitFor(() -> rows(rows).size() > index);
        click(row(rows, index));
        // Title button 0 confirms the pick before the result is handed back to the properties
        // page.
        click(titleButton(picker, 0));
        returnResult(property, picker);
        // The row's data object is read after the picker closed, so the caller can compare its
        // title with what the properties page shows.
        return rows(rows).get(index);
    }

    /** A JPEG of one colour in the app's cache, as a camera or the gallery leaves one. */
    private static File photo(String name, int colour) throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 160×90 bitmap filled with one colour; different colours give different files, so each
        // picture's bytes can be told apart later.
        Bitmap bitmap = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The file's bytes, not the bitmap, are what the tests compare with what the storage
            // holds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** The system's picker, which the screen has just started, hands back these files. */
    private static void pick(Activity screen, File... files) {
        // The screen must have started the picker for a result just before; anything but
        // ACTION_GET_CONTENT fails the test here.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The first file goes into both the data URI and the clip; further files are added as clip
        // items, so a one-file pick still carries a one-item clip.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent().setData(Uri.fromFile(files[0]));
        result.setClipData(clip);
        // The result goes back on the same intent the screen started, so the screen's own request
        // code matches it.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }

    /** The newest item the user sent, as the server keeps it. */
    private static JsonObject newestPending() {
        // User 101's pending ids are taken newest first, so the first is the item just sent.
        return work.item(work.ids(101, WorkNewsData.PENDING).get(0));
    }

    @Test
    public void templatesComeFromTheServerAndOneOpensTheEditorInItsMode() {
        View list = openTemplates();
        List<String> modes = new ArrayList<>();
        for (Object template : rows(list)) {
            modes.add(((NewsTemplateData) template).getModeVale());
        }
        // The server's three templates in the order it sends them; row 2 is the text-only mode
        // DNWS010.
        assertEquals(Arrays.asList("DNWS001", "DNWS003", "DNWS010"), modes);
        click(row(list, 2));
        Intent opened = waitForNextStarted(templates);
        // The chosen template's mode travels to the editor as the KEY_NEWS_MODE extra.
        assertEquals("DNWS010", opened.getStringExtra("KEY_NEWS_MODE"));
        // A text-only item's properties ask for no picture.
        assertEquals(View.GONE, openProperties(launch(opened)).findViewById(R.id.tv_add_pic).getVisibility());
    }

    @Test
    public void writtenItemWithAnUploadedPictureIsSentAndShowsInMyListAsPending() throws Exception {
        NewsEditActivity editor = openEditor("DNWS001");
        NewsEditorFragment fragment = fragment(editor, NewsEditorFragment.class);
        View send = editor.findViewById(R.id.tv_send_approve);
        type(editor, R.id.et_news_title, "地铁三号线今日试运行");
        AztecText body = editor.findViewById(R.id.aztec);
        body.setText("上午九时首班车从北站开出。");
        // With a title and body but no properties yet, sending stays off.
        assertFalse(send.isEnabled());

        // The properties this template needs: a source, a main column and one picture.
        Activity property = openProperties(editor);
        // The author field comes filled with the logged-in user's name.
        assertEquals("张伟", text(property, R.id.tv_author));
        type(property, R.id.et_source, "采访部");
        Activity columns = openColumns(property, R.id.rl_column_container);
        click(columnBox(columns, "时政"));
        returnResult(property, columns);
        // Row 0 of the properties page is the picture tile, which starts the system picker that
        // pick answers.
        click(row(property.getWindow().getDecorView(), 0));
        File cover = photo("cover.jpg", Color.RED);
        pick(property, cover);
        // Title button 0 closes the properties page with its result.
        click(titleButton(property, 0));
        returnResult(editor, property);
        // Sending turns on only when title, body and required properties are all set; emptying the
        // body turns it off again.
        assertTrue(send.isEnabled());
        body.setText("");
        assertFalse(send.isEnabled());
        body.setText("上午九时首班车从北站开出。");
        assertTrue(send.isEnabled());

        // The caret goes to the end, so the picture is inserted after the paragraph and the HTML
        // begins with that paragraph.
        body.setSelection(body.length());
        // The system's part: the keyboard comes up, and the editor's bar takes the bottom menu's place.
        editor.onKeyboardChange(true, 700);
        assertEquals(View.GONE, editor.findViewById(R.id.rl_bottom_menu).getVisibility());
        click(editor.findViewById(R.id.tv_insert_media));
        File photo = photo("platform.jpg", Color.rgb(30, 136, 229));
        AztecMediaSpan picture;
        // While the storage holds its answer, the picture shows its upload's progress.
        synchronized (server.data()) {
            pick(editor, photo);
            Spanned text = body.getText();
            AztecMediaSpan[] media = text.getSpans(0, text.length(), AztecMediaSpan.class);
            assertEquals(1, media.length);
            picture = media[0];
            assertEquals(photo.getPath(), picture.getAttributes().getValue("src"));
            // 10000 is the top of a Drawable's level range, so the first overlay shows the
            // upload's progress as full.
            waitFor(() -> picture.getOverlays().get(0).getFirst().getLevel() == 10000);
            assertEquals("true", picture.getAttributes().getValue("uploading"));
        }
        // The uploading attribute is removed once the storage answers, and the overlays go with
        // it.
        waitFor(() -> picture.getAttributes().getIndex("uploading") < 0);
        assertTrue(picture.getOverlays().isEmpty());
        String html = fragment.getNewsEditMainBody();
        assertTrue(html, html.startsWith("<p>上午九时首班车从北站开出。</p><img "));
        // Captures the first img tag's src, which after the upload is the storage address.
        Matcher src = Pattern.compile("<img [^>]*src=\"([^\"]+)\"").matcher(html);
        assertTrue(html, src.find());
        assertFalse(html, html.contains("uploading"));
        // The address is the storage's: its bucket, then the object's key under the upload root;
        // it gives back what was sent.
        String path = new URL(src.group(1)).getPath();
        InitData init = YUtils.getInitData();
        assertTrue(path, path.startsWith("/" + init.getUploadBucket() + init.getUploadRoot()));
        // Downloading that address gives back exactly the photo's bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), AppTestSupport.download(src.group(1)));

        click(send);
        waitFor(editor::isFinishing);
        JsonObject item = newestPending();
        assertEquals("地铁三号线今日试运行", item.get("Title").getAsString());
        // The server keeps the editor's HTML unchanged as the item's content.
        assertEquals(html, item.get("_content").getAsString());
        // The cover went to the storage before the item was sent.
        JsonArray covers = item.getAsJsonObject("_attributes").getAsJsonArray("ImgUrls");
        assertEquals(1, covers.size());
        // The stored cover URL string works as the key of the object in the stub's materials.
        assertArrayEquals(Files.readAllBytes(cover.toPath()), server.data().materials().object(covers.get(0).getAsString()));
        // Results go back down the chain, editor to templates to the news list, which then
        // reloads.
        returnResult(templates, editor);
        returnResult(news, templates);
        View pending = fragment(news, NewsListFragment.class).getView();
        // Waits until the list's first row is the item just sent.
        waitFor(() -> !rows(pending).isEmpty() && ((SimpleNews) rows(pending).get(0)).getId() == item.get("Id").getAsLong());

        // Under review, its attributes show the cover from the storage.
        Activity review = NewsApprovalTest.open(news, pending, item.get("Id").getAsLong());
        // Title button 1 of the review screen opens the item's attributes.
        click(titleButton(review, 1));
        Activity attributes = launch(waitForNextStarted(review));
        // The attributes' first picture must load with the cover's own bytes.
        AppTestSupport.waitForPicture(row(attributes.getWindow().getDecorView(), 0).findViewById(R.id.ivImg),
                Files.readAllBytes(cover.toPath()));
    }

    @Test
    public void propertiesSetOnTheirPageGoWithTheItem() throws Exception {
        NewsEditActivity editor = openEditor("DNWS003");
        type(editor, R.id.et_news_title, "夏粮收购开始");
        ((AztecText) editor.findViewById(R.id.aztec)).setText("各收购点今日开秤。");
        Activity property = openProperties(editor);
        // Confirming the time dialog unchanged keeps the issue time it offers; the shown text is
        // kept to check against the stored time.
        click(property.findViewById(R.id.rl_time_container));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog time = ShadowDialog.getLatestDialog();
        click(time.findViewById(R.id.tv_confirm));
        assertFalse(time.isShowing());
        String issued = text(property, R.id.tv_time);
        type(property, R.id.et_source, "经济部");
        Activity columns = openColumns(property, R.id.rl_column_container);
        click(columnBox(columns, "社会"));
        returnResult(property, columns);

        // Topic row 1 and clue row 0 are picked; their titles are compared later with the stored
        // relations.
        String topic = ((TopicListData) pickRelated(property, R.id.rl_relate_topic_container, TopicListFragment.class, 1)).getTitle();
        String clue = ((ClueEntity) pickRelated(property, R.id.rl_relate_clue_container, ClueImportantFragment.class, 0)).getTitle();
        // The related task: its picker lists the user's open tasks and hands back the one tapped.
        click(property.findViewById(R.id.rl_relate_task_container));
        Activity taskPicker = launch(waitForNextStarted(property));
        View taskList = fragment(taskPicker, TaskListFragment.class).getView();
        // The picker loads one page of user 101's open tasks, so it shows at most PAGE_SIZE rows.
        List<JsonObject> open = server.data().tasks().involved(101);
        waitFor(() -> rows(taskList).size() == Math.min(open.size(), StubData.PAGE_SIZE));
        TaskListItem task = (TaskListItem) rows(taskList).get(1);
        // The picker keeps the server's order, so row 1 is the server's second open task.
        assertEquals(open.get(1).get("Id").getAsLong(), task.getId());
        click(row(taskList, 1));
        click(titleButton(taskPicker, 0));
        returnResult(property, taskPicker);
        // The properties page shows the topic and clue titles and the task's remark.
        assertEquals(Arrays.asList(topic, clue, task.getRemark()), Arrays.asList(text(property, R.id.tv_relate_topic),
                text(property, R.id.tv_relate_clue), text(property, R.id.tv_relate_task)));
        // Comment and share are switched; the stored flags below read 1 for these two and 2 for
        // the untouched original and special.
        click(property.findViewById(R.id.sb_comment));
        click(property.findViewById(R.id.sb_share));
        // This template needs three pictures.
        click(row(property.getWindow().getDecorView(), 0));
        // One pick hands back three files as three clip items, as this template needs.
        pick(property, photo("a.jpg", Color.RED), photo("b.jpg", Color.GREEN), photo("c.jpg", Color.BLUE));
        click(titleButton(property, 0));
        returnResult(editor, property);

        click(editor.findViewById(R.id.tv_send_approve));
        waitFor(editor::isFinishing);
        JsonObject attributes = newestPending().getAsJsonObject("_attributes");
        assertEquals("张伟", attributes.get("Authors").getAsString());
        // The page's time text and the stored millis must agree to the minute when formatted in
        // the default locale.
        assertEquals(issued, new SimpleDateFormat("yyyy年MM月dd日 E HH:mm").format(attributes.get("IssueTime").getAsLong()));
        assertEquals("经济部", attributes.get("Source").getAsString());
        assertEquals(3012, attributes.get("ModilarId").getAsLong());
        assertEquals(topic, attributes.getAsJsonObject("RelationTopic").get("Title").getAsString());
        assertEquals(clue, attributes.getAsJsonObject("RelationClues").get("ClueTitle").getAsString());
        assertEquals(task.getId(), attributes.getAsJsonObject("RelationTask").get("Id").getAsLong());
        // Switches: 1 on, 2 off.
        assertEquals(Arrays.asList(1, 2, 2, 1), Arrays.asList(attributes.get("CanComment").getAsInt(),
                attributes.get("IsOriginal").getAsInt(), attributes.get("IsSpecial").getAsInt(), attributes.get("IsShare").getAsInt()));
        // All three pictures went up and are listed as the item's image URLs.
        assertEquals(3, attributes.getAsJsonArray("ImgUrls").size());
    }

    @Test
    public void columnTreeGivesOneMainColumnAndSeveralSubColumns() {
        Activity property = openProperties(openEditor("DNWS010"));
        Activity main = openColumns(property, R.id.rl_column_container);
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("新闻", "时政", "社会", "民生", "法治", "视频", "现场", "专题")));
        // One tap picks the main column and goes back.
        click(columnBox(main, "社会"));
        returnResult(property, main);
        assertEquals("社会", text(property, R.id.tv_column));

        Activity sub = openColumns(property, R.id.rl_sub_column_container);
        // The main column can't be a sub column too.
        assertEquals(View.INVISIBLE, columnBox(sub, "社会").getVisibility());
        // 民生 is tapped twice, so it ends unticked; the rest keep tap order, each followed by ";",
        // giving "法治;现场;".
        for (String column : new String[]{"民生", "法治", "现场", "民生"}) {
            click(columnBox(sub, column));
        }
        click(titleButton(sub, 0));
        returnResult(property, sub);
        assertEquals("法治;现场;", text(property, R.id.tv_sub_column));
    }

    @Test
    public void subColumnsKeepTheirTitlesOverVisitsOfTheProperties() {
        NewsEditActivity editor = openEditor("DNWS010");
        Activity property = openProperties(editor);
        Activity sub = openColumns(property, R.id.rl_sub_column_container);
        click(columnBox(sub, "民生"));
        click(columnBox(sub, "法治"));
        click(titleButton(sub, 0));
        returnResult(property, sub);
        // Each pass saves the properties, reopens them from the editor and checks that the sub
        // columns survive in tap order.
        for (int visit = 2; visit <= 3; visit++) {
            click(titleButton(property, 0));
            returnResult(editor, property);
            property = openProperties(editor);
            assertEquals("民生;法治;", text(property, R.id.tv_sub_column));
        }
    }
}
