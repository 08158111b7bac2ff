/*
 * Store settings, all optional; storeDistance defaults to 15 when omitted.
 */
package com.meldalio.tworld.cmsinterface.data

data class Stores(
    val storeDetailBaseURL: String? = null,
    val utmSource: String? = null,
    val utmMedium: String? = null,
    val storeDistance: Int? = 15

)
