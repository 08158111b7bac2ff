package com.valsaro.prospectexperience.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.prospectexperience.domain.model.esim.ReserveEsimInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber

class ReserveNpEsimResultCollector(
    private val downstream: FlowCollector<DataResult<ReserveeSimResponse>>,
    private val repository: ESimRepositoryImpl,
    private val eligibleId: String,
) : FlowCollector<Pair<List<ReserveEsimInfo>?, Response<ReserveeSimResponse>>> {
    override suspend fun emit(t: Pair<List<ReserveEsimInfo>?, Response<ReserveeSimResponse>>) {
        downstream.emit(
            if (t.second.isSuccess) {
                t.second.responseObject?.let { reservedESimResponse ->
                    Timber.d("Giffen reserved ESIM: $reservedESimResponse for NetworkPassport")
                    // The save runs on the IO dispatcher and finishes before Success is emitted,
                    // so downstream sees the result only after saveNpReserveEsimInfo returns.
                    withContext(Dispatchers.IO) {
                        // first parameter could be null in the case of the 1st time try
                        saveNpReserveEsimInfo(t.first, reservedESimResponse, eligibleId, repository)
                    }
                    DataResult.Success(reservedESimResponse, false)
                } ?: DataResult.Error.GeneralError(Throwable("0"))
            } else {
                DataResult.Error.GeneralError(Throwable("0"))
            },
        )
    }
}
