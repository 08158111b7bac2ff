/*
 * Pairs a decoded JWT with its Header, and neither may be null.
 */
package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

@Keep
data class JWTWithHeader(val jwt: JWT, val header: Header)
