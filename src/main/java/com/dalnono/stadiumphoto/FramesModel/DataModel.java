package com.dalnono.stadiumphoto.FramesModel;

/**
 * One entry of "frames": the frame's path (its remote url, or the cached file once downloaded).
 */
public class DataModel {
    private String framePath;
    /**
     * Stays false until FrameAdapter caches the file. From then on, framePath is a local absolute
     * path rather than a URL.
     */
    private boolean downloaded;

    public String getFramePath() {
        return framePath;
    }

    public void setFramePath(String framePath) {
        this.framePath = framePath;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
