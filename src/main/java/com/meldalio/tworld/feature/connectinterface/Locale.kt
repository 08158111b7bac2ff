/*
 * Module-internal defaults: language code en and country code US.
 */
package com.meldalio.tworld.feature.connectinterface

class Locale {
    internal object Default {
        const val LANGUAGE = "en"
        const val COUNTRY = "US"
    }
}
