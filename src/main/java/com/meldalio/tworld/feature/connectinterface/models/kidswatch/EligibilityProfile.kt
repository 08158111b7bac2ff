/*
 * Pairs an optional service type with an eligible flag; both default to null.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class EligibilityProfile(
    val serviceType: String? = null,

    val eligible: Boolean? = null

)
