/*
 * Push-to-talk button. A press starts a MediaRecorder writing an .m4a file in a cache directory,
 * and a release stops it and passes the file and its whole seconds to OnFinishedRecordListener. A
 * cancelled touch or detaching from the window stops the recorder and deletes the file. recorder
 * is non-null only while recording, which is what lets finishRecord ignore calls when nothing was
 * started.
 */
package com.cynerix.performance.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;

/**
 * 按住说话: records from the microphone while pressed and, on release, hands the audio file and
 * its length in seconds to the listener. Recordings under a second are dropped.
 */
public class RecordButton extends AppCompatButton {

    private static final String TAG = "RecordButton";

    private MediaRecorder recorder;
    private String audioPath;
    private long startTime;
    private CharSequence idleText;
    private OnFinishedRecordListener onFinishedRecordListener;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener onFinishedRecordListener) {
        this.onFinishedRecordListener = onFinishedRecordListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                finishRecord(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecord(false);
                break;
            default:
                break;
        }
        // Returning true for every action keeps the UP or CANCEL of the same touch coming to this
        // view after its DOWN.
        return true;
    }

    private void startRecord() {
        // This falls back to the internal cache when there is no external cache directory.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        // The current time in the name gives each recording its own file.
        audioPath = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // No microphone permission or no microphone: nothing is recorded.
            Log.e(TAG, "start", e);
            releaseRecorder();
            return;
        }
        // startTime and the label are set only after start succeeds; on failure recorder is null
        // again, so the next release does nothing.
        startTime = System.currentTimeMillis();
        idleText = getText();
        setText("松开 结束");
    }

    /**
     * @param send false drops the recording
     */
    private void finishRecord(boolean send) {
        if (recorder == null) {
            return;
        }
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet.
            stopped = false;
        }
        releaseRecorder();
        setText(idleText);
        // Integer division truncates: 1900 ms gives 1 second and is sent, while 900 ms gives 0 and
        // is dropped.
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (send && stopped && seconds < 1) {
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
        }
        // The file is removed whenever nothing is passed on: after a cancel, a failed stop or a
        // recording under one second.
        if (!send || !stopped || seconds < 1) {
            new File(audioPath).delete();
            return;
        }
        if (onFinishedRecordListener != null) {
            onFinishedRecordListener.onFinishedRecord(audioPath, seconds);
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            // Nulling the field makes a later finishRecord, for example from onDetachedFromWindow
            // after a release, return at once.
            recorder = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        finishRecord(false);
    }

    public interface OnFinishedRecordListener {
        /**
         * @param audioPath the recorded file
         * @param time      its length in seconds
         */
        void onFinishedRecord(String audioPath, int time);
    }
}
