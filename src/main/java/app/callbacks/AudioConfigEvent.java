/*
 * Packages an AudioTrackConfig with its event time so a ListenerSet can pass it to every
 * AnalyticsListener. The kind set at construction picks which of two listener callbacks receives
 * it.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioConfigEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final AudioSink.AudioTrackConfig config;

    /**
     * The kind is stored as given. Only 0 has its own branch, and every other value shares the
     * second path.
     */
    public AudioConfigEvent(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.config = audioTrackConfig;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        AudioSink.AudioTrackConfig audioTrackConfig = this.config;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        switch (i) {
            case 0:
                ((AnalyticsListener) obj).O(eventTime, audioTrackConfig);
                break;
            // Kinds other than 0, including negative ones, go to m with the same event time and
            // config.
            default:
                ((AnalyticsListener) obj).m(eventTime, audioTrackConfig);
                break;
        }
    }
}
