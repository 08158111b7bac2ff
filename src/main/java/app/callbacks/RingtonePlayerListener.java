/*
 * Starts a MediaPlayer as soon as it reports being prepared.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.net.Uri;

import com.meldalio.tworld.twcore.utils.RingtoneUtil;

public final class RingtonePlayerListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Uri uri = RingtoneUtil.ringtoneUri;
        // Starting is only valid once preparation has finished.
        mediaPlayer.start();
    }
}
