package com.meldalio.tworld.twcoreinterface.radar

import io.radar.sdk.Radar
import io.radar.sdk.model.RadarAddress

import org.json.JSONObject

import timber.log.Timber

object RadarHelper : RadarContract {

    /**
     * The status, address and proxy flag reach the callback exactly as Radar delivered them, and
     * the address may be null.
     */
    fun getIpGeocode(onLocationUpdated: (status: Radar.RadarStatus, location: RadarAddress?, proxy: Boolean) -> Unit) {
        Radar.ipGeocode { status, address, proxy ->
            // Log the geocoded address as JSON before handing the result on
            val location = address?.let {
                // This JSON exists only for the log line. putOpt skips null values, so empty
                // fields are left out.
                JSONObject().apply {
                    putOpt("latitude", it.a.a)
                    putOpt("longitude", it.a.b)
                    putOpt("formattedAddress", it.b)
                    putOpt("country", it.c)
                    putOpt("countryCode", it.d)
                    putOpt("countryFlag", it.e)
                    putOpt("dma", it.f)
                    putOpt("dmaCode", it.g)
                    putOpt("state", it.h)
                    putOpt("stateCode", it.i)
                    putOpt("postalCode", it.j)
                    putOpt("city", it.k)
                    putOpt("borough", it.l)
                    putOpt("county", it.m)
                    putOpt("neighborhood", it.n)
                    putOpt("street", it.o)
                    putOpt("number", it.p)
                    putOpt("addressLabel", it.q)
                    putOpt("placeLabel", it.r)
                    putOpt("unit", it.s)
                    putOpt("plus4", it.t)
                    putOpt("layer", it.u)
                    putOpt("metadata", it.v)
                    // Any confidence other than the three listed, null included, is logged as
                    // none.
                    putOpt("confidence", when (it.w) {
                        RadarAddress.RadarAddressConfidence.EXACT -> "exact"
                        RadarAddress.RadarAddressConfidence.INTERPOLATED -> "interpolated"
                        RadarAddress.RadarAddressConfidence.FALLBACK -> "fallback"
                        else -> "none"
                    })
                }
            }
            // When the address is null, this logs the text null.
            Timber.d("Radar location: $location")

            onLocationUpdated(status, address, proxy)
        }
    }
    fun setUserId(userId: String) {
        Radar.setUserId(userId)
    }

    /**
     * A null or non-String key makes the cast throw. put drops entries whose value is null.
     */
    fun setUserMetadata(metadata: Map<*, *>) {
        JSONObject().apply {
            metadata.forEach {
                put(it.key as String, it.value)
            }
        }.let {
            // An empty result, including one where every value was null, skips the Radar call.
            if (it.length() > 0) {
                Radar.setMetadata(it)
            }
        }
    }

}
