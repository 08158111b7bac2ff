/*
 * Serializable wrapper whose single field holds one ProductFamily, so that type needs a serializer
 * too.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductFamilyResponse(
    val productFamily: ProductFamily
)
