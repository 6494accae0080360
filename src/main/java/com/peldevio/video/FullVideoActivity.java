package com.peldevio.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;

/**
 * Plays the video of extra "videoUrl" full screen from extra "position" (ms), in landscape when
 * extras "width" and "height" say the video is wider than high. Its result (RESULT_OK) carries the
 * position reached, as extra "position", for the inline player to go on from.
 */
public class FullVideoActivity extends Activity {
    private FullScreenVideoView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        if (intent.getIntExtra("width", 0) > intent.getIntExtra("height", 0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        video = new FullScreenVideoView(this);
        setContentView(video);
        video.setMediaController(new MediaController(this));
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        video.setVideoPath(intent.getStringExtra("videoUrl"));
        video.seekTo(intent.getIntExtra("position", 0));
        video.start();
    }

    @Override
    public void finish() {
        setResult(RESULT_OK, new Intent().putExtra("position", video.getCurrentPosition()));
        super.finish();
    }
}
