/*
 * Implements MetadataOutput by passing each received Metadata straight to DownloadHelper.a,
 * keeping no state of its own.
 */
package app.callbacks;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.offline.DownloadHelper;

public final class MetadataOutputForwarder implements MetadataOutput {
    @Override
    public final void onMetadata(Metadata metadata) {
        DownloadHelper.a(metadata);
    }
}
