/*
 * Builds a chain that prefers an AKA token and only then falls back to the LDat path of the
 * default chain. If the AKADat retrieval fails, SitCarrierRemTask runs. Its success leads to
 * GetAKADatTask, while its failure, or a failure of GetAKADatTask, drops to an LDat retrieval.
 * From there the chain matches getDatFlow: device setup, network fetch, the retry loop and time
 * verification. Unlike the AKA-only chain, it starts without a carrier support check.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.Event
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.tasks.GetAKADatTask
import com.valsaro.datsdk.dat.tasks.GetDatFromNetworkTask
import com.valsaro.datsdk.dat.tasks.InitDeviceDetailsTask
import com.valsaro.datsdk.dat.tasks.VerifyTimeTask
import app.callbacks.DatRetrievalTask
import app.callbacks.DatRetryTask
import app.callbacks.DatSendOperation
import app.callbacks.SitCarrierRemTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Event>.getDatWithAkaPreferenceFlow(repository: DatRepository) {
    val operation = DatSendOperation(
        repository.operationLabel("DAT"),
        this.channel
    )

    val akaDatTask = DatRetrievalTask(repository.runTimeData, DATType.AKADat)
    val remFlow =
        SitCarrierRemTask(
            repository.runTimeData.environment,
            repository.runTimeData.runTimeVariables.allowedCarriers,
            repository.runTimeData.clientId
        )
    val getAkaToken = GetAKADatTask(repository.runTimeData)
    val ldatTask = DatRetrievalTask(repository.runTimeData, DATType.LDat)
    val deviceInit = InitDeviceDetailsTask(repository.runTimeData)
    val getDat =
        GetDatFromNetworkTask(repository.runTimeData, DATType.LDat)
    val verifyTimeTask = VerifyTimeTask(repository.runTimeData)
    val datRetryTask = DatRetryTask()
    operation.currentTask = akaDatTask
    akaDatTask.failedTask = remFlow
    remFlow.apply {
        successTask = getAkaToken
        failedTask = ldatTask
    }
    // Both AKA failure paths converge on the same ldatTask instance.
    getAkaToken.failedTask = ldatTask
    ldatTask.failedTask = deviceInit
    deviceInit.successTask = getDat
    getDat.failedTask = datRetryTask
    getDat.successTask = verifyTimeTask
    datRetryTask.successTask = deviceInit
    repository.submitOperation(operation, this.channel)

    awaitClose()
}
