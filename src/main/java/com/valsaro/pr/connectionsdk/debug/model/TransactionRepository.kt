/*
 * Keeps a process-wide debug switch and a file logger that receives each recorded transaction as
 * JSON. enableLogging needs the ConnectionSdk context and builds the logger once, setting up the
 * shared TmoFileLogger instance, queue, logger map and writer thread if no instance exists yet.
 * setIsDebugEnabled either turns logging on or tries to delete the transaction file from the
 * external cache.
 */
package com.valsaro.pr.connectionsdk.debug.model

import androidx.lifecycle.ViewModel
import com.valsaro.pr.androidcommon.log.TmoFileLogger
import com.valsaro.pr.androidcommon.string.Strings
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.eventcollector.utils.CsdkLog
import java.io.File
import java.util.HashMap
import java.util.concurrent.ArrayBlockingQueue

open class TransactionRepository : ViewModel() {

    companion object {
        private const val txFileName = "csdk_transactions.txt"

        @JvmField
        var debugEnabled: Boolean? = false

        @JvmField
        var fileLogger: TmoFileLogger? = null

        @JvmStatic
        fun addTransaction(transaction: Transaction?) {
            // Only an explicit true records a transaction; false and null both drop the call.
            if (debugEnabled != true) return
            // A null transaction is skipped.
            transaction?.let { fileLogger?.enqueue(it.toJsonString()) }
        }

        @JvmStatic
        fun enableLogging() {
            val context = ConnectionSdk.getContext()
            if (context != null) {
                debugEnabled = true
                // The logger is built at most once, so later calls only set the flag again.
                if (fileLogger == null) {
                    // The first logger also creates the shared queue and starts the writer thread
                    val logger: TmoFileLogger? = if (TmoFileLogger.instance == null) {
                        // The instance is checked again under the lock, so a caller that lost the
                        // race registers a plain logger instead of creating a second queue and
                        // thread.
                        synchronized(TmoFileLogger::class.java) {
                            if (Strings.isNullOrEmpty(txFileName)) {
                                throw IllegalStateException("TmoFileLogger must have a valid context and fileName")
                            }
                            if (TmoFileLogger.instance == null) {
                                val created = TmoFileLogger(context)
                                TmoFileLogger.instance = created
                                // At most 300 entries can wait in the shared queue.
                                TmoFileLogger.queue = ArrayBlockingQueue(300)
                                val loggers = HashMap<String, TmoFileLogger>()
                                TmoFileLogger.loggers = loggers
                                loggers[txFileName] = created
                                Thread(created).start()
                                created
                            } else TmoFileLogger(context).also { TmoFileLogger.loggers!![txFileName] = it }
                        }
                    } else {
                        // With an instance already present, a new logger is only registered under
                        // the file name, replacing any earlier entry, and no thread is started.
                        synchronized(TmoFileLogger::class.java) {
                            val created = TmoFileLogger(context)
                            TmoFileLogger.loggers!![txFileName] = created
                            created
                        }
                    }
                    fileLogger = logger
                    logger!!.appendTimestamp = false
                }
            } else CsdkLog.e("Context not set!")
        }

        @JvmStatic
        fun isDebugEnabled(): Boolean? = debugEnabled

        @JvmStatic
        fun setIsDebugEnabled(enable: Boolean?) {
            // Example: going from null or false to true enables logging and returns; true to true,
            // or any call with false or null, falls through to the deletion below.
            val enableJustNow = debugEnabled != enable && enable == true
            debugEnabled = enable
            if (enableJustNow) {
                enableLogging()
                return
            }

            ConnectionSdk.getContext()?.let {
                val internalFile = File(it.externalCacheDir, txFileName)

                if (internalFile.exists().not())
                    return

                try {
                    internalFile.delete()
                    CsdkLog.d("Deleted file: $txFileName")
                } catch (e: Exception) {
                    CsdkLog.e("Failed to delete file: $txFileName")
                }
            } ?: CsdkLog.e("Context not set!")
        }
    }

}
