/*
 * Looks up a translated string with format arguments through a possibly null LanguageService, and
 * returns an empty string when there is no service.
 */
package com.meldalio.tworld.twcore.extensions

import com.meldalio.tworld.twcore.locale.LanguageService

fun getFormattedString(service: LanguageService?, key: Int, vararg values: Any?): String {
    if (service == null) return ""
    return service.getTranslationWithArgs(
        key,
        *values
    ).toString()
}

/**
 * Extension form of the same call; JvmName keeps its JVM signature apart from the top-level
 * overload.
 */
@JvmName("getFormattedStringOf")
fun LanguageService?.getFormattedString(key: Int, vararg values: Any?): String = getFormattedString(this, key, *values)
