/*
 * Wraps the list of Address results returned under the "addresses" key.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class VerifyAddressesResponse(
    val addresses: List<Address>
);
