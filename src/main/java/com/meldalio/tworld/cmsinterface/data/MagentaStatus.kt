/*
 * Holds three nullable flags that default to false and a nullable deep link that defaults to null.
 */
package com.meldalio.tworld.cmsinterface.data

data class MagentaStatus(
    val enabled: Boolean? = false,
    val ctaEnabled : Boolean? = false,
    val ctaDeeplink : String? = null,
    val enabledOnHome : Boolean? = false
)
