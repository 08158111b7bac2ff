/*
 * Locates the early_crashes directory under a root folder and maps crash ids to .txt files inside
 * it; the nested factory builds it on demand, returning null when the context, the root folder or
 * h() is null.
 */
package com.instabug.early_crash.caching

import android.content.Context
import com.instabug.library.internal.filestore.Directory
import com.instabug.library.internal.filestore.DirectoryFactory
import com.instabug.library.util.extenstions.h
import java.io.File

internal class EarlyCrashDirectory(parent: Directory) : Directory(parent, "early_crashes") {

    /**
     * Example: id "42" maps to 42.txt inside this directory.
     */
    fun fileFor(id: String) = File(this, "$id.txt")

    internal class EarlyCrashDirectoryFactory(
        private val ctxGetter: () -> Context?,
        private val rootDirGetter: (Context) -> File?,
    ) : DirectoryFactory {

        fun create(): EarlyCrashDirectory? {
            val context = (ctxGetter() ?: return null)
            val directory = (rootDirGetter(context) ?: return null).h() ?: return null
            return EarlyCrashDirectory(directory)
        }

        override fun invoke(): EarlyCrashDirectory? = create()
    }
}
