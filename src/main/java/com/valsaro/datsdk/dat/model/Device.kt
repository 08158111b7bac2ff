/*
 * Holds device identifiers and a cnf value, where only cnf may be null.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

@Keep
data class Device(val cnf: String?, val imsi: String, val msisdn: String, val imei: String)
