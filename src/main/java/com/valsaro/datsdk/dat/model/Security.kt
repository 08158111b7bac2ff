package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

/**
 * store server provided public key of the token
 * @property serverPublicKey public key provided by the server
 */
@Keep
data class Security(
	val serverPublicKey: String?
)
