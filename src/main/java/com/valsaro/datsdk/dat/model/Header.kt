/*
 * Holds the alg, typ and kid strings, none of which may be null.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

@Keep
data class Header(val alg: String, val typ: String, val kid: String)
