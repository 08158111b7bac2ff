/*
 * Serializable model that wraps a single sale price, typed as ListPrice.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CurrentCharges(val salePrice: ListPrice)
