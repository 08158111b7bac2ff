/*
 * Builds the default token chain. It tries an AKADat retrieval first, falls back to an LDat
 * retrieval, and then falls back to device setup and a network fetch of an LDat token. A failed
 * fetch goes to DatRetryTask, and the retry task's success leads back to device setup. A fetched
 * token is then time-verified.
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

internal suspend fun ProducerScope<Event>.getDatFlow(repository: DatRepository) {
    val operation = DatSendOperation(
        repository.operationLabel("DAT"),
        this.channel
    )
    val lDat = DatRetrievalTask(repository.runTimeData, DATType.LDat)
    val aDat = DatRetrievalTask(repository.runTimeData, DATType.AKADat)
    val deviceInit = InitDeviceDetailsTask(repository.runTimeData)
    val getDat =
        GetDatFromNetworkTask(repository.runTimeData, DATType.LDat)
    val verifyTimeTask = VerifyTimeTask(repository.runTimeData)
    val datRetryTask = DatRetryTask()
    operation.currentTask = aDat
    aDat.failedTask = lDat
    lDat.failedTask = deviceInit
    deviceInit.successTask = getDat
    getDat.failedTask = datRetryTask
    getDat.successTask = verifyTimeTask
    // This back edge makes the chain a loop, so each retry redoes device setup before fetching
    // again.
    datRetryTask.successTask = deviceInit
    repository.submitOperation(operation, this.channel)

    awaitClose()
}
