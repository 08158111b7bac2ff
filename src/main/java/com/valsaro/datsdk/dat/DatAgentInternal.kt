package com.valsaro.datsdk.dat

import androidx.annotation.Keep
import androidx.annotation.RestrictTo

import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.datsdk.model.DatResponse as G3DatResponse

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
@RestrictTo
interface DatAgentInternal : DatAgent {
    /**
     * The [getDatWithPriorityFlags] helps to extend support for priority type DATs
     */
    suspend fun getDatWithPriorityFlags(): DatResponse

    /**
     * The [getNetworkDATWithIPPriority] helps to extend support for DATs associated with network auth processes (mainly EAP-SIM/AKA)
     */
    suspend fun getNetworkDATWithIPPriority(): DatResponse?
    suspend fun getAKADatForNetworkAuth(clientId: String, forceFetch: Boolean): DatResponse?

    /**
     * get the transaction Id of the last dat Agent call
     */
    val datTransId: String

    /**
     * This bridges the suspend call to RxJava for callers that do not use coroutines.
     */
    @Deprecated("Use getDatWithPriorityFlags()", ReplaceWith("getDatWithPriorityFlags()"))
    fun getDatWithPriorityFlagsObservable(): Observable<G3DatResponse> {
        // subscribeOn(io) only affects this create block. The DAT fetch itself runs in a new
        // Dispatchers.Default scope on each subscription.
        return ObservableCreate<G3DatResponse> { emitter ->
            val job = CoroutineScope(Dispatchers.Default).launch {
                // Destructuring needs component functions on DatResponse, giving the token and
                // then the exception.
                val (datToken, asdkException) = getDatWithPriorityFlags()
                // Exactly one item is emitted before completion.
                emitter.onNext(G3DatResponse(datToken, asdkException))
                emitter.onComplete()
            }
            emitter.setCancellable { job.cancel() }
        }.subscribeOn(Schedulers.io())
    }
}
