// Stand-in for Tencent IM V2TIMVideoElem: a video message kept as the sender's local video and snapshot files.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;

import java.util.UUID;

public class V2TIMVideoElem extends V2TIMElem {
    private final String videoPath;
    private final String videoType;
    private final int duration;
    private final String snapshotPath;
    private final String videoUUID = UUID.randomUUID().toString();
    private final String snapshotUUID = UUID.randomUUID().toString();
    private final long videoSize;
    private final long snapshotSize;
    private final int snapshotWidth;
    private final int snapshotHeight;

    V2TIMVideoElem(String videoPath, String videoType, int duration, String snapshotPath) {
        this.videoPath = videoPath;
        this.videoType = videoType;
        this.duration = duration;
        this.snapshotPath = snapshotPath;
        this.videoSize = fileSize(videoPath);
        this.snapshotSize = fileSize(snapshotPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (snapshotPath != null) {
            BitmapFactory.decodeFile(snapshotPath, options);
        }
        this.snapshotWidth = Math.max(options.outWidth, 0);
        this.snapshotHeight = Math.max(options.outHeight, 0);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public int getDuration() {
        return duration;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public long getSnapshotSize() {
        return snapshotSize;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    /**
     * Both downloads pass copyFile the sender's local path, unlike the SDK, which fetches the file
     * from the IM server.
     */
    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        copyFile(videoPath, path, callback);
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        copyFile(snapshotPath, path, callback);
    }

    @Override
    public String toString() {
        return "V2TIMVideoElem{videoPath=" + videoPath + ", type=" + videoType + ", duration=" + duration
                + ", videoSize=" + videoSize + ", snapshotPath=" + snapshotPath + ", snapshot="
                + snapshotWidth + "x" + snapshotHeight + "}";
    }
}
