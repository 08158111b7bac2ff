/*
 * Plays short game-event sounds through a SoundPool and runs a separate background track through a
 * MediaPlayer. The constructor reads two preference flags. The pool and the event-to-id map are
 * built only when the sounds flag is set, which is why playSoundForGameEvent checks that flag
 * before touching them. The volume comes from the app data's sound flag at play or load time, so
 * muted effects still play, just silently. Background music follows setBackgroundMusic, then
 * startBackgroundMusic, pauseBackgroundMusic or resumeBackgroundMusic, and stopBackgroundMusic
 * releases the player.
 */
package com.valsaro.tuesdays.components.games.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.preference.PreferenceManager;

import com.valsaro.tuesdays.components.KyobiApp;

import java.io.IOException;
import java.util.HashMap;

public class GameSoundManager {

    private HashMap<GameEvent, Integer> soundsMap;
    private boolean soundEnabled;
    private boolean musicEnabled;
    private Context context;
    private SoundPool soundPool;
    private MediaPlayer mediaPlayer;

    private MediaPlayer backgroundMusic;
    private boolean isSetBackgroundMusic;
    /**
     * Set by pauseBackgroundMusic and read by resumeBackgroundMusic; setBackgroundMusic resets it
     * to 0.
     */
    public int backgroundMusicCurrentPosition;
    private KyobiApp kyobiApp;

    public GameSoundManager(Context context, KyobiApp app){
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Sounds default to on and music defaults to off when the preference was never saved.
        soundEnabled = pref.getBoolean("com.valsaro.kyobi.sounds.boolean", true);
        musicEnabled = pref.getBoolean("com.valsaro.kyobi.music.boolean", false);
        this.context = context;
        mediaPlayer = new MediaPlayer();
        kyobiApp=app;
        loadIfNeeded();
    }

    /**
     * Only the first name in soundName is read, and it is resolved under the sounds/ asset folder.
     * On an IOException the event gets no map entry, so playing it later does nothing.
     */
    private void loadEventSound(Context context, GameEvent gameEvent, String...soundName) {
        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd("sounds/" + soundName[0]);
            int soundId = soundPool.load(descriptor, 1);
            descriptor.close();
            soundsMap.put(gameEvent, soundId);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void playSoundForGameEvent(GameEvent gameEvent) {
        if (soundEnabled) {
            Integer soundId = soundsMap.get(gameEvent);
            if (soundId != null) {
                if (kyobiApp.getAppService().getAppData().isSound()){
                    // Full volume on both channels, priority 0, no loop (plays once) and normal
                    // rate.
                    soundPool.play(soundId, 1.0f, 1.0f, 0, 0, 1.0f);
                }
                else{
                    // The sound is still played, only at zero volume, instead of being skipped.
                    soundPool.play(soundId,0,0,0,0,1.0f);
                }

            }
        }
    }

    private void loadIfNeeded() {
        if (soundEnabled) {
            loadSounds();
        }
        if (musicEnabled) {
            loadMusic();
        }
    }

    private void loadSounds() {
        createSoundPool();
        soundsMap = new HashMap<>();
        loadEventSound(context, GameEvent.WallHit, "wall_hit.wav");
        loadEventSound(context, GameEvent.Win, "win.wav");
        loadEventSound(context, GameEvent.Yeah, "yeah.wav");
        loadEventSound(context, GameEvent.Swoosh, "slide.wav");
        loadEventSound(context, GameEvent.RouletteBoom, "roulette_start_boom.wav");
        loadEventSound(context, GameEvent.BalloonThrow, "Balloon_Throw.mp3");
        loadEventSound(context, GameEvent.BalloonThrowHit, "Balloon_ThrowHit.mp3");
        loadEventSound(context, GameEvent.BalloonThrowMiss, "Balloon_ThrowMiss.mp3");
        loadEventSound(context, GameEvent.RouletteMusic, "PrizeWheel_Music.mp3");
        loadEventSound(context, GameEvent.RouletteScratch, "PrizeWheel_VinylScratch.mp3");
        loadEventSound(context, GameEvent.RouletteBeep, "PrizeWheel_SpinningWheelOne.mp3");
    }

    /**
     * Both branches allow at most 10 simultaneous streams. The Builder path, used on API 21 and
     * above, tags the audio with game usage.
     */
    private void createSoundPool() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool(10, 3, 0);
        } else {
            AudioAttributes audioAttributes =
                    new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(10).build();
        }
    }

    /**
     * Sets a looping source on mediaPlayer, picks full or zero volume from the app's sound flag
     * and prepares it synchronously. Failures are only logged.
     */
    private void loadMusic() {
        try {
            AssetFileDescriptor afd = context.getAssets().openFd("sound/*.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.setLooping(true);
            if (kyobiApp.getAppService().getAppData().isSound()){
                mediaPlayer.setVolume(1.0f,1.0f);
            }
            else{
                mediaPlayer.setVolume(0.0f,0.0f);
            }
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * stopBackgroundMusic releases and nulls any earlier player, so each call builds a new
     * MediaPlayer. Call this before startBackgroundMusic.
     */
    public void setBackgroundMusic(String musicName, boolean playInLoop) {
        stopBackgroundMusic();
        backgroundMusicCurrentPosition = 0;
        if (backgroundMusic == null) {
            backgroundMusic = new MediaPlayer();
        }
        try {
            AssetFileDescriptor descriptorMusic = context.getAssets().openFd(musicName);
            backgroundMusic.setDataSource(descriptorMusic.getFileDescriptor(), descriptorMusic.getStartOffset(), descriptorMusic.getLength());
            descriptorMusic.close();
            backgroundMusic.prepare();
            if (kyobiApp.getAppService().getAppData().isSound()){
                backgroundMusic.setVolume(1.0f,1.0f);
            }
            else{
                backgroundMusic.setVolume(0.0f,0.0f);
            }
            backgroundMusic.setLooping(playInLoop);
            // Set only after prepare succeeds; the catch clears it, so callers can check
            // isSetBackgroundMusic before starting.
            isSetBackgroundMusic = true;

        } catch (IOException e) {
            isSetBackgroundMusic = false;
            e.printStackTrace();
        }
    }
    public boolean isSetBackgroundMusic() {
        return isSetBackgroundMusic;
    }
    public void startBackgroundMusic() {
        if (backgroundMusic != null && !backgroundMusic.isPlaying()) {
            backgroundMusic.start();
        }
    }
    public void pauseBackgroundMusic() {
        if (backgroundMusic != null && backgroundMusic.isPlaying()) {
            // The position is captured before pausing so that resume can seek back to it.
            backgroundMusicCurrentPosition = backgroundMusic.getCurrentPosition();
            backgroundMusic.pause();
        }
    }
    public void resumeBackgroundMusic() {
        if (backgroundMusic != null) {
            // Seeks only when a position was saved and the player is stopped. A saved position of
            // exactly 0 skips the seek and starts from wherever the player is.
            if (backgroundMusic != null && !backgroundMusic.isPlaying() && backgroundMusicCurrentPosition != 0) {
                backgroundMusic.seekTo(backgroundMusicCurrentPosition);
            }
            backgroundMusic.start();
        }
    }
    public void stopBackgroundMusic() {

        // Cleared even when there is no player to stop.
        isSetBackgroundMusic = false;
        if (backgroundMusic != null) {
            backgroundMusic.stop();
            backgroundMusic.release();
            // Nulling after release makes the start, pause and resume calls do nothing until
            // setBackgroundMusic runs again.
            backgroundMusic = null;
        }
    }
}
