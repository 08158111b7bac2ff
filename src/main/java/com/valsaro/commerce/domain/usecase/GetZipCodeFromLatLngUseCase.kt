/*
 * Looks up a postal code for a coordinate pair with the Android Geocoder and delivers it as one
 * success value in a flow. Each collection builds a new Geocoder and asks for at most one address.
 * It falls back to an empty string when a coordinate is null, no address is found, or the lookup
 * throws an IOException; other exceptions are not caught.
 */
package com.valsaro.commerce.domain.usecase

import android.app.Application
import android.location.Geocoder
import com.meldalio.tworld.twcoreinterface.data.DataResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import timber.log.Timber
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

class GetZipCodeFromLatLngUseCase @Inject constructor() {

    private lateinit var geocoder: Geocoder

    fun fetchZipCode(lat: Double?, lng: Double?, context: Application): Flow<DataResult<String>> =
        channelFlow {

            geocoder = Geocoder(context, Locale.getDefault())
            var postalCode = ""

            try {
                postalCode =
                    when {
                        lat != null && lng != null -> {
                            val list = geocoder.getFromLocation(lat, lng, 1)

                            if (!list.isNullOrEmpty()) {
                                // A postal code is kept only when the first address also has a
                                // locality, so an address with a postal code but a null locality
                                // yields an empty string.
                                if (list[0].locality != null &&
                                    list[0].postalCode != null
                                ) {
                                    list[0].postalCode
                                } else {
                                    ""
                                }
                            } else {
                                ""
                            }
                        }
                        else -> ""
                    }
            } catch (e: IOException) {
                Timber.d("Excption $e")
            }
            trySend(DataResult.Success(postalCode, false))
            // Keeps the flow open after its single value, so collection ends only when the
            // collector cancels.
            awaitClose { }
        }
}
