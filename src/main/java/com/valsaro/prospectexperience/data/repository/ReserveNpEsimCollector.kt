/*
 * For each cached list of reserved eSIMs from upstream, either reuses the reservation already tied
 * to eligibleId or reserves a new one through GiffenSDK. The list is passed on unchanged beside
 * the response, so a later step can save a new reservation alongside it.
 */
package com.valsaro.prospectexperience.data.repository

import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.giffensdk.network.GiffenSDK
import com.valsaro.prospectexperience.domain.model.esim.ReserveEsimInfo
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ReserveNpEsimCollector(private val downstream: FlowCollector<Pair<List<ReserveEsimInfo>?, Response<ReserveeSimResponse>>>, private val eligibleId: String) : FlowCollector<List<ReserveEsimInfo>?> {
    override suspend fun emit(t: List<ReserveEsimInfo>?) {
        val returnedEsims = t?.let { infos ->
            // there is a cached list of reserved ESIMs
            Timber.d("Giffen return cached ESIM: $t for NetworkPassport eligiblId=$eligibleId ")
            // The first match wins; later entries with the same eligibleId are ignored.
            infos.firstOrNull { it.eligibleId == eligibleId }?.let {
                Timber.d("Giffen ESIM already reserved for eligiblId=$eligibleId ")
                // Rebuilds a successful response from the cached fields, so no SDK call is made.
                Pair(infos, Response(true, ReserveeSimResponse(it.iccid, it.matchingId, it.smdpAddress, it.imsi)))
            }?: run {
                Timber.d("Giffen There is no eligiblId=$eligibleId tied to the existing iccid, reserve ESIM from SDK for NetworkPassport")
                Pair(infos, GiffenSDK.reserveEsim())
            }
        } ?: run {
            // Alternative, no cache at all
            Timber.d("Giffen No ESIMs at all(1st time try) eligiblId=$eligibleId reserve ESIM from SDK for NetworkPassport")
            // A null list means there is no cache, and null is forwarded; an empty list instead
            // takes the branch above and is forwarded as empty.
            Pair(null, GiffenSDK.reserveEsim())
        }

        downstream.emit(returnedEsims)
    }
}
