/*
 * One language entry: five required, mutable String fields, none defaulted.
 */
package com.meldalio.tworld.cmsinterface.data

data class SupportedLanguage(

    var name: String,
    var code: String,
    var isoCode: String,
    var countryCode: String,
    var externalPlatformCode: String
)
