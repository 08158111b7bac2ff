/*
 * Pairs nullable lists of AssociatedLine and EligibilityProfile entries for one service.
 */
package com.pelvimex.userprofileinterface.model

data class ServiceProfile(
    var associatedLines: ArrayList<AssociatedLine>? = null,
    var eligibilityProfile: ArrayList<EligibilityProfile>? = null
)
