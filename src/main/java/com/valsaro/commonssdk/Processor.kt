/*
 * Runs queued operations one at a time on a background IO coroutine started when the processor is
 * constructed. addOperation marks an operation InQueue and puts it in a bounded blocking queue.
 * The loop takes each operation in turn, sets it Running, runs its tasks with the shared status
 * flow, then marks it Finished or Crashed and calls done. Each state change is also emitted on
 * statusFlow, which a child coroutine collects and logs.
 */
package com.valsaro.commonssdk

import androidx.annotation.Keep
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ArrayBlockingQueue

@Keep
abstract class Processor {
    open var defaultQueueSize: Int = 9
    /**
     * The queue is created on first access, so its capacity is whatever defaultQueueSize holds at
     * that moment.
     */
    val inputQueue:ArrayBlockingQueue<Operation> by lazy { ArrayBlockingQueue<Operation>(defaultQueueSize) }
    private val logStatus = true

    /**
     * A flow for sharing status info from any operation running in any process.
     * This is alternative notification mechanism to getting the result.
     */
    internal val statusFlow = MutableSharedFlow<Event>()

    init {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            if (logStatus) {
                launch {
                    statusFlow.collect { statusEvents(it) }
                }
            }
            while (true) {
                // take blocks the IO thread until an operation is available.
                val operation = inputQueue.take()
                AsdkLog.d(" <----------------- Start ${operation.name}: ----------------->")
                val currentTime = System.currentTimeMillis()
                operation.state = RunState.Running
                // With no replay or extra buffer, emit suspends until the collector receives the
                // event.
                statusFlow.emit(StatusMessage(operation.name, "Running"))
                try {
                    operation.executeTasks(statusFlow)
                    operation.state = RunState.Finished
                    statusFlow.emit(StatusMessage(operation.name, "Finished"))
                } catch (ex: Exception) {
                    operation.sendResultOnCrash(ex)
                    operation.state = RunState.Crashed
                    AsdkLog.e(ex, "StackTrace for failed ${operation.name}:")
                    statusFlow.emit(StatusMessage(operation.name, "Crashed: ${ex.message}"))
                }
                operation.done()
                // Timing starts when the operation is taken, so it covers running and done() but
                // not the wait in the queue.
                val timeOnInOutQueue = System.currentTimeMillis() - currentTime
                statusFlow.emit(StatusMessage(operation.name, "InOutQueue in ${timeOnInOutQueue}ms"))
                AsdkLog.d(" <----------------- End ${operation.name }: ----------------->")
            }
        }
    }


    private fun statusEvents(event: Event) {
        // Throws ClassCastException for any event that is not a StatusMessage.
        event as StatusMessage
        AsdkLog.d("Name: ${event.name} - Msg: ${event.msg}")
    }

    /**
     * Add an operation to the queue.
     */
    open suspend fun addOperation(op: Operation) {
        op.state = RunState.InQueue
        statusFlow.emit(StatusMessage(op.name, "InQueue"))
        // add throws IllegalStateException when the queue is already full.
        inputQueue.add(op)
    }
}
