/*
 * Mutable record of language, country, unit preference and time zone, each defaulting to null.
 */
package com.pelvimex.userprofileinterface.model

@Suppress("PROVIDED_RUNTIME_TOO_LOW")
data class Locale(var language: String? = null,
                  var country: String? = null,
                  var unitPreference: String? = null,
                  var timeZone: String? = null
)
