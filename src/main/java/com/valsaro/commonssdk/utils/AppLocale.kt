/*
 * Maps two languages to numeric positions and language codes. getName returns the constant name
 * such as ENGLISH, since the display-string parameter is not stored as a property.
 */
package com.valsaro.commonssdk.utils

import kotlin.jvm.JvmStatic

enum class AppLocale(val id: Int, name: String, val value: String) {

    ENGLISH(0, "English", "en"),
    SPANISH(1, "Spanish", "es");

    companion object {

        @JvmStatic
        fun getLanguage(position: Int): AppLocale {
            // Positions follow declaration order; anything other than 0 or 1 throws an index
            // exception.
            return AppLocale.values()[position]
        }

        @JvmStatic
        fun getCodeForValue(value: String): Int {
            // Any code other than "en", such as "fr" or "", yields SPANISH's id 1.
            return when (value) {
                ENGLISH.value -> ENGLISH
                else -> SPANISH
            }.id
        }

        @Suppress("unused")
        @JvmStatic
        fun getName(position: Int): String {
            return AppLocale.values()[position].name
        }

        @JvmStatic
        fun getValue(position: Int): String {
            return AppLocale.values()[position].value
        }
    }
}
