/*
 * Lists the direct children of one directory path and turns each into an entry through the
 * supplied factory.
 */
package com.instabug.library.internal.dataretention.files;

import com.instabug.library.util.InstabugSDKLogger;

import java.io.File;
import java.util.LinkedList;

class DirectoryLister extends FileLister {

    public final String path;
    public final FileEntryFactory factory;

    public DirectoryLister(FileEntryFactory factory, String path) {
        this.factory = factory;
        this.path = path;
    }

    @Override
    public final LinkedList<DataFile> listEntries() {
        LinkedList<DataFile> entries = new LinkedList<>();
        try {
            File directory = new File(path);
            File[] files = directory.listFiles();
            // listFiles returns null for a path that is missing or not a readable directory, so
            // either check leads to an empty list instead of an exception.
            if (directory.exists() && files != null) {
                for (File f : files) {
                    entries.add(factory.createEntry(f));
                }
            }
        } catch (Exception e) {
            // Any failure, including one from the factory, is logged, and the entries created so
            // far are returned.
            InstabugSDKLogger.error("IBG-Core", "Error while getting files to delete", e);
        }
        return entries;
    }
}
