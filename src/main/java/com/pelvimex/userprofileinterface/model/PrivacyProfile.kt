/*
 * Ties a scope, type and service ID to a nullable list of PrivacyProfileDetail entries.
 */
package com.pelvimex.userprofileinterface.model

import java.util.ArrayList

data class PrivacyProfile(
    var privacyProfileScope: String? = null,
    var privacyProfileType: String? = null,
    var serviceID: String? = null,
    var privacyProfileDetails: ArrayList<PrivacyProfileDetail>? = null
)
