/*
 * Reads the size and dimensions of a local media file without loading its content: images go
 * through a bounds-only bitmap decode and videos through MediaMetadataRetriever. Both paths return
 * null for a path that is not a regular file, and both use format for the lowercase extension and
 * File.length for the byte count. VideoAttribute extends PhotoAttribute, so a video result can be
 * passed anywhere photo attributes are read.
 */
package com.dravator.yuncai.app.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * 本地图片和视频文件的属性: 格式(扩展名), 大小(字节), 宽高, 视频的时长(毫秒)和码率(bit/s).
 * 文件不存在时返回 null
 */
public class FileAttributeUtil {

    public static class PhotoAttribute {
        private final String format;
        private final long size;
        private final int width;
        private final int height;

        PhotoAttribute(String format, long size, int width, int height) {
            this.format = format;
            this.size = size;
            this.width = width;
            this.height = height;
        }

        public String getFormat() {
            return format;
        }

        public long getSize() {
            return size;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class VideoAttribute extends PhotoAttribute {
        private final long duration;
        private final int bitrate;

        VideoAttribute(String format, long size, int width, int height, long duration, int bitrate) {
            super(format, size, width, height);
            this.duration = duration;
            this.bitrate = bitrate;
        }

        public long getDuration() {
            return duration;
        }

        public int getBitrate() {
            return bitrate;
        }
    }

    public static PhotoAttribute getPhotoAttr(Context context, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // When only bounds are asked for, decodeFile allocates no pixels and just fills outWidth
        // and outHeight; for a file it cannot decode, both stay -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new PhotoAttribute(format(file), file.length(), options.outWidth, options.outHeight);
    }

    public static VideoAttribute getVideoAttribute(Context context, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws IllegalArgumentException for a file it cannot open; the catch
            // below turns that into zeros.
            retriever.setDataSource(path);
            // Width, height and bitrate are narrowed to int, while the duration stays a long in
            // milliseconds.
            return new VideoAttribute(format(file), file.length(),
                    (int) number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                    (int) number(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT),
                    number(retriever, MediaMetadataRetriever.METADATA_KEY_DURATION),
                    (int) number(retriever, MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (RuntimeException e) {
            // Any runtime failure while reading metadata still yields the format and the size,
            // with 0 for every retriever value, so a 0 there means unknown.
            return new VideoAttribute(format(file), file.length(), 0, 0, 0, 0);
        } finally {
            // This runs after the return value is built, and a failure inside release is swallowed
            // so that it cannot replace that result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static String format(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot and lowercases it: "clip.MP4" gives "mp4", while
        // "README" and "name." both give "".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    private static long number(MediaMetadataRetriever retriever, int key) {
        String value = retriever.extractMetadata(key);
        try {
            // A missing key or a non-numeric value gives 0, and surrounding spaces are trimmed, so
            // " 1280 " gives 1280.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
