/*
 * Combines a camera preview and a progress bar into one recorder view. The surface callback opens
 * the camera once the surface exists and calls stop when the surface is destroyed. record hands
 * that camera to a MediaRecorder writing a new file, and a tick repeated every 100 ms moves the
 * bar by elapsed uptime until the time limit. stop is shared by the surface teardown, the tick, a
 * failed start and callers; it may run more than once, because it nulls the recorder and camera
 * after freeing them. record needs the camera that initCamera opened, so it must come after the
 * surface is created.
 */
package com.peldevio.user.view;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.peldevio.user.commom.SPUtil;

import java.io.File;
import java.io.IOException;

/**
 * Camera preview with a progress bar under it. record() films into a new mp4 file in the imvideo
 * folder of external storage until stop() is called or the longest video time is reached; the
 * latter is reported through OnRecordFinishListener.
 */
public class MovieRecorderView extends LinearLayout {

    public interface OnRecordFinishListener {
        void onRecordFinish();
    }

    private final SurfaceView surfaceView;
    private final ProgressBar progressBar;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private MediaRecorder recorder;
    private File vecordFile;
    private OnRecordFinishListener listener;
    private long startTime;
    private int timeCount;
    private int maxTime;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // The preview needs an existing surface, so the camera is opened here and not in
                // the constructor.
                initCamera();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            stop();
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Milliseconds since recording began, from uptime, so wall-clock changes do not move
            // it.
            timeCount = (int) (SystemClock.uptimeMillis() - startTime);
            setProgress(timeCount);
            // The limit is checked once per 100 ms tick, so a recording can run up to one tick
            // past maxTime.
            if (timeCount >= maxTime) {
                stop();
                // The listener is told only when the limit is reached, not on a manual stop.
                listener.onRecordFinish();
            } else {
                postDelayed(this, 100);
            }
        }
    };

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        surfaceView = new SurfaceView(context);
        // Height 0 with weight 1 gives the preview all the height the progress bar leaves.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        initSurfaceHolder();
    }

    public void initSurfaceHolder() {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
    }

    /** Opens the back camera and shows its preview upright. */
    public void initCamera() throws IOException {
        // Any camera still held is released first, since Camera.open fails while the camera is in
        // use.
        freeCamera();
        camera = Camera.open();
        camera.setDisplayOrientation(90);
        camera.setPreviewDisplay(surfaceHolder);
        camera.startPreview();
    }

    public void record(OnRecordFinishListener listener) {
        this.listener = listener;
        // The same setting (in seconds) that the recording screen checks the length against.
        maxTime = Integer.parseInt(SPUtil.getInstance(getContext()).getString(
                "\u53d1\u73b0\u9875\u6700\u5927\u89c6\u9891\u957f\u5ea6", 10 + "")) * 1000;
        // maxTime is in milliseconds, so a stored 10 becomes 10000. The bar uses the same unit
        // because tick feeds it timeCount.
        progressBar.setMax(maxTime);
        timeCount = 0;
        File dir = new File(Environment.getExternalStorageDirectory(), "imvideo");
        // mkdirs also creates missing parents and changes nothing when the folder exists.
        dir.mkdirs();
        // The millisecond timestamp gives each recording its own file name.
        vecordFile = new File(dir, "VID_" + System.currentTimeMillis() + ".mp4");
        recorder = new MediaRecorder();
        // The camera must be unlocked before MediaRecorder can take it over. freeCamera locks it
        // again before release.
        camera.unlock();
        recorder.setCamera(camera);
        recorder.setPreviewDisplay(surfaceHolder.getSurface());
        // Sources must be set before setOutputFormat, and size, bit rate and encoders after it and
        // before prepare.
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setVideoSize(640, 480);
        recorder.setVideoEncodingBitRate(1024 * 1024);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Marks the file to be played turned 90 degrees, matching the preview's display
        // orientation.
        recorder.setOrientationHint(90);
        recorder.setOutputFile(vecordFile.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // If prepare or start fails, this frees the recorder and the camera, and no tick is
            // posted.
            stop();
            return;
        }
        // The start time is taken only once the recorder runs, so progress counts recorded time.
        startTime = SystemClock.uptimeMillis();
        // post runs the first tick at once, so the bar starts from 0.
        post(tick);
    }

    /** Ends the recording, if any, and frees the camera. */
    public void stop() {
        // Removing the tick first keeps it from calling stop and the listener again after a manual
        // stop.
        removeCallbacks(tick);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any frame was written: the file holds no video.
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        freeCamera();
    }

    private void freeCamera() {
        if (camera != null) {
            // lock takes the camera back from the recorder before the preview stops and the camera
            // is released.
            camera.lock();
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /** Milliseconds recorded by the last record(). */
    public int getTimeCount() {
        return timeCount;
    }

    /** The file of the last record(), null before the first. */
    public File getVecordFile() {
        return vecordFile;
    }

    /** Same as getVecordFile. */
    public File getmVecordFile() {
        return vecordFile;
    }
}
