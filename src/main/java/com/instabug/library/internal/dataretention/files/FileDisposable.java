/*
 * Wraps one DataFile so that disposing it deletes the underlying file through FileUtils.
 */
package com.instabug.library.internal.dataretention.files;

import com.instabug.library.internal.dataretention.core.DataDisposable;
import com.instabug.library.util.FileUtils;

public class FileDisposable implements DataDisposable {

    public FileDisposable(DataFile file) {
        this.file = file;
    }

    public final DataFile file;

    @Override
    public final void dispose() {
        FileUtils.deleteFile(file.file);
    }
}
