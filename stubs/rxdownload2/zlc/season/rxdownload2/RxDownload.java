/*
 * Stand-in for RxDownload2 (zlc.season.rxdownload2), which no registry serves: only the members
 * this app calls.
 */
package zlc.season.rxdownload2;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import zlc.season.rxdownload2.entity.DownloadStatus;

/**
 * Downloads files with OkHttp.
 */
public class RxDownload {

    /** At most this many progress reports a second, besides the first and the last. */
    private static final long PROGRESS_INTERVAL_MS = 100;

    private static volatile RxDownload sInstance;

    private final Context mContext;
    private final OkHttpClient mClient = new OkHttpClient();

    private RxDownload(Context context) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static RxDownload getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            synchronized (RxDownload.class) {
                if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
                    sInstance = new RxDownload(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Downloads the url into savePath/saveName on the subscribing thread, reporting progress as it
     * goes, then completes. The file appears under its name only once complete; a failed or
     * disposed download leaves nothing behind. A missing name is taken from the url, a missing
     * folder is the app's download folder.
     */
    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(emitter -> {
            File dir = TextUtils.isEmpty(savePath) ? defaultDir() : new File(savePath);
            String name = TextUtils.isEmpty(saveName) ? Uri.parse(url).getLastPathSegment() : saveName;
            if (TextUtils.isEmpty(name)) {
                name = "download";
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = new File(dir, name);
            File partial = new File(dir, name + ".download");
            Call call = mClient.newCall(new Request.Builder().url(url).build());
            emitter.setCancellable(call::cancel);
            // Unlike RxDownload2, which resumes interrupted downloads and splits them across
            // several ranged requests, this stub makes a single plain request and always starts
            // the file over from its first byte.
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("no body for " + url);
                }
                long total = body.contentLength();
                long written = copy(body.byteStream(), partial, total, emitter);
                if (emitter.isDisposed()) {
                    partial.delete();
                    return;
                }
                if (target.exists() && !target.delete()) {
                    throw new IOException("cannot replace " + target);
                }
                if (!partial.renameTo(target)) {
                    throw new IOException("cannot move " + partial + " to " + target);
                }
                emitter.onNext(new DownloadStatus(written, total >= 0 ? total : written));
                emitter.onComplete();
            } catch (IOException e) {
                partial.delete();
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        });
    }

    private long copy(InputStream in, File file, long total, ObservableEmitter<DownloadStatus> emitter)
            throws IOException {
        long written = 0;
        long lastReport = 0;
        byte[] buffer = new byte[8192];
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            emitter.onNext(new DownloadStatus(0, total));
            int read;
            while (!emitter.isDisposed() && (read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                long now = SystemClock.uptimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    emitter.onNext(new DownloadStatus(written, total));
                }
            }
        }
        return written;
    }

    private File defaultDir() {
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : new File(mContext.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
    }
}
