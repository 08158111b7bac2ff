/*
 * Carries the address and location details of one place as a kotlinx.serialization model, with
 * each JSON key mapped to the property of the same name.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class Meta(
    @SerialName("city")
    public val city: String,
    @SerialName("country")
    public val country: String,
    @SerialName("fipsCode")
    public val fipsCode: String?,
    @SerialName("locationKey")
    public val locationKey: String,
    @SerialName("placeType")
    public val placeType: String,
    @SerialName("state")
    public val state: String,
    @SerialName("street1")
    public val street1: String,
    @SerialName("street2")
    public val street2: String,
    @SerialName("zipCode")
    public val zipCode: String
)
