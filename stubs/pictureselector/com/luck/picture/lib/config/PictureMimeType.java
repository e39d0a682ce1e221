/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib); the registry serves only the
 * androidx-based releases, which lack these members. Only the members this app calls.
 */
package com.luck.picture.lib.config;

import java.io.File;
import java.util.Locale;

/**
 * The kind of a media file, told from its name's extension.
 */
public final class PictureMimeType {
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "3gp", "avi", "mov", "mkv", "wmv", "flv", "webm", "mpeg", "mpg", "ts"};

    private PictureMimeType() {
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
