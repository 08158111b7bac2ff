/*
 * Performs a Firebase Messaging ImageDownload on whichever thread runs it and reports the outcome
 * through a Play services TaskCompletionSource.
 */
package app.callbacks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;

/**
 * Runs the download and completes the source with the bitmap, or with the failure.
 */
public final class ImageDownloadTask implements Runnable {
    /**
     * Typed as Object but cast to ImageDownload in run, so any other type fails there.
     */
    public final Object download;
    public final Object source;

    public ImageDownloadTask(Object download, TaskCompletionSource taskCompletionSource) {
        this.download = download;
        this.source = taskCompletionSource;
    }

    @Override
    public final void run() {
        TaskCompletionSource source = (TaskCompletionSource) this.source;
        try {
            source.setResult(((ImageDownload) this.download).blockingDownload());
        } catch (Exception e) {
            // Any Exception, checked or not, goes to the source, so code waiting on the Task sees
            // the failure instead of an exception escaping this thread.
            source.setException(e);
        }
    }
}
