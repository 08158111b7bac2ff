/*
 * Data class whose properties may all be null except emergencyContact and thingsCount, which must
 * always be supplied.
 */
package com.meldalio.tworld.feature.connectinterface.models.createGroupInvite

import androidx.annotation.Keep

@Keep
data class CreateGroupInviteRequest(
    val id: String?,
    val groupId: String?,
    val msisdn: String?,
    val role: String?,
    val mob: String?,
    val firstName: String?,
    val lastName: String?,
    val emergencyContact: Boolean,
    val phoneLocationCoppa: PhoneLocationCoppa?,
    val phoneLocationIcn: PhoneLocationIcn?,
    val createdBy: String?,
    val userId: String?,
    val thingsCount: Int,
    val avatar: String?,
    val avatarExpiration: String?

)
