/*
 * Holds a signing key, exposed as Pop_Signing_Key, with optional msisdn, imsi and imei.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

@Keep
open class DeviceAttributes(popSigningKey: String, val msisdn: String?, val imsi: String?, val imei: String?) {
    val Pop_Signing_Key: String = popSigningKey
}
