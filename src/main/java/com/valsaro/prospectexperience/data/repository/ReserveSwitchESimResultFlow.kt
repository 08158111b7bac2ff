/*
 * A Flow of DataResult-wrapped eSIM reservations whose collect throws NullPointerException
 * immediately, so any collector fails without receiving a value.
 */
package com.valsaro.prospectexperience.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReserveSwitchESimResultFlow : Flow<DataResult<ReserveeSimResponse>> {
    override suspend fun collect(collector: FlowCollector<DataResult<ReserveeSimResponse>>) {
        throw NullPointerException()
    }
}
