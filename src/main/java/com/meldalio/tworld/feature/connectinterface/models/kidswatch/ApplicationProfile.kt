/*
 * Holds an application profile: optional scope, type and service ID, plus required Preferences.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class ApplicationProfile (
      var preferencesScope: String? = null,
      var preferenceType: String? = null,
      var serviceID: String? = null,
      var preferences: Preferences
)
