/*
 * Immutable pair of a service type and its eligibility; either may be null.
 */
package com.pelvimex.userprofileinterface.model

data class EligibilityProfile(
    val serviceType: String? = null,
    val eligible: Boolean? = null,
)
