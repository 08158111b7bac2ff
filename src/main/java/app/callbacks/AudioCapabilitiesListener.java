/*
 * Receives audio capability changes for a DefaultAudioSink, stores a new value on the sink and
 * notifies the sink's listener only when that value differs from the current one.
 */
package app.callbacks;

import android.os.Looper;

import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class AudioCapabilitiesListener implements AudioCapabilitiesReceiver.Listener {
    public final DefaultAudioSink sink;

    public AudioCapabilitiesListener(DefaultAudioSink defaultAudioSink) {
        this.sink = defaultAudioSink;
    }

    @Override
    public final void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
        DefaultAudioSink defaultAudioSink = this.sink;
        // Must run on the looper recorded in the sink's g0; the assertion fails otherwise.
        Assertions.d(defaultAudioSink.g0 == Looper.myLooper());
        // Equal capabilities skip the update, so repeated broadcasts notify nobody.
        if (!audioCapabilities.equals(defaultAudioSink.o())) {
            defaultAudioSink.x = audioCapabilities;
            AudioSink.Listener listener = defaultAudioSink.s;
            if (listener != null) {
                listener.a();
            }
        }
    }
}
