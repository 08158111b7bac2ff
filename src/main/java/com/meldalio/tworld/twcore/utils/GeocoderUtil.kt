/*
 * Reverse-geocodes a coordinate pair on the IO dispatcher into one address string and stores each
 * result in the shared lastAddress field. getLocationAddress returns either the geocoder's full
 * first address line or a short form from formatAddress. That short form joins the house number
 * and street and abbreviates common street words.
 */
package com.meldalio.tworld.twcore.utils

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.meldalio.tworld.commonutil.StandardDispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

object GeocoderUtil {

    /**
     * Overwritten on every getLocationAddress call, including with an empty string when the lookup
     * fails or finds nothing.
     */
    var lastAddress = ""

    fun formatAddress(address: Address): String {
        // Uses the house number, else the sub-locality, then the street name, else the locality;
        // nulls become empty strings.
        var address1 = address.subThoroughfare ?: address.subLocality
        var address2 = address.thoroughfare ?: address.locality

        address1 = address1 ?: ""
        address2 = address2 ?: ""

        val locAddress = "$address1 $address2"

        // Replacements are case-sensitive and also match inside words, so "12 main street" becomes
        // "12 main st" but "Street" is left unchanged.
        return locAddress.replace(
            "avenue", "ave", false
        ).replace(
            "street", "st", false
        ).replace(
            "place", "pl", false
        ).replace(
            "boulevard", "blvd", false
        ).replace(
            "northeast", "ne", false
        ).replace(
            "northwest", "nw", false
        ).replace(
            "southeast", "se", false
        ).replace(
            "southwest", "sw", false
        ).replace(
            "north", "n", false
        ).replace(
            "east", "e", false
        ).replace(
            "south", "s", false
        ).replace(
            "west", "w", false
        )
    }

    suspend fun getLocationAddress(context: Context, latitude: Double,
    longitude: Double, completeAddress: Boolean, dispatchers: StandardDispatchers): String =

        withContext(dispatchers.ioDispatcher) {
            val geocoder = Geocoder(context, Locale.getDefault())
            var result = ""
            try {
                val addresses: List<Address>? = geocoder.getFromLocation(latitude, longitude, 1)

                if (addresses.isNullOrEmpty()){
                    result = ""
                } else {
                    // An empty or null first address line falls back to the country name, whatever
                    // completeAddress says.
                    result = if (addresses[0].getAddressLine(0) != null && addresses[0].getAddressLine(0).isNotEmpty()){
                        if (completeAddress) addresses[0].getAddressLine(0)
                        else formatAddress(addresses[0])
                    }else{
                        addresses[0].countryName
                    }
                }

            } catch (e: Exception) {
                result = ""
                e.message
            }
            lastAddress = result
            return@withContext result
        }
}
