/*
 * Base class for the balloon start screen. It holds two MediaPlayers loaded from bundled assets: a
 * one-shot slide-in sound for subclasses and background music started on an AsyncTask. It also
 * provides a helper that starts a list of CtrlAnimations, a listener that fires once after a
 * layout pass, and an adapter that shows one bitmap per row. initSounds must run before subclasses
 * start, stop or time against mDealRewards.
 */
package com.valsaro.tuesdays.fragments.games;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.CtrlAnimation;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.logging.KLogger;

import java.util.List;

public abstract class BalloonGameFragmentStartBase extends FragmentBean {
    KLogger logger;

    /**
     * Kept protected so the subclass can start it, check whether it is playing and read its
     * duration to time the row animations.
     */
    protected MediaPlayer mDealRewards = new MediaPlayer();
    private MediaPlayer backgroundMusic = new MediaPlayer();

    protected void playAnimations(List<CtrlAnimation> animations) {
        for (int i = 0; i < animations.size(); i++) {
            animations.get(i)
                    .playAnim();
        }
    }

    /**
     * Each player gets its data source and is prepared before it is started; each descriptor is
     * closed once the source is set. Any exception is logged and skips the rest, so if the first
     * asset fails the music is never set up.
     */
    protected void initSounds() {
        try {
            AssetFileDescriptor descriptorDealRewards = getContext().getAssets().openFd("sounds/Balloon_SlideIn.mp3");
            mDealRewards.setDataSource(descriptorDealRewards.getFileDescriptor(), descriptorDealRewards.getStartOffset(), descriptorDealRewards.getLength());
            descriptorDealRewards.close();

            mDealRewards.setLooping(false);
            mDealRewards.prepare();

            AssetFileDescriptor descriptorBackground = getContext().getAssets().openFd("sounds/Balloon_Music.mp3");
            backgroundMusic.setDataSource(descriptorBackground.getFileDescriptor(), descriptorBackground.getStartOffset(), descriptorBackground.getLength());
            descriptorBackground.close();
            backgroundMusic.prepare();

            backgroundMusic.setLooping(false);
            backgroundMusic.setVolume(1f, 1f);

            // start is called from the AsyncTask's background thread, not from the UI thread.
            new PlayThread().execute(backgroundMusic);
        } catch (Exception e) {
            logger.failure(() -> getClass().getSimpleName() + ": could not init sounds, " + e.getMessage());
        }
    }

    protected void stopSounds() {
        mDealRewards.stop();
        backgroundMusic.stop();
    }

    /**
     * Starts only the first player passed in.
     */
    protected class PlayThread extends AsyncTask<MediaPlayer, Void, Void> {

        @Override
        protected Void doInBackground(MediaPlayer... player) {
            player[0].start();
            return null;
        }
    }

    /**
     * Despite the name, it reacts to global layout passes rather than scrolling; creating an
     * instance is enough to register it.
     */
    abstract class OneTimeOnScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {
        ListView observedListView;

        /**
         * <p>Pass in the View you want notifications from.</p>
         *
         * @param observedListView Android View instance which layout will trigger notifications
         */
        public OneTimeOnScrollListener(ListView observedListView) {
            this.observedListView = observedListView;
            this.observedListView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        /**
         * Unregisters itself after the first layout pass and triggers the animation.
         */
        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            // The listener is removed before the callback runs, so readyToAnimate fires once even
            // if the animation causes more layout passes.
            observedListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            readyToAnimate();
        }

        /**
         * Will be called when the View passed in the constructor is laid out
         */
        abstract void readyToAnimate();
    }

    /**
     * Keeps its own reference to the list given to the superclass, so getView and getItemId read
     * the same entries.
     */
    protected class RevealInfoAdapter extends ArrayAdapter<Bitmap> {
        Context context;
        int layoutResId;
        List<Bitmap> objects;

        public RevealInfoAdapter(Context context, int resource,
                                 List<Bitmap> objects) {
            super(context, resource, objects);
            this.context = context;
            this.layoutResId = resource;
            this.objects = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                // The context passed in must be an Activity for this cast to work.
                LayoutInflater layoutInflater = ((Activity)context).getLayoutInflater();
                row = layoutInflater.inflate(layoutResId, null);
            }

            Bitmap tempBitmap = objects.get(position);
            ImageView iv = (ImageView) row.findViewById(R.id.iv_reveal_info_item);

            if (tempBitmap != null) {
                iv.setImageBitmap(tempBitmap);
                // A present bitmap fills the row width and sets its own height.
                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                // A null entry gets an empty row with a fixed default height.
                iv.setImageBitmap(null);
                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        (int)context.getResources().getDimension(R.dimen.balloon_game_reveal_info_item_default_height)));
            }
            return row;
        }

        @Override
        public long getItemId(int position)
        {
            // The id is the first index where an equal bitmap appears, so a bitmap listed twice
            // reports the id of its first position.
            Bitmap bitmap = getItem(position);
            return objects.indexOf(bitmap);
        }

        @Override
        public boolean hasStableIds() {
            // Stable ids are declared on the basis of the index-based ids from getItemId.
            return true;
        }
    }
}
