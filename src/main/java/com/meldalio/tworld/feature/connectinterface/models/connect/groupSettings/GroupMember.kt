/*
 * Holds one group member's profile as an immutable value. @Keep stops code shrinking from removing
 * or renaming the class and its fields.
 */
package com.meldalio.tworld.feature.connectinterface.models.connect.groupSettings

import androidx.annotation.Keep

/**
 * Only avatar may be null. Every other field, including avatarExpiration, is non-null.
 */
@Keep
data class GroupMember(val avatar: String?,
                       val avatarExpiration: String,
                       val emergencyContact: Boolean,
                       val firstName: String,
                       val id: String,
                       val inviteId: String,
                       val lastName: String,
                       val msisdn: String,
                       val name: String,
                       val role: String,
                       val thingsCount: Int,
                       val userId: String)
