/*
 * Describes one attached file: its URL, format, pixel size, file type, a video thumbnail holder,
 * and media details such as length, encoding, bitrate and audio sample. The only constructor fills
 * the image-style fields and derives the resolution text from the given size. Everything else,
 * including Id, keeps its default until a setter runs. No no-argument constructor is declared.
 */
package com.dravator.yuncai.mvp.model.entity.work;

import com.dravator.yuncai.mvp.model.entity.material.VideoImgUrl;

public class AttachmentData {
    private long Id;

    private String FileUrl;
    private String FileFormat;
    private int Wide;
    private int High;
    private int FileType;
    private VideoImgUrl VideoImgUrl;
    private String VideoLength;
    private String Resolution;
    private float MaterialsSize;
    private String VideoEncoding;
    private String KBps;
    private String AudioEncoding;
    private String AudioSample;

    /**
     * Builds an attachment from a URL, format, width, height and size; Id stays 0 and every video
     * and audio field stays null.
     */
    public AttachmentData(String fileUrl, String fileFormat, int wide, int high, float materialsSize) {
        FileUrl = fileUrl;
        FileFormat = fileFormat;
        Wide = wide;
        High = high;
        // FileType is fixed to 1 here whatever the file is; callers describing another kind of
        // file must call setFileType afterwards.
        FileType = 1;
        MaterialsSize = materialsSize;
        // Resolution is built once from the arguments, for example wide 1920 and high 1080 give
        // "1920x1080". Later calls to setWide or setHigh do not update it, so call setResolution
        // as well if the size changes.
        Resolution = wide + "x" + high;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    public String getFileFormat() {
        return FileFormat;
    }

    public void setFileFormat(String fileFormat) {
        FileFormat = fileFormat;
    }

    public int getWide() {
        return Wide;
    }

    public void setWide(int wide) {
        Wide = wide;
    }

    public int getHigh() {
        return High;
    }

    public void setHigh(int high) {
        High = high;
    }

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public VideoImgUrl getVideoImgUrl() {
        return VideoImgUrl;
    }

    public void setVideoImgUrl(VideoImgUrl videoImgUrl) {
        VideoImgUrl = videoImgUrl;
    }

    public String getVideoLength() {
        return VideoLength;
    }

    public void setVideoLength(String videoLength) {
        VideoLength = videoLength;
    }

    public String getResolution() {
        return Resolution;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
    }

    public float getMaterialsSize() {
        return MaterialsSize;
    }

    public void setMaterialsSize(float materialsSize) {
        MaterialsSize = materialsSize;
    }

    public String getVideoEncoding() {
        return VideoEncoding;
    }

    public void setVideoEncoding(String videoEncoding) {
        VideoEncoding = videoEncoding;
    }

    public String getKBps() {
        return KBps;
    }

    public void setKBps(String KBps) {
        this.KBps = KBps;
    }

    public String getAudioEncoding() {
        return AudioEncoding;
    }

    public void setAudioEncoding(String audioEncoding) {
        AudioEncoding = audioEncoding;
    }

    public String getAudioSample() {
        return AudioSample;
    }

    public void setAudioSample(String audioSample) {
        AudioSample = audioSample;
    }


}
