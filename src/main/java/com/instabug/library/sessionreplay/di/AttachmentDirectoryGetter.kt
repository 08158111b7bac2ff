/*
 * Function object mapping a context to the attachment internal directory; !! throws when that
 * lookup returns null.
 */
package com.instabug.library.sessionreplay.di

import android.content.Context
import com.instabug.library.internal.storage.AttachmentManager
import java.io.File

internal object AttachmentDirectoryGetter : (Context) -> File {
    override fun invoke(context: Context): File = AttachmentManager.getAttachmentInternalDirectory(context)!!
}
