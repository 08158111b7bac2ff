/*
 * Every property is nullable, emergencyContact and thingsCount included, and unlike
 * CreateGroupInviteRequest this class carries no @Keep.
 */
package com.meldalio.tworld.feature.connectinterface.models.createGroupInvite

data class CreateGroupInviteResponse(
    val createdBy: String?,
    val emergencyContact: Boolean?,
    val firstName: String?,
    val id: String?,
    val lastName: String?,
    val mob: String?,
    val msisdn: String?,
    val phoneLocationIcn: PhoneLocationIcn?,
    val role: String?,
    val thingsCount: Int?
)
