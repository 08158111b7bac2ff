/*
 * Serializable record holding nullable shipment-details and option ids, plus the isBopuisOrder
 * flag.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ShippingOptionsUpdate(val shipmentDetailsId:String?, val optionsId:String?, val isBopuisOrder:Boolean)
