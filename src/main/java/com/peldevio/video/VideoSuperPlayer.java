/*
 * Plays a URL inline in a MediaPlayer the caller passes in, shown on this view's SurfaceView, with
 * a loading spinner, time labels, seek bar and buttons. The static current field marks which view
 * owns the player now. Taps, the progress loop, getCurrentPosition, stop and the surface callbacks
 * touch the player only while this view is current, so a view that has lost the player to another
 * leaves it alone. play resets the player, sets its listeners and prepares it asynchronously; the
 * host's callback must be set first, since taps and player events call it directly.
 */
package com.peldevio.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.peldevio.user.R;

import java.io.IOException;

/**
 * Inline video player for list rows and detail pages: plays a URL in the shared MediaPlayer on its
 * surface, with play/pause, time, seek bar, full-screen and close controls.
 */
public class VideoSuperPlayer extends RelativeLayout implements SurfaceHolder.Callback {

    /**
     * Implemented by the host of this view; every close, full-screen tap, playback error and
     * completion is passed to it.
     */
    public interface VideoPlayCallback {
        /** The close button was tapped, or the video could not be played. */
        void onCloseVideo();

        /** The full-screen button was tapped; playback is paused. */
        void onSwitchPageType();

        /**
         * Called when the video reaches its end; with looping on, the MediaPlayer repeats the
         * video and does not report completion.
         */
        void onPlayFinish();
    }

    /** The player view that plays in the shared player now; only it may stop that player. */
    private static VideoSuperPlayer current;

    private final SurfaceView surfaceView;
    private final ProgressBar pbLoading;
    private final ImageView ivPause;
    private final TextView tvPlayTime, tvTotalTime;
    private final SeekBar seekBar;
    /**
     * The player from the last play call, null before the first one; it is used only while current
     * is this view.
     */
    private MediaPlayer player;
    private VideoPlayCallback callback;
    /**
     * Whether the surface exists now; play attaches the display only then, otherwise
     * surfaceCreated attaches it later.
     */
    private boolean surfaceReady;

    /**
     * Refreshes seek bar, time and icon every 500 ms; the loop ends when another view takes the
     * player or stop runs, by not posting itself again.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (current == VideoSuperPlayer.this) {
                int position = player.getCurrentPosition();
                seekBar.setProgress(position);
                tvPlayTime.setText(formatTime(position));
                // Shows the pause icon while playing and the play icon otherwise.
                ivPause.setImageResource(player.isPlaying() ? R.drawable.biz_video_pause : R.drawable.biz_video_play);
                postDelayed(this, 500);
            }
        }
    };

    public VideoSuperPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.video_super_player, this);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        pbLoading = (ProgressBar) findViewById(R.id.pb_video);
        ivPause = (ImageView) findViewById(R.id.pause);
        tvPlayTime = (TextView) findViewById(R.id.play_time);
        tvTotalTime = (TextView) findViewById(R.id.total_time);
        seekBar = (SeekBar) findViewById(R.id.media_controller_progress);
        surfaceView.getHolder().addCallback(this);
        ivPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current == VideoSuperPlayer.this) {
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        player.start();
                    }
                }
            }
        });
        findViewById(R.id.shrink).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current == VideoSuperPlayer.this && player.isPlaying()) {
                    player.pause();
                }
                // The host is told even when this view does not own the player; playback is paused
                // first only if it does.
                callback.onSwitchPageType();
            }
        });
        findViewById(R.id.quit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCloseVideo();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // setProgress calls from updateProgress also fire this listener with fromUser
                // false, so only user drags seek; progress is in ms because the maximum is the
                // duration.
                if (fromUser && current == VideoSuperPlayer.this) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * Plays url in player on this view from seekTime (ms); looping repeats the video instead of
     * reporting onPlayFinish.
     */
    public void play(MediaPlayer player, String url, int seekTime, boolean looping) {
        // Claiming the player first stops any earlier view's controls and progress loop from
        // acting on it.
        current = this;
        this.player = player;
        final int startAt = seekTime;
        // Reset returns the player to its idle state, whatever it played before, so a new data
        // source can be set.
        player.reset();
        player.setLooping(looping);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                pbLoading.setVisibility(GONE);
                // The seek bar's range is the duration in ms, matching getCurrentPosition; a 95000
                // ms video shows 01:35.
                seekBar.setMax(mp.getDuration());
                tvTotalTime.setText(formatTime(mp.getDuration()));
                // A start at 0 is not sought; the video begins there anyway.
                if (startAt > 0) {
                    mp.seekTo(startAt);
                }
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                callback.onPlayFinish();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                failed();
                // Returning true marks the error handled, so the MediaPlayer does not also call
                // the completion listener.
                return true;
            }
        });
        pbLoading.setVisibility(VISIBLE);
        seekBar.setProgress(0);
        tvPlayTime.setText(formatTime(0));
        tvTotalTime.setText(formatTime(0));
        try {
            // On failure play returns before prepareAsync and the progress loop, and the player
            // stays reset.
            player.setDataSource(url);
        } catch (IOException e) {
            // Reported after the caller has set its callback.
            post(new Runnable() {
                @Override
                public void run() {
                    failed();
                }
            });
            return;
        }
        // Without a surface the video prepares with no display; surfaceCreated attaches it when
        // the surface appears.
        if (surfaceReady) {
            player.setDisplay(surfaceView.getHolder());
        }
        player.prepareAsync();
        // Removing the loop before posting keeps only one loop per view when play is called again.
        removeCallbacks(updateProgress);
        post(updateProgress);
    }

    /** Same as play. */
    public void loadAndPlay(MediaPlayer player, String url, int seekTime, boolean looping) {
        play(player, url, seekTime, looping);
    }

    /**
     * Must be set before play and before any button tap.
     */
    public void setVideoPlayCallback(VideoPlayCallback callback) {
        this.callback = callback;
    }

    /** Playback position in ms, 0 when this view is not playing. */
    public int getCurrentPosition() {
        // After another view takes the player, its position belongs to that video, so 0 is
        // returned.
        return current == this ? player.getCurrentPosition() : 0;
    }

    /** Stops this view's video, if it is the one playing in the shared player. */
    public void stop() {
        // Loop and spinner stop even when another view owns the player; only the owner resets the
        // shared player and clears current.
        removeCallbacks(updateProgress);
        pbLoading.setVisibility(GONE);
        if (current == this) {
            player.reset();
            current = null;
        }
    }

    /** Same as stop. */
    public void close() {
        stop();
    }

    /** Same as stop. */
    public void stopPlayback() {
        stop();
    }

    /**
     * Shows a short toast, then asks the host to close; used for both data-source and playback
     * errors.
     */
    private void failed() {
        Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
        callback.onCloseVideo();
    }

    private static String formatTime(int ms) {
        // Rounded down to the whole second and not wrapped into hours: 3725000 ms gives 3725 s,
        // shown as 62:05.
        int seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (current == this) {
            // A view that is not current leaves the player showing on another surface.
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (current == this) {
            // The player is detached from the surface as it goes; a new surface is attached again
            // in surfaceCreated.
            player.setDisplay(null);
        }
    }
}
