/*
 * Carries one nullable enabled flag with no default value.
 */
package com.meldalio.tworld.cmsinterface.data

data class GatewayInformation(
    val enabled: Boolean?
)
