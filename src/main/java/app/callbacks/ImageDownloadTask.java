package app.callbacks;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.ImageDownload;

/**
 * Passes the download and the completion source to ImageDownload.a unchanged.
 */
public final class ImageDownloadTask implements Runnable {
    public final Object download;
    public final Object source;

    public ImageDownloadTask(Object download, TaskCompletionSource taskCompletionSource) {
        this.download = download;
        this.source = taskCompletionSource;
    }

    @Override
    public final void run() {
        ImageDownload.a((ImageDownload) this.download, (TaskCompletionSource) this.source);
    }
}
