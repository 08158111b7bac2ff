/*
 * Creates a progressive-media extractor by wrapping the stored extractors factory in a
 * BundledExtractorsAdapter. Each call to a builds a fresh adapter, and the player id it receives
 * plays no part in the result.
 */
package app.callbacks;

import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.ExtractorsFactory;

public final class BundledExtractorFactory implements ProgressiveMediaExtractor.Factory {
    /**
     * The same factory instance is shared by every adapter this object builds.
     */
    public final ExtractorsFactory factory;

    public BundledExtractorFactory(ExtractorsFactory extractorsFactory) {
        this.factory = extractorsFactory;
    }

    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor a(PlayerId playerId) {
        int i = ProgressiveMediaSource.Factory.h;
        return new BundledExtractorsAdapter(this.factory);
    }
}
