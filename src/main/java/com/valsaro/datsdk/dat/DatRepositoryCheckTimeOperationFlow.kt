/*
 * Builds a one-task operation that runs CheckTimeTask and queues it through the repository. It
 * then keeps the producer open until the collector cancels it after the first event.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.EmptyOperation
import com.valsaro.commonssdk.Event
import com.valsaro.commonssdk.tasks.CheckTimeTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Event>.checkTimeOperationFlow(repository: DatRepository) {
    val operation = EmptyOperation("CheckTimeOperation", this.channel)
    operation.currentTask = CheckTimeTask()

    repository.submitOperation(operation, this.channel)
    awaitClose()
}
