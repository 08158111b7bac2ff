/*
 * Log file policy that holds a directory path, file conditions and a retention type. Each
 * createFileSource call builds a DirectoryLister over the path using a LogFileEntryFactory.
 */
package com.instabug.library.internal.dataretention.files.logs;

import com.instabug.library.internal.dataretention.core.RetentionType;
import com.instabug.library.internal.dataretention.files.FileCondition;
import com.instabug.library.internal.dataretention.files.FileLister;

class LogsRetention extends LogsRetentionBase {

    public final String path;
    public final FileCondition[] files;
    public final RetentionType retentionType;

    public LogsRetention(String path, FileCondition[] files, RetentionType retentionType) {
        this.path = path;
        this.files = files;
        this.retentionType = retentionType;
    }

    @Override
    public final RetentionType getRetentionType() {
        return retentionType;
    }

    @Override
    public final FileLister createFileSource() {
        // A new factory and a new lister are made on each call, so no listing state is shared
        // between calls.
        LogFileEntryFactory factory = new LogFileEntryFactory();
        return factory.forPath(path);
    }
}
