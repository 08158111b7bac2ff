/*
 * Decides whether a finished compose span is saved for a session and keeps the table within the
 * configured limits. saveSpans inserts only when there is a session id and the feature is enabled.
 * After a successful insert it marks that session as the last one, trims that session's rows, then
 * trims the whole table, and tells the session cache how many rows were dropped. Reads and clears
 * pass through to storage, and clearing also stops the session cache.
 */
package com.instabug.apm.compose.compose_spans.handler

import com.instabug.apm.cache.handler.session.SessionStateHandler
import com.instabug.apm.compose.compose_spans.configuration.ComposeSpanConfigurationProvider
import com.instabug.apm.compose.compose_spans.model.ComposeSpanEvent
import com.instabug.apm.compose.compose_spans.model.ComposeSpansCacheModel
import com.instabug.apm.logger.internal.InternalLogger

internal class SessionComposeSpansRecorder(
    private val storage: ComposeSpansStorage,
    private val sessionCache: SessionStateHandler,
    private val configuration: ComposeSpanConfigurationProvider,
    private val logger: InternalLogger,

) : ComposeSpanHandler {
    override fun saveSpans(
        spanModel: ComposeSpansCacheModel,
        sessionId: String?,
    ) {
        if (sessionId == null) {
            logger.debug("No sessions found, skipping saving compose spans")
            return
        }

        // When the feature is disabled, insertedId stays null and none of the following steps run.
        val insertedId = if (configuration.isEnabled) storage.insertSpan(spanModel, sessionId)
        else null

        if (insertedId != null && insertedId != -1L) {
            sessionCache.setLastSessionId(sessionId)

            // The per-session trim runs first, so its count covers only this session's drops; the
            // count from the global trim is not kept.
            val trimmedSpanCount = storage.trimSessionSpans(configuration.maxSpansPerSession, sessionId)
            storage.trimSpans(configuration.maxSpansTotal)

            if (trimmedSpanCount > 0) {
                // For example, with maxSpansPerSession 100 and 101 stored rows, one row is trimmed
                // and updateSessionCount(1, sessionId) is called.
                sessionCache.updateSessionCount(trimmedSpanCount, sessionId)

                logger.info("Composable spans dropped count: $trimmedSpanCount")
            }
        }
    }

    override fun getSpansBySession(sessionId: String): List<ComposeSpanEvent> {
        // A failed read becomes an empty list, so callers can't tell it apart from a session with
        // no spans.
        return storage.getSpansBySession(sessionId) ?: emptyList()
    }

    override fun clearSpans() {
        storage.clearSpans()
        sessionCache.onStop()
    }
}
