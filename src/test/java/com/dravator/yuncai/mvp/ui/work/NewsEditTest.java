package com.dravator.yuncai.mvp.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import com.dravator.stubserver.StubServer;
import com.dravator.yuncai.AppTestSupport;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YUtils;
import com.dravator.yuncai.app.utils.PageSkip;
import com.dravator.yuncai.mvp.ui.work.activity.NewsEditActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.wordpress.aztec.AztecText;
import org.wordpress.aztec.spans.AztecMediaSpan;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import torvaren.xinhua.org.newseditor.NewsEditorFragment;

import static com.dravator.yuncai.AppTestSupport.click;
import static com.dravator.yuncai.AppTestSupport.openHome;
import static com.dravator.yuncai.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The news editor (/work/NewsEditActivity): title, rich body and a picture uploaded to object storage.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsEditTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = AppTestSupport.server();
    }

    @After
    public void closeScreens() {
        AppTestSupport.closeScreens();
    }

    @Test
    public void aPictureInTheBodyIsUploadedWithItsProgressAndTheBodyGivesItsAddress() throws Exception {
        Activity home = openHome();
        // As the template list opens the editor for the template tapped.
        Bundle template = new Bundle();
        template.putString("KEY_NEWS_MODE", "DNWS001");
        PageSkip.startActivityForResult(home, "/work/NewsEditActivity", template, 22);
        NewsEditActivity editor = (NewsEditActivity) AppTestSupport.launch(AppTestSupport.waitForNextStarted(home));
        NewsEditorFragment fragment = AppTestSupport.fragment(editor, NewsEditorFragment.class);

        AppTestSupport.type(editor, R.id.et_news_title, "地铁三号线今日试运行");
        AztecText body = editor.findViewById(R.id.aztec);
        body.setText("上午九时首班车从北站开出。");
        body.setSelection(body.length());
        // The system's part: the keyboard comes up, and the editor's bar takes the bottom menu's place.
        editor.onKeyboardChange(true, 700);
        assertEquals(View.GONE, editor.findViewById(R.id.rl_bottom_menu).getVisibility());
        click(editor.findViewById(R.id.tv_insert_media));
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "platform.jpg");
        Bitmap bitmap = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AztecMediaSpan picture;
        // While the storage holds its answer, the picture shows its upload's progress.
        synchronized (server.data()) {
            shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Spanned text = body.getText();
            AztecMediaSpan[] media = text.getSpans(0, text.length(), AztecMediaSpan.class);
            assertEquals(1, media.length);
            picture = media[0];
            assertEquals(photo.getPath(), picture.getAttributes().getValue("src"));
            waitFor(() -> picture.getOverlays().get(0).getFirst().getLevel() == 10000);
            assertEquals("true", picture.getAttributes().getValue("uploading"));
        }
        waitFor(() -> picture.getAttributes().getIndex("uploading") < 0);
        assertTrue(picture.getOverlays().isEmpty());

        assertEquals("地铁三号线今日试运行", fragment.getNewsEditTitle());
        String html = fragment.getNewsEditMainBody();
        assertTrue(html, html.startsWith("<p>上午九时首班车从北站开出。</p><img "));
        Matcher src = Pattern.compile("<img [^>]*src=\"([^\"]+)\"").matcher(html);
        assertTrue(html, src.find());
        assertFalse(html, html.contains("uploading"));
        // The address is the storage's: its bucket, then the object's key.
        String path = new URL(src.group(1)).getPath();
        String bucket = "/" + YUtils.getInitData().getUploadBucket();
        assertTrue(path, path.startsWith(bucket + "/"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.data().materials().object(path.substring(bucket.length())));
    }
}
