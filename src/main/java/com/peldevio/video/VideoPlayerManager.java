package com.peldevio.video;

import android.media.MediaPlayer;

/**
 * Holds the one MediaPlayer that the inline VideoSuperPlayers share, so only one video plays at a
 * time.
 */
public class VideoPlayerManager {
    private static MediaPlayer player;

    /** The shared player, made on first use. */
    public static MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }

    /** The shared player, as getPlayer. */
    public static MediaPlayer getInstance() {
        return getPlayer();
    }

    /** The shared player that the inline players play in, as getPlayer. */
    public static MediaPlayer getContext() {
        return getPlayer();
    }

    /** Stops whatever plays and keeps the player for the next video. */
    public static void release() {
        if (player != null) {
            player.reset();
        }
    }

    /** Stops whatever plays and frees the player; the next getPlayer makes a new one. */
    public static void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
