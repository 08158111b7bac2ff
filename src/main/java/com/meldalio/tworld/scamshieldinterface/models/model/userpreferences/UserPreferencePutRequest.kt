/*
 * Wraps exactly one UserPreferenceItem, unlike the post request's list of entries.
 */
package com.meldalio.tworld.scamshieldinterface.models.model.userpreferences

data class UserPreferencePutRequest(
    val userPreferenceItem: UserPreferenceItem,
)
