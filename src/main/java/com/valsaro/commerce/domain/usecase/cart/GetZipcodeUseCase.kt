package com.valsaro.commerce.domain.usecase.cart

import android.app.Application
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.usecase.GetZipCodeFromLatLngUseCase
import com.valsaro.core.model.util.CoreUtility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetZipcodeUseCase @Inject constructor(
    private val locationHelper: GetLocationHelperUseCase,
    private val zipCodeFromLatLng: GetZipCodeFromLatLngUseCase,
    private val coreUtility: CoreUtility
) {
    /**
     * Location permission is checked once, when invoke is called, not when the flow is collected.
     * A permission granted later needs a new call.
     */
    operator fun invoke(context: Application): Flow<DataResult<String>> {

        // Without location permission an empty zip code is emitted
        return if (coreUtility.isLocationPermissionGranted()) {
            // The location is wrapped again with fromCache = false, so a cached location is
            // reported as fresh. A null location passes null coordinates to fetchZipCode.
            locationHelper().dataResultFlatMapConcat { lng ->
                flowOf(
                    DataResult.Success(
                        lng,
                        fromCache = false
                    )
                )
            }.dataResultFlatMapConcat { lngData ->
                zipCodeFromLatLng.fetchZipCode(
                    lngData?.lat,
                    lngData?.lng,
                    context
                ).dataResultMap { zipCode ->
                    zipCode
                }

            }.flowOn(Dispatchers.IO)
        } else {
            flowOf(DataResult.Success("", fromCache = false))
        }
    }
}
