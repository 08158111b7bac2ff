/*
 * Extends RecyclerView so that one shared player and one PlayerView are moved into whichever
 * message row bind selects. bind resets the previous row, resolves the new row's view holder,
 * takes its container, images, progress bar and overlay, and gives the player that message's
 * media. The player listener attaches the PlayerView to the container only on the ready phase.
 * While attached, a Handler reports position and window index to the MessageListViewModel every
 * second, and scrolling the container below 75% visible detaches it again. The fullscreen button
 * sends the current state to MessageVideoActivity through the event listener, and restoreState
 * applies values coming back.
 */
package com.valsaro.tmte.controller.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valsaro.tmte.accessibility.Announcer;
import com.valsaro.tmte.databinding.ItemMessageBinding;
import com.valsaro.tmte.models.Message;
import com.valsaro.tmte.viewmodel.message.MessageListViewModel;
import com.valsaro.tuesdays.R;

import e.a.b.b.f0;
import e.a.b.b.g0;
import e.a.b.b.o0.g_2;
import e.a.b.b.q0.f_2;
import e.a.b.b.r0.p.e_2;

public class VideoPlayerRecyclerView extends RecyclerView {

    /**
     * Application context taken in init; used for the PlayerView, the cache, drawables and the
     * fullscreen intent.
     */
    private Context context;

    /**
     * Reused by every getVisiblePercent call, which the scroll listener makes on each scroll
     * event.
     */
    private final Rect visibleRect = new Rect();
    /**
     * Cleared on every phase change in the player listener and set only in the ready phase, from
     * that callback's first argument.
     */
    private boolean playing;
    private Message currentMessage;
    private MessageListViewModel positionListener;
    private MessageEventListener eventListener;
    private Handler handler;
    private Runnable progressRunnable;
    private f0 player;
    private PlayerView playerView;
    private FrameLayout playerContainer;
    private ProgressBar progressBar;
    private String mediaUrl;
    /**
     * True from attachPlayer until a detach that actually removed the view; it stops the reset
     * from running twice and the attach from repeating on later ready phases.
     */
    private boolean playerAttached;
    /**
     * These row views belong to the most recent successful bind and keep pointing at that row
     * until the next one.
     */
    private ImageView overlayView;
    private ImageView thumbnailImage;
    private ImageView placeholderImage;

    // constructor
    public VideoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Removes player view from its parent so that it can be added to a different parent
     */
    private void detachPlayerView(PlayerView playerView) {
        ViewGroup viewParent = (ViewGroup) playerView.getParent();
        // A view that was never added has no parent, so nothing is removed and playerAttached is
        // left unchanged.
        if (viewParent == null) {
            return;
        }
        int playerViewIndex = viewParent.indexOfChild(playerView);
        // indexOfChild gives -1 when the parent no longer holds the view; the flag is cleared only
        // when a removal took place.
        if (playerViewIndex >= 0) {
            viewParent.removeViewAt(playerViewIndex);
            playerAttached = false;
        }
    }

    private void resetPlayerView() {
        // Acts only while attached, so repeated calls from bind, pausePlayer and the scroll
        // listener do nothing after the first.
        if (playerAttached) {
            detachPlayerView(playerView);
            // remove callback for updating the player progress
            if (handler != null )
                handler.removeCallbacks(progressRunnable);

            playerView.setVisibility(INVISIBLE);
            progressBar.setVisibility(INVISIBLE);
            thumbnailImage.setVisibility(VISIBLE);
            // attachPlayer animated the alpha to 0, so making the image VISIBLE without this would
            // leave it transparent.
            thumbnailImage.animate().alpha(1); // reset the alpha
            placeholderImage.setVisibility(VISIBLE);
            placeholderImage.animate().alpha(1); // reset the alpha
        }
    }

    private boolean isPartiallyVisibleAtBottom(int height) {
        // A bottom inside the view's height means its lower part is clipped.
        return visibleRect.bottom > 0 && visibleRect.bottom < height;
    }

    private boolean isPartiallyVisibleAtTop() {
        // getLocalVisibleRect reports a positive top when the upper part of the view is clipped.
        return visibleRect.top > 0;
    }

