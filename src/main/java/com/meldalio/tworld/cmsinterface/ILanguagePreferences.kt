/*
 * Contract for language state: country, translation and actual language codes, a version-checked
 * translation diff, and only a setter for the updated flag.
 */
package com.meldalio.tworld.cmsinterface

import com.meldalio.tworld.cmsinterface.data.TranslationDiff

interface ILanguagePreferences {

    fun getCountryCode(): String?

    fun getActualLanguageCode(): String?

    fun saveCountryCode(countryCode: String): Boolean

    fun getTranslationDiff(version: String): TranslationDiff?

    fun getTranslationCode(): String?

    fun saveTranslationCode(translationCode: String?): Boolean

    fun saveActualLanguageCode(actualLanguageCode: String?): Boolean

    fun markLanguageUpdated(): Boolean

    fun saveTranslationDiff(translationDiff: TranslationDiff?): Boolean
}
