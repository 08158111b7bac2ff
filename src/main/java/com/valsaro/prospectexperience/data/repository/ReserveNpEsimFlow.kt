/*
 * Cold flow: on each collect, the cached reservation list runs through a ReserveNpEsimCollector
 * for eligibleId, so each emitted list yields one pair of that list and a reservation response.
 */
package com.valsaro.prospectexperience.data.repository

import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.prospectexperience.domain.model.esim.ReserveEsimInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReserveNpEsimFlow(
    private val upstream: Flow<List<ReserveEsimInfo>?>,
    private val eligibleId: String,
) : Flow<Pair<List<ReserveEsimInfo>?, Response<ReserveeSimResponse>>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<ReserveEsimInfo>?, Response<ReserveeSimResponse>>>) {
        upstream.collect(ReserveNpEsimCollector(collector, eligibleId))
    }
}
