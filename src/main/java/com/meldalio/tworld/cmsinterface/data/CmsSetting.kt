/*
 * Language settings; both flags and supportedLanguages are mutable, while availableLanguages is
 * fixed after construction.
 */
package com.meldalio.tworld.cmsinterface.data

data class CmsSetting(
    var enableChangeAppLanguage:Boolean,
    val availableLanguages: List<String>,
    var supportedLanguages: List<SupportedLanguage>,
    var enableDefaultNatcoLocalLanguage:Boolean
)
