/*
 * Turns a cart creation result into a state update that clears loading and stores the returned
 * cart data. Callers must pass a NetworkResult.Success, because invoke casts to that type before
 * it reads the response.
 */
package com.valsaro.feature.commerce.ui.deviceDetails

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerceinterface.models.CartResponse

internal class CreateCartResultUpdate(
    private val result: NetworkResult<BaseResponse<CartResponse>>
) : (DeviceDetailsState) -> DeviceDetailsState {
    override fun invoke(state: DeviceDetailsState): DeviceDetailsState {
        val response = (result as NetworkResult.Success<BaseResponse<CartResponse>>).response
        // A null response or body leaves cartCreateData null while still clearing loading.
        return state.copy(isLoading = false, cartCreateData = response?.data)
    }
}
