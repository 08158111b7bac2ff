package com.valsaro.prospectexperience.data.repository

import com.valsaro.giffensdk.model.response.Response
import kotlinx.coroutines.flow.FlowCollector

/**
 * A success with a null responseObject still yields false, like a failure.
 */
class ESimCompatibleCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Response<Boolean>> {
    override suspend fun emit(value: Response<Boolean>) {
        // compatible only for a successful response whose object is true
        downstream.emit(value.isSuccess && (value.responseObject ?: false))
    }
}
