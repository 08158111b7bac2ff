// Stand-in for the messaging SDK's (com.evdedex) user profile as the messaging server keeps it, which no
// registry serves.
package com.evdedex.messaging.model

class UserProfile(
    val firstName: String?,
    val lastName: String?,
    val phone: String?,
    val email: String?,
    val avatarUrl: String?,
)
