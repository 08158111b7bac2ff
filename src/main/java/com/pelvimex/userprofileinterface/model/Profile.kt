/*
 * Bundles user, service, application and privacy profiles into one mutable record whose parts all
 * default to null.
 */
package com.pelvimex.userprofileinterface.model

import java.util.ArrayList

data class Profile(
    var userProfile: UserProfile? = null,
    var serviceProfile: ServiceProfile? = null,
    var applicationProfile: ArrayList<ApplicationProfile>? = null,
    var privacyProfile: ArrayList<PrivacyProfile>? = null
)
