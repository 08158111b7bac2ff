/*
 * Builds an OkHttp multipart part that uploads a local file under the form field "file", picking
 * the content type from a short type keyword.
 */
package com.meldalio.tworld.connect.utils

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object FileUtils {

    /**
     * Creates an instance of [MultipartBody.Part]
     */
    fun createFilePart(path: String, imageType: String?): MultipartBody.Part {
        val file = File(path)
        val name = file.name
        var extension = ""
        // A null or unlisted keyword such as "gif" falls through to image/jpeg; the variable named
        // extension holds a MIME type string, not a file extension.
        when (imageType) {
            "jpeg" -> extension = "image/jpeg"
            "jpg" -> extension = "image/jpg"
            "png" -> extension = "image/png"
            "doc" -> extension = "application/msword"
            "docx" -> extension = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "pdf" -> extension = "application/pdf"
            "pps" -> extension = "application/vnd.ms-powerpoint"
            "ppt" -> extension = "application/vnd.ms-powerpoint"
            "pptx" -> extension = "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "xlsx" -> extension = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            else -> extension = "image/jpeg"
        }
        // The part's filename is the last path segment, so "/sdcard/a/photo.png" gives
        // "photo.png", and the request body is read from the file itself.
        return MultipartBody.Part.createFormData(
            "file", name, file.asRequestBody(
                extension.toMediaTypeOrNull()
            )
        )
    }
}
