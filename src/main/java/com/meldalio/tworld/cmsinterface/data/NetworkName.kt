/*
 * Holds uncompiled regex strings for checking a network name.
 */
package com.meldalio.tworld.cmsinterface.data

/**
 * Each field defaults to an empty string but still accepts null.
 */
data class NetworkName(
    val charactersLimitRegex: String? = "",
    val invalidCharactersRegex: String? = "",
    val spacingValidationRegex: String? = "",
    val invalidCharactersRegexNokia: String? = "",
    val charactersLimitRegexNokia: String? = "",
    val validSpecialCharactersRegexNokia: String? = "",
    val validCharacterRegex: String? = "",
)
