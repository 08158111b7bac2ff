/*
 * Holds the details of one invited member. Every field is nullable, so values that are missing
 * stay null. Being a data class, it gets equality, hashCode and copy from its ten constructor
 * values.
 */
package com.meldalio.tworld.feature.connectinterface.models.createGroupInvite

data class InvitedMember(
        val emergencyContact: Boolean?,
        val firstName: String?,
        val id: String?,
        val inviteId: String?,
        val lastName: String?,
        val msisdn: String?,
        val name: String?,
        val role: String?,
        val thingsCount: Int?,
        val userId: String?
)
{
    /**
     * Replaces the generated toString with the same layout, listing every field and printing
     * missing values as null.
     */
    override fun toString(): String {
        return "InvitedMember(emergencyContact=${emergencyContact}, firstName=${firstName}, id=${id}, inviteId=${inviteId}, lastName=${lastName}, msisdn=${msisdn}, name=${name}, role=${role}, thingsCount=${thingsCount}, userId=${userId})"
    }
}
