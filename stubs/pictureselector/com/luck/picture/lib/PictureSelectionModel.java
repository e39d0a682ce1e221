/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib); the registry serves only the
 * androidx-based releases, which lack these members. Only the members this app calls.
 */
package com.luck.picture.lib;

import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of one picker. What the system picker decides for itself (previews, the camera
 * entry, gifs, cropping and its frame, the compression engine) is accepted and left to it; the
 * kind of media, single or multiple choice, the maximum, the media already chosen and compression
 * shape the result.
 */
public class PictureSelectionModel {
    final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int selectionMode = 2;
    int maxSelectNum = 9;
    boolean compress;
    final List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /** 1 single choice, 2 multiple choice. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** The media already chosen: the result starts with them. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        selected.clear();
        if (selectionMedia != null) {
            selected.addAll(selectionMedia);
        }
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        return this;
    }

    public PictureSelectionModel isAllSelection(boolean isAllSelection) {
        return this;
    }

    /** Opens the system picker (or camera); its answer comes back under requestCode. */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (mimeType == PictureMimeType.TYPE_IMAGE) {
                intent.setType("image/*");
            } else {
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == 2 && maxSelectNum - selected.size() > 1);
        }
        PictureSelector.sLastSelection = this;
        selector.start(intent, requestCode);
    }
}
