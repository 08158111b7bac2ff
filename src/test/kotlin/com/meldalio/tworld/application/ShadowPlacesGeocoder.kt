package com.meldalio.tworld.application

import android.location.Address
import android.location.Geocoder
import com.google.gson.JsonParser
import java.nio.file.Files
import java.util.Locale
import kotlin.math.hypot
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import standin.BackEndServer

/**
 * Stand-in for the device's geocoding service (on a device the platform's geocoder asks a network service; here
 * Robolectric's Geocoder knew no place, so a fix gave no postal code): the address of a point is that of the stand-in
 * back end's known place nearest to it (stubs/standin/data/commerce/places.json). Registered in robolectric.properties.
 */
@Implements(Geocoder::class)
class ShadowPlacesGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        val places = JsonParser.parseString(Files.readString(BackEndServer.defaultDataDir().resolve("commerce/places.json")))
        return places.asJsonArray.map { it.asJsonObject }
            .sortedBy { hypot(it["lat"].asDouble - latitude, it["lng"].asDouble - longitude) }
            .take(maxResults)
            .map { place ->
                Address(Locale.US).apply {
                    setAddressLine(0, place["street1"].asString)
                    locality = place["city"].asString
                    adminArea = place["state"].asString
                    postalCode = place["zipCode"].asString
                    countryCode = "US"
                    this.latitude = place["lat"].asDouble
                    this.longitude = place["lng"].asDouble
                }
            }
    }
}
