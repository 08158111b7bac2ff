/*
 * Converts SDK responses for an ICCID status query into DataResult values, logging each raw
 * response with its ICCID.
 */
package com.valsaro.prospectexperience.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.Response
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ICCIDStatusCollector(
    private val collector: FlowCollector<DataResult<ICCIDStatusResponse>>,
    private val iccid: String,
) : FlowCollector<Response<ICCIDStatusResponse>> {

    override suspend fun emit(value: Response<ICCIDStatusResponse>) {
        Timber.i("Giffen getICCIDStatus() iccid:$iccid gsdkResponse:$value")
        // Only a successful response with a non-null body becomes Success; a failed response and a
        // successful one without a body map to the same GeneralError, so callers cannot tell them
        // apart.
        val dataResult = if (value.isSuccess) {
            val response = value.responseObject
            if (response != null) {
                DataResult.Success(response, false)
            } else {
                DataResult.Error.GeneralError(Throwable("0"))
            }
        } else {
            DataResult.Error.GeneralError(Throwable("0"))
        }
        collector.emit(dataResult)
    }
}
