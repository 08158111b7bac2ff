/*
 * Abstract source of DataFile entries. Its nested factory creates entries from files and wraps
 * itself in a DirectoryLister for a given path.
 */
package com.instabug.library.internal.dataretention.files;

import com.instabug.library.internal.dataretention.files.logs.LogFileEntry;

import java.io.File;
import java.util.LinkedList;

public abstract class FileLister {
    public abstract static class FileEntryFactory {
        public abstract LogFileEntry createEntry(File f);

        public final FileLister forPath(String path) {
            return new DirectoryLister(this, path);
        }
    }

    public abstract LinkedList<DataFile> listEntries();
}
