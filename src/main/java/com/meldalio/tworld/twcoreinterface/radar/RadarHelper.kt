/*
 * Wraps three Radar SDK operations: IP geocoding, setting the user id and setting user metadata.
 * getIpGeocode logs the geocoded address as JSON, then passes Radar's status, address and proxy
 * flag to the caller unchanged, so the JSON exists only for the log. setUserMetadata turns a map
 * into a JSONObject and sends it only when it is non-empty. The object keeps no state of its own.
 */
package com.meldalio.tworld.twcoreinterface.radar

import io.radar.sdk.Radar
import io.radar.sdk.model.RadarAddress

import org.json.JSONObject

import timber.log.Timber

object RadarHelper : RadarContract {

    fun getIpGeocode(onLocationUpdated: (status: Radar.RadarStatus, location: RadarAddress?, proxy: Boolean) -> Unit) {
        Radar.ipGeocode { status, address, proxy ->
            // Log the geocoded address as JSON before handing the result on
            val location = address?.let {
                JSONObject().apply {
                    // putOpt skips null values, so absent address fields are left out of the
                    // logged JSON rather than written as null.
                    putOpt("latitude", it.coordinate.latitude)
                    putOpt("longitude", it.coordinate.longitude)
                    putOpt("formattedAddress", it.formattedAddress)
                    putOpt("country", it.country)
                    putOpt("countryCode", it.countryCode)
                    putOpt("countryFlag", it.countryFlag)
                    putOpt("dma", it.dma)
                    putOpt("dmaCode", it.dmaCode)
                    putOpt("state", it.state)
                    putOpt("stateCode", it.stateCode)
                    putOpt("postalCode", it.postalCode)
                    putOpt("city", it.city)
                    putOpt("borough", it.borough)
                    putOpt("county", it.county)
                    putOpt("neighborhood", it.neighborhood)
                    putOpt("street", it.street)
                    putOpt("number", it.number)
                    putOpt("addressLabel", it.addressLabel)
                    putOpt("placeLabel", it.placeLabel)
                    putOpt("unit", it.unit)
                    putOpt("plus4", it.plus4)
                    putOpt("layer", it.layer)
                    putOpt("metadata", it.metadata)
                    // Any confidence outside the three listed, null included, is logged as "none".
                    putOpt("confidence", when (it.confidence) {
                        RadarAddress.RadarAddressConfidence.EXACT -> "exact"
                        RadarAddress.RadarAddressConfidence.INTERPOLATED -> "interpolated"
                        RadarAddress.RadarAddressConfidence.FALLBACK -> "fallback"
                        else -> "none"
                    })
                }
            }
            Timber.d("Radar location: $location")

            // The caller receives the raw RadarAddress, not the JSON built above.
            onLocationUpdated(status, address, proxy)
        }
    }
    fun setUserId(userId: String) {
        Radar.setUserId(userId)
    }

    fun setUserMetadata(metadata: Map<*, *>) {
        JSONObject().apply {
            metadata.forEach {
                // A null or non-String key makes the cast throw, and put with a null value removes
                // that key instead of storing it.
                put(it.key as String, it.value)
            }
        }.let {
            // An empty map, or one whose values were all null, yields an empty object, and then
            // Radar is not called at all.
            if (it.length() > 0) {
                Radar.setMetadata(it)
            }
        }
    }

}
