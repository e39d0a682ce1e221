/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib); the registry serves only the
 * androidx-based releases, which lack these members. Only the members this app calls.
 */
package com.luck.picture.lib.config;

import java.io.File;
import java.util.Locale;

/**
 * The kinds of media a picker offers, and the kind of a media file, told from its name's extension.
 */
public final class PictureMimeType {
    /** What a picker offers: images and videos. */
    public static final int TYPE_ALL = 0;
    /** What a picker offers: images only. */
    public static final int TYPE_IMAGE = 1;

    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "avi", "mov", "mkv", "wmv", "flv", "webm", "mpeg", "mpg", "ts"};

    private PictureMimeType() {
    }

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /**
     * "video/&lt;ext&gt;" for a video or, for everything else, "image/&lt;ext&gt;" ("image/jpeg" without
     * an extension).
     */
    public static String fileToType(File file) {
        String name = file == null ? "" : file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String video : VIDEO_EXTENSIONS) {
            if (video.equals(ext)) {
                return "video/" + ext;
            }
        }
        return "image/" + (ext.isEmpty() || ext.equals("jpg") ? "jpeg" : ext);
    }

    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video");
    }
}
