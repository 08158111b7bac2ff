/*
 * Wraps the Geocoder matches under the geocoders key; an empty array decodes to an empty list.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class GeocoderResponse(
    val geocoders: List<Geocoder>
)
