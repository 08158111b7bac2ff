package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data

import android.app.Application
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber
import javax.inject.Inject

/**
 * Wraps the Places SDK to get address autocomplete predictions and the coordinates of a chosen
 * place.
 */
class GPAAddress @Inject constructor(
    private val application: Application,
    private val environment: IEnvironment,
    private val standardDispatchers: StandardDispatchers
) {
    // Session token shared by the autocomplete requests of this instance
    private val sessionToken = AutocompleteSessionToken.newInstance()

    // Create a new Places client instance
    private val placesClient: PlacesClient by lazy { Places.createClient(application) }

    /**
     * Gets a prediction of addresses based on the user input
     */
    suspend fun addressPredications(query: String): List<AutocompletePrediction> {
        return withContext(standardDispatchers.ioDispatcher) {
            // Places must be initialized before the lazy placesClient is first read below.
            if (!Places.isInitialized()) {
                Places.initializeWithNewPlacesApiEnabled(application, environment.getGoogleNewPlaceApiKey())
            }

            // Suspends until the task listener fires, so every path through the listener must
            // resume exactly once.
            suspendCoroutine { continuation ->
                val findAutocompleteRequest = FindAutocompletePredictionsRequest.builder()
                    .setOrigin(null) // null for no prefer location
                    .setSessionToken(sessionToken)
                    .setQuery(query)
                    .build()

                placesClient.findAutocompletePredictions(findAutocompleteRequest)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            // A null prediction list becomes an empty list.
                            continuation.resume(task.result.autocompletePredictions ?: emptyList())
                        } else {
                            Timber.e(task.exception, "getAddressPredictions")
                            // A failed request also yields an empty list, so callers cannot tell
                            // an error from having no matches.
                            continuation.resume(emptyList())
                        }
                    }
            }
        }
    }

    /**
     * Gets the coordinate of the Place using the place id
     */
    suspend fun fetchCoordinatesByPlaceId(placeId: String): LatLng? = suspendCoroutine { continuation ->
        // fields to get in addition to place id.
        val fields = listOf(Place.Field.LOCATION)

        // Only LOCATION is requested, so other Place fields in the response are not filled in.
        val request = FetchPlaceRequest.newInstance(placeId, fields)

        placesClient.fetchPlace(request).addOnSuccessListener { response: FetchPlaceResponse ->
            val place = response.place
            // location may be null, and the caller then receives null.
            continuation.resume(place.location)

            Timber.tag("fetchCoordinatesByPlaceId")
            Timber.i("Place found: %s", response.place)
        }.addOnFailureListener { exception: Exception ->
            if (exception is ApiException) {
                Timber.tag("fetchCoordinatesByPlaceId")
                Timber.d("Place not found: %s", exception.message)
            }
            // Any failure, ApiException or not, is thrown to the caller from this suspend function.
            continuation.resumeWithException(exception)
        }
    }
}
