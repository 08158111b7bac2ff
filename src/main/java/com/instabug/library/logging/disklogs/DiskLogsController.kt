/*
 * Sends disk-log work to the executor named LoggingExecutor, so callers return without doing file
 * I/O themselves. Each public method wraps its arguments in a Runnable. When the Runnable runs, it
 * checks the global SDK state and the resolver's session state before using the writer. Plain
 * logs, session-start lines and descriptors need a session state other than 0, while debug logs
 * need exactly 2.
 */
package com.instabug.library.logging.disklogs

import android.content.Context
import com.instabug.library.InstabugState
import com.instabug.library.InstabugStateProvider
import com.instabug.library.internal.resolver.InternalResolver
import com.instabug.library.model.SessionDescriptor
import com.instabug.library.util.threading.PoolProvider
import java.util.concurrent.Executor

class DiskLogsController(context: Context) {

    /**
     * All tasks go through this executor. Whether they run in submission order depends on the
     * executor PoolProvider returns for this name.
     */
    val executor: Executor = PoolProvider.getNamedExecutor("LoggingExecutor")
    /**
     * Setting this to null makes every queued and future task skip its work, because all four
     * tasks use a safe call on it.
     */
    var writer: DiskLogWriter? = DiskLogWriter(context)
    /**
     * Each task reads the session state from here when it runs, and a null state skips the task.
     */
    val resolver = InternalResolver.getInstance()

    /**
     * Called when a session starts.
     *
     * @param timestamp the timestamp of the session.
     */
    fun startSession(timestamp: Long) {
        // Queues a line whose message is the writer's startSessionMessage, with an empty tag and
        // empty details.
        executor.execute(TimestampWriteTask.create(this, timestamp))
    }

    /**
     * writes log message from the SDK components.
     */
    fun writeLog(timestamp: Long, tag: String, message: String, details: String) {
        // The entry is written only if, when the task runs, the SDK is not DISABLED and the
        // session state is not 0.
        executor.execute(ConditionalWriteTask.create(this, timestamp, tag, message, details))
    }

    /**
     * Appends a [SessionDescriptor] to the writer's buffer.
     *
     * @param sessionDescriptor the metadata of the session.
     */
    fun appendSessionDescriptor(sessionDescriptor: SessionDescriptor) {
        // The descriptor goes into the writer's descriptorBuffer instead of being written
        // directly, under the same checks as writeLog.
        executor.execute(SessionDescriptorAppendTask.create(this, sessionDescriptor))
    }

    /**
     * This is stricter than writeLog: the session state must equal 2, not merely differ from 0.
     */
    fun writeDebugLog(timestamp: Long, tag: String, message: String, details: String) {
        executor.execute(DebugLevelWriteTask.create(this, timestamp, tag, message, details))
    }

    private class DebugLevelWriteTask(
        private val controller: DiskLogsController,
        private val timestamp: Long,
        private val tag: String,
        private val message: String,
        private val details: String
    ) : Runnable {

        override fun run() {
            // The checks happen on the executor, not when the task is queued, so a state change
            // between the call and the run decides the outcome.
            if (shouldWriteLog()) {
                controller.resolver.sessionState?.let { sessionState ->
                    if (sessionState.state == 2) {
                        controller.writer?.write(timestamp, tag, message, details)
                    }
                }
            }
        }

        companion object {
            fun create(
                controller: DiskLogsController,
                timestamp: Long,
                tag: String,
                message: String,
                details: String
            ): Runnable {
                return DebugLevelWriteTask(controller, timestamp, tag, message, details)
            }
        }
    }

    private class TimestampWriteTask(
        private val controller: DiskLogsController,
        private val timestamp: Long
    ) : Runnable {

        override fun run() {
            if (shouldWriteLog()) {
                controller.resolver.sessionState?.let { sessionState ->
                    if (sessionState.state != 0) {
                        // The writer is read once into a local, so the message and the write come
                        // from the same instance even if the field is replaced meanwhile.
                        controller.writer?.let { writer ->
                            writer.write(
                                timestamp,
                                "",
                                writer.startSessionMessage,
                                "",
                            )
                        }
                    }
                }
            }
        }

        companion object {
            fun create(controller: DiskLogsController, timestamp: Long): Runnable =
                TimestampWriteTask(controller, timestamp)
        }
    }

    private class ConditionalWriteTask(
        private val controller: DiskLogsController,
        private val timestamp: Long,
        private val tag: String,
        private val message: String,
        private val details: String
    ) : Runnable {

        override fun run() {
            if (shouldWriteLog()) {
                controller.resolver.sessionState?.let { sessionState ->
                    if (sessionState.state != 0) {
                        controller.writer?.write(timestamp, tag, message, details)
                    }
                }
            }
        }

        companion object {
            fun create(
                controller: DiskLogsController,
                timestamp: Long,
                tag: String,
                message: String,
                details: String
            ): Runnable {
                return ConditionalWriteTask(controller, timestamp, tag, message, details)
            }
        }
    }

    private class SessionDescriptorAppendTask(
        private val controller: DiskLogsController,
        private val sessionDescriptor: SessionDescriptor
    ) : Runnable {

        override fun run() {
            if (shouldWriteLog()) {
                controller.resolver.sessionState?.let { sessionState ->
                    if (sessionState.state != 0) {
                        // This task only appends to an in-memory buffer; nothing here flushes it
                        // to disk.
                        controller.writer?.let { writer ->
                            writer.descriptorBuffer.append(sessionDescriptor)
                        }
                    }
                }
            }
        }

        companion object {
            fun create(controller: DiskLogsController, sessionDescriptor: SessionDescriptor): Runnable {
                return SessionDescriptorAppendTask(controller, sessionDescriptor)
            }
        }
    }
}

/**
 * All four task classes share this helper, and any InstabugState other than DISABLED allows
 * writing.
 */
private fun shouldWriteLog(): Boolean {
    return InstabugStateProvider.getInstance().state != InstabugState.DISABLED
}
