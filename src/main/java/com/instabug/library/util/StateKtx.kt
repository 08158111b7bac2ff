/*
 * Copies a report's console logs, file attachments, tags and user attributes onto a State.
 */
package com.instabug.library.util

import android.net.Uri
import com.instabug.library.Instabug
import com.instabug.library.model.Report
import com.instabug.library.model.State
import org.json.JSONException

@Throws(JSONException::class)
fun State.applyLogsAndAttachments(report: Report) {
    appendConsoleLogs(
        report.consoleLog.map {
            it.toJson()
        }
    )

    val fileAttachments: Map<Uri, String> = report.fileAttachments
    for (fileAttachment in fileAttachments) {
        Instabug.addFileAttachment(fileAttachment.key, fileAttachment.value)
    }
}

fun State.applyTagsAndAttributes(report: Report) {
    // New tags are appended after any non-blank existing ones. For example, "a, b" plus [c, d]
    // gives "a, b, c, d", while a blank existing value is replaced by "c, d".
    var tags: String = report.tags.joinToString(", ")
    this.tags?.takeIf { it.isNotBlank() }?.let { existingTags ->
        tags = if (tags.isEmpty()) existingTags else "$existingTags, $tags"
    }
    this.tags = tags

    this.userAttributes = ReportHelper.serializeUserAttributes(report.userAttributes)
}
