/*
 * Routes each SDK ICCID status response through ICCIDStatusCollector, turning it into a
 * DataResult.
 */
package com.valsaro.prospectexperience.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ICCIDStatusFlow(
    private val source: Flow<Response<ICCIDStatusResponse>>,
    private val iccid: String,
) : Flow<DataResult<ICCIDStatusResponse>> {

    /**
     * The iccid is passed along only for logging and does not filter or change the responses.
     */
    override suspend fun collect(collector: FlowCollector<DataResult<ICCIDStatusResponse>>) {
        source.collect(ICCIDStatusCollector(collector, iccid))
    }
}
