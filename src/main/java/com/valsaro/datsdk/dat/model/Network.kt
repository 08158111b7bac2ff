package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

/**
 * Network identifiers of the device
 * @property msisdn mobile number assigned to this device
 * @property imei unique device id
 * @property imsi unique identifier for user
 * @property ggsnip gateway GPRS support node IP address
 * @property sgsnip serving GPRS support node IP address
 */
@Keep
data class Network(
	val msisdn : String,
	val imei : String,
	val imsi : String,
	val ggsnip : String,
	val sgsnip : String
)
