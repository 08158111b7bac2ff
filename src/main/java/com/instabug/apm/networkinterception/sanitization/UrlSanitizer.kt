/*
 * Strips query parameters from logged URLs whose host contains any of the given domains. Only
 * parameters named in the retained set survive, compared without regard to case. Other URLs are
 * left unchanged. Any exception during parsing is reported as a non-fatal, and the log is still
 * returned.
 */
package com.instabug.apm.networkinterception.sanitization

import android.net.Uri
import com.instabug.apm.model.APMNetworkLog
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger

internal class UrlSanitizer(
    private val instabugDomains: Set<String>,
    private val sanitizationQueries: Set<String>
) : Sanitizer<APMNetworkLog> {
    override fun sanitize(item: APMNetworkLog): APMNetworkLog {
        try {
            // A null url skips all work. The domain check is a case-insensitive substring match on
            // the host, so host "api.example.com" matches domain "example.com".
            item.url?.let { Uri.parse(it) }?.let { uri ->
                val matchesInstabugDomain = instabugDomains.any { urlHost ->
                    uri.host.contains(urlHost, true)
                }

                if (matchesInstabugDomain)
                    item.setUrl(retainQueryParameters(uri).toString())
            }
        } catch (e: Exception) {
            NonFatalsLogger.reportNonFatal(0, "failed to parse string to uri: ${item.url}", e)
        }
        return item
    }

    private fun retainQueryParameters(uri: Uri): Uri =
        uri.buildUpon()
            .clearQuery()
            .apply {
                // For example, retained {"Token"} with the query ?token=1&x=2 gives ?token=1, and
                // names keep their original case. A repeated name is appended once, carrying its
                // first value.
                val lowercaseRetainedQueries = sanitizationQueries.map { it.lowercase() }
                uri.queryParameterNames
                    .asSequence()
                    .filter { lowercaseRetainedQueries.contains(it.lowercase()) }
                    .forEach { appendQueryParameter(it, uri.getQueryParameter(it)) }
            }.build()
}
