package com.evdedex.messaging.background.filesharing

enum class FileSharingType(private vararg val extensions: String) {
    GIF("gif"),
    JPG("jpg", "jpeg"),
    PNG("png"),
    PDF("pdf"),
    DOCX("docx"),
    PPTX("pptx"),
    XLSX("xlsx"),
    VOICE("m4a"),
    UNKNOWN;

    companion object {
        @JvmStatic
        fun getFileTypeFromExtension(extension: String?): FileSharingType =
            values().firstOrNull { type -> type.extensions.any { it.equals(extension, ignoreCase = true) } } ?: UNKNOWN
    }
}
