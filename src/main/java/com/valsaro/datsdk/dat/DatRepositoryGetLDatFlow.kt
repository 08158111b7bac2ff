/*
 * Builds the LDat-only chain. An LDat retrieval runs first, and if it fails, device setup runs,
 * followed by a network fetch. A failed fetch routes to DatRetryTask, whose success restarts at
 * device setup, while a successful fetch goes to time verification. The chain matches getDatFlow
 * without the leading AKADat attempt.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.Event
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.tasks.GetDatFromNetworkTask
import com.valsaro.datsdk.dat.tasks.InitDeviceDetailsTask
import com.valsaro.datsdk.dat.tasks.VerifyTimeTask
import app.callbacks.DatRetrievalTask
import app.callbacks.DatRetryTask
import app.callbacks.DatSendOperation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Event>.getLDatFlow(repository: DatRepository) {
    val operation = DatSendOperation(
        repository.operationLabel(DATType.LDat.name), this.channel
    )
    val lDat = DatRetrievalTask(repository.runTimeData, DATType.LDat)
    val deviceInit = InitDeviceDetailsTask(repository.runTimeData)
    val getDat =
        GetDatFromNetworkTask(repository.runTimeData, DATType.LDat)
    val verifyTimeTask = VerifyTimeTask(repository.runTimeData)
    val datRetryTask = DatRetryTask()
    operation.currentTask = lDat
    lDat.failedTask = deviceInit
    deviceInit.successTask = getDat
    getDat.failedTask = datRetryTask
    getDat.successTask = verifyTimeTask
    datRetryTask.successTask = deviceInit
    repository.submitOperation(operation, this.channel)

    awaitClose()
}
