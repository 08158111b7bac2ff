/*
 * Bundles six unrelated one-argument conversions behind one Guava Function, with the selector
 * fixed at construction choosing which conversion runs on every apply call.
 */
package app.callbacks;

import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;

import com.google.common.base.Function;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.TreeBasedTable;
import com.google.common.net.MediaType;

import java.util.Collection;
import java.util.Map;

public final class MediaTransformFunction implements Function {
    public final int selector;

    public MediaTransformFunction(int i) {
        this.selector = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                // Only casts, so the input comes back unchanged as a Track, or a
                // ClassCastException is thrown.
                return (Track) obj;
            case 1: {
                CuesWithTiming timing = (CuesWithTiming) obj;
                // Any other value, including a negative one, is returned boxed as a Long.
                long time = timing.b;
                // An unset time counts as zero
                return time == -9223372036854775807L ? 0L : time;
            }
            case 2:
                return com.google.android.exoplayer2.extractor.mp4.Mp4Extractor.a((com.google.android.exoplayer2.extractor.mp4.Track) obj);
            case 3:
                return TreeBasedTable.a((Map) obj);
            case 4:
                return ImmutableMultiset.copyOf((Collection) obj);
            default:
                // Any selector outside 0 to 4 reaches MediaType.a, which needs a String argument.
                return MediaType.a((String) obj);
        }
    }
}
