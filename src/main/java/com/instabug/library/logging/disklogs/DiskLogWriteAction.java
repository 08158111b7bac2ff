/*
 * Runs one disk log write as an orchestrator action and reports how it ended. It asks the wrapped
 * writer to append the writer's own log content. It then tells the optional callback of failure
 * with the IOException, or of success with a file Uri for the writer's target file.
 */
package com.instabug.library.logging.disklogs;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.instabug.library.Instabug;
import com.instabug.library.internal.orchestrator.Action;
import com.instabug.library.internal.storage.operation.DiskOperationCallback;

import java.io.IOException;

class DiskLogWriteAction implements Action {
    public final Context context;
    public final DiskOperationCallback callback;
    public final DiskLogWriter2 diskLogWriter;

    public DiskLogWriteAction(DiskLogWriter2 diskLogWriter,
                       DiskOperationCallback callback) {
        this.diskLogWriter = diskLogWriter;
        // The context is read once, when the action is built. If it is null, the writer logs and
        // returns without writing, and success is still reported.
        context = Instabug.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public final void run() {
        DiskOperationCallback diskOperationCallback = callback;
        DiskLogWriter2 diskLogWriter = this.diskLogWriter;
        try {
            String logContent = diskLogWriter.logContent;
            diskLogWriter.writeLogsToDisk(context, logContent);
        } catch (IOException e) {
            Log.e("IBG-Core", "Error while writing logs to disk: ", e);
            if (diskOperationCallback != null)
                diskOperationCallback.onFailure(e);
            // Returning here keeps onSuccess from also firing after onFailure. Errors the writer
            // catches internally never reach this catch, so they end in onSuccess.
            return;
        }

        if (diskOperationCallback != null)
            diskOperationCallback.onSuccess(Uri.fromFile(diskLogWriter.file));
    }
}
