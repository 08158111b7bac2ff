/*
 * Holds four nullable user-guide strings, one per gateway type.
 */
package com.meldalio.tworld.cmsinterface.data

data class GatewayUserGuide(
    val nokiaUserGuide: String?,
    val arcadyanUserGuide: String?,
    val sagemcomUserGuide: String?,
    val gateway5GUserGuide: String?
)
