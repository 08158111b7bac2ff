/*
 * Factory that wraps each listed File in a LogFileEntry; log retention uses it to build directory
 * listers.
 */
package com.instabug.library.internal.dataretention.files.logs;

import com.instabug.library.internal.dataretention.files.FileLister;

import java.io.File;

public class LogFileEntryFactory extends FileLister.FileEntryFactory {
    public LogFileEntryFactory() {
        super();
    }

    @Override
    public final LogFileEntry createEntry(File f) {
        return new LogFileEntry(f);
    }
}
