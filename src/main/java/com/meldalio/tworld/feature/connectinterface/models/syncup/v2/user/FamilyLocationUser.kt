/*
 * Holds a user record as an immutable tree of nested data classes: the outer wrapper holds a User,
 * which splits into an ApplicationProfile and a UserProfile, each with small value types. Every
 * property, list and list element is nullable, so readers null-check at each level.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v2.user

/**
 * Access starts with safe calls at every step, for example location?.user?.userProfile?.email.
 */
data class FamilyLocationUser(val user: User?) {
    data class User(
        val applicationProfile: ApplicationProfile?,
        val userProfile: UserProfile?
    ) {
        /**
         * Both socs and each Soc in it may be null, so iteration needs filterNotNull or safe
         * calls.
         */
        data class ApplicationProfile(
            val ban: String?,
            val coppa: Coppa?,
            val createdDateTime: String?,
            val icn: Icn?,
            val isPrimaryAccountHolder: Boolean?,
            val locale: Locale?,
            val modifiedDateTime: String?,
            val preferences: Preferences?,
            val product: String?,
            val socs: List<Soc?>?,
            val terms: Terms?,
            val useSimulatedData: Boolean?,
            val userId: String?
        ) {
            /**
             * Coppa, Icn and Terms have the same shape but are separate classes, so a value of one
             * never equals a value of another.
             */
            data class Coppa(
                val type: String?,
                val version: Int?
            )

            data class Icn(
                val type: String?,
                val version: Int?
            )

            data class Locale(
                val country: String?,
                val language: String?,
                val timeZone: String?,
                val unitPreference: String?
            )

            /**
             * familyLocationNotificationTypeSet has List<Any?> elements, which need type checks or
             * casts before use.
             */
            data class Preferences(
                val accountUpdateNotificationType: String?,
                val emailNotificationsEnabled: Boolean?,
                val familyLocationNotificationTypeSet: List<Any?>?,
                val pushNotificationsEnabled: Boolean?,
                val safeZonePushNotificationsEnabled: Boolean?,
                val smsNotificationsEnabled: Boolean?
            )

            data class Soc(
                val ban: String?,
                val socEffectiveDate: String?,
                val socExpirationDate: String?,
                val socName: String?
            )

            data class Terms(
                val type: String?,
                val version: Int?
            )
        }

        /**
         * For msisdns, null and an empty list are distinct states.
         */
        data class UserProfile(
            val avatarUrl: String?,
            val createdDateTime: String?,
            val demoUser: Boolean?,
            val email: String?,
            val firstName: String?,
            val isAvatarOfensive: Boolean?,
            val lastName: String?,
            val modifiedDateTime: String?,
            val msisdns: List<String?>?,
            val userId: String?
        )
    }
}
