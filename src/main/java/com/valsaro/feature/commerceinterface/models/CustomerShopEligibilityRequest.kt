/*
 * Serializable model carrying one device SKU string for kotlinx serialization.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class CustomerShopEligibilityRequest(val deviceSku:String)
