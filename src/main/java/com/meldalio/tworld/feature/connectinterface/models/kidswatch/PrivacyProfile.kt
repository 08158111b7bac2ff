/*
 * Holds one privacy profile, grouping its detail entries under a scope, type and service ID.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class PrivacyProfile(
    var privacyProfileScope : String? = null,
    var privacyProfileType : String?= null,
    var serviceID : String?= null,
    var privacyProfileDetails : ArrayList<PrivacyProfileDetail>? = null
)
