package app.listeners;

import android.view.View;

import com.google.android.youtube.player.YouTubePlayer;

/** The play button over a YouTube player: action 2 starts the video. */
public class PlayerClickListener implements View.OnClickListener {
    public final YouTubePlayer player;
    public final int action;

    public PlayerClickListener(YouTubePlayer player, int action) {
        this.player = player;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 2) {
            player.play();
        }
    }
}
