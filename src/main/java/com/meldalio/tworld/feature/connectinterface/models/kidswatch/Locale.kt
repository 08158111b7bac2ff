/*
 * Mutable locale settings whose four fields are all nullable and default to null.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class Locale (var language: String? =null, var country: String? =null,
                   var unitPreference: String? =null, var timeZone: String? =null)
