package com.instabug.library.apm_network_log_repository

import com.instabug.apm.sanitization.Sanitizer
import com.instabug.library.apmokhttplogger.model.OkHttpNetworkLog
import com.instabug.library.diagnostics.nonfatals.NonFatalsLogger
import com.instabug.library.util.threading.PoolProvider
import app.callbacks.DispatchRunnable
import okhttp3.Call
import java.util.WeakHashMap

/**
 * Keeps the network log of each running [Call] together with the count of its callers, so the
 * log is handed over only when the last caller ends it.
 */
internal class NetworkLogRepositoryImpl(private val sanitizerProvider: () -> Sanitizer) :
    NetworkLogRepository {

    /**
     * Weak keys let an entry drop out once its Call is no longer referenced elsewhere, so a log
     * that is never ended does not keep its Call alive.
     */
    private val activeLogs = WeakHashMap<Call, NetworkLogEntry>()

    override fun startNetworkLog(call: Call): OkHttpNetworkLog {
        // Every method locks on the shared map, so start, read and end never interleave, for the
        // same call or across calls.
        synchronized(activeLogs) {
            val logEntry = activeLogs[call]

            // A caller joining an already started log shares it; a new log is only created
            // when there is no entry or the entry holds no log.
            if (logEntry != null) {
                logEntry.callersCount++
                if (logEntry.log != null) {
                    return logEntry.log!!
                }
            }

            val log = OkHttpNetworkLog()
            activeLogs[call] = NetworkLogEntry(log)
            return log
        }
    }

    /**
     * Returns null both when the call has no entry and when its entry holds no log.
     */
    fun getLogValues(call: Call, value: String?): List<*>? {
        synchronized(activeLogs) {
            val logEntry = activeLogs[call]
            val log = logEntry?.log
            return if (log != null) {
                log.getValues(value)
            } else {
                null
            }
        }
    }

    override fun endNetworkLog(call: Call, exception: Exception?) {
        synchronized(activeLogs) {
            val logEntry = activeLogs[call]

            if (logEntry == null) {
                logError("Ending NetworkLog without starting it")
                return
            }

            val count = logEntry.callersCount

            // Callers other than the last only give up their share; the log stays for the rest.
            if (count > 1) {
                logEntry.callersCount--
            } else if (count == 1) {
                val log = logEntry.log
                val sanitizer = sanitizerProvider()

                if (log!!.isValid) {
                    // Only valid logs are posted on the executor, but the entry is removed either
                    // way.
                    PoolProvider.postOnExecutor(
                        DispatchRunnable(
                            sanitizer,
                            27,
                            log,
                            exception,
                        ), "network_log_thread_executor"
                    )
                }

                // After removal, a later start for the same call begins a fresh log.
                activeLogs.remove(call)
            } else {
                // A zero or negative count is reported and the entry is kept.
                logError("Illegal NetworkLog callers count: $count")
            }
        }
    }

    override fun getNetworkLog(call: Call): OkHttpNetworkLog? {
        synchronized(activeLogs) {
            val logEntry = activeLogs[call]

            if (logEntry == null) {
                return null
            }

            return logEntry.log
        }
    }

    private fun logError(message: String) {
        // The exception is passed to the logger, not thrown, so the caller carries on.
        NonFatalsLogger.reportNonFatal(
            0,
            message,
            IllegalStateException(message)
        )
    }
}
