/*
 * Appends one encrypted log entry to a file, either synchronously through execute or by queuing a
 * DiskLogWriteAction on the shared actions orchestrator through executeAsync. Both paths end in
 * writeLogsToDisk. It skips the write when the context is null or memory is low, encrypts the
 * text, and appends it with a line separator. execute returns the file Uri even when the write was
 * skipped or failed.
 */
package com.instabug.library.logging.disklogs;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger;
import com.instabug.library.encryption.EncryptionManager;
import com.instabug.library.internal.orchestrator.ActionsOrchestrator;
import com.instabug.library.internal.storage.operation.DiskOperation;
import com.instabug.library.internal.storage.operation.DiskOperationCallback;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.memory.MemoryUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DiskLogWriter2 implements DiskOperation {

    public final File file;
    public final String logContent;

    public DiskLogWriter2(File file, String logContent) {
        this.file = file;
        this.logContent = logContent;
    }

    @Override
    public final Object execute(Context context) {
        try {
            writeLogsToDisk(context, logContent);
        } catch (IOException e) {
            Log.e("IBG-Core", "Error while writing logsto disk: ", e);
        }

        return Uri.fromFile(file);
    }

    public final void writeLogsToDisk(Context context, String log) throws IOException {
        if (context == null) {
            Log.e("IBG-Core", "Couldn't write logs to disk due to null context");
            return;
        }
        if (MemoryUtils.isLowMemory(context)) {
            Log.e("IBG-Core", "Couldn't write logs to disk due to low memory");
            return;
        }
        // Append mode keeps earlier entries. If opening throws, the IOException leaves before the
        // try, so close runs only on a stream that exists.
        FileOutputStream stream = new FileOutputStream(file, true);
        try {
            String encryptedLog = EncryptionManager.encrypt(log);
            if (encryptedLog != null) {
                stream.write(encryptedLog.getBytes("UTF-8"));
                // Each entry ends with the two characters newline and then carriage return, in
                // that order.
                stream.write("\n\r".getBytes("UTF-8"));
            } else {
                // When encryption yields null, nothing is written and a non-fatal is reported
                // instead of an exception.
                NonFatalsLogger.reportNonFatal(
                        0,
                        "Couldn't write logs to file due to error in encryption",
                        new Exception("Error writing logs exception")
                );
            }

        } catch (Throwable e) {
            // Any failure while encrypting or writing is logged and swallowed. Only opening or
            // closing the stream can raise IOException to the caller.
            InstabugSDKLogger.logError("IBG-Core", "Error while attamp to write log disk operator" + e.getMessage());
            Log.e("IBG-Core", "Couldn't write logs to disk due to " + e.getMessage());
        } finally {
            stream.close();
        }
    }

    @Override
    public final void executeAsync(DiskOperationCallback callback) {
        ActionsOrchestrator actionsOrchestrator = ActionsOrchestrator.obtainOrchestrator();
        actionsOrchestrator.addAction(new DiskLogWriteAction(this, callback));
        actionsOrchestrator.orchestrate();
    }
}
