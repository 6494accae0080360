package com.peldevio.user.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.peldevio.user.R;

/**
 * Full-page video player: a cover picture with a play button until playback starts, and return
 * and share buttons on top. Tapping the video pauses it.
 */
public class PlayVideoView extends RelativeLayout {
    private final VideoView videoView;
    private final ImageView ivCover, ivPlay;
    private final View ivReturn, ivShare;
    private String videoUrl;
    private int position;

    public PlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_play_video, this);
        videoView = (VideoView) findViewById(R.id.video);
        ivCover = (ImageView) findViewById(R.id.img_show);
        ivPlay = (ImageView) findViewById(R.id.play_btn);
        ivReturn = findViewById(R.id.img_return);
        ivShare = findViewById(R.id.img_share);
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlay();
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlay();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                position = 0;
                ivPlay.setVisibility(VISIBLE);
            }
        });
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCover(String coverUrl) {
        Glide.with(getContext()).load(coverUrl).into(ivCover);
    }

    /** Opens the video, so it can start at once when startPlay is called. */
    public void prepare() {
        videoView.setVideoURI(Uri.parse(videoUrl));
    }

    /** Plays on from where stopPlay left off. */
    public void startPlay() {
        ivCover.setVisibility(GONE);
        ivPlay.setVisibility(GONE);
        videoView.seekTo(position);
        videoView.start();
    }

    /** Pauses and keeps the position, which also survives the page going to the background. */
    public void stopPlay() {
        position = videoView.getCurrentPosition();
        videoView.pause();
        ivPlay.setVisibility(VISIBLE);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void hideShare() {
        ivShare.setVisibility(GONE);
    }

    public void setCallBack_Return(OnClickListener listener) {
        ivReturn.setOnClickListener(listener);
    }

    public void setCallBack_Share(OnClickListener listener) {
        ivShare.setOnClickListener(listener);
    }
}
