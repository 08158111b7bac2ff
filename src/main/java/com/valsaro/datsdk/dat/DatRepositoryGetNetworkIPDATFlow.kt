/*
 * Builds the EDat chain: a carrier support check first, then an EDat retrieval. If the retrieval
 * fails, a network availability check runs. If that check succeeds, DasAuthRemTask runs, followed
 * by time verification. DasAuthRemTask receives the runtime data and a Json instance from the
 * networkauthentication init extension.
 */
package com.valsaro.datsdk.dat

import com.valsaro.commonssdk.Event
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.tasks.VerifyTimeTask
import com.valsaro.datsdk.networkauthentication.init
import app.callbacks.CarrierPrivilegeChecker
import app.callbacks.CarrierSupportTask
import app.callbacks.DasAuthRemTask
import app.callbacks.DatRetrievalTask
import app.callbacks.DatSendOperation
import app.callbacks.NetworkCheckTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.serialization.json.Json

internal suspend fun ProducerScope<Event>.getNetworkIPDATFlow(repository: DatRepository) {
    val operation = DatSendOperation(
        repository.operationLabel(DATType.EDat.name), this.channel
    )
    val carrierSupportCache = CarrierSupportTask(
        CarrierPrivilegeChecker(
            repository.runTimeData.runTimeVariables.allowedCarriers
        )
    )
    val edat = DatRetrievalTask(repository.runTimeData, DATType.EDat)
    val isnNwAvailable = NetworkCheckTask()
    val verifyTimeTask = VerifyTimeTask(repository.runTimeData)
    val dasAuth = DasAuthRemTask(
        repository.runTimeData,
        Json.init()
    )
    operation.currentTask = carrierSupportCache
    carrierSupportCache.successTask = edat
    edat.failedTask = isnNwAvailable
    isnNwAvailable.successTask = dasAuth
    dasAuth.successTask = verifyTimeTask
    repository.submitOperation(operation, this.channel)
    // Keeps the producer alive so the tasks can still send on this.channel; collectResponse
    // cancels it after the first event.
    awaitClose()
}
