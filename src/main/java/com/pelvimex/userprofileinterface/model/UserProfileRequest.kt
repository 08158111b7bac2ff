/*
 * A request model four levels deep: a UserProfileRequest wraps one ProfileList, which holds
 * PrivacyProfile entries, and each entry carries PrivacyProfileDetail items. Each level's toString
 * places the next level's toString inside a string template, so printing the request renders the
 * whole tree.
 */
package com.pelvimex.userprofileinterface.model

/**
 *  Request data model
 */
data class UserProfileRequest(
        var profile: ProfileList
) {

    override fun toString(): String {
        return "UserProfileRequest(" +
                "profile=$profile" +
                ")"
    }

    data class ProfileList(
        var privacyProfile: List<PrivacyProfile>
    ) {
        override fun toString(): String {
            return "ProfileList(" +
                    "privacyProfile=$privacyProfile" +
                    ")"
        }

        /**
         * privacyProfileDetails is a val, so the list reference stays fixed once the object is
         * built. Scope, type and serviceID are vars and may be reassigned or left null.
         */
        data class PrivacyProfile(
            val privacyProfileDetails: List<PrivacyProfileDetail>,
            var privacyProfileScope: String?,
            var privacyProfileType: String?,
            var serviceID: String?
        ) {
            override fun toString(): String {
                return "PrivacyProfile(" +
                        "privacyProfileDetails=$privacyProfileDetails, " +
                        "privacyProfileScope=$privacyProfileScope, " +
                        "privacyProfileType=$privacyProfileType, " +
                        "serviceID=$serviceID" +
                        ")"
            }

            data class PrivacyProfileDetail(
                var category: String?,
                var type: String?,
                var status: String?,
                var version: Int?
            ) {
                /**
                 * Null fields print as the text null, so version = null gives "version=null".
                 */
                override fun toString(): String {
                    return "PrivacyProfileDetail(" +
                            "category=$category, " +
                            "type=$type, " +
                            "status=$status, " +
                            "version=$version" +
                            ")"
                }
            }

        }
    }

}
