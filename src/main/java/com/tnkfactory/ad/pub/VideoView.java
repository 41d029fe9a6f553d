/*
 * Stacks a SurfaceView for the picture under a PopupAnimator that holds one play/pause toggle.
 * setMediaPath makes a MediaPlayer and prepares it asynchronously. onPrepared starts playback when
 * autoStart is set or play() was called before preparation. While playing, progressTask polls
 * every 250 ms and reports each newly reached quarter below 100, and onCompletion reports 100.
 * Detaching stops the polling and releases the player.
 */
package com.tnkfactory.ad.pub;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import com.tnkfactory.ad.Logger;

/**
 * Plays a video ad from its downloaded file and reports the progress at each quarter (25, 50, 75,
 * 100). A play/pause toggle sits in the controls, which hide a while after each use.
 */
public class VideoView extends FrameLayout implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public interface OnVideoActionListener {
    }

    public interface VideoProgressListener {
        void onProgress(int progress);
    }

    public class Player {
        public final MediaPlayer mediaPlayer;

        public Player(MediaPlayer mediaPlayer) {
            this.mediaPlayer = mediaPlayer;
        }

        public void play() {
            // shouldPlay remembers the request, so a play() that comes before preparation starts
            // the video in onPrepared.
            shouldPlay = true;
            if (prepared && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                // Removing the task before posting it keeps a single polling loop, even if play()
                // runs twice.
                removeCallbacks(progressTask);
                post(progressTask);
            }
        }
    }

    public OnVideoActionListener actionListener;
    public VideoProgressListener progressListener;
    public boolean actionOnPlay, playStarted, playRequested, shouldPlay, suspended;
    public boolean autoStart, muteOnStart, prepared;
    public Player player;
    public CompoundButton playToggle, playBtn;
    public PopupAnimator animator;
    /**
     * The highest level reported so far; progressTask reports only a quarter above it, so each
     * quarter is reported once.
     */
    public int reportedProgress = 0;

    public final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            animator.setVisibility(GONE);
        }
    };

    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // The loop ends once playback pauses, completes or the player is released; play()
            // starts it again.
            if (player == null || !player.mediaPlayer.isPlaying()) return;
            int duration = player.mediaPlayer.getDuration();
            if (duration > 0) {
                // Integer division rounds down to a quarter. For example, position 37000 of 60000
                // gives 148000 / 60000 = 2, and 2 * 25 = 50. Below 100 only, because 100 comes
                // from onCompletion.
                int quarter = player.mediaPlayer.getCurrentPosition() * 4 / duration * 25;
                if (quarter > reportedProgress && quarter < 100) report(quarter);
            }
            postDelayed(this, 250);
        }
    };

    public VideoView(Context context) {
        super(context);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Sends the player's output to the surface once the surface exists.
                if (player != null) player.mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {}
        });
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        animator = new PopupAnimator(context);
        // playToggle and playBtn are the same button.
        playToggle = playBtn = new ToggleButton(context);
        playToggle.setOnClickListener(v -> {
            if (player == null) return;
            // A ToggleButton flips its checked state before its click listener runs, so isChecked
            // is the state just chosen.
            if (playToggle.isChecked()) {
                playRequested = true;
                player.play();
            } else {
                stopVideo();
            }
            // Each tap restarts the 700 ms countdown to hide the controls.
            hideControlsDelayed(700L);
        });
        animator.addView(playToggle);
        addView(animator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setVideoActionListener(OnVideoActionListener listener) {
        actionListener = listener;
    }

    public void setVideoProgressListener(VideoProgressListener listener) {
        progressListener = listener;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setMuteOnStart(boolean mute) {
        muteOnStart = mute;
    }

    /** Prepares the local file; it starts once ready when autoStart is set. */
    public void setMediaPath(String path) {
        // If the data source fails, the new player is released and any earlier player field stays
        // as it was.
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
        } catch (Exception e) {
            Logger.e("error #v001 : " + e);
            mp.release();
            return;
        }
        mp.setOnPreparedListener(this);
        mp.setOnCompletionListener(this);
        player = new Player(mp);
        // Returns at once; onPrepared runs when the file is ready.
        mp.prepareAsync();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (muteOnStart) mp.setVolume(0f, 0f);
        // shouldPlay covers a play() that came before preparation; prepared is already true here,
        // so play() below does start.
        if (autoStart || shouldPlay) {
            playStarted = playRequested = true;
            player.play();
            // setChecked only syncs the button and does not fire its click listener.
            playToggle.setChecked(true);
            hideControlsDelayed(700L);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Clearing shouldPlay, unchecking the toggle and fading the controls back in leave them
        // ready for a replay.
        shouldPlay = false;
        playToggle.setChecked(false);
        animator.restart();
        report(100);
    }

    private void report(int progress) {
        reportedProgress = progress;
        if (progressListener != null) progressListener.onProgress(progress);
    }

    public void hideControlsDelayed(long delayMillis) {
        // Removing first makes only the latest call's delay count.
        removeCallbacks(hideControls);
        postDelayed(hideControls, delayMillis);
    }

    public void posponeAutoHide(long delayMillis) {
        hideControlsDelayed(delayMillis);
    }

    /** Pauses playback; play() goes on from there. */
    public void stopVideo() {
        // Pause keeps the position, so a later play() goes on from it.
        if (player != null && player.mediaPlayer.isPlaying()) {
            player.mediaPlayer.pause();
        }
        playToggle.setChecked(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is released and nulled, so the click handler and progressTask see null and
        // stop.
        removeCallbacks(progressTask);
        if (player != null) {
            player.mediaPlayer.release();
            player = null;
        }
    }
}
