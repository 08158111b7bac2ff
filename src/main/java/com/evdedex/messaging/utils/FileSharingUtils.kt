package com.evdedex.messaging.utils

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.evdedex.messaging.background.filesharing.FileSharingType

object FileSharingUtils {
    /**
     * The type of the shared file, from its mime type or else from the extension in its uri.
     */
    @JvmStatic
    fun getFileSharingType(context: Context?, uriString: String?): FileSharingType {
        val uri = Uri.parse(uriString ?: return FileSharingType.UNKNOWN)
        val mimeType = context?.contentResolver?.getType(uri)
        val extension = mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: MimeTypeMap.getFileExtensionFromUrl(uriString)
        return FileSharingType.getFileTypeFromExtension(extension)
    }

    @JvmStatic
    fun isDocumentType(type: FileSharingType?): Boolean =
        type == FileSharingType.PDF || type == FileSharingType.DOCX || type == FileSharingType.PPTX || type == FileSharingType.XLSX
}
