/*
 * Defines an open event base class with one data subclass that carries a user id and an optional
 * profile.
 */
package com.pelvimex.authenticator.event

import com.pelvimex.userprofileinterface.model.UserProfileData

open class UserAttributeEvent {

    data class LogUserAttribute(
        val userProfileData: UserProfileData?, val userId: String
    ): UserAttributeEvent() {

        // userId comes first in hashCode and toString
        override fun hashCode(): Int {
            // Hashes the same two fields that equals compares, so equal events get equal hashes,
            // and a null profile adds 0.
            return userId.hashCode() * 31 + (userProfileData?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "LogUserAttribute(userId=" + userId + ", userProfileData=" + userProfileData + ")"
        }
    }

}
