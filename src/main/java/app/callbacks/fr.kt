/*
 * File filter that accepts every file when allFiles is true, and otherwise only files whose name
 * differs from directory.d.
 */
package app.callbacks

import com.instabug.library.visualusersteps.ReproScreenshotsCacheDirectory
import java.io.File
import java.io.FileFilter

class MultiFileFilter(
    @JvmField val directory: ReproScreenshotsCacheDirectory,
    @JvmField val allFiles: Boolean
) : FileFilter {
    override fun accept(file: File): Boolean = file.name != directory.d || allFiles
}
