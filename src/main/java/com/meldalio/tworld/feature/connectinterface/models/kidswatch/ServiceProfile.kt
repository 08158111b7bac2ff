/*
 * Pairs two nullable lists, associated lines and eligibility profiles, both defaulting to null.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class ServiceProfile(
    var associatedLines: ArrayList<AssociatedLine>? = null,
    var eligibilityProfile: ArrayList<EligibilityProfile>? = null
)
