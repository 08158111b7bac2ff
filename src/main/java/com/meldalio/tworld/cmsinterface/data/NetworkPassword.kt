/*
 * Holds uncompiled regex strings for checking a network password.
 */
package com.meldalio.tworld.cmsinterface.data

/**
 * Same shape as NetworkName, but validCharactersRegexNokia takes the place of
 * validSpecialCharactersRegexNokia.
 */
data class NetworkPassword(
    val charactersLimitRegex: String? = "",
    val invalidCharactersRegex: String? = "",
    val spacingValidationRegex: String? = "",
    val invalidCharactersRegexNokia: String? = "",
    val charactersLimitRegexNokia: String? = "",
    val validCharactersRegexNokia: String? = "",
    val validCharacterRegex: String? = "",
)
