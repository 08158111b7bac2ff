/*
 * Receives the number of stored local file URLs that match the given file types. When that number
 * exceeds maxFileCount, it queries for the surplus entries and posts a message to the file-sharing
 * dispatch queue carrying their URLs. The query runs synchronously through DataBaseCommand.b()
 * inside this callback. Whatever handles the posted message acts on the list.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Message;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.infra.utils.DispatchQueue;
import com.evdedex.messaging.background.FileSharingManager;
import com.evdedex.messaging.model.AmsFiles;

import java.util.ArrayList;
import java.util.List;

public final class FileCleanupCallback implements DataBaseCommand.QueryCallback<Integer> {
    public final AmsFiles amsFiles;
    public final FileSharingManager fileSharingManager;
    public final List<String> fileTypes;
    public final int maxFileCount;
    public final String targetId;

    public FileCleanupCallback(FileSharingManager fileSharingManager, List<String> fileTypes, int maxFileCount, AmsFiles amsFiles, String targetId) {
        this.fileSharingManager = fileSharingManager;
        this.fileTypes = fileTypes;
        this.maxFileCount = maxFileCount;
        this.amsFiles = amsFiles;
        this.targetId = targetId;
    }

    @Override
    public void onResult(Integer count) {
        int managerValue = FileSharingManager.u;
        DispatchQueue dispatchQueue = this.fileSharingManager;
        LoggingQueue loggingQueue = LPLog.a;
        LPLog.b("FileSharingManager",
                "removeMultipleOlderFiles: number of localUrl exist in DB: " + count + " (fileTypeString = " + this.fileTypes + ")");
        int intValue = count;
        // A count equal to the limit leaves everything in place. For example, a count of 12 with a
        // maxFileCount of 10 gives filesToRemove 2.
        if (intValue > this.maxFileCount) {
            // Only the surplus beyond the allowed count is removed
            int filesToRemove = count.intValue() - this.maxFileCount;
            // The surplus is passed to the query, and the result is cast to ArrayList because
            // Bundle.putStringArrayList accepts only that type.
            ArrayList list = (ArrayList) new DataBaseCommand<>(new AmsFilesQuery(this.amsFiles, this.targetId, this.fileTypes, filesToRemove, 3)).b();
            if (list != null) {
                LPLog.b("FileSharingManager", "removeMultipleOlderFiles: going to remove older files: " + list);
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                // The receiver reads arg1 and the "uriList" and "targetId" bundle keys, so these
                // must match what the queue's handler expects.
                message.arg1 = 5;
                bundle.putStringArrayList("uriList", list);
                bundle.putString("targetId", this.targetId);
                message.setData(bundle);
                dispatchQueue.g(message, 0);
            } else {
                // A null list only logs a warning, and nothing is posted.
                LPLog.o("FileSharingManager", "onResult: received empty localUrl");
            }
        }
    }
}
