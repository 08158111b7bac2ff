/*
 * A FileFilter for Instabug crash cache listings that accepts every file whose name differs from
 * dir.g and rejects the match.
 */
package app.callbacks

import com.instabug.commons.caching.CrashesCacheDir
import java.io.File
import java.io.FileFilter

class CrashCacheFileFilter(
    private val dir: CrashesCacheDir,
    private val type: Int,
) : FileFilter {
    override fun accept(file: File): Boolean {
        val matches = when (type) {
            0 -> file.name == dir.g
            1 -> file.name == dir.g
            else -> file.name == dir.g
        }
        return !matches
    }
}
