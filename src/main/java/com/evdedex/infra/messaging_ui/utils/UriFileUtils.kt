/*
 * Returns a File in the app cache's temp_images directory, named after the Uri's display name for
 * content Uris or after the last path segment for any other scheme. The file is created empty when
 * it does not exist yet.
 */
package com.evdedex.infra.messaging_ui.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import java.io.File
import java.io.IOException

object UriFileUtils {

    @Throws(IOException::class)
    fun getFileFromUri(context: Context, uri: Uri): File {
        // A null cursor, an empty result, a null display name or a null path all end in
        // IllegalStateException. A missing DISPLAY_NAME column throws from getColumnIndexOrThrow
        // instead.
        val fileName = when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    cursor.takeIf { it.moveToFirst() }?.getString(
                        cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                    )
                }
            }

            else -> uri.path?.let { File(it).name }
        } ?: throw IllegalStateException("Can't get file name")

        val outputDir = File(context.cacheDir, "temp_images")
        if (!outputDir.exists()) outputDir.mkdirs()

        // Keep only the last path segment so the name can't point outside the cache directory
        val tempFile = File(outputDir, File(fileName).name).apply {
            // An existing file with the same name is returned as it is, so two Uris with equal
            // names share one file. createNewFile can throw the declared IOException.
            if (!exists()) createNewFile()
        }
        return tempFile
    }
}
