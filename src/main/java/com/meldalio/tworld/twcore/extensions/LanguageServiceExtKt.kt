package com.meldalio.tworld.twcore.extensions

import com.meldalio.tworld.twcore.locale.LanguageService

fun getFormattedString(service: LanguageService?, key: Int, vararg values: Any?): String {
    // Without a service, callers get an empty string rather than an error.
    if (service == null) return ""
    return service.getTranslationWithArgs(
        key,
        *values
    ).toString()
}

@JvmName("getFormattedStringOf")
fun LanguageService?.getFormattedString(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.getLocalizedString(resId: Int, vararg values: Any?): String = getFormattedString(this, resId, *values)

fun LanguageService?.getLanguageString(resId: Int, vararg values: Any?): String = getFormattedString(this, resId, *values)

fun LanguageService?.getString(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.getStringWithArgs(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.getFormattedStringWithArgs(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.getTranslation(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.getTranslatedString(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.translatedString(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.localizedString(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.localized(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.translate(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.text(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.getMessage(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.getAlias(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)

fun LanguageService?.get(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)
