/*
 * Function object mapping a context to the internal directory that DiskUtils reports, passed on
 * without a null assertion.
 */
package com.instabug.library.sessionreplay.di

import android.content.Context
import com.instabug.library.internal.storage.DiskUtils
import java.io.File

internal object InstabugDirectoryGetter : (Context) -> File {
    override fun invoke(context: Context): File = DiskUtils.getInstabugInternalDirectory(context)
}
