/*
 * Mutable profile model where preferences is required and the others default to null.
 */
package com.pelvimex.userprofileinterface.model

data class ApplicationProfile(
    var preferencesScope: String? = null,
    var preferenceType: String? = null,
    var serviceID: String? = null,
    var preferences: Preferences,
)
