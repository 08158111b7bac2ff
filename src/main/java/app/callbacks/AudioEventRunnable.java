/*
 * Carries an audio renderer event for either media3 or exoplayer2 so it can run later as a
 * Runnable. The owner is held as Object and is only cast in run, where the type code decides which
 * dispatcher class it must be.
 */
package app.callbacks;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioEventRunnable implements Runnable {
    public final int type;
    public final Object owner;
    public final int windowIndex;
    public final long positionUs;
    public final long durationUs;

    /**
     * The parameters come in a different order from the calls in run: owner, positionUs,
     * durationUs, windowIndex, then the type code.
     */
    public AudioEventRunnable(Object owner, long positionUs, long durationUs, int windowIndex, int type) {
        this.type = type;
        this.owner = owner;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj = this.owner;
        // Type 0 expects a media3 dispatcher and calls onAudioUnderrun on the listener held in its
        // b field. Any other type expects an exoplayer2 dispatcher and calls its static i. An
        // owner of the wrong class fails with ClassCastException.
        switch (i) {
            case 0:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) obj;
                AudioRendererEventListener listener = eventDispatcher.b;
                int utilConstant = Util.a;
                listener.onAudioUnderrun(this.windowIndex, this.positionUs, this.durationUs);
                return;
            default:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.i((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) obj, this.windowIndex, this.positionUs, this.durationUs);
                return;
        }
    }
}
