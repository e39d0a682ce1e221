/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib); the registry serves only the
 * androidx-based releases, which lack these members. Only the members this app calls.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images and videos from the system's document picker, or takes a photo with the system
 * camera, for an activity or a fragment; the result comes back to its onActivityResult under the
 * request code given to {@link PictureSelectionModel#forResult}, where
 * {@link #obtainMultipleResult} turns it into {@link LocalMedia} files: the media already chosen
 * (handed in with {@code selectionMedia}) followed by the new ones, at most {@code maxSelectNum}.
 * Picked documents are copied into the app's cache; with {@code compress(true)} an image larger
 * than 100 KB also gets a JPEG copy at quality 80 as its compress path (a smaller one is its own
 * compress path).
 */
public final class PictureSelector {
    private static final long COMPRESS_IGNORE_BYTES = 100 * 1024;

    /** The settings of the last picker started; its result is read with them. */
    static PictureSelectionModel sLastSelection;

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** A picker of the given kind ({@link PictureMimeType#ofImage()} or {@link PictureMimeType#ofAll()}). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /** The camera; the photo taken is the result. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    void start(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    Context context() {
        return mActivity.getApplicationContext();
    }

    /**
     * The media of a picker's result: those chosen before it opened, then the new ones; empty
     * when nothing was picked.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel selection = sLastSelection;
        if (selection == null || data == null) {
            return result;
        }
        Context context = selection.selector.context();
        List<File> files = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addFile(context, clip.getItemAt(i).getUri(), files);
            }
        } else if (data.getData() != null) {
            addFile(context, data.getData(), files);
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File photo = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            if (writeJpeg((Bitmap) data.getExtras().get("data"), photo)) {
                files.add(photo);
            }
        }
        if (files.isEmpty()) {
            // not a picker's answer (another page's result), or nothing picked
            return result;
        }
        result.addAll(selection.selected);
        for (File file : files) {
            if (result.size() >= selection.maxSelectNum) {
                break;
            }
            LocalMedia media = new LocalMedia(file.getAbsolutePath(), PictureMimeType.fileToType(file));
            if (selection.compress && !PictureMimeType.isVideo(media.getPictureType())) {
                media.setCompressPath(compress(context, file));
            }
            result.add(media);
        }
        return result;
    }

    private static void addFile(Context context, Uri uri, List<File> files) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            files.add(new File(uri.getPath()));
            return;
        }
        File copy = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + displayName(context, uri));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            files.add(copy);
        } catch (IOException e) {
            copy.delete();
        }
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // a provider without a display name: the uri's last segment names the copy
        }
        String last = uri.getLastPathSegment();
        return last == null ? "media" : last.replace('/', '_');
    }

    private static String compress(Context context, File file) {
        if (file.length() <= COMPRESS_IGNORE_BYTES) {
            return file.getAbsolutePath();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        return bitmap != null && writeJpeg(bitmap, out) ? out.getAbsolutePath() : file.getAbsolutePath();
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
    }
}
