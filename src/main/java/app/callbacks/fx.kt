/*
 * File filter that picks files by name, with type choosing the rule: exact names for 0 and 1, a
 * directory named bg_anr for 2, and a name suffix for every other value.
 */
package app.callbacks

import java.io.File
import java.io.FileFilter

class SuffixFileFilter(@JvmField val type: Int) : FileFilter {
    override fun accept(file: File): Boolean {
        return when (type) {
            0 -> file.name == "trace-bl.txt"
            1 -> file.name == "trace-vld.txt"
            2 -> file.isDirectory && file.name == "bg_anr"
            3 -> file.name.endsWith("-sst")
            4 -> file.name.endsWith("-vld")
            5 -> file.name.endsWith("-osd")
            else -> file.name.endsWith("-bl")
        }
    }
}
