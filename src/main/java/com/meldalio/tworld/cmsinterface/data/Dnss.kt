/*
 * Holds optional brand, site and origin URL strings, while the auth-sending flag defaults to true.
 */
package com.meldalio.tworld.cmsinterface.data

data class Dnss(
    val brand: String? = null,
    val site: String? = null,
    val originUrl: String? = null,
    val sendAuthDataToDNSS : Boolean? =true
)
