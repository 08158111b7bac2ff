/*
 * Carries a nullable enabled flag whose constructor default is false.
 */
package com.meldalio.tworld.cmsinterface.data

data class DynamicCardsFeature(
    val enabled: Boolean? = false
)