    /**
     * Returns percentage of visibility of the playerView on the screen.
     */
    public int getVisiblePercent(View playerView) {
        // Example with height 400: top 100 clipped gives (400 - 100) * 100 / 400 = 75; bottom at
        // 200 gives 200 * 100 / 400 = 50; a fully visible view has top 0 and bottom 400, so it
        // falls through to 100.
        playerView.getLocalVisibleRect(visibleRect);
        int playerViewHeight = playerView.getHeight();

        int visiblePercent;
        if (isPartiallyVisibleAtTop()) {
            visiblePercent = (playerViewHeight - visibleRect.top) * 100 / playerViewHeight;
        } else if (isPartiallyVisibleAtBottom(playerViewHeight)) {
            visiblePercent = visibleRect.bottom * 100 / playerViewHeight;
        } else {
            visiblePercent = 100;
        }
        return visiblePercent;
    }

    /**
     * Below method is use to attach the image view and playerview
     * at a particular position so as to play the video.
     */
    private void attachPlayer() {

        // add the playerView to the playerContainer
        playerContainer.addView(playerView);

        // set the player to the playerView
        playerView.setPlayer(player);

        playerView.setUseController(true);

        // Set before the later work so later ready phases see the view as attached and skip this
        // method.
        playerAttached = true;

        playerView.requestFocus();

        // make the thumbnail and placeholder image invisible.
        thumbnailImage.setVisibility(GONE);
        // GONE takes effect at once; resetPlayerView animates the alpha back to 1.
        thumbnailImage.animate().alpha(0);

        placeholderImage.setVisibility(GONE);
        placeholderImage.animate().alpha(0);

        playerView.setVisibility(VISIBLE);

        playerView.setAlpha(1);

        // Without the view model nothing is restored or reported, and the player keeps its current
        // position.
        if (positionListener != null) {
            long currentPosition = positionListener.getVideoPosition();
            int windowPosition = positionListener.getVideoWindowIndex();

            // only seek when a position has been saved
            if( currentPosition != -9223372036854775807L && windowPosition != -1 ){
                player.e(windowPosition, currentPosition);
            }

            // A new Handler on each attach; the runnable is removed in resetPlayerView,
            // stopPlayback, release and the ended phase.
            handler = new Handler();
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    // Writes the player's values to the view model so a later attach, such as
                    // after scrolling back, can restore them.
                    positionListener.setVideoPosition(player.N());
                    positionListener.setVideoWindowIndex(player.q());

                    // Re-run the handler after 1 second
                    handler.postDelayed(this, 1000);
                }
            };
            // The first report comes one second after attaching; after that the runnable
            // reschedules itself until removed.
            handler.postDelayed(progressRunnable, 1000);
        }
    }

    /**
     * Implementation of the init method.
     */
    public void init(Context context) {

        // The application context, rather than the one passed in, is stored and used for every
        // later view, cache and intent.
        this.context=context.getApplicationContext();

        // instantiate an PlayerView dynamically
        playerView = new PlayerView(this.context);
        playerView.setResizeMode(4); // zoom

        // With accessibility on, the controls stay on screen: touching does not hide them and a
        // timeout of 0 disables auto-hiding.
        if (Announcer.isAccessibilityEnabled()) {
            playerView.B();

            // keep the player controller from hiding
            playerView.setControllerHideOnTouch(false);
            playerView.setControllerShowTimeoutMs(0);
        }

        // create the player
        player = e.a.b.b.j_2.a(new e.a.b.b.g_2(this.context), new e.a.b.b.q0.b(), new e.a.b.b.e_2());

        // Each listener is set only if the controller layout contains that button.
        ImageView volumeIcon = playerView.findViewById(R.id.imgbtn_volume);
        if (volumeIcon != null) {
            volumeIcon.setOnClickListener(view -> onVolumeClick(volumeIcon, view));
        }
        ImageView fullscreenIcon = playerView.findViewById(R.id.imgbtn_fullScreen);
        if (fullscreenIcon != null) {
            fullscreenIcon.setOnClickListener(view -> onFullScreenClick(view));
        }

        /*
         * When the attached player is less than 75% visible, detach it, show the thumbnail and
         * placeholder images again and stop the player.
         */
        this.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // if our reference is null then return
                if(playerContainer == null) return;

                // Example: a 400-pixel container with 150 clipped off the top is (250 * 100 / 400)
                // = 62% visible, below 75, so an attached player is reset and the change is
                // reported with false.
                if (getVisiblePercent(playerContainer) < 75 && thumbnailImage != null && placeholderImage != null) {
                    if (playerAttached) {
                        resetPlayerView();
                        player.h(true);
                        PlaybackStateNotifier.getInstance().notifyPlaybackChanged(currentMessage, false, player);
                    }
                }
            }
        });

        player.l(new e.a.b.b.y.b() {
            @Override public void d(boolean isLoading) {}
            @Override public void c(e.a.b.b.w playbackParameters) { }
            @Override public void l() { }
            @Override public void r(boolean isShuffleMode) { }
            @Override public void C(e.a.b.b.o0.o_2 trackGroups, f_2 trackSelect) { }
            @Override public void v(g0 timeline, Object manifest, int reason) {}
            @Override public void G0(int reason) {}
            // playing is cleared first so only the ready phase can set it; the phase numbers
            // follow the case labels.
            @Override public void s(boolean when, int phase) {
                playing = false;
                switch (phase) {
                    case 2: // buffering
                        if (progressBar != null)
                            progressBar.setVisibility(VISIBLE);
                        break;
                    case 4: // ended
                        // stop the progress updates and clear the saved position
                        if ( handler != null )
                            handler.removeCallbacks(progressRunnable);
                        if (positionListener != null) {
                            // The same pair attachPlayer checks, so the next attach after the
                            // video ends skips restoring a position.
                            positionListener.setVideoPosition(-9223372036854775807L);
                            positionListener.setVideoWindowIndex(-1);
                        }
                        break;
                    case 3: // ready
                        playing = when;
                        if (progressBar != null)
                            progressBar.setVisibility(GONE);
                        // Attaching only when ready keeps the thumbnail on screen while the video
                        // buffers, and only once per bind.
                        if (!playerAttached) {
                            attachPlayer();
                        }

                        // notify listeners only after playerReady
                        PlaybackStateNotifier.getInstance().notifyPlaybackChanged(currentMessage, when, player);
                        break;
                }
            }
            @Override public void i(e.a.b.b.h_2 error) { }
            @Override public void f(int mode) { }
        });
    }

    public boolean isPlaying(){ return playing; }

    public void setDeletionMode(boolean inDeletionMode) {
        // Does nothing until both the view and the player exist.
        if (playerView != null && player != null) {
            // Entering deletion mode hides the controls, raises the overlay above the player and
            // calls stopPlayback; leaving it restores the controls only while the view is still
            // attached to a row.
            if (inDeletionMode) {
                playerView.setUseController(false);
                if (overlayView != null) {
                    overlayView.bringToFront();
                }
                stopPlayback();
            } else if (playerAttached) {
                playerView.setUseController(true);
                player.s(true);
            }
        }
    }

    /**
     * Pauses playback and stops the progress updates.
     */
    public void stopPlayback() {
        // Only an attached player is affected; the progress reports are cancelled either way.
        if (playerAttached && player != null) {
            player.s(false);
        }
        if ( handler != null)
            handler.removeCallbacks(progressRunnable);
    }

    /*
     * Resets the player view and stops the player
     */
    public void pausePlayer() {
        // The view is detached and the row's images restored before the player calls.
        resetPlayerView();
        if (player != null) {
            player.h(false);
            player.k();
        }
    }

    /*
     * Method to restore the player volume and position
     */
    public void restoreState(long currentPosition, int windowPosition, boolean isVideoPlaying, float volumeState) {
        // Parameters match the extras MessageVideoActivity returns; nothing happens once release
        // has cleared the player.
        if( player != null ){
            player.e(windowPosition, currentPosition);
            player.s(isVideoPlaying);
            player.j0(volumeState);
            // Volume 0 shows the muted icon, so onVolumeClick's icon check agrees with the
            // restored volume.
            int icon = volumeState == 0 ? R.drawable.ic_volume_off : R.drawable.ic_volume_up;
            ImageView volumeIcon = playerView.findViewById(R.id.imgbtn_volume);
            if (volumeIcon != null) volumeIcon.setImageResource(icon);
        }
    }

    /**
     * Release ExoPlayer.
     */
    public void release() {
        // Progress reports are cancelled first so the runnable stops reading the player before the
        // field is cleared.
        if (handler != null)
            handler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.a();
            player = null;
        }
    }

    /**
     * Uses the cache from VideoCache.get with a user agent built from the app name.
     */
    private g_2 buildMediaSource(String mediaUrl) {
        // cache shared by the video players
        e.a.b.b.r0.p.p cache = VideoCache.get(context);

        e_2 dataSourceFactory = new e_2(cache,
                new e.a.b.b.r0.i_2(e.a.b.b.s0.a0.z(context, context.getString(R.string.app_name))));

        return new e.a.b.b.o0.e_2.b(dataSourceFactory).a(Uri.parse(mediaUrl));
    }

    /**
     * Same icon-driven toggle as MessageVideoActivity: an ic_volume_up icon means mute to 0;
     * anything else, including a null state, sets volume 1.
     */
    private void onVolumeClick(ImageView volumeIcon, View view) {
        Drawable.ConstantState muteState = volumeIcon.getDrawable().getConstantState();
        Drawable unMute = d.i.e.a.f(context, R.drawable.ic_volume_up);

        if (muteState != null && unMute != null && muteState.equals(unMute.getConstantState())) {
            player.j0(0);
            volumeIcon.setImageResource(R.drawable.ic_volume_off);
        } else {
            player.j0(1);
            volumeIcon.setImageResource(R.drawable.ic_volume_up);
        }
    }

    private void onFullScreenClick(View view) {
        // Passes the current state under the keys MessageVideoActivity reads in onCreate; starting
        // the activity is left to eventListener, so nothing opens if none was bound.
        Intent videoFullScreenIntent = new Intent(context, MessageVideoActivity.class);
        videoFullScreenIntent.putExtra("mediaUrl", mediaUrl);
        videoFullScreenIntent.putExtra("currentWindowPosition", player.q());
        videoFullScreenIntent.putExtra("currentPosition", player.N());
        videoFullScreenIntent.putExtra("volumeState", player.f0());
        videoFullScreenIntent.putExtra("isVideoPlaying", player.f());
        if (eventListener != null){
            eventListener.openFullScreenVideo(videoFullScreenIntent);
        }
    }

    /**
     * Binds video player
     */
    public void bind(int position, final Message message, final MessageListViewModel positionListener, final MessageEventListener eventListener) {
        // return if playerView has not been initialized
        if (playerView == null || getLayoutManager() == null || context == null) return;

        // Resetting before the row fields are replaced below makes the reset restore the previous
        // row's images, not the new row's.
        resetPlayerView();
        player.h(false);

        if (progressBar != null)
            progressBar.setVisibility(INVISIBLE);

        // Only a row that is currently laid out can host the player; otherwise the method returns
        // with the previous row reset and the old fields kept.
        final View view = getLayoutManager().C(position);
        if (view == null) return;
        MessageAdapter.MessageViewHolder messageViewHolder = (MessageAdapter.MessageViewHolder) view.getTag();

        if (messageViewHolder == null) return;
        final ItemMessageBinding messageLayout = messageViewHolder.binding;
        thumbnailImage = messageLayout.thumbnailImage;
        placeholderImage = messageLayout.placeholderImage;
        playerContainer = messageLayout.playerContainer;
        progressBar = messageLayout.progressBar;
        overlayView = messageLayout.overlayView;
        this.eventListener = eventListener;
        this.positionListener = positionListener;
        this.currentMessage = message;

        // Without a media URL nothing is prepared for this row.
        mediaUrl = message.getMediaURL();
        if (mediaUrl != null) {
            g_2 mediaSource = buildMediaSource(mediaUrl);
            player.s(true);
            // The view is not attached here; that happens when the listener registered in init
            // sees the ready phase.
            player.b(mediaSource, false, false);
        }
    }
}
