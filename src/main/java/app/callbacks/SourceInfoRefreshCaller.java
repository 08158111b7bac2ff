/*
 * Lets a media3 CompositeMediaSource hear from one child source. When the child calls s with a
 * Timeline, the composite's S receives the stored id, that child and the timeline, so the
 * composite can tell which child reported.
 */
package app.callbacks;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.CompositeMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

public final class SourceInfoRefreshCaller implements MediaSource.MediaSourceCaller {
    public final CompositeMediaSource compositeSource;
    public final Object sourceId;

    public SourceInfoRefreshCaller(CompositeMediaSource compositeMediaSource, Object obj) {
        this.compositeSource = compositeMediaSource;
        this.sourceId = obj;
    }

    @Override
    public final void s(MediaSource mediaSource, Timeline timeline) {
        this.compositeSource.S(this.sourceId, mediaSource, timeline);
    }
}
