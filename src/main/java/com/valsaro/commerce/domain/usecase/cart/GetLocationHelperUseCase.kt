/*
 * Turns the callback-based current-location lookup into a flow that emits each reported coordinate
 * pair as a success.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcore.location.LocationHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

class GetLocationHelperUseCase @Inject constructor(private val locationHelper: dagger.Lazy<LocationHelper?>) {

    operator fun invoke(): Flow<DataResult<LatLng>> = callbackFlow {
        // If the lazily provided helper is null, no callback is registered and the flow emits
        // nothing.
        locationHelper.get()?.getCurrentLocation { latitude, longitude ->
            trySend(DataResult.Success(LatLng(latitude, longitude), false))
        }
        // Keeps the flow open until the collector cancels, as callbackFlow requires.
        awaitClose()
    }
}
