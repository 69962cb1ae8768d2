/*
 * Stand-in for the YouTube Android Player API (see YouTubeBaseActivity): no video is played. Once the
 * view is up, initialize() hands its listener a player whose loadVideo shows the id it was given.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike YouTube's, ignores developerKey and never fails.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        post(() -> listener.onInitializationSuccess(this, videoId -> setText(videoId), false));
    }
}
