/*
 * Final stage of the reservation chain. Each collect feeds upstream pairs to a
 * ReserveNpEsimResultCollector, which saves a successful reservation on the IO dispatcher before
 * emitting DataResult.Success, and emits a GeneralError otherwise.
 */
package com.valsaro.prospectexperience.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.prospectexperience.domain.model.esim.ReserveEsimInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReserveNpEsimResultFlow(
    private val upstream: Flow<Pair<List<ReserveEsimInfo>?, Response<ReserveeSimResponse>>>,
    private val repository: ESimRepositoryImpl,
    private val eligibleId: String,
) : Flow<DataResult<ReserveeSimResponse>> {
    override suspend fun collect(collector: FlowCollector<DataResult<ReserveeSimResponse>>) {
        upstream.collect(ReserveNpEsimResultCollector(collector, repository, eligibleId))
    }
}
