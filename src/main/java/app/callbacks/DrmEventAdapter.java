/*
 * Bridges the platform MediaDrm event callback to an ExoMediaDrm listener, passing on only the
 * session id and event type.
 */
package app.callbacks;

import android.media.MediaDrm;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

public final class DrmEventAdapter implements MediaDrm.OnEventListener {
    public final FrameworkMediaDrm frameworkDrm;
    public final ExoMediaDrm.OnEventListener listener;

    public DrmEventAdapter(FrameworkMediaDrm frameworkMediaDrm, ExoMediaDrm.OnEventListener onEventListener) {
        this.frameworkDrm = frameworkMediaDrm;
        this.listener = onEventListener;
    }

    @Override
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        // The MediaDrm instance, extra and data are dropped; only sessionId and event reach the
        // listener's a method.
        this.listener.a(sessionId, event);
    }
}
