// Stand-in for the messaging SDK's (com.evdedex) file of a file message, which no registry serves: a = file
// row id, b = preview (thumbnail) path, c = file type, d = local path, e = path on the server, f = row id of
// its message.
package com.evdedex.messaging.model

class FileMessage(
    @JvmField var b: String?,
    @JvmField var c: String?,
    @JvmField var d: String?,
    @JvmField var e: String?,
    @JvmField var f: Long,
) {
    @JvmField
    var a: Long = -1
}
