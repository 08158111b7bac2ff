/*
 * Three campaign flags; each defaults to false but may also be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Campaigns(
    val enableTilesOnlyOnHome: Boolean? = false,
    val enableddCardOnlyOnHome: Boolean? = false,
    val enabled: Boolean? = false
)
