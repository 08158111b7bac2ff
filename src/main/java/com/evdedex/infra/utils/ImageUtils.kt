package com.evdedex.infra.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object ImageUtils {
    /**
     * The file path of an image uri: the path of a file uri, or the data column of a media content
     * uri.
     */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) return cursor.getString(0)
            }
            return null
        }
        return uri.path
    }
}
