/*
 * Holds nullable gateway start-up times and English and Spanish guide URLs.
 */
package com.meldalio.tworld.cmsinterface.data

data class HSIFTSMenu(
        val gatewayStartUpTime: Int?,
        val gatewayStartUpTimeV4gateway: Int?,
        val tlifeInternetGuideURL: String?,
        val tlifeInternetGuideURLSpanish: String?
)
