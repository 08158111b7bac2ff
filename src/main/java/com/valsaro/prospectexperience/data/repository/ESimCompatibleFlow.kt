/*
 * Turns a flow of GiffenSDK Boolean responses into plain Booleans: every collect call runs
 * upstream through an ESimCompatibleCollector that wraps the downstream collector.
 */
package com.valsaro.prospectexperience.data.repository

import com.valsaro.giffensdk.model.response.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ESimCompatibleFlow(private val upstream:Flow<Response<Boolean>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ESimCompatibleCollector(collector))
    }
}
