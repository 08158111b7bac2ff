/*
 * Holds one serializable key and value string pair, with data-class equality and copying.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CartMetaData(val key: String, val value: String)
