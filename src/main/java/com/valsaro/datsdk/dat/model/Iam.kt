/*
 * Wraps one client_id string, which DatRequest fills from runTimeData.clientId.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

@Keep
data class Iam(val client_id: String)
