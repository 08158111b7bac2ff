/*
 * File filter whose rule depends on type. Types 0 and 1 cast target to j or u and pass it with the
 * file to that class's static c check. Any other type accepts files whose name differs from
 * target's d field.
 */
package app.callbacks

import com.instabug.library.datahub.j
import com.instabug.library.sessionreplay.monitoring.u
import com.instabug.library.sessionreplay.q
import java.io.File
import java.io.FileFilter

class DirectoryFilter(@JvmField val target: Any, @JvmField val type: Int) : FileFilter {
    override fun accept(file: File): Boolean {
        return when (type) {
            0 -> j.c(target as j, file)

            1 -> u.c(target as u, file)

            else -> {
                file.name != (target as q).d
            }
        }
    }
}
