package com.meldalio.tworld.application

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.api.net.PlacesStatusCodes
import com.google.android.libraries.places.internal.zzhm
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.util.Locale
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import standin.BackEndServer

/**
 * Stand-in for the Places SDK's service (on a device the SDK asks its maker's server with the app's key; here there is
 * no such server, and the build has no key). Beneath Places' initialize the SDK's configuration takes the app's key as
 * it is; beneath createClient the client answers from the stand-in back end's known places
 * (stubs/standin/data/commerce/places.json): the autocomplete predictions are the places whose address holds the typed
 * text, and a fetched place is the place of a prediction's id with the fields asked for, in the SDK's own response
 * and Task classes (other calls are not made by the app). Registered in robolectric.properties.
 */
@Implements(Places::class)
class ShadowPlaces {
    companion object {
        private fun places() = JsonParser.parseString(Files.readString(BackEndServer.defaultDataDir().resolve("commerce/places.json")))
            .asJsonArray.mapIndexed { index, place -> "standin-place-$index" to place.asJsonObject }

        private fun JsonObject.area() = "${this["city"].asString}, ${this["state"].asString} ${this["zipCode"].asString}"

        private fun JsonObject.address() = "${this["street1"].asString}, ${area()}"

        @JvmStatic
        @Implementation
        protected fun zzc(context: Context, key: String, locale: Locale?) {
            ReflectionHelpers.setField(Places.zzb(), "zza", key)
            ReflectionHelpers.setField(Places.zzb(), "zzb", locale)
        }

        @JvmStatic
        @Implementation
        fun zza(context: Context, profile: zzhm): PlacesClient =
            Proxy.newProxyInstance(PlacesClient::class.java.classLoader, arrayOf(PlacesClient::class.java)) { _, method, args ->
                when (method.name) {
                    "findAutocompletePredictions" -> predictions(args[0] as FindAutocompletePredictionsRequest)
                    "fetchPlace" -> fetch(args[0] as FetchPlaceRequest)
                    else -> throw UnsupportedOperationException(method.name)
                }
            } as PlacesClient

        private fun predictions(request: FindAutocompletePredictionsRequest) = Tasks.forResult(
            FindAutocompletePredictionsResponse.newInstance(
                places().filter { (_, place) -> request.query.isNotBlank() && place.address().contains(request.query.trim(), ignoreCase = true) }
                    .map { (id, place) ->
                        AutocompletePrediction.builder(id).setFullText(place.address()).setPrimaryText(place["street1"].asString)
                            .setSecondaryText(place.area()).build()
                    }
            )
        )

        private fun fetch(request: FetchPlaceRequest) = places().firstOrNull { it.first == request.placeId }?.let { (id, place) ->
            val builder = Place.builder()
            val fields = request.placeFields
            if (Place.Field.ID in fields) builder.setId(id)
            if (Place.Field.DISPLAY_NAME in fields) builder.setDisplayName(place["street1"].asString)
            if (Place.Field.FORMATTED_ADDRESS in fields) builder.setFormattedAddress(place.address())
            if (Place.Field.LOCATION in fields) builder.setLocation(LatLng(place["lat"].asDouble, place["lng"].asDouble))
            Tasks.forResult(FetchPlaceResponse.newInstance(builder.build()))
        } ?: Tasks.forException(ApiException(Status(PlacesStatusCodes.NOT_FOUND, "No place has the id ${request.placeId}")))
    }
}
