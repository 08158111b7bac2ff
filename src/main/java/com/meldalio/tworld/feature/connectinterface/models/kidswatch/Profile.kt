/*
 * Groups the user, service, application and privacy profiles into one container.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

/**
 * Every field may be null; application and privacy profiles are held as lists.
 */
data class Profile(
    var userProfile : UserProfile? = null,
    var serviceProfile : ServiceProfile? = null,
    var applicationProfile : ArrayList<ApplicationProfile>? = null,
    var privacyProfile : ArrayList<PrivacyProfile>? = null
)
