package com.evdedex.infra.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

object DocumentUtils {
    /**
     * The display name the content provider gives the document, else the last segment of its path.
     */
    @JvmStatic
    fun getFileName(context: Context?, uri: Uri): String? {
        if (context != null && uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) return cursor.getString(0)
            }
        }
        return uri.lastPathSegment
    }
}
