/*
 * Maps a directory object of type n to its c() result when kind is 0, and to its d() result for
 * any other kind.
 */
package app.callbacks

import com.instabug.library.datahub.n
import com.instabug.library.internal.filestore.h

class DirectoryMapper(
    val kind: Int
) : h {
    override fun invoke(launchDirectory: Any?): Any? =
        when (kind) {
            0 -> (launchDirectory as n).c()
            else -> (launchDirectory as n).d()
        }
}
