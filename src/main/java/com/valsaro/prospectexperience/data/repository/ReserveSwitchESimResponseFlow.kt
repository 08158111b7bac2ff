/*
 * A Flow of SDK eSIM reservation responses whose collect throws NullPointerException as soon as it
 * is collected, so no collector ever receives a value.
 */
package com.valsaro.prospectexperience.data.repository

import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReserveSwitchESimResponseFlow : Flow<Response<ReserveeSimResponse>> {
    override suspend fun collect(collector: FlowCollector<Response<ReserveeSimResponse>>) {
        throw NullPointerException()
    }
}
