package com.instabug.apm.uitrace.handler

import com.instabug.apm.cache.handler.session.SessionStateHandler
import com.instabug.apm.cache.handler.uitrace.UiTraceCacheHandler
import com.instabug.apm.cache.model.CachedUiTrace
import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.configuration.ConfigurationProvider
import com.instabug.apm.logger.internal.InternalLogger

/**
 * Flag bit 1 marks a trace as inserted in cache. Bit 4 marks that its link to the session has been
 * set.
 */
internal class UiTraceCacheManager(
    private val uiTraceCacheHandler: UiTraceCacheHandler,
    private val sessionCacheHandler: SessionStateHandler,
    configurationProvider: ApmConfigurationProvider,
    private val logger: InternalLogger,
) : UiTraceHandler {
    private val configurationProvider: ConfigurationProvider = configurationProvider

    /**
     * Start removes all cached traces and flushes session state before new traces arrive.
     */
    override fun start() {
        uiTraceCacheHandler.deleteAll()
        sessionCacheHandler.flush()
    }

    override fun stop() {
        uiTraceCacheHandler.cleanUp()
    }

    override fun save(uiTraceCacheModel: CachedUiTrace) {
        // A trace with no session id or with bit 1 already set is never inserted.
        uiTraceCacheModel
            .takeIf { it.sessionId != null } // if no session id, do not save
            ?.takeUnless { it.isFlagged(1) } // if already stored, do not save again
            ?.let {
                uiTraceCacheHandler
                    .insert(it) // insert in cache
                    .takeIf { insertedId -> insertedId.toLong() != -1L }
            }?.let {
                // Bit 1 is set only when insert returned an id other than -1, so a failed insert
                // can be retried later.
                uiTraceCacheModel.flags =
                    (uiTraceCacheModel.flags.toInt() or 1).toByte() // flag as stored
            }
    }

    /**
     * Saves a new UI Trace or updates a stored one, then updates the session meta data.
     *
     * @param cacheModel The UI Trace cache model to save.
     */
    override fun delete(cacheModel: CachedUiTrace) {
        val updatedSessionMetaData =
            if (!cacheModel.isFlagged(1)) {
                // If the UI Trace model is not stored yet, save the model
                save(cacheModel)
                // save can skip or fail, so the flag rather than the call decides success.
                cacheModel.isFlagged(1) // check if the flag is updated
            } else {
                cacheModel.sessionId?.let {
                    // Already stored: update the UI Trace in cache
                    uiTraceCacheHandler.update(cacheModel) > 0
                } ?: run {
                    logger.logDebug("UITrace was not updated. APM session is null")
                    false
                }
            }

        if (updatedSessionMetaData) {
            cacheModel
                .takeIf {
                    it.isFlagged(1)
                }?.takeUnless { it.isFlagged(4) } // only when the relationship with the session is not set yet
                ?.let { trace ->
                    trace.sessionId?.let { sessionId ->
                        if (sessionCacheHandler.hasSession(sessionId)) {
                            // Bit 4 is set only if the session exists in cache. Otherwise it stays
                            // clear, and a later call retries the link.
                            trace.flags =
                                (trace.flags.toInt() or 4).toByte()
                        }
                        val duration =
                            uiTraceCacheHandler.trimSessionToLimit(
                                configurationProvider.getUiTracesLimitPerSession(),
                                sessionId,
                            )
                        // The value from trimming is written as session duration only when
                        // positive.
                        if (duration > 0) {
                            sessionCacheHandler.updateSessionDuration(duration, sessionId)
                        }
                        uiTraceCacheHandler.cleanUpSession(sessionId)
                        // The global store limit is applied after the per-session trim and
                        // cleanup.
                        uiTraceCacheHandler.trimToLimit(configurationProvider.getUiTracesStoreLimit())
                    }
                }
        } else {
            logger.logDebug("Session meta data was not updated. Failed to update UITrace")
        }
    }
}
