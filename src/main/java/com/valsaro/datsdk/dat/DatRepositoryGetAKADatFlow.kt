/*
 * Builds the AKA token chain, queues it, and keeps the channel open until the first event is
 * taken. The chain starts with the carrier support check. Normally an AKADat DatRetrievalTask
 * comes next, and SitCarrierRemTask runs only if that retrieval fails. A forced fetch skips the
 * retrieval and goes straight to SitCarrierRemTask. After SitCarrierRemTask succeeds,
 * GetAKADatTask runs, followed by time verification.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.Event
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.tasks.GetAKADatTask
import com.valsaro.datsdk.dat.tasks.VerifyTimeTask
import app.callbacks.CarrierPrivilegeChecker
import app.callbacks.CarrierSupportTask
import app.callbacks.DatRetrievalTask
import app.callbacks.DatSendOperation
import app.callbacks.SitCarrierRemTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Event>.getAKADatFlow(repository: DatRepository, isForceFetchRequired: Boolean) {
    val operation = DatSendOperation(
        repository.operationLabel(DATType.AKADat.name),
        this.channel
    )
    val carrierSupportCache = CarrierSupportTask(
        CarrierPrivilegeChecker(
            repository.runTimeData.runTimeVariables.allowedCarriers
        )
    )
    val edat = DatRetrievalTask(repository.runTimeData, DATType.AKADat)
    val remFlow =
        SitCarrierRemTask(
            repository.runTimeData.environment,
            repository.runTimeData.runTimeVariables.allowedCarriers,
            repository.runTimeData.clientId
        )
    val akadatTask = GetAKADatTask(repository.runTimeData)
    val verifyTimeTask = VerifyTimeTask(repository.runTimeData)
    operation.currentTask = carrierSupportCache
    // When a force fetch is requested, the carrier check links straight to remFlow, and edat is
    // never linked into the chain.
    if (isForceFetchRequired) carrierSupportCache.successTask = remFlow
    else {
        carrierSupportCache.successTask = edat
        edat.failedTask = remFlow
    }

    remFlow.successTask = akadatTask
    akadatTask.successTask = verifyTimeTask
    repository.submitOperation(operation, this.channel)
    awaitClose()
}
