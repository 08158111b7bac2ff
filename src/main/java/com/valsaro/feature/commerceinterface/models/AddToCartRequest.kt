/*
 * Holds one add-to-cart request for kotlinx.serialization, pairing device, SIM, SKU and payment
 * choices with port-in details.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present.
 */
@Serializable
data class AddToCartRequest(
  val deviceImei: String,
  val sims: List<Sim>,
  val imeiSetup: String,
  val sku: String,
  val transactionType: String,
  val paymentOption: String,
  val isAccessory: Boolean,
  val lineType: String,
  val deleteLines: Boolean,
  val portInCarrier: String,
  val portInMsisdn: String,
)
